package typeset.context.wrap.helper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Wraps an activity's base context. The font comes from the themes (res/font), so the wrapper
 * adds nothing else.
 */
public final class ContextWrapperHelper {

    public static Context wrap(Context base) {
        return new ContextWrapper(base);
    }

    private ContextWrapperHelper() {}
}
