/*
 * Creates an automatic backup dated now, passing true as the third argument, then finishes at once
 * without setting any layout.
 */
package com.velvelio.carfriend.activity;

import android.os.Bundle;

import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.util.date.CalendarDate;

public class SaveBackupActivity extends AbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BackupRestoreFragment.createAutoBackup(this, CalendarDate.now(), true);

        finish();
    }
}
