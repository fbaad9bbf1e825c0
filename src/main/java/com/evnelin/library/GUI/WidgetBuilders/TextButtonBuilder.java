/*
 * Builds libGDX TextButtons whose look and click behaviour are collected in a BWTextButtonStyle
 * before the button exists. The static make overloads get a style from a BWTextButtonStyle, a
 * plain TextButtonStyle, a Skin or a style name in GUI.skin, and pass it through copy(). Each
 * returns an anonymous subclass whose onClick runs an optional Runnable. The fluent setters all
 * write into the one style object the builder holds, so values set before build() are in place
 * when apply(button) runs. build() creates the button from that style and adds a ChangeListener
 * that calls onClick and then plays the style's sound.
 */
package com.evnelin.library.GUI.WidgetBuilders;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evnelin.library.Assets.FontFamily;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.GUI.Styles.BWLabelStyle;
import com.evnelin.library.GUI.Styles.BWTextButtonStyle;
import com.evnelin.library.Project.MainApplication;

public abstract class TextButtonBuilder {

    protected String text;
    /**
     * Every setter changes this object and build() reads it; the listener added by build() reads
     * it again on each change, so a later sound() call also changes the sound of buttons already
     * built.
     */
    protected BWTextButtonStyle style;

    /**
     * Starts from GUI.defaultTextButtonStyle.copy() rather than from the shared default object
     * itself.
     */
    public TextButtonBuilder(String text) {
        this(text, GUI.defaultTextButtonStyle.copy());
    }

    /**
     * Keeps the given style as is, without calling copy(), so the setters change the caller's
     * object.
     */
    public TextButtonBuilder(String text, BWTextButtonStyle style) {
        this.text = text;
        this.style = style;
    }

    /**
     * Prefers a BWTextButtonStyle registered under styleName and otherwise wraps the
     * TextButtonStyle under that name; Skin.get throws when neither type is registered under it.
     */
    protected static BWTextButtonStyle getStyleFromSkin(Skin skin, String styleName) {
        if(skin.has(styleName, BWTextButtonStyle.class)) {
            return skin.get(styleName, BWTextButtonStyle.class).copy();
        }
        return makeDefaultStyle(skin.get(styleName, TextButton.TextButtonStyle.class));
    }

    /**
     * Same lookup under libGDX's "default" name, which is the name Skin.get(Class) looks up.
     */
    protected static BWTextButtonStyle getStyleFromSkin(Skin skin) {
        if(skin.has("default", BWTextButtonStyle.class)) {
            return skin.get(BWTextButtonStyle.class).copy();
        }
        return makeDefaultStyle(skin.get(TextButton.TextButtonStyle.class));
    }

    protected static BWTextButtonStyle makeDefaultStyle(TextButton.TextButtonStyle style) {
        return new BWTextButtonStyle(style);
    }

    protected static BWTextButtonStyle makeDefaultStyle(TextButton.TextButtonStyle style, FontFamily fontFamily) {
        return new BWTextButtonStyle(style, fontFamily);
    }

    /**
     * The (Runnable) cast selects this overload; a bare null would also match the
     * BWTextButtonStyle, Skin, String and TextButtonStyle overloads and fail to compile as
     * ambiguous.
     */
    public static TextButtonBuilder make(String text) {
        return make(text, (Runnable)null);
    }

    public static TextButtonBuilder make(String text, Runnable clickAction) {
        return make(text, GUI.defaultTextButtonStyle, clickAction);
    }

    public static TextButtonBuilder make(String text, BWTextButtonStyle style) {
        return make(text, style, null);
    }

    /**
     * Every make overload ends here. A null clickAction gives an onClick that does nothing, so a
     * click then only plays the sound.
     */
    public static TextButtonBuilder make(String text, BWTextButtonStyle style, Runnable clickAction) {
        return new TextButtonBuilder(text, style.copy()) {
            @Override
            public void onClick() {
                if (clickAction != null) {
                    clickAction.run();
                }

            }
        };
    }

    public TextButtonBuilder(String text, Skin skin) {
        this(text, getStyleFromSkin(skin));
    }

