/*
 * Static helpers that size scene2d labels and text buttons. Each picks a font from a FontFamily
 * and then sets a font scale. Every overload ends in scaleLabelToHeight. The width and fit
 * variants first measure the text with the family's normal-size font in one shared static
 * GlyphLayout, turn maxWidth into a target line height, and pass that on. Overloads without a
 * family use GUI.mainFont, and TextButton overloads act on the button's label.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evnelin.library.Utils.GraphicsUtils;

public abstract class Fonts
{
	protected static final float normalSize = 32;
	
	protected static final GlyphLayout glyphLayout = new GlyphLayout();
	
	/**
	 * Polishes the texture and allows fractional glyph positions, so scaled text is not snapped to
	 * whole pixels. Characters missing from the font are drawn with its '?' glyph.
	 */
	public static void polishFont(BitmapFont font)
	{
		GraphicsUtils.polishTexture(font.getRegion().getTexture());
		font.setUseIntegerPositions(false);
		font.getData().missingGlyph = font.getData().getGlyph('?');
	}
	
	public static void scaleLabelNormalized(Label label, float height, FontFamily font)
	{
		// Normalized heights are multiples of 32, so a height of 0.5 asks for a 16-unit label.
		scaleLabelToHeight(label, height * normalSize, font);
	}
	
	public static void scaleLabelToFit(Label label, float maxWidth, float maxHeight, FontFamily font)
	{
		scaleLabelToFit(label, maxWidth, maxHeight, label.getText().toString(), font);
	}
	
	public static void scaleLabelToHeight(Label label, float height, FontFamily font)
	{
		Label.LabelStyle oldStyle = label.getStyle();
		// The style is copied rather than edited, so other labels that share the old style keep
		// their font.
		Label.LabelStyle newStyle = new Label.LabelStyle(oldStyle);
		newStyle.font = font.getFont(height);
		
		label.setStyle(newStyle);
		
		float scaleX = newStyle.font.getScaleX();
		float scaleY = newStyle.font.getScaleY();
		
		// The scale maps the chosen font's line height onto the target and is multiplied into the
		// font's current scale. For example, line height 40 asked for 20 halves the current scale
		// factors. pack then resizes the label to fit.
		float scale = height / newStyle.font.getLineHeight();
		
		label.setFontScale(scale * scaleX, scale * scaleY);
		label.pack();
	}
	
	public static void scaleLabelToWidth(Label label, float maxWidth, FontFamily font)
	{
		scaleLabelToWidth(label, maxWidth, label.getText().toString(), font);
	}
	
	public static void scaleLabelNormalized(Label label, float height)
	{
		scaleLabelNormalized(label, height, GUI.mainFont);
	}
	
	public static void scaleLabelToFit(Label label, float maxWidth, float maxHeight)
	{
		scaleLabelToFit(label, maxWidth, maxHeight, label.getText().toString());
	}
	
	public static void scaleLabelToWidth(Label label, float maxWidth)
	{
		scaleLabelToWidth(label, maxWidth, label.getText().toString());
	}
	
	public static void scaleLabelNormalized(TextButton button, float height, FontFamily font)
	{
		scaleLabelNormalized(button.getLabel(), height, font);
	}
	
	public static void scaleLabelToFit(TextButton button, float maxWidth, float maxHeight, FontFamily font)
	{
		scaleLabelToFit(button.getLabel(), maxWidth, maxHeight, button.getLabel().getText().toString(), font);
	}
	
	public static void scaleLabelToWidth(TextButton button, float maxWidth, FontFamily font)
	{
		scaleLabelToWidth(button.getLabel(), maxWidth, button.getLabel().getText().toString(), font);
	}
	
	public static void scaleLabelNormalized(TextButton button, float height)
	{
		scaleLabelNormalized(button.getLabel(), height);
	}
	
	public static void scaleLabelToFit(TextButton button, float maxWidth, float maxHeight)
	{
		scaleLabelToFit(button.getLabel(), maxWidth, maxHeight);
	}
	
	public static void scaleLabelToWidth(TextButton button, float maxWidth)
	{
		scaleLabelToWidth(button.getLabel(), maxWidth);
	}
	
	public static void scaleLabelToFit(Label label, float maxWidth, float maxHeight, String text)
	{
		scaleLabelToFit(label, maxWidth, maxHeight, text, GUI.mainFont);
	}
	
	public static void scaleLabelToWidth(Label label, float maxWidth, String text)
	{
		scaleLabelToWidth(label, maxWidth, text, GUI.mainFont);
	}
	
	public static void scaleLabelToFit(Label label, float maxWidth, float maxHeight, String text, FontFamily family)
	{
		// The width scale is applied to the normal font's line height and then capped at
		// maxHeight. For example, text 200 wide with maxWidth 100 targets half the line height.
		BitmapFont font = family.getFont(normalSize);
		
		glyphLayout.setText(font, text);
		float width = glyphLayout.width;
		// Empty text measures zero width and keeps the normal size (scale 1), capped by maxHeight.
		float scale = width != 0 ? maxWidth / width : 1;
		
		float height = font.getLineHeight() * scale;
		height = Math.min(maxHeight, height);
		
		scaleLabelToHeight(label, height, family);
	}
	
	public static void scaleLabelToWidth(Label label, float maxWidth, String text, FontFamily family)
	{
		BitmapFont font = family.getFont(normalSize);
		
		glyphLayout.setText(font, text);
		float width = glyphLayout.width;
		// Empty text keeps the normal size.
		float scale = width != 0 ? maxWidth / width : 1;
		
		// Unlike scaleLabelToFit there is no height cap, so short text given a wide space can grow
		// very tall.
		float height = font.getLineHeight() * scale;
		
		scaleLabelToHeight(label, height, family);
	}
	
	public static void scaleLabelToHeight(Label label, float height)
	{
		scaleLabelToHeight(label, height, GUI.mainFont);
	}
	
	public static void scaleLabelToHeight(TextButton button, float height, FontFamily font)
	{
		scaleLabelToHeight(button.getLabel(), height, font);
	}
	
	public static void scaleLabelToHeight(TextButton button, float height)
	{
		scaleLabelToHeight(button.getLabel(), height);
	}
	
	public abstract void onAssetsLoaded();
}
