/*
 * Binds the push_dialog_frag layout by looking up its back button, empty text and notification
 * list by id once in the constructor; SimpleBinding supplies the rest, since the layout binds no
 * expressions.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of push_dialog_frag: the notification messages. */
public class PushDialogFragBinding extends SimpleBinding {

    public final ImageView backBtn;
    public final TextView emptyText;
    public final RecyclerView notifList;

    public PushDialogFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the layout lacks an id, so each field stays null then.
        backBtn = root.findViewById(R.id.backBtn);
        emptyText = root.findViewById(R.id.emptyText);
        notifList = root.findViewById(R.id.notifList);
    }
}
