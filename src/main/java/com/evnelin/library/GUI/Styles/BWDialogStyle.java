/*
 * Holds every setting a dialog needs: spacing and padding for buttons and content, dimming,
 * position, size constraints, closing behaviour, button layout, show and hide animations and
 * sound. The window, button, title and message styles are optional fields read through getters
 * that fall back to another field or to the shared defaults in GUI, so a style with nulls still
 * resolves to something usable. copy goes through the protected copy constructor, which duplicates
 * the three BW sub-styles but shares every other object reference with the source.
 */
package com.evnelin.library.GUI.Styles;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.GUI.ActionBuilder;
import com.evnelin.library.GUI.ActorPosition;
import com.evnelin.library.GUI.SizeConstraints;

public class BWDialogStyle {

    /**
     * Null means getParentStyle looks up the skin's WindowStyle again on each call instead of
     * storing it.
     */
    protected Window.WindowStyle parentStyle;
    protected BWTextButtonStyle textButtonStyle;
    protected BWLabelStyle titleStyle;
    protected BWLabelStyle messageStyle;

    public float buttonSpacing = 12f;
    public float buttonsPadTop = 12f;
    public float buttonsPadBottom = 12f;
    public float buttonsPadSides = 12f;

    public float contentSpacing = 16f;
    public float contentPadTop = 24f;
    public float contentPadBottom = 24f;
    public float contentPadSides = 24f;

    public float titleSpaceBottom = 16f;

    public float dimBackgroundAlpha = 0.5f;
    public Drawable dimBackground;

    public ActorPosition position = ActorPosition.CENTER;

    public SizeConstraints sizeX, sizeY;
    public float autoCloseTime = -1;

    public boolean modal = true, movable = false;
    public boolean touchOutsideCloses = false;
    public boolean allowKeyClose;

    public boolean monoWidthButtons = true;
    public float minButtonWidth = 80f;

    public boolean verticalButtons = false;

    public float showDelay = 0f;
    public float soundDelay = 0f;
    public ActionBuilder showAction;
    public ActionBuilder hideAction;
    public String sound;

    public BWDialogStyle() {

    }

    /**
     * Sub-styles are copied so that changing, for example, the message wrap on the copy leaves the
     * source untouched; null sub-styles stay null, so the copy still relies on the getters'
     * fallbacks.
     */
    protected BWDialogStyle(BWDialogStyle other) {
        this.buttonSpacing = other.buttonSpacing;
        this.buttonsPadTop = other.buttonsPadTop;
        this.buttonsPadBottom = other.buttonsPadBottom;
        this.buttonsPadSides = other.buttonsPadSides;

        this.contentSpacing = other.contentSpacing;
        this.contentPadTop = other.contentPadTop;
        this.contentPadBottom = other.contentPadBottom;
        this.contentPadSides = other.contentPadSides;

        this.titleSpaceBottom = other.titleSpaceBottom;

        this.position = other.position;
        this.sizeX = other.sizeX;
        this.sizeY = other.sizeY;

        this.dimBackground = other.dimBackground;
        this.dimBackgroundAlpha = other.dimBackgroundAlpha;
        this.autoCloseTime = other.autoCloseTime;
        this.modal = other.modal;
        this.movable = other.movable;
        this.parentStyle = other.parentStyle;
        this.textButtonStyle = other.textButtonStyle == null ? null : other.textButtonStyle.copy();
        this.titleStyle = other.titleStyle == null ? null : other.titleStyle.copy();
        this.messageStyle = other.messageStyle == null ? null : other.messageStyle.copy();
        this.touchOutsideCloses = other.touchOutsideCloses;
        this.allowKeyClose = other.allowKeyClose;
        this.monoWidthButtons = other.monoWidthButtons;
        this.minButtonWidth = other.minButtonWidth;

        this.verticalButtons = other.verticalButtons;

        this.showDelay = other.showDelay;
        this.showAction = other.showAction;
        this.hideAction = other.hideAction;
        this.sound = other.sound;
        this.soundDelay = other.soundDelay;
    }

    /**
     * titleStyle is left null here, so getTitleStyle returns this style's own message copy rather
     * than the global default label style.
     */
    public static BWDialogStyle makeDefaultStyle() {
        BWDialogStyle defaultStyle = new BWDialogStyle();
        defaultStyle.parentStyle = GUI.skin.get(Window.WindowStyle.class);
        defaultStyle.textButtonStyle = GUI.defaultTextButtonStyle.copy();
        defaultStyle.messageStyle = GUI.defaultLabelStyle.copy();
        return defaultStyle;
    }

    public BWDialogStyle copy() {
        return new BWDialogStyle(this);
    }

    /**
     * Falls back first to the title style, then to GUI.defaultLabelStyle; the fallback objects are
     * returned themselves, not copies, so changing the result changes them too.
     */
    public BWLabelStyle getMessageStyle() {
        if (messageStyle != null) return messageStyle;
        if (titleStyle != null) return titleStyle;
        return GUI.defaultLabelStyle;
    }

    public Window.WindowStyle getParentStyle() {
        if (parentStyle != null) return parentStyle;
        else return GUI.skin.get(Window.WindowStyle.class);
    }

    public BWTextButtonStyle getTextButtonStyle() {
        if (textButtonStyle != null) return textButtonStyle;
        return GUI.defaultTextButtonStyle;
    }

    /**
     * Mirror of getMessageStyle: when only a message style is set, title and message resolve to
     * the same object.
     */
    public BWLabelStyle getTitleStyle() {
        if (titleStyle != null) return titleStyle;
        if (messageStyle != null) return messageStyle;
        return GUI.defaultLabelStyle;
    }

    public void setMessageStyle(BWLabelStyle messageStyle) {
        this.messageStyle = messageStyle;
    }

    /**
     * When no message style exists, a copy of the title style or of the default is made first so
     * that setting wrap cannot alter the title style or the shared default; with only titleStyle
     * set, the title keeps its wrap and only the new message copy changes.
     */
    public void setMessageWrap(boolean wrap) {
        if (messageStyle == null) {
            if (titleStyle != null) messageStyle = titleStyle.copy();
            else messageStyle = GUI.defaultLabelStyle.copy();
        }

        messageStyle.wrap = wrap;
    }

    public void setTitleStyle(BWLabelStyle titleStyle) {
        this.titleStyle = titleStyle;
    }
}
