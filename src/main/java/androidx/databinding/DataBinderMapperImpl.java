package androidx.databinding;

/**
 * DataBindingUtil's static initializer instantiates this class; the data-binding compiler
 * generates it in every app. It chains the app's mapper (and, through collectDependencies, the
 * library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.DataBinderMapperImpl());
  }
}
