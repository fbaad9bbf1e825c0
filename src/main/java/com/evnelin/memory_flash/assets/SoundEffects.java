/*
 * Loads the game's sounds by name and picks beep names at random, never returning the same beep
 * twice in a row.
 */
package com.evnelin.memory_flash.assets;

import com.evnelin.library.Assets.Sounds;
import com.evnelin.library.Utils.MathUtils;

public class SoundEffects extends Sounds {

	/**
	 * randomBeep builds names from beep1 to beep + beepCount, so this value must match the beep
	 * sounds loaded in loadAssets.
	 */
	public static int beepCount = 5;
	/**
	 * Starts at -1, which no draw can match, so the first pick is never shifted.
	 */
	private static int lastBeep = -1;
	
	public static String randomBeep() {
		int newBeep = MathUtils.randomInt(1, beepCount);
		// shift to a different beep so the previous one is not repeated
		if (newBeep == lastBeep) {
			newBeep += MathUtils.randomInt(1, beepCount - 1);
			// Example with beepCount 5: lastBeep is 3 and 3 is drawn. An offset of 2 gives 5, 5 %
			// 5 is 0, and the zero check below turns it back into 5. An offset between 1 and
			// beepCount - 1 can never wrap back to the same number.
			newBeep = newBeep % beepCount;
		}
		
		if (newBeep == 0) {
			newBeep = beepCount;
		}
		
		lastBeep = newBeep;
		return "beep" + newBeep;
	}
	
	@Override
	public void loadAssets() {
		loadSound("beep1");
		loadSound("beep2");
		loadSound("beep3");
		loadSound("beep4");
		loadSound("beep5");
		loadSound("error1");
		loadSound("flip");
		loadSound("gameover");
		loadSound("intro3");
		loadSound("levelup3");
		loadSound("levelup5");
		loadSound("pop2");
	}
}
