package app.imaging.loader.core.failure;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** Why a picture did not load: the image loader's reason, under the name the push service code uses. */
public class LoadFailReason extends FailReason {

    public LoadFailReason(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
