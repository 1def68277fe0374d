/*
 * Robolectric tests that hand a push payload to one of the app's named receivers through
 * Push.deliver, then check what the user sees. The push helper clears earlier notifications,
 * delivers, waits, and returns the first notification or null. A test can then pass that
 * notification to tap, which fires its content intent and returns the next activity the
 * application started, or to message, which launches that intent and reads the title and text
 * views. So message relies on push having returned a non-null notification, and tap on that
 * notification having a content intent.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvelio.carfriend.activity.MessageActivity;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.AppStart;
import com.velvelio.carfriend.run.Push;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.prefs.AppPrefs;

/**
 * Push messages as each push service delivers them to its receiver of the app: the notification
 * they show, the screen its tap opens; a payload the code refuses shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The notification the push shows, or null. */
    private Notification push(String receiver, String data) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without this, a notification left over from an earlier delivery could be returned, and a
        // refused payload would not come back as null.
        manager.cancelAll();
        Push.deliver(app, receiver, data);
        AppStart.settle(300);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Only the first notification is checked; a payload that posts several still yields one.
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** What the notification's tap starts. */
    private Intent tap(Notification notification) throws Exception {
        // Firing the pending intent lets Robolectric record the start it causes, which the next
        // line reads.
        notification.contentIntent.send();
        AppStart.settle(300);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The title and the text of the MessageActivity the notification's tap opens. */
    private List<String> message(Notification notification) throws Exception {
        // The recorded intent is launched as a real activity so its views can be read; any other
        // screen fails the instanceof check.
        Activity screen = AppStart.launch(tap(notification), 300);
        assertTrue(screen instanceof MessageActivity);
        return Arrays.asList(((TextView) screen.findViewById(R.id.messageTitle)).getText().toString(),
                ((TextView) screen.findViewById(R.id.messageText)).getText().toString());
    }

    @Test
    public void firebaseDataMessagesOpenTheMessageOrTheirAddress() throws Exception {
        Notification shown = push("MyFirebaseMessagingService", "{\"type\":\"2\",\"title\":\"Winter tyres\",\"message\":\"Fit them now\"}");
        assertEquals(Arrays.asList("Winter tyres", "Fit them now"), message(shown));
        assertEquals("http://example.org", tap(push("MyFirebaseMessagingService", "{\"type\":\"1\",\"url\":\"example.org\"}")).getDataString());
        assertNull(push("MyFirebaseMessagingService", "{\"title\":\"No type\"}"));
    }

    @Test
    public void theCloudServicePassesItsDataToTheServerPushReceiver() throws Exception {
        assertEquals(Arrays.asList("Cloud", "From the server"), message(push("CloudMessagingService", "{\"title\":\"Cloud\",\"message\":\"From the server\"}")));
        // An action that no component handles yields no notification, as with DefaultPushReceiver
        // below.
        assertNull(push("ServerCloudMessagingPushReceiver", "{\"action\":\"nothing.handles.this\",\"title\":\"x\"}"));
    }

    @Test
    public void aPullIsShownUnlessNothingHandlesItsAction() throws Exception {
        assertEquals(Arrays.asList("Pull", "Pulled"), message(push("DefaultPushReceiver", "{\"title\":\"Pull\",\"message\":\"Pulled\"}")));
        assertNull(push("DefaultPushReceiver", "{\"action\":\"nothing.handles.this\",\"title\":\"x\"}"));
    }

    @Test
    public void aParsePushIsShownUnlessItIsNotJson() throws Exception {
        assertEquals(Arrays.asList("Parse", "Parsed"), message(push("ParsePushReceiver", "{\"title\":\"Parse\",\"message\":\"Parsed\"}")));
        assertNull(push("ParsePushReceiver", "not json"));
    }

    @Test
    public void aOneSignalPushIsShownUnlessItIsNotJson() throws Exception {
        assertEquals(Arrays.asList("Signal", "Signalled"), message(push("OneSignalPushReceiver", "{\"title\":\"Signal\",\"message\":\"Signalled\"}")));
        assertNull(push("OneSignalPushReceiver", "not json"));
    }

    @Test
    public void aPushNamingAnActionOfTheAppHandsItThatActionOnTap() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Notification shown = push("ServerCloudMessagingPushReceiver", "{\"action\":\"" + app.getPackageName() + ".SCHEDULE_ASK\",\"title\":\"Reminders\"}");
        // Before the tap no alarm is scheduled, so the alarms checked after it can only come from
        // the action the tap hands on.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        shown.contentIntent.send();
        AppStart.settle(300);
        // WeeklyReminderSetter set the reminders' alarms again (the weekly sync's at least)
        assertTrue(!shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void aNewFirebaseTokenIsKept() {
        // The token is expected in the app's shared preferences under the key "fcm_token".
        Push.token("token-1");
        assertEquals("token-1", AppPrefs.preferences.getString("fcm_token", null));
    }
}
