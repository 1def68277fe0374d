/*
 * Copies the app's database file to and from timestamped backup files in a db2/ storage folder for
 * manual backups and db2/auto/ for automatic ones, and offers a data import from another installed
 * package when that package exposes a matching action. Backup names follow db2_yyyy_MM_dd_HH_mm.
 * parseBackupFiles turns matching names into BackupFile records, sortNewestFirst orders them, and
 * both the restore chooser and backupDB work on that list. Every copy goes through copyStream,
 * which also schedules a weekly reminder check. Restores run inside runAndFixCounts, which keeps
 * the coin balance across the database swap. Permission-gated actions use request codes 20, 21 and
 * 22 and are re-run from the permission handler once granted, while the two import activities use
 * 1001 and 1002 and share the waitingForResult flag with the result handler.
 */
package com.velvelio.carfriend.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.CreateFileActivity;
import com.velvelio.carfriend.activity.PickFileWithOpenerActivity;
import com.velvelio.carfriend.adapter.DbFileAdapter;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.data.CountStore;
import com.velvelio.carfriend.data.ExtraCountStore;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ChoiceDialog;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.model.CoinBalance;
import com.velvelio.carfriend.model.ListItem;
import com.velvelio.carfriend.persian.activity.ImportMelmeVex1Activity;
import com.velvelio.carfriend.persian.util.PersianPermissionUtil;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.receiver.WeeklyReminderSetter;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Screen for manual backup and restore of the database file, with optional import buttons that
 * appear only when the other package is present.
 */
public class BackupRestoreFragment extends BaseFragment implements FineOptionsProvider {

    /**
     * Shows the manual backup folder path; tapping it shows a location hint anchored at this view.
     */
    @BindView(R.id.path)
    TextView pathTV;
    /**
     * Import buttons and the hint text are shown or hidden together by setupImportButtons,
     * depending on which intents resolve.
     */
    @BindView(R.id.importDataAndPurchases)
    View importDataAndPurchases;
    @BindView(R.id.installLastVersionOfMelmevex)
    TextView installLastVersionOfMelmevex;

    @BindView(R.id.importPurchases)
    View importPurchases;

    /**
     * Separator hidden together with the import section when the other package is absent.
     */
    @BindView(R.id.splitter)
    View splitter;

    public BackupRestoreFragment() {
        super("BackupRestoreFragment");
    }

    /**
     * Shows the manual folder with a trailing slash, then configures the import section. Both
     * steps write bound views, so this must run after ButterKnife.bind.
     */
    private void showBackupPath() {
        File backupPath = AppUtils.getStorageFile(a(R.string.sd_path_folder_name) + "db2/");
        String path = backupPath.getAbsolutePath() + "/";
        pathTV.setText(path);

        setupImportButtons();
    }

