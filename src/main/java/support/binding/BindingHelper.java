package support.binding;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Sets an activity's content from a data-binding layout and hands back its binding. */
public final class BindingHelper {

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    private BindingHelper() {}
}
