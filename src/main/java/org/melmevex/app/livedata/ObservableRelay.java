package org.melmevex.app.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that can be published from any thread: on the main thread the value is set at once,
 * from other threads it is posted to the main thread.
 */
public class ObservableRelay<T> extends MutableLiveData<T> {

    public void emit(T value) {
        if (Looper.myLooper() == Looper.getMainLooper())
            setValue(value);
        else
            postValue(value);
    }
}
