package org.melmevex.run;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;

import backend.ServiceApi;

import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Starts the service-request app for a person (RunApp does, for an activity of org.melmevex):
 * its MainActivity, or the screen -Dapp.activity names, under its own application class, then
 * plays the actions of -Dapp.actions, comma-separated, printing what each screen shows:
 * click:ID, item:LIST=ROW (a row of a list), type:ID=TEXT, select:SPINNER=POSITION,
 * dialog:yes|no, back, open:ACTIVITY (starts that screen on top, as a launcher would), place:LAT;LON (the point the map picker answers with) and sms:ID=MOBILE
 * (types the code of the last SMS the backend sent to that mobile into ID).
 */
@RunWith(ServiceRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ServiceAppRunner {

    @Test
    public void run() throws Exception {
        String name = System.getProperty("app.activity", "");
        assumeTrue("set -Dapp.activity to run the app", !name.isEmpty());
        Screens screens = new Screens();
        screens.start(Class.forName(name).asSubclass(Activity.class));
        show(screens, "started");
        for (String action : System.getProperty("app.actions", "").split(",")) {
            action = action.trim();
            if (action.isEmpty()) continue;
            String verb = action.contains(":") ? action.substring(0, action.indexOf(':')) : action;
            String arg = action.substring(verb.length()).replaceFirst("^:", "");
            String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            String toast = Screens.lastToast();
            Activity before = screens.current();
            switch (verb) {
                case "click": screens.click(id); break;
                case "item": screens.item(id, Integer.parseInt(value)); break;
                case "type": screens.type(id, value); break;
                case "select": screens.select(id, Integer.parseInt(value)); break;
                case "dialog": screens.dialog(arg.equals("yes")); break;
                case "back": screens.back(); break;
                case "open": screens.start(Class.forName(arg).asSubclass(Activity.class)); break;
                case "place": System.setProperty("place.point", arg.replace(';', ',')); break;
                case "sms": screens.type(id, String.valueOf(ServiceApi.lastSms(value))); break;
                default: throw new IllegalArgumentException("unknown action " + action);
            }
            System.out.println("[app] " + action);
            if (!Objects.equals(toast, Screens.lastToast())) System.out.println("[app]   toast: " + Screens.lastToast());
            if (before != screens.current()) System.out.println("[app]   -> " + screens.current().getClass().getSimpleName());
        }
        show(screens, "now");
        screens.close();
    }

    private static void show(Screens screens, String when) {
        System.out.println("[app] " + when + " on " + screens.current().getClass().getSimpleName() + ":");
        for (String text : screens.texts()) System.out.println("[app]   " + text.replace('\n', ' '));
    }
}
