package support.core.app;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;

/**
 * The screens a notification opens, under the name the push service code uses
 * (TaskStackBuilder's role): the target's parent screens (from the manifest), then the intents
 * the caller adds to {@link #intents}.
 */
public class TaskStack {

    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    public TaskStack(Context context) {
        this.context = context;
    }

    public TaskStack addParentStack(ComponentName target) {
        for (Intent parent : TaskStackBuilder.create(context).addParentStack(target)) intents.add(parent);
        return this;
    }

    /** Android 12 on requires a mutability flag: the intents are fixed, so immutable. */
    public PendingIntent getPendingIntent(int requestCode, int flags) {
        TaskStackBuilder stack = TaskStackBuilder.create(context);
        for (Intent intent : intents) stack.addNextIntent(intent);
        return stack.getPendingIntent(requestCode, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
