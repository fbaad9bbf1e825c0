/*
 * PhysicalFiles variant that resolves each base-prefixed path as an absolute file-system path
 * through libGDX.
 */
package com.evnelin.library.Utils.PlatformSpecific.Files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class AbsoluteFiles extends PhysicalFiles {
    public AbsoluteFiles(){
        // An empty base path leaves paths unprefixed.
        this("");
    }

    public AbsoluteFiles(String basePath) {
        super(basePath);
    }

    @Override
    protected FileHandle getFileHandle(String path) {
        return Gdx.files.absolute(path);
    }
}
