/*
 * PhysicalFiles variant that resolves each base-prefixed path against libGDX's local storage
 * directory.
 */
package com.evnelin.library.Utils.PlatformSpecific.Files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class LocalFiles extends PhysicalFiles {
    public LocalFiles(){
        // An empty base path leaves paths unprefixed.
        this("");
    }

    public LocalFiles(String basePath) {
        super(basePath);
    }

    @Override
    protected FileHandle getFileHandle(String path) {
        return Gdx.files.local(path);
    }
}
