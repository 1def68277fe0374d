package app.data.prefs;

import com.google.gson.reflect.TypeToken;
import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;

import java.util.List;

/** Gson type for reading the main buttons list back from the preferences. */
public class MainButtonsListTypeToken extends TypeToken<List<MainButtonsModel>> {
}
