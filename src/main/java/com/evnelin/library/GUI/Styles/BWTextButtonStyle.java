/*
 * Pairs a libGDX TextButtonStyle with a BWLabelStyle for the text, plus optional per-side padding
 * and sound settings. apply styles the button's label, pads its cell and repacks the button so its
 * size follows the new text.
 */
package com.evnelin.library.GUI.Styles;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evnelin.library.Assets.FontFamily;

public class BWTextButtonStyle {
    public BWLabelStyle labelStyle;
    public TextButton.TextButtonStyle parentStyle;

    /**
     * Null means apply leaves that side of the label cell as it is.
     */
    public Float padTop, padRight, padBottom, padLeft;
    public String sound;
    public float soundVolume = -1;

    public BWTextButtonStyle() {

    }

    public BWTextButtonStyle(TextButton.TextButtonStyle parentStyle, FontFamily font) {
        labelStyle = new BWLabelStyle(font);
        this.parentStyle = parentStyle;
    }

    public BWTextButtonStyle(TextButton.TextButtonStyle parentStyle, BWLabelStyle labelStyle) {
        // The label style is copied, so later changes to the argument do not reach this button
        // style.
        this.labelStyle = labelStyle.copy();
        this.parentStyle = parentStyle;
    }

    public BWTextButtonStyle(TextButton.TextButtonStyle parentStyle) {
        this.labelStyle = new BWLabelStyle(parentStyle.font);
        this.parentStyle = parentStyle;
    }

    /**
     * labelStyle must be non-null here, or the call throws a NullPointerException.
     */
    public void apply(TextButton button) {
        labelStyle.apply(button);
        Cell<Label> cell = button.getLabelCell();
        if (padTop != null) cell.padTop(padTop);
        if (padLeft != null) cell.padLeft(padLeft);
        if (padRight != null) cell.padRight(padRight);
        if (padBottom != null) cell.padBottom(padBottom);
        // pack recomputes the button's size after the font and padding changes.
        button.pack();
    }

    public BWTextButtonStyle copy() {
        // Goes through the copying constructor, so labelStyle must be non-null; parentStyle is
        // shared with the source.
        BWTextButtonStyle copy = new BWTextButtonStyle(parentStyle, labelStyle);
        copy.pad(padTop, padRight, padBottom, padLeft);
        copy.sound = sound;
        copy.soundVolume = soundVolume;
        return copy;
    }

    /**
     * Passing null clears all four sides.
     */
    public void pad(Float pad) {
        pad(pad, pad, pad, pad);
    }

    public void padBottom(Float padBottom) {
        this.padBottom = padBottom;
    }

    public void padLeft(Float padLeft) {
        this.padLeft = padLeft;
    }

    public void padRight(Float padRight) {
        this.padRight = padRight;
    }

    public void padTop(Float padTop) {
        this.padTop = padTop;
    }

    /**
     * Arguments run top, right, bottom, left, clockwise from the top.
     */
    public void pad(Float top, Float right, Float bottom, Float left) {
        this.padTop = top;
        this.padBottom = bottom;
        this.padLeft = left;
        this.padRight = right;
    }
}
