package app.data.prefs;

import com.google.gson.reflect.TypeToken;
import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;

import java.util.List;

/** Gson type of the main buttons list kept in the preferences (mainPageButtons). */
public class MainButtonsTypeToken extends TypeToken<List<MainButtonsModel>> {
}
