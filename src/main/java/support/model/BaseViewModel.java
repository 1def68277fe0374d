package support.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;

/** Base of the view models that DefaultActivity and BaseFragment create; they reach the server through the application. */
public abstract class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected RepoRepositoryNetwork newRepository() {
        return new RepoRepositoryNetwork(new AppModule(getApplication()).providesApi());
    }

    /** Hands the one reply of a request to a LiveData that outlives the request. */
    protected static <T> void forward(LiveData<T> request, MutableLiveData<T> target) {
        request.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                request.removeObserver(this);
                target.setValue(value);
            }
        });
    }
}
