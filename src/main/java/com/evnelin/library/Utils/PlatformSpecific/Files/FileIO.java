/*
 * Abstract storage of string content addressed by a path: read it, test for it, write or append to
 * it, and delete it.
 */
package com.evnelin.library.Utils.PlatformSpecific.Files;

public abstract class FileIO {
    public abstract String readFile(String path);

    public abstract boolean fileExists(String path);

    public abstract void writeToFile(String path, String data, boolean append);

    public abstract boolean deleteFile(String path);
}
