package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/** Binding of show_image_frag: one file of a post at a time, with the way to the others. */
public class ShowImageFragBinding extends SimpleBinding {

    public final ImageView backBtn;
    public final ImageView image;
    public final TextView fileText;
    public final TextView prevBtn;
    public final TextView nextBtn;

    public ShowImageFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backBtn = root.findViewById(R.id.backBtn);
        image = root.findViewById(R.id.image);
        fileText = root.findViewById(R.id.fileText);
        prevBtn = root.findViewById(R.id.prevBtn);
        nextBtn = root.findViewById(R.id.nextBtn);
    }
}
