/*
 * Creates the two font families from Skins.skin once assets are loaded and makes the border family
 * the GUI main font. The two scaling helpers forward to the inherited scaleLabelNormalized,
 * passing the scale before the family.
 */
package com.evnelin.memory_flash.assets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evnelin.library.Assets.FontFamily;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.GUI;

public class FontStyles extends Fonts {

	public static FontFamily borderFont, solidFont;

	@Override
	public void onAssetsLoaded() {
		// Reads Skins.skin, so Skins.onAssetsLoaded must already have run.
		borderFont = new FontFamily(Skins.skin, "borders", 32, 48, 64);
		solidFont = new FontFamily(Skins.skin, "solid", 12, 24, 32, 48, 64, 90);
		
		GUI.mainFont = borderFont;
	}

	public static void scaleLabel(Label label, FontFamily family, float scale) {
		scaleLabelNormalized(label, scale, family);
	}
	
	public static void scaleButton(TextButton button, FontFamily family, float scale) {
		scaleLabelNormalized(button, scale, family);
	}
}
