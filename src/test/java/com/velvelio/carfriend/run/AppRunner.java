package com.velvelio.carfriend.run;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts the app" for a person: starts the replacement backend in this process (unless
 * -Dbackend.url names one), signs in the user -Dapp.user and adds a vehicle to their account
 * through the app's network layer, launches an activity under Robolectric and follows the
 * activities it starts (the splash opens the main screen), plays the actions given in
 * -Dapp.actions (see Actions: click:ID, type:ID=TEXT, ...) on the last one, then writes a PNG of the window and prints
 * the texts on screen. Skipped in a normal `mvn test` (it runs only when -Dapp.activity is set); RunApp.main
 * runs it through JUnit, since Robolectric only runs under its JUnit runner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppRunner {

  @Test
  public void run() throws Exception {
    String activityName = System.getProperty("app.activity");
    assumeTrue("set -Dapp.activity to run the app", activityName != null && !activityName.isEmpty());
    boolean canDraw = NativeGraphics.available();
    if (!canDraw) System.out.println("[app] no Robolectric native runtime for this OS/arch: no screenshot");
    Class<? extends Activity> cls = Class.forName(activityName).asSubclass(Activity.class);
    String user = System.getProperty("app.user", "");
    AppStart started = null;
    if (System.getProperty(backend.BackendServer.URL_PROPERTY) == null) {
      AppStart backend = started = AppStart.backend();
      System.out.println("[app] backend stand-in at " + backend.server.url());
      if (!user.isEmpty()) {
        backend.signIn(user);
        VehicleModel_Save vehicle = backend.addVehicle(11, "My car", "12000");
        System.out.println("[app] signed in as " + user + ", the server holds vehicle " + vehicle.getUuid());
      }
    }
    // -Dapp.extras=KEY=VALUE;KEY=VALUE: string extras of the launch intent (e.g. a push message's)
    android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
    for (String extra : System.getProperty("app.extras", "").split(";")) {
      if (extra.contains("=")) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
    }
    Activity activity = AppStart.launch(intent, Long.getLong("app.wait", 4000L));
    cls = activity.getClass();

    java.util.Deque<Activity> screens = new java.util.ArrayDeque<>();
    screens.push(activity);
    // a comma inside an action's {JSON} does not end the action
    for (String action : System.getProperty("app.actions", "").split(",(?![^{}]*})")) {
      action = action.trim();
      if (action.isEmpty()) continue;
      Actions.play(screens.peek(), action);
      System.out.println("[app] " + action);
      AppStart.settle(500);
      Actions.follow(screens);
      String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
      if (toast != null) System.out.println("[app] toast: " + toast);
      org.robolectric.shadows.ShadowToast.reset();
      org.robolectric.shadows.ShadowSmsManager sms = org.robolectric.Shadows.shadowOf(android.telephony.SmsManager.getDefault());
      if (sms.getLastSentTextMessageParams() != null)
        System.out.println("[app] SMS sent to " + sms.getLastSentTextMessageParams().getDestinationAddress() + ": " + sms.getLastSentTextMessageParams().getText());
      sms.clearLastSentTextMessageParams();
      android.app.NotificationManager notifications = (android.app.NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
      for (android.app.Notification n : org.robolectric.Shadows.shadowOf(notifications).getAllNotifications()) {
        System.out.println("[app] notification: " + n.extras.getString(android.app.Notification.EXTRA_TITLE)
            + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        Actions.lastNotification = n;
      }
      notifications.cancelAll();
    }
    if (started != null && !user.isEmpty()) {
      for (VehicleModel_Save v : started.serverVehicles()) {
        System.out.println("[app] the server holds vehicle \"" + v.getName() + "\": " + v.getKilometer() + " km, VIN "
            + v.getVin() + ", digital code " + v.getDigital_code() + ", weekly reminder " + v.getWeeklyRemind());
      }
    }
    activity = screens.peek();
    cls = activity.getClass();
    System.out.println("[app] title: " + activity.getTitle());

    View root = activity.getWindow().getDecorView();
    if (!canDraw) { for (View window : shown(activity)) dump(window, ""); return; }
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("app.screenshot", "target/screenshots/app.png"));
    png.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("[app] " + activity.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight()
        + " -> " + png.getAbsolutePath());
    for (View window : shown(activity)) dump(window, "");
  }

  /** The windows to print; of the main screen, only the screen open over it in its frame, when there is one. */
  private static java.util.List<View> shown(Activity activity) {
    java.util.List<View> roots = Actions.windows(activity);
    View frame = activity.findViewById(activity.getResources().getIdentifier("mainFrame", "id", activity.getPackageName()));
    if (frame instanceof ViewGroup && ((ViewGroup) frame).getChildCount() > 0)
      roots.set(0, ((ViewGroup) frame).getChildAt(((ViewGroup) frame).getChildCount() - 1));
    return roots;
  }

  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof android.webkit.WebView)
      System.out.println("[app] " + indent + "WebView: " + ((ShadowWebPages) org.robolectric.shadow.api.Shadow.extract(v)).text());
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println("[app] " + indent + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
