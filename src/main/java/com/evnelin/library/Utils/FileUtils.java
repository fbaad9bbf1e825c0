/*
 * Walks FileHandle trees depth-first to collect files, filter them by name suffix or exact name,
 * and rewrite matching text files. Directories themselves are never returned, and results follow
 * the order that list() gives at each level.
 */
package com.evnelin.library.Utils;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of extra methods that can be used
 * on FileHandles and File to make them more powerful.
 */
public class FileUtils {

    /**
     * Recursively find all the files in the directory.
     *
     * @param file
     * @return List<FileHandle>
     */
    public static List<FileHandle> getAllFiles(FileHandle file) {
        List<FileHandle> files = new ArrayList<FileHandle>();
        if (file.isDirectory()) {
            for (FileHandle old : file.list()) {
                if (old.isDirectory()) {
                    // Subdirectory results are spliced in before the remaining entries of this
                    // directory.
                    files.addAll(getAllFiles(old));
                } else {
                    files.add(old);
                }
            }
        } else {
            // file must be a file, just return it
            files.add(file);
        }

        return files;
    }
    public static List<FileHandle> getAllFiles(FileHandle file, String extension) {
        List<FileHandle> files = new ArrayList<FileHandle>();
        if (file.isDirectory()) {
            for (FileHandle old : file.list()) {
                if (old.isDirectory()) {
                    files.addAll(getAllFiles(old, extension));
                } else if (old.name().endsWith(extension)) {
                    files.add(old);
                }
            }
        } else if (file.name().endsWith(extension)) {
            // file must be a file, just return it
            files.add(file);
        }

        return files;
    }
    public static List<FileHandle> searchForExactName(FileHandle file, String name) {
        List<FileHandle> files = new ArrayList<FileHandle>();
        if (file.isDirectory()) {
            for (FileHandle old : file.list()) {
                if (old.isDirectory()) {
                    files.addAll(searchForExactName(old, name));
                } else if (old.name().equals(name)) {
                    files.add(old);
                }
            }
        } else {
            if (file.name().equals(name))
                files.add(file);
        }

        return files;
    }
    public static void replaceInFiles(FileHandle rootDir, String targetText, String replacement, String extension) {
        rootDir.name();
        // Only a directory root is walked; a plain file passed as rootDir is left unchanged.
        if (rootDir.isDirectory()) {
            for (FileHandle old : rootDir.list()) {
                if (old.isDirectory()) {
                    replaceInFiles(old, targetText, replacement, extension);
                } else if (old.name().endsWith(extension)) {
                    String text = old.readString();
                    // replaceAll treats targetText as a regular expression and gives $ and
                    // backslash in replacement special meaning, so target "a.c" also changes
                    // "abc".
                    String newText = text.replaceAll(targetText, replacement);

                    if (!text.equals(newText)) {
                        Log.d("FIXED: " + old.path());
                        // Files without a change are not rewritten; false overwrites the whole
                        // file.
                        old.writeString(newText, false);
                    }
                }
            }
        }
    }
}
