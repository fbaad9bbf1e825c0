// The start run: Memory Flash as a user starts it, AndroidLauncher on the stand-in phone, for the
// seconds given (-Dseconds=, default 5), with taps (-Dtaps="SECONDS:X,Y ...", screen pixels of a
// 720x1280 screen, y down) and Back key presses (-Dback="SECONDS ...") at given times. It prints
// the libGDX log as it goes, what the screen shows at given times (-Dshow="SECONDS ..."), and at
// the end what the screen shows.
package device;

import com.evnelin.memory_flash.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Events run in time order; at the same time, taps come before Back presses, then screen
        // prints, in the order they were added.
        TreeMap<Float, List<String>> events = new TreeMap<>();
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (!tap.isEmpty()) add(events, tap.split(":")[0], tap.split(":")[1]);
        }
        for (String back : System.getProperty("back", "").trim().split("\\s+")) {
            if (!back.isEmpty()) add(events, back, "back");
        }
        for (String show : System.getProperty("show", "").trim().split("\\s+")) {
            if (!show.isEmpty()) add(events, show, "show");
        }
        float seconds = Float.parseFloat(System.getProperty("seconds", "5"));

        Phone phone = Phone.start(AndroidLauncher.class);
        for (Map.Entry<Float, List<String>> event : events.entrySet()) {
            if (phone.activity.isFinishing()) break;
            phone.run(event.getKey() - phone.time);
            for (String what : event.getValue()) {
                if (what.equals("show")) {
                    printScreen(phone);
                } else if (what.equals("back")) {
                    System.out.println("== " + String.format("%.2f", phone.time) + " s: Back");
                    phone.back();
                } else {
                    String[] point = what.split(",");
                    System.out.println("== " + String.format("%.2f", phone.time) + " s: tap at " + what);
                    phone.tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
                }
            }
        }
        phone.run(seconds - phone.time);
        ShadowLog.stream = null;
        if (phone.activity.isFinishing()) {
            System.out.println("== The app has closed.");
            return;
        }
        printScreen(phone);
    }

    private static void add(TreeMap<Float, List<String>> events, String seconds, String what) {
        events.computeIfAbsent(Float.parseFloat(seconds), key -> new ArrayList<>()).add(what);
    }

    private static void printScreen(Phone phone) {
        System.out.println("== The screen at " + String.format("%.2f", phone.time) + " s:");
        for (String line : phone.screen()) System.out.println("  " + line);
    }
}
