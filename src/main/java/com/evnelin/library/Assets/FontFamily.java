/*
 * Holds bitmap fonts of different line heights and picks the one whose on-screen size is closest
 * to a requested height. initiate measures each font's line height times Graphics.pixelScale and
 * polishes the font through Fonts. It runs at construction, or on the first getFont call if sizes
 * is still unset. The label-scaling methods hand this family to Fonts, which selects and scales
 * the font.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class FontFamily
{
	public BitmapFont[] fonts;
	
	public float[] sizes;
	
	public float normalSize = -1;
	
	public FontFamily()
	{
	}
	
	/**
	 * Looks up each font in the skin under the key with its size appended. For example, key "main"
	 * with sizes {16, 32} fetches "main16" and "main32".
	 */
	protected static BitmapFont[] extractFonts(Skin skin, String key, int[] sizes)
	{
		int length = sizes.length;
		
		BitmapFont[] fonts = new BitmapFont[length];
		for (int i = 0; i < sizes.length; i++)
			fonts[i] = skin.get(key + sizes[i], BitmapFont.class);
		
		return fonts;
	}
	
	public BitmapFont getFont(float size)
	{
		if (sizes == null)
			initiate();
		
		// The request is inflated by 1.4 before matching, so a request of 20 is compared against
		// 28.
		size *= 1.4f;
		
		float bestSize = Math.abs(sizes[0] - size);
		BitmapFont bestFont = fonts[0];
		
		// On a tie the earlier font wins, because only a strictly smaller distance replaces the
		// best.
		for (int i = 0; i < sizes.length; i++)
		{
			float distance = Math.abs(sizes[i] - size);
			if (distance < bestSize)
			{
				bestSize = distance;
				bestFont = fonts[i];
			}
		}
		
		return bestFont;
	}
	
	public float getNormalSize()
	{
		return normalSize;
	}
	
	public void initiate()
	{
		if (normalSize <= 0)
			normalSize = 32;
		
		sizes = new float[fonts.length];
		for (int i = 0; i < fonts.length; i++)
		{
			// These sizes capture pixelScale at this moment and are not recomputed later.
			sizes[i] = fonts[i].getLineHeight() * Graphics.pixelScale;
			Fonts.polishFont(fonts[i]);
		}
	}
	
	public void scaleLabelNormalized(Label label, float height)
	{
		Fonts.scaleLabelNormalized(label, height, this);
	}
	
	public void scaleLabelToHeight(Label label, float height)
	{
		Fonts.scaleLabelToHeight(label, height, this);
	}
	
	public void scaleLabelToWidth(Label label, float maxWidth)
	{
		Fonts.scaleLabelToWidth(label, maxWidth, this);
	}
	
	public void setMonoSpace(String chars)
	{
		for (BitmapFont font : fonts)
			font.setFixedWidthGlyphs(chars);
	}
	
	public void scaleLabelNormalized(TextButton button, float height)
	{
		scaleLabelNormalized(button.getLabel(), height);
	}
	
	public void scaleLabelToHeight(TextButton button, float height)
	{
		scaleLabelToHeight(button.getLabel(), height);
	}
	
	public void scaleLabelToWidth(Label label, float maxWidth, String text)
	{
		Fonts.scaleLabelToWidth(label, maxWidth, text, this);
	}
	
	public FontFamily(BitmapFont... fonts)
	{
		if (fonts.length == 0)
			throw new RuntimeException("Must be at least one font in the font family.");
		
		this.fonts = fonts;
		
		initiate();
		
		// A single font's normal size is its own line height with the pixel scale divided back
		// out. A family of several fonts uses 32.
		if (fonts.length == 1)
			normalSize = sizes[0] / Graphics.pixelScale;
		else
			normalSize = 32;
	}
	
	public FontFamily(Skin skin, String key, int... sizes)
	{
		this(extractFonts(skin, key, sizes));
	}
}
