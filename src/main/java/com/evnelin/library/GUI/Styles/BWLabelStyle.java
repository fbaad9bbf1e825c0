/*
 * Describes how a label's text looks, independently of any Label: font family, pixel size, wrap,
 * alignment, background and colour. apply turns it into a fresh libGDX LabelStyle using the
 * family's font for the size, then scales the label to that height and sets alignment and wrap.
 */
package com.evnelin.library.GUI.Styles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evnelin.library.Assets.FontFamily;
import com.evnelin.library.Assets.Fonts;

public class BWLabelStyle {

    public FontFamily font;
    public boolean wrap;
    public float size;

    /**
     * Leaves font null, so makeLabelStyle and apply throw a NullPointerException until a font is
     * set.
     */
    public BWLabelStyle() {

    }

    public BWLabelStyle(BitmapFont font) {
        this(new FontFamily(font));
    }

    public BWLabelStyle(FontFamily font) {
        this(font, font.getNormalSize());
    }

    public BWLabelStyle(FontFamily font, float labelSize) {
        this.font = font;
        size = labelSize;
        wrap = false;
        align = 1;
        background = null;
        fontColor = Color.WHITE;
    }

    /**
     * The font family and colour objects are shared with other, not duplicated.
     */
    protected BWLabelStyle(BWLabelStyle other) {
        this.font = other.font;
        size = other.size;
        wrap = other.wrap;
        align = other.align;
        background = other.background;
        fontColor = other.fontColor;
    }


    /**
     * Takes colour, background and font from a libGDX style; size becomes that font's normal size
     * and align stays null.
     */
    public BWLabelStyle(Label.LabelStyle labelStyle) {
        inherit(labelStyle, true);
    }

    public void apply(Label label) {
        label.setStyle(makeLabelStyle());
        Fonts.scaleLabelToHeight(label, size, font);
        // A null align leaves the label's current alignment unchanged.
        if (align != null)
            label.setAlignment(align);
        label.setWrap(wrap);
    }

    public void apply(TextButton button) {
        apply(button.getLabel());
    }

    public BWLabelStyle copy() {
        return new BWLabelStyle(this);
    }

    public void inherit(Label.LabelStyle other, boolean applyFont) {
        fontColor = other.fontColor;
        background = other.background;
        if (applyFont)
            setFont(other.font);
    }

    public Integer align;
    public Drawable background;
    public Color fontColor;

    public Label.LabelStyle makeLabelStyle() {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font.getFont(size);
        labelStyle.background = background;
        labelStyle.fontColor = fontColor;
        return labelStyle;
    }

    /**
     * Unlike setFont(BitmapFont), this keeps the current size.
     */
    public void setFont(FontFamily font) {
        this.font = font;
    }

    public void setFont(BitmapFont font) {
        setFonts(font);
    }

    /**
     * Wraps the given fonts in a new family and resets size to that family's normal size,
     * discarding any size set earlier.
     */
    public void setFonts(BitmapFont... fonts) {
        this.font = new FontFamily(fonts);
        this.size = this.font.getNormalSize();
    }


}