    public static TextButtonBuilder make(String text, Skin skin) {
        // Cast needed because make(String, Skin, String) would also accept a bare null.
        return make(text, skin, (Runnable)null);
    }

    public static TextButtonBuilder make(String text, Skin skin, Runnable clickAction) {
        return make(text, getStyleFromSkin(skin), clickAction);
    }

    /**
     * Looks styleName up in the shared GUI.skin.
     */
    public TextButtonBuilder(String text, String styleName) {
        this(text, getStyleFromSkin(GUI.skin, styleName));
    }

    public static TextButtonBuilder make(String text, String styleName) {
        return make(text, GUI.skin, styleName);
    }

    public static TextButtonBuilder make(String text, String styleName, Runnable clickAction) {
        return make(text, GUI.skin, styleName, clickAction);
    }

    public TextButtonBuilder(String text, Skin skin, String styleName) {
        this(text, getStyleFromSkin(skin, styleName));
    }

    public TextButtonBuilder(String text, TextButton.TextButtonStyle style) {
        this(text, makeDefaultStyle(style));
    }

    public static TextButtonBuilder make(String text, Skin skin, String styleName) {
        return make(text, skin, styleName, null);
    }

    public static TextButtonBuilder make(String text, Skin skin, String styleName, Runnable clickAction) {
        return make(text, getStyleFromSkin(skin, styleName) , clickAction);
    }

    public static TextButtonBuilder make(String text, TextButton.TextButtonStyle style) {
        return make(text, style, null);
    }

    public static TextButtonBuilder make(String text, TextButton.TextButtonStyle style, Runnable clickAction) {
        return make(text, makeDefaultStyle(style), clickAction);
    }

    /**
     * Called from the ChangeListener that build() adds, before the sound plays.
     */
    public abstract void onClick();

    /**
     * A null sound turns playback off, since the listener in build() checks for null.
     */
    public TextButtonBuilder sound(String sound) {
        style.sound = sound;
        return this;
    }

    public TextButtonBuilder sound(String sound, float volume) {
        sound(sound);
        soundVolume(volume);
        return this;
    }

    public TextButtonBuilder soundVolume(float volume) {
        style.soundVolume = volume;
        return this;
    }

    /**
     * Each call makes a new button; every button built by one builder shares its style object and
     * its onClick.
     */
    public TextButton build() {
        TextButton button = new TextButton(text, style.parentStyle);
        style.apply(button);
        button.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onClick();
                // The sound plays only after onClick returns, at style.soundVolume, through
                // MainApplication.sounds.
                if (style.sound != null) MainApplication.sounds.playSound(style.sound, style.soundVolume);
            }
        });
        return button;
    }

    public TextButtonBuilder pad(float padAll) {
        // Uses the same value for all four sides, in the top, left, bottom, right order of the
        // four-argument form.
        return pad(padAll, padAll, padAll, padAll);
    }

    public TextButtonBuilder pad(float top, float left, float bottom, float right) {
        style.pad(top, left, bottom, right);
        return this;
    }

    public TextButtonBuilder padBottom(float padBottom) {
        style.padBottom(padBottom);
        return this;
    }

    public TextButtonBuilder padTop(float padTop) {
        style.padTop(padTop);
        return this;
    }

    public TextButtonBuilder padLeft(float padLeft) {
        style.padLeft(padLeft);
        return this;
    }

    public TextButtonBuilder padRight(float padRight) {
        style.padRight(padRight);
        return this;
    }

    public TextButtonBuilder font(FontFamily font) {
        style.labelStyle.setFont(font);
        return this;
    }

    /**
     * Only the size changes; the font family set by font() stays as it is.
     */
    public TextButtonBuilder fontSize(float fontSize) {
        style.labelStyle.size = fontSize;
        return this;
    }

    public TextButtonBuilder font(FontFamily font, float fontSize) {
        font(font);
        fontSize(fontSize);
        return this;
    }

    public TextButtonBuilder align(int align) {
        style.labelStyle.align = align;
        return this;
    }

    /**
     * Stores labelStyle.copy(), not the passed object.
     */
    public TextButtonBuilder labelStyle(BWLabelStyle labelStyle) {
        this.style.labelStyle = labelStyle.copy();
        return this;
    }
}
