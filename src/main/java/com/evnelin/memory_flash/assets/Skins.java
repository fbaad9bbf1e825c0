/*
 * Builds the UI skin from a JSON description over the main atlas. It then publishes the default
 * label, text button and dialog styles, and the skin itself, to the GUI statics that library
 * widgets fall back on. The nested classes are static holders, so game code can reach named styles
 * directly. onAssetsLoaded needs MainAtlas.atlas to be set already.
 */
package com.evnelin.memory_flash.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.GUI.ActionBuilder;
import com.evnelin.library.GUI.Styles.BWDialogStyle;
import com.evnelin.library.GUI.Styles.BWLabelStyle;
import com.evnelin.library.GUI.Styles.BWSkin;
import com.evnelin.library.GUI.Styles.BWTextButtonStyle;

public class Skins extends GUI {

	public static Skin skin;
	
	public static class LabelStyles {
		public static BWLabelStyle defaultLabel;
	}
	
	public static class ButtonStyles {
		public static BWTextButtonStyle defaultTextButton;
	}
	
	public static class DialogStyles{
		public static BWDialogStyle defaultDialog, altDialog;
	}

	@Override
	public void onAssetsLoaded() {
		skin = new BWSkin(Gdx.files.internal("spritemaps/basicCartoon.json"), MainAtlas.atlas);
		
		// The chained assignment puts the same style object in both the GUI default and the holder
		// field, so a change made through one shows through the other.
		GUI.defaultLabelStyle = LabelStyles.defaultLabel = skin.get("default", BWLabelStyle.class);
		
		BWLabelStyle labelStyle = skin.get("title", BWLabelStyle.class);
		
		GUI.defaultTextButtonStyle = ButtonStyles.defaultTextButton = skin.get("default", BWTextButtonStyle.class);
		
		DialogStyles.defaultDialog = skin.get("default", BWDialogStyle.class);
		DialogStyles.altDialog = skin.get("alt", BWDialogStyle.class);
		
		GUI.defaultDialogStyle = DialogStyles.defaultDialog;
		
		// In libGDX, Skin.get throws when no resource of that name and type exists, so each of
		// these names must be defined in the JSON for loading to succeed.
		ActionBuilder defaultAction = skin.get("default", ActionBuilder.class);
		ActionBuilder zoomSwingReveal = skin.get("zoom_swing_reveal", ActionBuilder.class);
		ActionBuilder zoomSwingHide = skin.get("zoom_swing_hide", ActionBuilder.class);
		ActionBuilder fadeIn = skin.get("fade_in", ActionBuilder.class);
		ActionBuilder fadeOut = skin.get("fade_out", ActionBuilder.class);
		ActionBuilder moveInFromRight = skin.get("move_in_from_right", ActionBuilder.class);
		ActionBuilder moveInFromLeft = skin.get("move_in_from_left", ActionBuilder.class);
		ActionBuilder moveOutToRight = skin.get("move_out_to_right", ActionBuilder.class);
		ActionBuilder moveOutToLeft = skin.get("move_out_to_left", ActionBuilder.class);
		
		GUI.skin = skin;
	}
	
}
