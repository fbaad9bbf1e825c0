/*
 * setupDefaults fills the shared static GUI defaults, keeping any value already set and building
 * only the missing ones. skin and debugSkin fall back to each other. The debug skin is read from
 * an internal JSON file when that file exists. The label, text button and dialog styles come from
 * the skin's "default" entries when present, and otherwise are built from mainFont or library
 * defaults. setupDefaults needs to run before these fields are read.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.evnelin.library.GUI.ActionBuilder;
import com.evnelin.library.GUI.ActionParser;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.GUI.Styles.BWDialogStyle;
import com.evnelin.library.GUI.Styles.BWLabelStyle;
import com.evnelin.library.GUI.Styles.BWSkin;
import com.evnelin.library.GUI.Styles.BWTextButtonStyle;
import com.evnelin.library.Utils.GraphicsUtils;
import com.evnelin.library.Utils.Log;

public abstract class GUI
{
	public static ActionBuilder defaultDialogShowAction;

	public static ActionBuilder defaultDialogHideAction;

	public static BWLabelStyle defaultLabelStyle;

	public static BWTextButtonStyle defaultTextButtonStyle;

	public static BWDialogStyle defaultDialogStyle;

	public static FontFamily mainFont;

	public static SpriteDrawable solidWhite;

	public static Skin skin;

	public static Skin debugSkin;

	protected ActionParser actionParser;

	public void setupDefaults()
	{
		if (actionParser == null)
			actionParser = new ActionParser();

		FileHandle debugHandle = Gdx.files.internal("spritemaps/debug_skin/debug_skin.json");
		if (debugSkin == null && debugHandle.exists())
			debugSkin = new BWSkin(debugHandle);

		if (mainFont == null)
			mainFont = new FontFamily(new BitmapFont());

		// If there is neither a skin nor a debug skin file, skin is left null and the atlas lookup
		// below cannot proceed.
		if (skin == null)
			skin = debugSkin;
		else if (debugSkin == null)
			debugSkin = skin;

		if (solidWhite == null)
		{
			Sprite whiteSprite = skin.getAtlas().createSprite("white_solid");
			// Without a white_solid region in the atlas, an error is logged and a generated white
			// texture is used instead.
			if (whiteSprite == null)
			{
				Log.e("Recommended drawable white_solid not found.");
				whiteSprite = new Sprite(GraphicsUtils.makeSolidTexture(Color.WHITE));
			}
			solidWhite = new SpriteDrawable(whiteSprite);
		}

		if (defaultLabelStyle == null)
		{
			if (skin.has("default", BWLabelStyle.class))
				defaultLabelStyle = skin.get(BWLabelStyle.class);
			else if (skin.has("default", Label.LabelStyle.class))
			{
				Label.LabelStyle otherStyle = skin.get(Label.LabelStyle.class);
				// A plain LabelStyle from the skin is wrapped and switched to mainFont, so its
				// other settings carry over.
				defaultLabelStyle = new BWLabelStyle(otherStyle);
				defaultLabelStyle.setFont(mainFont);
			}
			else
				defaultLabelStyle = new BWLabelStyle(mainFont);
		}

		if (defaultTextButtonStyle == null)
		{
			if (skin.has("default", BWTextButtonStyle.class))
				defaultTextButtonStyle = skin.get(BWTextButtonStyle.class);
			else
				defaultTextButtonStyle = new BWTextButtonStyle(skin.get(TextButton.TextButtonStyle.class), defaultLabelStyle);
		}

		if (defaultDialogStyle == null)
		{
			if (skin.has("default", BWDialogStyle.class))
				defaultDialogStyle = skin.get(BWDialogStyle.class);
			else
				defaultDialogStyle = BWDialogStyle.makeDefaultStyle();
		}

		// Each build call creates a new zoom-swing action, so every dialog show or hide gets its
		// own instance.
		if (defaultDialogShowAction == null)
			defaultDialogShowAction = new ActionBuilder()
			{
				@Override
				public Action build()
				{
					return BWActions.zoomSwingReveal();
				}
			};

		if (defaultDialogHideAction == null)
			defaultDialogHideAction = new ActionBuilder()
			{
				@Override
				public Action build()
				{
					return BWActions.zoomSwingHide();
				}
			};
	}

	public abstract void onAssetsLoaded();
}
