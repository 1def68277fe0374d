package support.model;

import androidx.lifecycle.ViewModel;

/** Base of the view models that DefaultActivity creates. */
public abstract class BaseViewModel extends ViewModel {
}
