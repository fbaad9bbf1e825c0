/*
 * Makes scene2d Labels from text and a BWLabelStyle. Each static make variant picks a style (the
 * global skin's default, a given style, a font family or a named Skin style) and wraps it in a
 * builder. The chained setters then change colour, font, size, alignment and wrapping. build()
 * creates the Label, scales it to style.size with the style's font, and applies alignment and
 * wrap. The static build overloads are make followed by build.
 */
package com.evnelin.library.GUI.WidgetBuilders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evnelin.library.Assets.FontFamily;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.GUI.Styles.BWLabelStyle;

public class LabelBuilder {
	protected String text;
	protected BWLabelStyle style;

	protected LabelBuilder(String text, BWLabelStyle style) {
		this.text = text;
		this.style = style;
	}

	public static Label build(String text) {
		return make(text).build();
	}

	public static Label build(String text, BWLabelStyle style) {
		return make(text, style).build();
	}

	public static Label build(String text, float sizePercent) {
		return make(text, sizePercent).build();
	}

	public static Label build(String text, FontFamily fontFamily) {
		return make(text, fontFamily).build();
	}

	public static Label build(String text, FontFamily fontFamily, float sizePercent) {
		return make(text, fontFamily, sizePercent).build();
	}

	public static LabelBuilder make(String text) {
		BWLabelStyle style;
		// A "default" BWLabelStyle registered in GUI.skin takes priority over
		// GUI.defaultLabelStyle. Either way, the builder gets the result of copy().
		if (GUI.skin.has("default", BWLabelStyle.class)) {
			style = GUI.skin.get(BWLabelStyle.class).copy();
		} else {
			style = GUI.defaultLabelStyle.copy();
		}
		return new LabelBuilder(text, style);
	}

	public static LabelBuilder make(String text, BWLabelStyle style) {
		return new LabelBuilder(text, style.copy());
	}

	public static LabelBuilder make(String text, float sizePercent) {
		return make(text).size(sizePercent);
	}

	public static LabelBuilder make(String text, FontFamily fontFamily) {
		return new LabelBuilder(text, LabelBuilder.makeDefaultStyle(fontFamily));
	}

	public static LabelBuilder make(String text, FontFamily fontFamily, float sizePercent) {
		return make(text, fontFamily).size(sizePercent);
	}

	public static LabelBuilder make(String text, Skin skin) {
		return make(text, skin, "default");
	}

	public static LabelBuilder make(String text, Skin skin, String styleName) {
		BWLabelStyle bwStyle;
		// If no BWLabelStyle has this name, the plain LabelStyle with the same name is converted.
		// libGDX Skin.get throws when neither exists.
		if (skin.has(styleName, BWLabelStyle.class)) {
			bwStyle = skin.get(styleName, BWLabelStyle.class).copy();
		} else {
			bwStyle = LabelBuilder.makeDefaultStyle(skin.get(styleName, Label.LabelStyle.class));
		}
		return new LabelBuilder(text, bwStyle);

	}

	public static Label build(String text, Skin skin) {
		return make(text, skin).build();
	}

	public static Label build(String text, Skin skin, String styleName) {
		return make(text, skin, styleName).build();
	}

	protected static BWLabelStyle makeDefaultStyle(FontFamily font) {
		return new BWLabelStyle(font);
	}

	protected static BWLabelStyle makeDefaultStyle(Label.LabelStyle normalStyle) {
		return new BWLabelStyle(normalStyle);
	}

	/**
	 * A null value leaves the Label's own alignment untouched in build().
	 */
	public LabelBuilder align(Integer alignValue) {
		style.align = alignValue;
		return this;
	}

	public Label build() {
		Label label = new Label(text, style.makeLabelStyle());
		// Scaling comes after construction and uses style.size together with the style's
		// FontFamily.
		Fonts.scaleLabelToHeight(label, style.size, style.font);

		if (style.align != null) {
			label.setAlignment(style.align);
		}
		// Wrap is always set, so a style with wrap false turns off any wrapping the Label had.
		label.setWrap(style.wrap);
		return label;
	}

	public LabelBuilder color(Color fontColor) {
		style.fontColor = fontColor;
		return this;
	}

	public LabelBuilder color(float r, float g, float b, float a) {
		return color(new Color(r, g, b, a));
	}

	public LabelBuilder font(FontFamily font) {
		style.font = font;
		return this;
	}

	public LabelBuilder font(BitmapFont font) {
		style.setFont(font);
		return this;
	}

	public LabelBuilder font(BitmapFont... fonts) {
		style.setFonts(fonts);
		return this;
	}

	public LabelBuilder size(float sizePercent) {
		style.size = sizePercent;
		return this;
	}

	public LabelBuilder skin(Skin skin) {
		return style(skin, "default");
	}

	public LabelBuilder style(Skin skin, String styleName) {
		// Only the "default" name is created on demand, from GUI.mainFont. Any other missing name
		// makes skin.get throw.
		if (!skin.has(styleName, BWLabelStyle.class) && styleName.equals("default")) {
			skin.add(styleName, new BWLabelStyle(GUI.mainFont));
		}
		return style(skin.get(styleName, BWLabelStyle.class));
	}

	public LabelBuilder style(BWLabelStyle style) {
		// The builder keeps the result of copy() and applies later setters to it.
		this.style = style.copy();
		return this;
	}

	public LabelBuilder wrap(boolean wrap) {
		style.wrap = wrap;
		return this;
	}
}