    /**
     * Resolves activities in two stages. If no launcher activity exists in the other package, the
     * whole section is hidden. If a launcher exists but the import action does not resolve, only
     * the install/update prompt is shown. If both resolve, both import buttons are wired up.
     */
    private void setupImportButtons() {

        Intent checkMelmevex = new Intent(Intent.ACTION_MAIN);
        checkMelmevex.addCategory(Intent.CATEGORY_LAUNCHER);
        checkMelmevex.setPackage("com.velvelio.melmevex");
        // A count above zero means the package is installed with at least one launchable activity.
        int total = AppUtils.countActivities(checkMelmevex, r());
        if (total > 0) {
            // The old app is installed; check whether this version can hand over its data
            checkMelmevex.removeCategory(Intent.CATEGORY_LAUNCHER);
            checkMelmevex.setAction("com.velvelio.melmevex.CHECK_IN_APP_AND_DB");
            // The same Intent object is reused, so this count checks the import action alone. The
            // purchases button later launches this exact intent.
            total = AppUtils.countActivities(checkMelmevex, r());
            if (total > 0) {
                installLastVersionOfMelmevex.setVisibility(View.GONE);
                importDataAndPurchases.setVisibility(View.VISIBLE);
                importPurchases.setVisibility(View.VISIBLE);

                // Only the positive button of the confirmation starts the full import; the
                // negative button does nothing.
                importDataAndPurchases.setOnClickListener(v -> new ConfirmDialog(r(), a(R.string.db_replace_from_melmevex1_msg),
                        new AlertListener() {
                            @Override
                            public void onPositive(String inputText) {
                                startImportFromMelmevex();
                            }

                            @Override
                            public void onNegative() {

                            }

                        }).show());

                // Each tap re-encodes the user code and puts it under the same "inputK" key on the
                // captured intent, so repeated taps overwrite rather than accumulate the extra.
                importPurchases.setOnClickListener(v -> {

                    String inputK = AppUtils.getUserCode() + "";
                    inputK = AppUtils.encode(inputK, "INPUT_KEY_PLACEHOLDER");
                    checkMelmevex.putExtra("inputK", inputK);

                    // Request code 1002 marks a purchases-only import. The result handler accepts
                    // both 1002 and 1001 and passes the code on.
                    startActivityForResult(checkMelmevex, 1002);

                    Analytics.trackEvent("Backup Restore", "Import MelmeVex 1", "Import Purchases Button", 1);
                });
            } else {
                // The package is installed but lacks the import action, so the user is asked to
                // install its latest version instead.
                installLastVersionOfMelmevex.setVisibility(View.VISIBLE);
                importDataAndPurchases.setVisibility(View.GONE);
                importPurchases.setVisibility(View.GONE);

                installLastVersionOfMelmevex.setText(a(R.string.install_last_version_of_melmevex1_msg_and_value,
                        a(R.string.menu_comma) + " " + a(R.string.backup)));

                // Opens the package if it has a launch intent; when nothing resolves, it falls
                // back to a market URL viewed with ACTION_VIEW.
                installLastVersionOfMelmevex.setOnClickListener(v -> {
                    Intent intent1 = AppUtils.getLaunchIntent("com.velvelio.melmevex");
                    if (AppUtils.countActivities(intent1, r()) == 0)
                        intent1 = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(AppUtils.getMarketUrl("com.velvelio.melmevex")));
                    a(intent1);
                    Analytics.trackEvent("Backup Restore", "Install Latest Version of MelmeVex 1", "From Backup Restore FRAG or Import ACT", 1);
                });
            }
        } else {
            // The package is absent, so every import-related view, including the splitter, is
            // hidden.
            importDataAndPurchases.setVisibility(View.GONE);
            importPurchases.setVisibility(View.GONE);
            installLastVersionOfMelmevex.setVisibility(View.GONE);
            splitter.setVisibility(View.GONE);
        }
    }

    /**
     * Set to true by the startActivityForResult override and cleared by the result handler. The
     * delayed reminder toasts read it to decide whether a result is still pending.
     */
    boolean waitingForResult = false;

    /**
     * Starts the full data-and-purchases import with request code 1001. If permission 22 is not
     * yet granted, nothing launches here; the permission handler calls this method again after a
     * grant.
     */
    private void startImportFromMelmevex() {
        Intent checkMelmevex = new Intent(Intent.ACTION_MAIN);
        // Unlike the intent built in setupImportButtons, this one never had the launcher category,
        // so only the package and action select the target.
        checkMelmevex.setPackage("com.velvelio.melmevex");
        checkMelmevex.setAction("com.velvelio.melmevex.CHECK_IN_APP_AND_DB");
        if (PersianPermissionUtil.checkPermission(t(), 22)) {

            String inputK = AppUtils.getUserCode() + "";
            inputK = AppUtils.encode(inputK, "INPUT_KEY_PLACEHOLDER");
            checkMelmevex.putExtra("inputK", inputK);

            startActivityForResult(checkMelmevex, 1001);

            Analytics.trackEvent("Backup Restore", "Import MelmeVex 1", "Import DB and Purchases Button", 1);
        }
    }

    /**
     * Every startActivityForResult from this fragment, including both imports, raises the flag and
     * posts two reminder checks, at 10 and at 25 seconds.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        waitingForResult = true;
        super.startActivityForResult(intent, requestCode);

        // Remind the user if no result has come back yet
        new Handler().postDelayed(() -> {
            // Shows the two hint toasts only if no result has arrived yet. Any exception while
            // building or showing them is ignored.
            if (waitingForResult)
                try {
                    Toaster.show(a(R.string.you_are_not_login));
                    Toaster.show(a(R.string.press_back));
                } catch (Exception ex) {
                }
        }, 10000);

        // Second reminder, with the same check as the first but 25 seconds after launch.
        new Handler().postDelayed(() -> {
            if (waitingForResult)
                try {
                    Toaster.show(a(R.string.you_are_not_login));
                    Toaster.show(a(R.string.press_back));
                } catch (Exception ex) {
                }
        }, 25000);
    }

    /**
     * Sets the screen title before passing the saved state on to the base implementation.
     */
    @Override
    public void e(Bundle savedInstanceState) {

        setTitle(R.string.backup_and_restore);

        super.e(savedInstanceState);
    }

    /**
     * Inflates the layout and binds the annotated views. Binding must happen before
     * showBackupPath, which writes pathTV and the import views.
     */
    @Override
    public View a(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_backup_restore, container, false);

        ButterKnife.bind(this, rootView);

        showBackupPath();

        return rootView;
    }

    /**
     * Needs permission 20; without it the dialog is not shown, and the permission handler calls
     * this method again after a grant. The positive choice restores from a device file, the
     * negative choice picks an online file.
     */
    @OnClick(R.id.restore)
    protected void restoreDB() {
        if (PersianPermissionUtil.checkPermission(t(), 20))
            new ChoiceDialog(r(), R.string.which_restore_method, R.string.device_file, R.string.online, new AlertListener() {
                @Override
                public void onPositive(String inputText) {
                    // Restore from device
                    showRestoreChooser();
                }

                @Override
                public void onNegative() {
                    // Restore from internet
                    a(new Intent(r(), PickFileWithOpenerActivity.class));
                }
            }, false).show();
    }

    /**
     * Static so that helpers holding only a Context can locate the database; every backup copy
     * reads this file and every restore overwrites it.
     */
    public static File getDatabaseFile(Context ctx) {
        return ctx.getDatabasePath("cskhodroyar2.db");
    }

    /**
     * Scans both backup folders. A null listFiles result is treated as empty. With two or more
     * valid backups it shows a chooser popup; with exactly one it restores that file directly;
     * with none it shows a toast naming the manual folder.
     */
    private void showRestoreChooser() {

        File dbPath = AppUtils.getStorageFile(a(R.string.sd_path_folder_name) + "db2/");
        File autoBackupPath = AppUtils.getStorageFile(a(R.string.sd_path_folder_name) + "db2/auto/");

        int total = 0;
        File[] manualDbs = dbPath.listFiles();
        File[] autoDBs = autoBackupPath.listFiles();

        // When both listings are null, total stays 0 and only the final toast runs.
        if (manualDbs != null || autoDBs != null) {
            ArrayList<BackupFile> manual = new ArrayList<>();
            ArrayList<BackupFile> auto = new ArrayList<>();

            if (manualDbs != null)
                manual = parseBackupFiles(manualDbs);

            if (autoDBs != null)
                auto = parseBackupFiles(autoDBs);

            int manualSize = manual.size();
            int autoSize = auto.size();
            total = manualSize + autoSize;

            if (total > 0) {
                // The popup is used only for more than one backup, so a single file is restored
                // without a choice.
                if (total > 1) {
                    ArrayList<BackupFile> sortedManual = sortNewestFirst(manual);
                    ArrayList<BackupFile> sortedAutos = sortNewestFirst(auto);

                    // List layout is manual entries, then one header item, then auto entries. With
                    // 2 manual and 3 auto backups, positions 0-1 are manual, 2 is the header and
                    // 3-5 are auto.
                    ArrayList<ListItem> listItems = new ArrayList<>();
                    for (int ii = 0; ii < sortedManual.size(); ii++) {
                        BackupFile file = sortedManual.get(ii);
                        ListItem listItem = new ListItem(
                                describeBackup(file.getFileSize(), file.getDate(), file.getHour(), file.getMinute()), false);
                        listItems.add(listItem);
                    }

                    if (sortedAutos.size() > 0) {
                        ListItem autoListHeader = new ListItem(a(R.string.auto_backup_list), true);
                        listItems.add(autoListHeader);

                        for (int ii = 0; ii < sortedAutos.size(); ii++) {
                            BackupFile file = sortedAutos.get(ii);
                            ListItem listItem = new ListItem(
                                    describeBackup(file.getFileSize(), file.getDate(), file.getHour(), file.getMinute()), true);
                            listItems.add(listItem);
                        }
                    }

                    DbFileAdapter adapter = new DbFileAdapter(r(), listItems);

                    @SuppressLint("InflateParams")
                    View contentView = LayoutInflater.from(r()).inflate(R.layout.qa_db_files, null);

                    ListView lv = (ListView) contentView.findViewById(R.id.lv);
                    lv.setAdapter(adapter);
                    final HelpPopup pp = new HelpPopup(r(), contentView);

                    // The header is recognised by comparing its text, so a tap on it does nothing.
                    lv.setOnItemClickListener((viewParent, viewClick, position, id) -> {
                        // The auto backup header is not selectable
                        if (!a(R.string.auto_backup_list).equals(adapter.getListItem(position).getText())) {
                            // Positions below the manual count map straight into sortedManual.
                            // Later positions subtract the manual count and the header: position 4
                            // with 2 manual entries gives sortedAutos index 4 - 1 - 2 = 1. The
                            // total file count is passed only for analytics.
                            if (position < sortedManual.size())
                                restoreFile(
                                        sortedManual.get(position).getFileName(),
                                        sortedManual.size() + sortedAutos.size(),
                                        false);
                            else
                                restoreFile(
                                        sortedAutos.get(position - 1 - sortedManual.size()).getFileName(),
                                        sortedManual.size() + sortedAutos.size(),
                                        true);
                            pp.dismiss();
                        }
                    });

                    // The popup is anchored at the restore button.
                    pp.show(findViewById(R.id.restore));
                } else {
                    // Exactly one file exists, so it comes from whichever list is non-empty, and
                    // its folder flag is set to match.
                    if(manual.isEmpty())
                        restoreFile(auto.get(0).getFileName(), 1, true);
                    else {
                        restoreFile(manual.get(0).getFileName(), 1, false);
                    }
                }
            }
        }

        // Reached when no file matched the backup name pattern, or when neither folder could be
        // listed.
        if (total == 0)
            Toaster.showLong(a(R.string.no_database_in_path_value_msg, dbPath.getAbsoluteFile() + "/"));
    }

    /**
     * Rebuilds the backup's path from its name and folder flag, then copies it over the database
     * file inside runAndFixCounts so the coin balance survives the swap. dbFileSize is a file
     * count and is used only as the analytics value.
     */
    private void restoreFile(String restoreFileName, int dbFileSize, boolean isRestoreDBFileFromAutoBackupPath) {
        Analytics.trackEvent("Backup Restore", "Restore", "DB Files Count", dbFileSize);
        File oldDBFile = AppUtils.getStorageFile(a(R.string.sd_path_folder_name)
                + (isRestoreDBFileFromAutoBackupPath ? "db2/auto/" : "db2/") + restoreFileName);
        runAndFixCounts(() -> {
            try (FileInputStream fis = new FileInputStream(oldDBFile)) {
                copyStream(fis, new FileOutputStream(getDatabaseFile(r())));

                // The toasts tell the user to exit and re-enter the app after the database file
                // has been replaced.
                Toaster.show(a(R.string.restored_msg));
                Toaster.show(a(R.string.exit_and_enter_msg));

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                Toaster.showLong("error: FileNotFoundException\n" + oldDBFile.getAbsolutePath());
                Analytics.trackEvent("Backup Restore", "Failed Restore", "File Not Found Exception", 1);
            } catch (IOException ex) {
                ex.printStackTrace();
                Toaster.showLong("error: IOException\n" + oldDBFile.getAbsolutePath());
                Analytics.trackEvent("Backup Restore", "Failed Restore", "IO Exception", 1);
            }
            // Func0<Void> requires a return value; runAndFixCounts ignores it.
            return null;
        });
    }

    /**
     * Sorts the given list in place with BackupFile's ordering, newest first, then moves the
     * largest file to index 0 and returns the same list. Sizes 10, 50, 20 in date order become 50,
     * 10, 20. Because the test is a strict greater-than, the first of equal largest sizes wins.
     */
    private static ArrayList<BackupFile> sortNewestFirst(ArrayList<BackupFile> files) {
        Collections.sort(files);

        // The largest backup is moved to the top
        int maxFileSizeIndex = -1;
        long maxFileSize = 0;
        for (int ii = 0; ii < files.size(); ii++)
            if (files.get(ii).getFileSize() > maxFileSize) {
                maxFileSize = files.get(ii).getFileSize();
                maxFileSizeIndex = ii;
            }

        // The index stays -1 only for an empty list or when every file has length 0, and then the
        // date order is left unchanged.
        if (maxFileSizeIndex != -1)
            files.add(0, files.remove(maxFileSizeIndex));

        return files;
    }

    /**
     * Builds a two-line label: the day name, date and time, then the size in whole thousands of
     * bytes using integer division, so 2,345,678 bytes shows as 2345.
     */
    private String describeBackup(long size, CalendarDate date, int hour, int minute) {
        return a(R.string.date_time_value,
                DateUtils.toDateInfo(date).getDayName(),
                date.toString(), hour, minute)
                + "\n" + a(R.string.with_size_value_kb, size / 1000);
    }

    /**
     * Snapshots the coin balance and three counts, then runs the given work. If all three counts
     * were zero before the run, it loads coins and keeps the larger value: holder 5 and loaded 8
     * saves 8. The captured balance is saved afterwards in every case. Exceptions from the coin
     * calls are printed, not thrown.
     */
    public static void runAndFixCounts(rx.functions.Func0<Void> runner) {
        CoinBalance coinBalanceHolder = CoinManager.getInstance().getBalance();
        int oldCount = InvoiceRepository.getInstance().getCount();
        int oldExtraNotesCount = ExtraCountStore.getInstance().getCount();
        int oldOutNotesCount = CountStore.getInstance().getCount();
        runner.call();

        // Only a state with zero invoices and zero notes of both kinds before the run adopts a
        // higher loaded coin value.
        if (oldCount == 0 && oldExtraNotesCount == 0 && oldOutNotesCount == 0)
            try {
                int coins = CoinManager.getInstance().loadCoins();
                if (coins > coinBalanceHolder.getCoins())
                    coinBalanceHolder.setCoins(coins);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        // Saved even when the counts were non-zero, so the balance held before the runner ran is
        // written back after it.
        try {
            CoinManager.getInstance().saveBalance(coinBalanceHolder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One parsed backup file name with its size. The natural ordering is newest first; compareTo
     * casts blindly, so comparing against any other type throws ClassCastException.
     */
    public static class BackupFile implements Serializable, Comparable {
        private String fileName;
        private CalendarDate date;
        private int hour, minute;
        private long fileSize;

        @Override
        public int compareTo(Object o) {
            return compareByDate((BackupFile) o);
        }

        BackupFile(String fileName, long fileSize, CalendarDate date, int hour, int minute) {
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.date = date;
            this.hour = hour;
            this.minute = minute;
        }

        public long getFileSize() {
            return fileSize;
        }

        String getFileName() {
            return fileName;
        }

        CalendarDate getDate() {
            return date;
        }

        int getHour() {
            return hour;
        }

        int getMinute() {
            return minute;
        }

        /**
         * Compares the record
         *
         * @param otherRecord the other record
         * @return positive if this is older than other, zero if equal, negative if this is newer than other
         */
        public int compareByDate(BackupFile otherRecord) {
            // Compares field by field from year down to minute and stops at the first difference.
            // On equal dates with hours 9 and 14, the 9 record returns 1, so Collections.sort
            // places it after the 14 record.
            CalendarDate otherDate = otherRecord.getDate();

            // compare years
            if (this.date.getYear() < otherDate.getYear()) {
                return 1; // this record's year comes first
            } else if (this.date.getYear() > otherDate.getYear()) {
                return -1; // this record's year comes after
            }

            // years are equal - compare months
            if (this.date.getMonth() < otherDate.getMonth()) {
                return 1; // this record's month comes first
            } else if (this.date.getMonth() > otherDate.getMonth()) {
                return -1; // this record's month comes after
            }

            // months are equal - compare days
            if (this.date.getDay() < otherDate.getDay()) {
                return 1; // this record's day comes first
            } else if (this.date.getDay() > otherDate.getDay()) {
                return -1; // this record's day comes after
            }

            // years, months and days are equal - compare hours
            if (this.hour < otherRecord.getHour()) {
                return 1; // this record's hour comes first
            } else if (this.hour > otherRecord.getHour()) {
                return -1; // this record's hour comes after
            }

            // years, months, days and hours are equal - compare minutes
            if (this.minute < otherRecord.getMinute()) {
                return 1; // this record's minute comes first
            } else if (this.minute > otherRecord.getMinute()) {
                return -1; // this record's minute comes after
            }

            // all values are equal
            return 0;
        }
    }

    /**
     * Walks the array from its end to its start, keeps only regular files whose whole name matches
     * the pattern, and reads date and time from the name; the size comes from file.length().
     * Directories such as the auto folder inside db2 are skipped. The pattern checks digit counts,
     * not ranges.
     */
    private static ArrayList<BackupFile> parseBackupFiles(File[] files) {
        ArrayList<BackupFile> backupFiles = new ArrayList<>();
        // Collections.sort is stable, so backups with equal timestamps keep this reversed listing
        // order.
        for (int ii = files.length - 1; ii >= 0; ii--) {
            File file = files[ii];
            if (file.isFile()) {
                String fileName = file.getName();

                if (fileName.matches("(db2_)\\d{4}[_]\\d{2}[_]\\d{2}[_]\\d{2}[_]\\d{2}")) { // db2_yyyy_MM_dd_HH_mm
                    // Splitting on underscores gives the prefix, year, month, day, hour and minute
                    // at indexes 0 to 5. The pattern guarantees digits there, so Integer.valueOf
                    // does not throw.
                    String[] dateString = fileName.split("_");
                    CalendarDate date = new CalendarDate(
                            Integer.valueOf(dateString[1]),
                            Integer.valueOf(dateString[2]),
                            Integer.valueOf(dateString[3]));
                    int hour = Integer.valueOf(dateString[4]);
                    int minute = Integer.valueOf(dateString[5]);

                    BackupFile backupFile = new BackupFile(fileName, file.length(), date, hour, minute);
                    backupFiles.add(backupFile);
                }
            }
        }
        return backupFiles;
    }

    /**
     * Creates the folder when it is missing, then returns the parsed backups in sortNewestFirst
     * order. A null listing yields an empty list.
     */
    public static ArrayList<BackupFile> listBackups(Context ctx, boolean isAutoBackup) {
        File backupPath = AppUtils.getStorageFile(ctx.getString(R.string.sd_path_folder_name)
                + (isAutoBackup ? "db2/auto/" : "db2/"));

        if (!backupPath.exists())
            backupPath.mkdirs();

        File[] backupFiles = backupPath.listFiles();
        if (backupFiles != null)
            return sortNewestFirst(parseBackupFiles(backupFiles));
        else
            return new ArrayList<>();
    }

    /**
     * Needs permission 21; the permission handler calls this method again after a grant. It names
     * the new backup by the current date and minute. A file with the same name triggers an
     * overwrite prompt, three or more existing backups trigger a prompt to delete one, and
     * otherwise the copy runs directly.
     */
    @OnClick(R.id.backup)
    void backupDB() {
        if (PersianPermissionUtil.checkPermission(t(), 21)) {
            File chosenPath = AppUtils.getStorageFile(a(R.string.sd_path_folder_name) + "db2/");
            if (!chosenPath.exists())
                chosenPath.mkdirs();

            final long currentTimeMillis = System.currentTimeMillis();
            // The date comes from DateUtils, while the hour and minute come from the system clock.
            final CalendarDate today = DateUtils.fromDayNumber(DateUtils.today());
            Calendar c = new GregorianCalendar();
            c.setTimeInMillis(currentTimeMillis);
            final int todayHour = c.get(Calendar.HOUR_OF_DAY);
            final int todayMinute = c.get(Calendar.MINUTE);
            // Locale.US keeps the padded numbers in ASCII digits, so parseBackupFiles can match
            // the name later. The year is not padded and must have four digits to be listed.
            final File dest = AppUtils.getStorageFile(a(R.string.sd_path_folder_name)
                    + "db2/db2_" + today.getYear() + "_"
                    + String.format(Locale.US, "%02d", today.getMonth()) + "_"
                    + String.format(Locale.US, "%02d", today.getDay()) + "_"
                    + String.format(Locale.US, "%02d", todayHour) + "_"
                    + String.format(Locale.US, "%02d", todayMinute));

            final File dbFile = getDatabaseFile(r());
            // Without a database file there is nothing to copy, so the missing path is shown
            // instead.
            if (dbFile.isFile()) {
                if (dest.isFile()) {
                    new ConfirmDialog(r(), a(R.string.db_replace_msg), new AlertListener() {
                        @Override
                        public void onPositive(String inputText) {
                            // A second backup in the same minute deletes the old file first, then
                            // copies to the same name.
                            AppUtils.getStorageFile(dest.getAbsolutePath()).delete();
                            backupFile(dbFile, dest);
                        }

                        @Override
                        public void onNegative() {

                        }

                    }).show();
                } else {
                    File[] backupFiles = chosenPath.listFiles();

                    if (backupFiles != null) {
                        ArrayList<BackupFile> list = sortNewestFirst(parseBackupFiles(backupFiles));
                        // Three or more listed backups make the user confirm removing one before
                        // the new file is written.
                        if (list.size() >= 3) {
                            new ConfirmDialog(r(), a(R.string.db_replace_with_oldest_value_msg,
                                    chosenPath.getAbsolutePath() + "/"), new AlertListener() {
                                @Override
                                public void onPositive(String inputText) {
                                    // Removes the last entry of the sorted list, which is the
                                    // oldest backup unless it was moved to the top as the largest
                                    // file.
                                    deleteBackup(r(), list.get(list.size() - 1), false);
                                    backupFile(dbFile, dest);
                                }

                                @Override
                                public void onNegative() {

                                }

                            }).show();
                        } else if (list.size() < 3)
                            backupFile(dbFile, dest);

                    } else {
                        // listFiles returned null, so the backup count cannot be checked and the
                        // new one is written without asking.
                        backupFile(dbFile, dest);
                    }
                }
            } else
                Toaster.showLong(a(R.string.no_database_in_path_value_msg, dbFile.getAbsolutePath()));
        }
    }

    /**
     * Shows the backup location toast at the on-screen position of the path view.
     */
    @OnClick(R.id.path)
    void pathClicked() {
        int[] location = new int[2];
        pathTV.getLocationOnScreen(location);
        Toaster.showAt(a(R.string.backup_location), location);
    }

    /**
     * Copies the database to dest and shows the saved path, then asks through confirmAutoBackup
     * whether to also back up online. Open or copy failures show the path and log an analytics
     * event.
     */
    private void backupFile(File dbFile, File dest) {
        Analytics.trackAction("Backup Restore", "Backup");
        try (FileInputStream fis = new FileInputStream(dbFile)) {
            copyStream(fis, new FileOutputStream(dest));

            Toaster.show(a(R.string.backuped_msg) + "\n" + dest.getAbsolutePath());
            // createFile false makes confirmAutoBackup ask before opening CreateFileActivity.
            confirmAutoBackup(dest, r(), false);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            Toaster.show("error: FileNotFoundException " + dest.getAbsolutePath());
            Analytics.trackEvent("Backup Restore", "Failed Backup", "File Not Found Exception", 1);
        } catch (IOException ex) {
            ex.printStackTrace();
            Toaster.show("error: IOException " + dest.getAbsolutePath());
            Analytics.trackEvent("Backup Restore", "Failed Backup", "IO Exception", 1);
        }
    }

    /**
     * Silent copy used for automatic backups. On an I/O failure the destination is deleted, so a
     * partial copy is not treated as an existing backup by the isFile check in createAutoBackup.
     */
    private static void copyDatabase(File dbFile, File dest) {
        try (FileInputStream fis = new FileInputStream(dbFile)) {
            copyStream(fis, new FileOutputStream(dest));
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
        }
    }

    /**
     * Transfers the whole source from position 0 into the output channel with one transferTo call.
     * The nested finally blocks close dst even if closing src throws. A successful copy also
     * schedules the weekly reminder check.
     */
    public static void copyStream(FileInputStream fis, FileOutputStream fos) throws IOException {
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = fis.getChannel();
            dst = fos.getChannel();
            src.transferTo(0, src.size(), dst);
        } finally {
            try {
                if (src != null) {
                    src.close();
                }
            } finally {
                if (dst != null) {
                    dst.close();
                }
            }
        }

        // Creating a Handler throws on a thread without a Looper; in that case the reminder check
        // runs at once instead of after 10 seconds.
        try {
            new Handler().postDelayed(BackupRestoreFragment::scheduleWeeklyReminder, 10000);
        } catch (Exception ex) {
            scheduleWeeklyReminder();
            ex.printStackTrace();
        }
    }

    /**
     * Requests the weekly ask alarm only when it is not already scheduled for the selected car.
     * Any exception is printed and not thrown.
     */
    private static void scheduleWeeklyReminder() {
        try {
            if (!WeeklyReminderSetter.isAskAlarmScheduled(
                    AppUtils.context,
                    CarRepository.getInstance().getSelectedCar()))
                WeeklyReminderSetter.requestScheduleAsk(AppUtils.context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the path from the backup's name and folder flag; the result of delete is ignored.
     */
    public static void deleteBackup(Context ctx, BackupFile backup, boolean isAutoBackup) {
        AppUtils.getStorageFile(ctx.getString(R.string.sd_path_folder_name)
                + (isAutoBackup ? "db2/auto/" : "db2/") + backup.getFileName())
                .delete();
    }

    /**
     * Writes an automatic backup named by the given date and the current hour and minute. It
     * copies only when no file exists for that minute. For a manual run it then opens
     * CreateFileActivity directly as an automatic upload.
     */
    public static void createAutoBackup(Context ctx, CalendarDate today, boolean isManualProcess) {
        File autoBackupPath = AppUtils.getStorageFile(ctx.getString(R.string.sd_path_folder_name) + "db2/auto/");
        if (!autoBackupPath.exists())
            autoBackupPath.mkdirs();

        long currentTimeMillis = System.currentTimeMillis();
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(currentTimeMillis);
        final int todayHour = c.get(Calendar.HOUR_OF_DAY);
        final int todayMinute = c.get(Calendar.MINUTE);
        final File dest = AppUtils.getStorageFile(ctx.getString(R.string.sd_path_folder_name)
                + "db2/auto/" + "db2_" + today.getYear() + "_"
                + String.format(Locale.US, "%02d", today.getMonth()) + "_"
                + String.format(Locale.US, "%02d", today.getDay()) + "_"
                + String.format(Locale.US, "%02d", todayHour) + "_"
                + String.format(Locale.US, "%02d", todayMinute));

        File dbFile = getDatabaseFile(ctx);
        if (dbFile.isFile()) {
            if (!dest.isFile())
                copyDatabase(dbFile, dest);
            // The isFile check after copying means the upload starts only when the file exists,
            // either newly copied or already present.
            if (isManualProcess && dest.isFile())
                confirmAutoBackup(dest, ctx, true);
        }
    }

    /**
     * With createFile false the user confirms first; with true CreateFileActivity opens directly,
     * and that flag is passed on as IsAuto.
     */
    private static void confirmAutoBackup(File dest, Context ctx, boolean createFile) {
        if (!createFile) {
            new ConfirmDialog(ctx, ctx.getString(R.string.do_online_backup), new AlertListener() {
                @Override
                public void onPositive(String inputText) {
                    openCreateFileActivity(dest, ctx, false);
                }

                @Override
                public void onNegative() {

                }
            }).show();
        } else
            openCreateFileActivity(dest, ctx, true);

    }

    /**
     * Records the last backup date before launching, so the date is set even if both launch
     * attempts fail. The File is passed as a Serializable extra.
     */
    private static void openCreateFileActivity(File dest, Context ctx, boolean isAuto) {
        Preferences.getInstance().setLastBackupDate(DateUtils.now());

        Intent intent = new Intent(ctx, CreateFileActivity.class);
        intent.putExtra("File", dest);
        intent.putExtra("IsAuto", isAuto);
        try {
            ctx.startActivity(intent);
        } catch (Exception ex) {
            // The retry adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
            // activity from a non-Activity context, and waits one second first.
            new Handler().postDelayed(() -> {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }, 1000);
        }
    }


    /**
     * Shows the backup help popup anchored at the help menu view, only when z() returns true.
     */
    void showHelp() {
        if (z()) {
            @SuppressLint("InflateParams")
            final View contentView = LayoutInflater.from(r()).
                    inflate(R.layout.qa_help_backup_restore, null);

            final HelpPopup pp = new HelpPopup(r(), contentView);
            pp.show(t().findViewById(R.id.help));
        }
    }

    /**
     * Adds the help action before letting the base class add its own items.
     */
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_help, menu);
        super.a(menu, inflater);
    }

    /**
     * Opens help for the help item, then returns the base result for every item.
     */
    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            showHelp();
        }
        return super.a(item);
    }

    /**
     * Clears waitingForResult for any request code, which stops the pending reminder toasts. For
     * the import codes with RESULT_OK, it runs both import steps with the buttons disabled, then
     * enables the buttons again.
     */
    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);

        waitingForResult = false;
        if ((requestCode == 1001 || requestCode == 1002) && resultCode == Activity.RESULT_OK) {
            importDataAndPurchases.setEnabled(false);
            importPurchases.setEnabled(false);

            ImportMelmeVex1Activity.importBackup(r(), requestCode);

            // The purchases import runs for both codes and receives the request code and the
            // returned data.
            ImportMelmeVex1Activity.importPurchases(r(), requestCode, data);

            importDataAndPurchases.setEnabled(true);
            importPurchases.setEnabled(true);
        }

    }

    /**
     * Only the first grant result is checked. On a grant, the action tied to the request code runs
     * again: 21 backs up, 20 restores and 22 imports.
     */
    @Override
    public void a(int requestCode,
                  String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 21)
                backupDB();
            else if (requestCode == 20)
                restoreDB();
            else if (requestCode == 22)
                startImportFromMelmevex();
        }
    }
 }
