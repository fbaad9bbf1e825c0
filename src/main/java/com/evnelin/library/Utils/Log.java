/*
 * Sends each message to the libGDX application logger when Gdx.app exists, and otherwise to
 * standard output or standard error. It then passes the same text to every registered LogListener.
 * The overloads without a tag use ProjectConfig.shortName. A Throwable logs its message as a
 * separate error line and prints its stack trace.
 */
package com.evnelin.library.Utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.evnelin.library.Project.ProjectConfig;

import java.util.ArrayList;
import java.util.List;

public class Log {

    /**
     * initiate and clearListeners replace this list with a new one rather than clearing it.
     */
    private static List<LogListener> listeners = new ArrayList<LogListener>();

    public static void addListener(LogListener l) {
        listeners.add(l);
    }

    public static void clearListeners() {
        listeners = new ArrayList<LogListener>();
    }

    public static void d(String tag, Object... texts) {
        // The text is built once, so the platform log and the listeners get identical text.
        String toLog = ListUtils.toString(texts);
        Application app = Gdx.app;
        if (app != null) {
            app.log(tag, toLog.toString());
        } else {
            System.out.println(tag + ": " + toLog);
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onDebugMessage(tag, toLog.toString());
        }
    }


    public static void e(String tag, Object object) {
        Application app = Gdx.app;
        if (app != null) {
            app.error(tag, object.toString());
        } else {
            System.err.println(tag + ": " + object);
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onErrorMessage(tag, object.toString());
        }
    }

    public static void initiate() {
        listeners = new ArrayList<LogListener>();
    }

    public static void test(Object... objects) {
        d("DEBUG: ", ListUtils.toString(objects));
    }

    public static void e(String tag, Object object, Throwable throwable) {
        // Only a null object is skipped; the throwable itself must not be null.
        if (object != null) {
            e(tag, object);
        }
        if (throwable.getMessage() != null) {
            e(tag, "Error message: " + throwable.getMessage());
        }
        throwable.printStackTrace();
    }

    public static void d(Object message) {
        d(ProjectConfig.shortName, message.toString());
    }

    public static void e(Object object) {
        if (object instanceof Throwable) {
            // A Throwable passed alone is logged under the tag ERROR with no extra text.
            e("ERROR", null, (Throwable) object);
        } else {
            e(ProjectConfig.shortName, object);
        }
    }

    /**
     * Subclasses receive debug and error text after it has been written to the platform log.
     */
    abstract public static class LogListener {
        abstract protected void onDebugMessage(String tag, String s);

        abstract protected void onErrorMessage(String tag, String s);
    }


}
