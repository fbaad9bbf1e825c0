/*
 * File-backed FileIO that puts a normalised base path in front of every path and runs each
 * operation on a libGDX FileHandle. Subclasses choose where that handle points by implementing
 * getFileHandle, so one base class serves several storage roots.
 */
package com.evnelin.library.Utils.PlatformSpecific.Files;

import com.badlogic.gdx.files.FileHandle;

public abstract class PhysicalFiles extends FileIO {
    protected String basePath;

    public PhysicalFiles(){
        this("");
    }

    public PhysicalFiles(String basePath) {
        // Backslashes become forward slashes and a non-empty base gets a trailing slash, so
        // "saves\\data" becomes "saves/data/" and getFullPath("a.txt") then gives
        // "saves/data/a.txt".
        basePath = basePath.replaceAll("\\\\", "/");
        // An empty base stays empty, so paths pass through unchanged.
        if (basePath.length() > 0 && !basePath.endsWith("/")) {
            basePath += "/";
        }

        this.basePath = basePath;
    }

    protected String getFullPath(String path) {
        return basePath + path;
    }

    protected abstract FileHandle getFileHandle(String path);

    public String readFile(String path) {
        return getFileHandle(getFullPath(path)).readString();
    }

    public boolean fileExists(String path) {
        return getFileHandle(getFullPath(path)).exists();
    }

    public void writeToFile(String path, String data, boolean append) {
        getFileHandle(getFullPath(path)).writeString(data, append);
    }

    public boolean deleteFile(String path) {
        return getFileHandle(getFullPath(path)).delete();
    }

}
