/*
 * Offers to import a database backup plus purchases, only purchases, or nothing, from an external
 * activity reached through an explicit intent, and applies what comes back. setupImportOptions
 * shows either the choice panel or an install prompt, depending on whether that intent resolves.
 * goNext launches the external activity with a device-derived key. onActivityResult, on RESULT_OK,
 * runs importBackup and then importPurchases before finishing. importBackup copies the backup over
 * the database, rebinds each car to the bundled catalog and syncs reminder due values;
 * importPurchases decrypts the returned ids, registers new ones and may grant a coin.
 */
package com.velvelio.carfriend.persian.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.activity.AbstractSimpleUpActionBarActivity;
import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.db.PurchaseRepository;
import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.model.CarRecord;
import com.velvelio.carfriend.model.CarModel;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.model.PurchaseProfile;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.receiver.WeeklyReminderSetter;
import com.velvelio.ui.toast.Toaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportMelmeVex1Activity extends AbstractSimpleUpActionBarActivity {
  /**
   * Request codes for the launch; importBackup acts only on the first, importPurchases on both,
   * and only the purchases-only code enables the error toasts shown when no coin is granted.
   */
  private static final int IMPORT_DB_AND_PURCHASES_ID = 1001;
  private static final int IMPORT_PURCHASES_ID = 1002;
  @BindView(R.id.sv)
  View sv;
  @BindView(R.id.yesBut)
  View yesBut;
  @BindView(R.id.installLastVersionOfMelmevex)
  TextView installLastVersionOfMelmevex;
  @BindView(R.id.importMsgTV)
  TextView importMsgTV;
  @BindView(R.id.importDataAndPurchasesRB)
  RadioButton importDataAndPurchasesRB;
  @BindView(R.id.importPurchasesRB)
  RadioButton importPurchasesRB;
  @BindView(R.id.noOneRB)
  RadioButton noOneRB;
  /**
   * Set in startActivityForResult and cleared in onActivityResult; the delayed reminder toasts
   * read it to decide whether to appear.
   */
  boolean resultPending = false;

  @Override
  public void onStart() {
    super.onStart();
    Analytics.trackScreen(this, getScreenName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("");
    setContentView(R.layout.activity_import_melmevex1);
    setupBackToolbarWithTitleResource(R.string.melmevex1_data);

    // Must follow setContentView, because ButterKnife.bind inside looks up the views from the
    // inflated layout.
    setupImportOptions();
  }

  private void setupImportOptions() {
    // Fills every @BindView field through the generated binding class; each view reference below
    // depends on this call.
    ButterKnife.bind(this);

    Intent i = new Intent("");
    i.setPackage("");

    // A resolver count above zero means some activity can take the import intent, so the choice
    // panel sv is shown; otherwise only the install prompt is visible.
    if (AppUtils.countResolvers(i, this) > 0) {
      installLastVersionOfMelmevex.setVisibility(View.GONE);
      sv.setVisibility(View.VISIBLE);

      importMsgTV.setText(getString(R.string.import_from_melmevex1_msg_and_value,
          getString(R.string.menu_comma) + " " + getString(R.string.backup)));

      // The three radio buttons are kept mutually exclusive by hand: checking one unchecks the
      // other two, whose listeners then receive isChecked false and do nothing.
      importDataAndPurchasesRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            importDataAndPurchasesRB.setChecked(true);
            importPurchasesRB.setChecked(false);
            noOneRB.setChecked(false);
          }
        }
      });

      importPurchasesRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            importDataAndPurchasesRB.setChecked(false);
            importPurchasesRB.setChecked(true);
            noOneRB.setChecked(false);
          }
        }
      });

      noOneRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            importDataAndPurchasesRB.setChecked(false);
            importPurchasesRB.setChecked(false);
            noOneRB.setChecked(true);
          }
        }
      });

    } else {
      sv.setVisibility(View.GONE);
      installLastVersionOfMelmevex.setVisibility(View.VISIBLE);

      installLastVersionOfMelmevex.setText(getString(R.string.install_last_version_of_melmevex1_msg_and_value,
          getString(R.string.menu_comma) + " " + getString(R.string.backup)));

      installLastVersionOfMelmevex.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent i = AppUtils.buildIntent("");
          // When nothing can handle the intent from buildIntent, a VIEW intent on the store URL
          // replaces it before startActivity.
          if (AppUtils.countResolvers(i, ImportMelmeVex1Activity.this) == 0) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getStoreUrl("")));
          }

          startActivity(i);

          Analytics.trackEvent("Backup Restore", "Install Latest Version of MelmeVex 1",
              "From Backup Restore FRAG or Import ACT", 0);
        }
      });
    }
  }

  @OnClick(R.id.yesBut)
  void goNext() {
    // The choice is read only while sv is visible; with the install prompt showing, or with
    // noOneRB checked, the screen just records the event and finishes.
    if (sv.getVisibility() == View.VISIBLE && importDataAndPurchasesRB.isChecked()) {
      Intent i = new Intent("");
      i.setPackage("");
      // The device code is decrypted into the key sent as the "inputK" extra; setToolbarTitle
      // derives the same value when decoding the returned purchase ids.
      String k = AppUtils.decrypt(String.valueOf(AppUtils.getDeviceCode()), "");
      i.putExtra("inputK", k);

      startActivityForResult(i, IMPORT_DB_AND_PURCHASES_ID);
      Analytics.trackEvent("Backup Restore", "Import MelmeVex 1", "Import DB and Purchases Button", 0);
    } else if (sv.getVisibility() == View.VISIBLE && importPurchasesRB.isChecked()) {

      Intent i = new Intent("");
      i.setPackage("");
      String K1 = AppUtils.decrypt(String.valueOf(AppUtils.getDeviceCode()), "");
      i.putExtra("inputK", K1);

      startActivityForResult(i, IMPORT_PURCHASES_ID);
      Analytics.trackEvent("Backup Restore", "Import MelmeVex 1", "Import Purchases Button", 0);
    } else {
      Analytics.trackEvent("Backup Restore", "Import MelmeVex 1", "Import None Button", 0);
      finish();
    }

  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // Every launch from this activity passes through here. It sets resultPending and posts two
    // reminder toasts at 10 and 30 seconds; each shows only if onActivityResult has not yet
    // cleared the flag. For example, a result arriving at 15 seconds lets the first pair show and
    // suppresses the second.
    resultPending = true;
    super.startActivityForResult(intent, requestCode);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (resultPending) {
          try {
            Toaster.show(getString(R.string.you_are_not_login));
            Toaster.show(getString(R.string.press_back));
          } catch (Exception e) {
          }
        }

      }
    }, 10 * 1000);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (resultPending) {
          try {
            Toaster.show(getString(R.string.you_are_not_login));
            Toaster.show(getString(R.string.press_back));
          } catch (Exception e) {
          }

        }

      }
    }, 30 * 1000);

  }

  @Override
  protected String getScreenName() {
    return "ImportKhodroYar1Activity";
  }

  /**
   * syncs the reminders' due values with the service items of every car
   */
  public static void initHockeyApp() {
    // look for difference details
    List<CarRecord> cars = CarRepository.getInstance().getAllCars();
    // For each car, every reminder is compared with each service item of the same id. When their
    // due values differ, the reminder takes the service item's value. Reminders with no matching
    // id are left unchanged.
    for (int i = 0; i < cars.size(); i++) {
      CarRecord car = cars.get(i);
      ArrayList<ServiceItem> reminderItems = ReminderRepository.getInstance().getReminders(car.getId());
      ArrayList<ServiceItem> items = CarRepository.getInstance().getServiceItems(car.getId());

      for (int u = 0; u < reminderItems.size(); u++) {
        ServiceItem serviceItem = reminderItems.get(u);
        for (int j = 0; j < items.size(); j++) {
          if (serviceItem.getId() == items.get(j).getId() && serviceItem.getDueValue() != items.get(j).getDueValue()) {
            ReminderRepository.getInstance().updateReminder(car.getId(), serviceItem.getId(),
                items.get(j).getDueValue());
          }
        }
      }
    }
  }

  /**
   * matches every stored car against the bundled car catalog and saves the result
   *
   * @return number of cars
   */
  public static int updateCarsFromCatalog(Context context) {
    // Each car is looked up in CarCatalog2 by its catalog key, re-matched against the XML catalog,
    // and its model id and catalog key are written back. The returned count is the number of all
    // cars, matched or not.
    List<CarRecord> cars = CarRepository.getInstance().getAllCars();
    for (int i = 0; i < cars.size(); i++) {
      CarRecord car = cars.get(i);
      int key = car.getCatalogKey();
      CarModel carInCatalog = CarCatalog2.getInstance().findModel(key);
      car = applyCatalogMatch(context, carInCatalog, car);

      CarRepository.getInstance().updateCar(car.getId(), car.getModelId(), car.getCatalogKey());
    }
    return cars.size();
  }

  /**
   * Re-parses tables/cars.xml on every call, rebuilds the full model list, replaces CarCatalog2's
   * models with it, and points the car's model id and catalog index at the chosen entry. Any
   * exception is only printed, and the car is returned as it came in.
   */
  private static CarRecord applyCatalogMatch(Context context, CarModel carInCatalog, CarRecord car) {
    try {
      InputStream isa = context.getAssets().open("tables/cars.xml");
      Document d = AppUtils.parseXml(isa);
      d = AppUtils.normalizeDocument(d);
      ArrayList<CarModel> carModels = new ArrayList<>();
      Element documentElement = d.getDocumentElement();
      NodeList nodeList = documentElement.getChildNodes();
      // Zero serves both as "no match yet" and as the fallback, so a car with no name match gets
      // the first element's model. The first name match is kept unless a later one also matches
      // omPos and company. Example: names match at elements 3 and 7, and only 7 matches both, so
      // the index becomes 7.
      int matchedIndex = 0;
      for (int j = 0; j < nodeList.getLength(); j++) {
        Node node = nodeList.item(j);
        if (node instanceof Element) {
          Element childElement = (Element) node;

          String name_persianChar = childElement.getAttribute("name");
          String oMPosS = childElement.getAttribute("ompos");
          String company_persianChar = childElement.getAttribute("company");
          String old_name = childElement.getAttribute("old_name");
          String intAttrS = childElement.getAttribute("");
          String price_rangeS = childElement.getAttribute("price_range");
          // A missing or non-numeric attribute makes valueOf throw, which skips setModels below
          // and leaves both the catalog and the car unchanged.
          CarModel model =
              new CarModel(name_persianChar, Integer.valueOf(oMPosS), company_persianChar, old_name, Integer.valueOf(
                  intAttrS), Long.valueOf(price_rangeS));
          carModels.add(model);

          if (model.getName().equalsIgnoreCase(carInCatalog.getName())) {
            if (matchedIndex == 0) {
              matchedIndex = carModels.size() - 1;
            } else {
              if (model.getOmPos() == carInCatalog.getOmPos() && model.getCompany().equalsIgnoreCase(
                  carInCatalog.getCompany())) {
                matchedIndex = carModels.size() - 1;
              }
            }
          }
        }
      }

      // The catalog is replaced only after the whole file has parsed.
      CarCatalog2.getInstance().setModels(carModels);
      car.setModelId(carModels.get(matchedIndex).getId());
      car.setCatalogIndex(matchedIndex);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return car;
  }

  /**
   * decrypts fromInstaller string
   */
  public static String setToolbarTitle(String fromInstaller) {
    // Two-step key derivation: the device code yields k, k yields r, and r decrypts the incoming
    // value. This k is the same value goNext sends as "inputK".
    String k = AppUtils.decrypt(String.valueOf(AppUtils.getDeviceCode()), "");
    String r = AppUtils.decrypt("", k);

    String purchaseIds = AppUtils.decrypt(fromInstaller, r);
    return purchaseIds;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Cleared for any result code, which silences the pending reminder toasts. Only RESULT_OK goes
    // on to import; other results leave the screen open with its controls enabled.
    resultPending = false;
    if (resultCode == RESULT_OK) {
      setResult(RESULT_OK);

      yesBut.setEnabled(false);
      importDataAndPurchasesRB.setEnabled(false);
      importPurchasesRB.setEnabled(false);
      noOneRB.setEnabled(false);

      // Both calls run for either request code; each checks the code itself. The backup is
      // restored before the purchases are registered.
      importBackup(this, requestCode);
      importPurchases(this, requestCode, intent);

      finish();

    }

  }

  /**
   * Copies the given backup file over the app database and shows the result
   *
   * @return whether the copy succeeded
   */
  private static boolean restoreDatabase(Context context, File file) {
    try {
      // Overwrites the file at getDatabasePath with the backup bytes. Either exception ends in an
      // error toast naming the backup path and a false return.
      BackupRestoreFragment.copyStream(new FileInputStream(file), new FileOutputStream(
          context.getDatabasePath("")));
      Toaster.show(context.getString(R.string.restored_msg));
      return true;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      Toaster.showError("error: FileNotFoundException\n" + file.getAbsolutePath());
    } catch (IOException e) {
      e.printStackTrace();
      Toaster.showError("error: IOException\n" + file.getAbsolutePath());
    }
    return false;
  }

  /**
   * it will show a toast upon completion
   *
   * @param intent for import purchases
   */
  public static void importPurchases(Context context, int requestCode, Intent intent) {
    if (requestCode == IMPORT_DB_AND_PURCHASES_ID || requestCode == IMPORT_PURCHASES_ID) {
      /*
       * registers the imported purchases, counts the new ones and grants a coin if they are worth it
       */
      // only run if purchase count has no mismatch
      if (!checkPurchaseMismatch()) {
        PurchaseProfile profile = findActiveProfile();

        // The current count is the number after the first 22 characters of the matching profile's
        // product id.
        int purchaseCount = Integer.valueOf(profile.getProductId().substring(22));

        @SuppressWarnings("unchecked")
        ArrayList<String> purchases = (ArrayList<String>) intent.getSerializableExtra("purResult");

        // Each returned entry is decrypted. Only ids not already stored are registered, counted,
        // and written back into the list in decrypted form; known entries stay encrypted there. As
        // a result, the contains checks below only see newly registered ids.
        for (int i = 0; i < purchases.size(); i++) {
          String fromInstaller = purchases.get(i);
          String purchaseIds = setToolbarTitle(fromInstaller);
          if (!PurchaseRepository.getInstance().containsPurchase(purchaseIds)) {
            purchases.set(i, purchaseIds);

            // registering purchase
            PurchaseRepository.getInstance().addPurchase(purchaseIds);

            purchaseCount++;
          }
        }

        PurchaseRepository.getInstance().setPurchaseCount(profile.getProfileId(), purchaseCount);

        // Value of the new purchases: fullApp alone sets 5000; otherwise the matching checks are
        // summed. The result is capped at 4500, so fullApp gives 4500.
        int staticCashRegValue = 0;

        if (purchases.contains("velvelio.melmevex.fullApp")) {
          staticCashRegValue = 5000;
        } else {

          if (purchases.contains("velvelio.melmevex.mechanic")) {
            staticCashRegValue += 1500;
          }
          if (purchases.contains("")) {
            staticCashRegValue += 2000;
          }

          if (purchases.contains("")) {
            staticCashRegValue += 1000;
          }
          if (purchases.contains("velvelio.melmevex.ownerManual")) {
            staticCashRegValue += 1500;
          }
        }

        if (staticCashRegValue > 4500) {
          staticCashRegValue = 4500;
        }

        // Any positive value grants exactly one coin, whatever the quotient. Example: mechanic
        // plus ownerManual give 3000, a quotient of 6, yet one coin is added.
        int coinsAdded = staticCashRegValue / 500;

        if (coinsAdded > 0) {
          CoinManager.getInstance().setRewardGranted(true);

          int coins = CoinManager.getInstance().addCoins(1);

          Toaster.show(context.getString(R.string.value_coins_added_your_coins_count_is_value, 1, coins));

        } else if (requestCode == IMPORT_PURCHASES_ID) {
          // With no coin on a purchases-only import, a list of at most one entry reports that
          // there are no purchases; a longer list reports that they were imported recently.
          if (purchases.size() <= 1) {
            Toaster.showError(context.getString(R.string.no_purchases_registered));
          } else {
            Toaster.showError(context.getString(R.string.purchases_imported_recently));
          }
        }
      }

    }
  }

  /**
   * restores the imported database backup and shows a toast upon completion
   */
  public static void importBackup(Context context, int requestCode) {
    if (requestCode == IMPORT_DB_AND_PURCHASES_ID) {
      File backupFile = AppUtils.getBackupFile("");
      // A missing backup file gives two error toasts and an analytics event whose value is 1 when
      // connected and 0 otherwise.
      if (!backupFile.isFile()) {
        Toaster.showError(context.getString(R.string.no_database));
        Toaster.showError(context.getString(R.string.no_sd));
        Analytics.trackEvent("Backup Restore", "Failed Import MelmeVex 1", "",
            AppUtils.isConnected() ? 1 : 0);
      } else if (restoreDatabase(context, backupFile)) {
        // After a successful copy, the writable database is closed and the splash reset before
        // cars and reminders are updated against the restored data.
        DatabaseHolder.helper.getWritableDatabase().close();
        SplashActivity.resetSplash();

        int count = updateCarsFromCatalog(context);
        initHockeyApp();

        Toaster.show(context.getString(R.string.profile_count_value_imported, count));

        Preferences.getInstance().setLastBackupDate(DateUtils.now());
      }
      // Runs whether or not the restore succeeded.
      WeeklyReminderSetter.requestScheduleAsk(context);
    }
  }

  /**
   * finds the purchase profile whose product id matches the stored purchase count entry
   *
   * @return purchase profile or null (if not found)
   */
  private static PurchaseProfile findActiveProfile() {
    ArrayList<PurchaseProfile> profiles = PurchaseRepository.getInstance().getProfiles();
    for (int i = 0; i < profiles.size(); i++) {
      // Returns the first profile whose product id matches; callers use its id suffix as the
      // stored count.
      if (profiles.get(i).getProductId().matches("")) {
        return profiles.get(i);
      }
    }

    return null;
  }

  /**
   * detects and records purchase count mismatch
   */
  public static boolean checkPurchaseMismatch() {
    // The repository flag seeds the result. Only when it is false are the profiles recounted; when
    // it is true, the mismatch state is saved directly.
    boolean isMismatched = PurchaseRepository.getInstance().isPurchaseSynced();

    if (!isMismatched) {
      ArrayList<PurchaseProfile> profiles = PurchaseRepository.getInstance().getProfiles();
      ArrayList<String> purchaseIds = new ArrayList<String>();

      int purchaseCount = 0;
      for (int i = 0; i < profiles.size(); i++) {
        purchaseIds.add(profiles.get(i).getProductId());
        if (profiles.get(i).getProductId().matches("")) {
          // The loop does not stop at a match, so the last matching profile supplies the stored
          // count; it stays 0 when none matches.
          purchaseCount = Integer.valueOf(profiles.get(i).getProductId().substring(22));
        }
      }
      // Each check below adds at most one for a listed id found among the product ids. Any
      // difference from the stored count is a mismatch. Example: fullApp and mechanic present with
      // a stored count of 1 gives 2 against 1, so it is a mismatch.
      int actualPurchaseCount = 0;
      if (purchaseIds.contains("velvelio.melmevex.fullApp")) {
        actualPurchaseCount++;
      }
      if (purchaseIds.contains("velvelio.melmevex.mechanic")) {
        actualPurchaseCount++;
      }
      if (purchaseIds.contains("")) {
        actualPurchaseCount++;
      }
      if (purchaseIds.contains("")) {
        actualPurchaseCount++;
      }
      if (purchaseIds.contains("velvelio.melmevex.ownerManual")) {
        actualPurchaseCount++;
      }

      if (actualPurchaseCount != purchaseCount) {
        isMismatched = true;
      } else {
        isMismatched = false;
      }
    }

    if (isMismatched) {
      // register purchase count mismatch
      int mismatchCount = 999;
      // The saved state string is formatted with 999.
      String purchaseIds = String.format(Locale.US, "", mismatchCount);
      PurchaseRepository.getInstance().savePurchaseState(purchaseIds);
    }
    return isMismatched;
  }
}
