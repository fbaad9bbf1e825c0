/*
 * Stores named boolean flags in the save file; an unset flag reads as false, and setFlag can only
 * set a flag to true.
 */
package com.evnelin.memory_flash.assets;

import com.evnelin.library.Project.MainApplication;

public class SaveFlags {

	public static boolean getFlag(String name) {
		return MainApplication.saveFile.getBoolean(name, false);
	}
	
	public static void setFlag(String name) {
		MainApplication.saveFile.putBoolean(name, true);
	}
}
