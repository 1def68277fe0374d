/*
 * Exercises older screens reached through their target activities: device and drive backups, the
 * coin shop, contact links, help answers, emergency numbers, introduction bookmarks and fault
 * detection. OlderScreenTest supplies the helpers. open starts a target activity and returns the
 * named fragment, and act runs scripted steps such as click:id, item:list=n or option:name. shown
 * checks the visible fragment, and introductions is called before screens that read the
 * introduction table. The backup tests add an invoice or coins after a backup, then restore, to
 * show what a restore replaces and what it keeps.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.IAPActivity;
import com.velvelio.carfriend.activity.SaveBackupActivity;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.Actions;
import com.velvelio.carfriend.run.AppStart;
import com.velvelio.carfriend.target.BackupRestoreTargetAct;
import com.velvelio.carfriend.target.ComponentIntroductionTargetAct;
import com.velvelio.carfriend.target.ContactTargetAct;
import com.velvelio.carfriend.target.HelpTargetAct;
import com.velvelio.carfriend.target.MechanicTargetAct;
import com.velvelio.carfriend.target.PurchaseTargetAct;
import com.velvelio.carfriend.target.SosTargetAct;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The older screens of the component introductions, fault detection, emergency numbers, contact,
 * help, the coin shop and the backups, as a person reaches them from their target entry points.
 * The introduction and fault tables are encrypted and cannot be read here: the introduction test
 * gives the screen introductions of its own.
 */
public class OlderContentShopBackupTest extends OlderScreenTest<FragmentActivity> {

    /** The activity the app started last, run until it settles (its own screens followed). */
    private Activity started() throws Exception {
        // Launches the intent the app started last and returns the new activity, so later steps
        // act on it.
        return AppStart.launch(shadowOf(app).getNextStartedActivity(), 1500);
    }

    private File storage(String folder) {
        // Resolves a folder under the app's storage folder name; db2/ is where device backups land
        // and db2/auto/ where automatic copies land.
        return AppUtils.getStorageFile(app.getString(R.string.sd_path_folder_name) + folder);
    }

    /** The drive stand-in's folder: the files kept on the cloud drive. */
    private File drive() {
        return new File(app.getFilesDir(), "drive");
    }

    @Test
    public void aBackupOnTheDeviceIsRestoredOverLaterChangesKeepingTheCoinBalance() throws Exception {
        open(BackupRestoreTargetAct.class, "BackupRestoreFragment");
        // Backup, then negative, picks the device rather than the drive, leaving exactly one file
        // in db2.
        act("click:backup", "click:negative");
        assertEquals(1, storage("db2/").listFiles(File::isFile).length);
        // after the backup an invoice is added and 7 coins are earned
        InvoiceRepository.getInstance().insert(1, new Invoice(-1, System.currentTimeMillis(), 15000, "", 0L, true));
        CoinManager.getInstance().addCoins(7);
        // the one backup is restored at once: the invoice is gone, the coins stay
        act("click:restore", "click:positive");
        // With one backup, restore runs with no chooser. The invoice added afterwards is gone,
        // while the 7 coins earned after the backup remain.
        assertEquals(0, InvoiceRepository.getInstance().getCount());
        assertEquals(7, CoinManager.getInstance().getCoinCount());
    }

    @Test
    public void theAutomaticBackupCopiesTheDatabaseAndSendsItToTheDrive() throws Exception {
        open(BackupRestoreTargetAct.class, "BackupRestoreFragment");
        act("click:backup", "click:negative");
        // SaveBackupActivity does its work during setup and finishes. It writes one automatic copy
        // and starts the upload activity, which started then runs.
        Activity backup = Robolectric.buildActivity(SaveBackupActivity.class).setup().get();
        assertTrue(backup.isFinishing());
        assertEquals(1, storage("db2/auto/").listFiles().length);
        Activity upload = started();
        assertTrue(upload.isFinishing());
        assertTrue(new File(drive(), app.getString(R.string.auto_backup)).isFile());
        // the chooser lists the manual backup, a header and the automatic one, which is restored
        InvoiceRepository.getInstance().insert(1, new Invoice(-1, System.currentTimeMillis(), 15000, "", 0L, true));
        act("click:restore", "click:positive");
        ListView backups = (ListView) Actions.view(activity, "lv");
        // The chooser lists three entries, the manual backup, a header and the automatic backup,
        // so index 2 restores the automatic one.
        assertEquals(3, backups.getAdapter().getCount());
        act("item:lv=2");
        assertEquals(0, InvoiceRepository.getInstance().getCount());
    }

