package com.velvelio.carfriend.sync;

import android.content.Context;

import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.util.date.DateUtils;

/**
 * The periodic copy of the older car screens' database into the automatic backups of the app's
 * storage folder (db2/auto/), where the restore screen offers them. A manual run then also hands
 * the copy on to the online backup.
 */
public class SyncTask {

    private final Context context;

    public SyncTask(Context context) {
        this.context = context;
    }

    /** Runs an automatic (not manual) backup. */
    public static void start(Context context) {
        new SyncTask(context).run(false);
    }

    public void run(boolean manual) {
        BackupRestoreFragment.createAutoBackup(context, DateUtils.fromDayNumber(DateUtils.today()), manual);
    }
}
