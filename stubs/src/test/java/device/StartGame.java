// The start run: Memory Flash as a user starts it, AndroidLauncher on the stand-in phone, for the
// seconds given (-Dseconds=, default 5), with taps (-Dtaps="SECONDS:X,Y ...", screen pixels of a
// 720x1280 screen, y down) and Back key presses (-Dback="SECONDS ...") at given times. It prints
// the libGDX log as it goes, and at the end what the screen shows.
package device;

import com.evnelin.memory_flash.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        TreeMap<Float, String> events = new TreeMap<>();
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (!tap.isEmpty()) events.put(Float.parseFloat(tap.split(":")[0]), tap.split(":")[1]);
        }
        for (String back : System.getProperty("back", "").trim().split("\\s+")) {
            if (!back.isEmpty()) events.put(Float.parseFloat(back), "back");
        }
        float seconds = Float.parseFloat(System.getProperty("seconds", "5"));

        Phone phone = Phone.start(AndroidLauncher.class);
        for (java.util.Map.Entry<Float, String> event : events.entrySet()) {
            if (phone.activity.isFinishing()) break;
            phone.run(event.getKey() - phone.time);
            if (event.getValue().equals("back")) {
                System.out.println("== " + String.format("%.2f", phone.time) + " s: Back");
                phone.back();
            } else {
                String[] point = event.getValue().split(",");
                System.out.println("== " + String.format("%.2f", phone.time) + " s: tap at " + event.getValue());
                phone.tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
            }
        }
        phone.run(seconds - phone.time);
        ShadowLog.stream = null;
        if (phone.activity.isFinishing()) {
            System.out.println("== The app has closed.");
            return;
        }
        System.out.println("== The screen at " + String.format("%.2f", phone.time) + " s:");
        for (String line : phone.screen()) System.out.println("  " + line);
    }
}