    @Test
    public void theOnlineBackupGoesToTheDriveAndComesBackFromIt() throws Exception {
        open(BackupRestoreTargetAct.class, "BackupRestoreFragment");
        // Positive sends the backup to the drive; the upload activity finishes once the manual
        // backup file is in the drive folder.
        act("click:backup", "click:positive");
        assertTrue(started().isFinishing());
        assertTrue(new File(drive(), app.getString(R.string.manual_backup)).isFile());
        InvoiceRepository.getInstance().insert(1, new Invoice(-1, System.currentTimeMillis(), 15000, "", 0L, true));
        // restored from the drive's manual backup
        act("click:restore", "click:negative");
        // Negative on restore takes the drive's manual backup. The started activity finishes after
        // it, and the invoice added later is gone.
        assertTrue(started().isFinishing());
        assertEquals(0, InvoiceRepository.getInstance().getCount());
    }

    @Test
    public void theCoinShopsPurchaseIsAnsweredUnpaidAndGrantsNothing() throws Exception {
        // A package with the market's name is installed in the shadow package manager, so the shop
        // finds the market it buys through.
        PackageInfo market = new PackageInfo();
        market.packageName = "com.farsitel.bazaar";
        shadowOf(app.getPackageManager()).installPackage(market);
        Fragment shop = open(PurchaseTargetAct.class, "PurchaseFragment");
        // The shop grid offers three coin packs; choosing the first starts IAPActivity.
        assertEquals(3, ((android.widget.GridView) shop.getView().findViewById(R.id.coinShoppingGV)).getCount());
        act("item:coinShoppingGV=0");
        activity = (FragmentActivity) started();
        assertTrue(activity instanceof IAPActivity);
        // the market's billing answers "not purchased": the retry is declined
        act("click:negative");
        assertTrue(activity.isFinishing());
        // Declining the retry finishes the purchase screen with RESULT_CANCELED, and neither coins
        // nor a subscription end are granted.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, CoinManager.getInstance().getCoinCount());
        assertEquals(0, CoinManager.getInstance().getSubscriptionEnd());
    }

    @Test
    public void contactLinksOpenTheSiteAndTheSupportPhone() throws Exception {
        open(ContactTargetAct.class, "ContactFragment");
        act("click:siteTV");
        assertEquals("http://www.autoapp.example/", shadowOf(app).getNextStartedActivity().getDataString());
        act("click:phoneTV");
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theHelpsQuestionsOpenTheirAnswers() throws Exception {
        open(HelpTargetAct.class, "HelpFragment");
        RecyclerView faq = (RecyclerView) Actions.view(activity, "rv");
        // Exact measure specs give the list a 360 by 3000 size, so a row lies under the touch
        // point at 20,10.
        faq.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        faq.layout(0, 0, 360, 3000);
        int questions = faq.getAdapter().getItemCount();
        // a finger taps the first question (the list expands on the touch, not on a click)
        long now = android.os.SystemClock.uptimeMillis();
        faq.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 10, 0));
        faq.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 10, 0));
        AppStart.settle(400);
        // The tap adds exactly one row, the answer below the question.
        assertEquals(questions + 1, faq.getAdapter().getItemCount());
    }

    @Test
    public void anEmergencyNumberIsDialledAndStaysChosen() throws Exception {
        open(SosTargetAct.class, "AssistFragment");
        // Choosing row 1 dials its number, and index 1 is kept in Preferences as the chosen one.
        act("item:lv=1");
        assertEquals("tel:5550101", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(1, Preferences.getInstance().getSelectedIndex());
    }

    @Test
    public void anIntroductionIsBookmarkedAndListedAmongTheBookmarks() throws Exception {
        introductions(5);
        open(ComponentIntroductionTargetAct.class, "IntroductionFragment");
        // Item 2 opens an introduction. The bookmark option marks it, back returns to the list,
        // and the same option there shows the bookmark list. That list holds one entry, and the
        // stored bookmark id is 3.
        act("item:lv=2");
        shown("IntroductionItemFragment");
        act("option:bookmark", "back");
        act("option:bookmark");
        shown("BookmarkListFragment");
        assertEquals(1, ((ListView) Actions.view(activity, "lv")).getAdapter().getCount());
        assertArrayEquals(new int[]{3}, com.velvelio.carfriend.store.IntroStateStore.getInstance().getBookmarks());
    }

    @Test
    public void faultDetectionWithoutItsTableListsNoFaultsAndLeadsToTheIntroductions() throws Exception {
        Fragment mechanic = open(MechanicTargetAct.class, "MechanicFragment");
        // Without the fault table the list gets no adapter at all, rather than an empty one.
        assertNull(((ListView) mechanic.getView().findViewById(R.id.lv)).getAdapter());
        act("click:componentIntroduction");
        shown("IntroductionFragment");
    }
}
