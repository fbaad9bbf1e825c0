/*
 * Collects the settings for a scene2d Dialog and turns them into a working dialog with build().
 * The setters write into the builder's own BWDialogStyle, title and message labels, and button
 * list, and each returns the builder so calls can be chained. build() creates an anonymous Dialog
 * subclass whose show and hide read the builder's actions, style and onClose callback. Showing can
 * fade in a dimmed backdrop, wait for a delay, play a sound, move the dialog and start an
 * auto-close timer. Hiding cancels that timer, fades the backdrop and runs onClose. alert() and
 * show(stage) build and show in one step.
 */
package com.evnelin.library.GUI.WidgetBuilders;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntSet;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.ActionBuilder;
import com.evnelin.library.GUI.ActorPosition;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.GUI.SizeConstraints;
import com.evnelin.library.GUI.Styles.BWDialogStyle;
import com.evnelin.library.Project.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class DialogBuilder {
	/**
	 * When null at build time, these are filled in from the style's ActionBuilder or else from the
	 * GUI defaults. They are then kept, so a second build() reuses the same Action instances.
	 */
	public Action hideAction;
	public Action showAction;

	protected List<Button> buttons;    // Buttons to add to the dialog.
	protected IntSet buttonRowBreaks;  // Indexes (0-based) of buttons that are followed by a row break.
	protected Runnable onClose;
	protected BWDialogStyle style;     // Style used to create the widget

	protected Label titleLabel;        // Optional title label at the top
	protected Label messageLabel;      // Optional message label

	/**
	 * Protected, so instances come from make(). The builder keeps the object returned by copy()
	 * and edits that one.
	 */
	protected DialogBuilder (BWDialogStyle dialogStyle) {
		this.style = dialogStyle.copy();
		buttons = new ArrayList<>();
		buttonRowBreaks = new IntSet();
	}

	public static Dialog alert(String message) {
		return alert(MainApplication.globalStage, message);
	}

	public static Dialog alert(Stage stage, String message) {
		return alert(stage, message, "OK");
	}

	/**
	 * Clicking the single button hides the dialog. libGDX Dialog registers each button added
	 * through dialog.button() and hides on its change event, which goes through the overridden
	 * hide(action) and so runs onClose.
	 */
	public static Dialog alert(Stage stage, String message, String closeButtonText) {
		return make().message(message).button(closeButtonText).wrapMessage(true).show(stage);
	}

	public static DialogBuilder make() {
		return make(GUI.defaultDialogStyle);
	}

	public static DialogBuilder make(BWDialogStyle dialogStyle) {
		return new DialogBuilder(dialogStyle.copy());
	}

	public static Dialog buildDefault() {
		return make().build();
	}

	public DialogBuilder allowKeyClose(boolean allowKeyclose) {
		style.allowKeyClose = allowKeyclose;
		return this;
	}

	public DialogBuilder button(String label) {
		return button(label, null);
	}

	public DialogBuilder button(String label, Runnable onClick) {
		Button button = TextButtonBuilder.make(label, style.getTextButtonStyle(), onClick).build();
		return button(button);
	}

	public DialogBuilder button(Button button) {
		return button(button, null);
	}

	public DialogBuilder button(Button button, Runnable onClick) {
		buttons.add(button);
		if (onClick != null) {
			button.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					onClick.run();
				}
			});
		}
		return this;
	}
	public DialogBuilder buttonRowBreak() {
		// Marks the most recently added button. Called before any button exists, it stores -1,
		// which no index in build() ever matches.
		buttonRowBreaks.add(buttons.size() - 1);
		return this;
	}

	/**
	 * The index is 0-based and counts buttons in the order they were added.
	 */
	public DialogBuilder buttonRowBreak(int buttonIndex) {
		buttonRowBreaks.add(buttonIndex);
		return this;
	}

	public DialogBuilder buttonSpacing(float buttonSpacing) {
		style.buttonSpacing = buttonSpacing;
		return this;
	}

	/**
	 * An Action set directly wins. Otherwise the style's ActionBuilder is built, and otherwise the
	 * GUI default is used.
	 */
	public Dialog build() {
		if (showAction == null) {
			if (style.showAction == null) {
				showAction = GUI.defaultDialogShowAction.build();
			} else {
				showAction = style.showAction.build();
			}
		}

		if (hideAction == null) {
			if (style.hideAction == null) {
				hideAction = GUI.defaultDialogHideAction.build();
			} else {
				hideAction = style.hideAction.build();
			}
		}

		// The empty title is never shown, because the title table is removed further down.
		// dimImage and autoCloseAction belong to each dialog, not to the builder.
		Dialog dialog = new Dialog("", style.getParentStyle()) {
			private Image dimImage;
			private Action autoCloseAction;

			@Override
			public void act(float deltaTime) {
				// Act once more in the frame in which the dialog became visible
				boolean wasVisible = isVisible();
				super.act(deltaTime);
				if (dimImage != null) dimImage.act(deltaTime);
				// After Actions.visible(true), a sequence advances to the show action only on a
				// later act. Acting again with zero delta lets that action apply its first step
				// before the dialog is drawn.
				if (!wasVisible && isVisible()) act(0);
			}

			@Override
			public void draw (Batch batch, float parentAlpha) {
				if (dimImage != null) {
					// The backdrop is not on the stage, so this dialog acts and draws it itself.
					// It covers the whole UI area from the origin, no matter where the dialog
					// sits. It is drawn first, so it lies behind the dialog, and it uses alpha 1
					// so its own colour alpha sets the dimming.
					dimImage.setBounds(0, 0, Graphics.uiWidth, Graphics.uiHeight);
					dimImage.draw(batch, 1);
				}
				super.draw(batch, parentAlpha);
			}
			@Override
			public Label getTitleLabel() {
				// The title lives in the content table, not in Dialog's title table, so this
				// returns the builder's label, which may be null.
				return titleLabel;
			}

			@Override
			public void hide() {
				// The no-argument forms route through the builder's resolved actions, so the
				// library's own calls, such as key and button closes, animate the same way.
				hide(hideAction);
			}

			@Override
			public Dialog show(Stage stage) {
				show(stage, showAction);
				return this;
			}

            @Override
            public void hide(Action action) {
                // onClose runs on every hide call, including the one made by the auto-close timer.
                super.hide(action);
				// A dialog closed before its time is not closed a second time by the auto-close.
				removeAction(autoCloseAction);
				if (dimImage != null) {
					dimImage.addAction(Actions.fadeOut(0.4f, Interpolation.fade));
				}
				if (onClose != null) onClose.run();
            }

            @Override
			public Dialog show(Stage stage, Action action) {
				if (style.dimBackgroundAlpha > 0) {
					// Without a custom drawable, the backdrop is solid white tinted black.
					Drawable drawable = style.dimBackground != null ? style.dimBackground : GUI.solidWhite.tint(Color.BLACK);

					dimImage = new Image(drawable);
					// Starts fully transparent, then waits showDelay and fades to
					// dimBackgroundAlpha over 0.4 s.
					dimImage.setColor(1,1,1,0);
					dimImage.addAction(Actions.delay(style.showDelay, Actions.alpha(style.dimBackgroundAlpha, 0.4f, Interpolation.fade)));
				}

				// With a delay, the dialog is placed on the stage but stays invisible until the
				// sequence reaches visible(true), and only then runs the show action.
				if (style.showDelay > 0) {
					setVisible(false);
					super.show(stage, Actions.sequence(Actions.delay(style.showDelay), Actions.visible(true), action));
				} else {
					super.show(stage, action);
					// Applies the action's first step at once, so the first frame already shows
					// its starting state.
					action.act(0);
				}
				String sound = style.sound;
				if (sound != null) {
					// The sound delay is measured from the start of show. For example, showDelay
					// 0.5 and soundDelay 0.2 play the sound at 0.7 s.
					addAction(BWActions.playSoundDelayed(style.showDelay + style.soundDelay, sound));
				}
				ActorPosition position = style.position;
				if (position != null) {
					// Dialog.show centres the dialog on the stage, so a style position applied
					// after it overrides that centring.
					position.apply(this);
				}
				float autoClose = style.autoCloseTime;
				// 0 hides the dialog on the next act, and a negative time turns auto-close off.
				// The reference is kept so hide() can remove it.
				if (autoClose >= 0) {
					addAction(autoCloseAction = Actions.delay(autoClose, new Action() {
						@Override
						public boolean act(float delta) {
							hide();
							return true;
						}
					}));
				}
				return this;
			}
		};

		// Not kept within the stage, so a style position may place the dialog partly off screen.
		// Transform is on so that scale or rotation actions in show and hide take effect.
		dialog.setKeepWithinStage(false);
		dialog.setClip(false);
		dialog.setTransform(true);

		// This local name refers to the same object as the field.
		BWDialogStyle style = this.style;
		Table table = dialog.getContentTable();
		Table buttonTable = dialog.getButtonTable();
		table.pad(style.contentPadTop, style.contentPadSides, style.contentPadBottom, style.contentPadSides);
		table.defaults().space(style.contentSpacing);
		buttonTable.pad(style.buttonsPadTop, style.buttonsPadSides, style.buttonsPadBottom, style.buttonsPadSides);
		buttonTable.defaults().space(style.buttonSpacing);

		// Removing the title table means any title is added as the first row of the content table.
		dialog.removeActor(dialog.getTitleTable());

		// Each constraint set here is resolved against the UI width through getAbsoluteValue.
		if (style.sizeX != null) {
			Cell cell = dialog.getCell(dialog.getContentTable());
			SizeConstraints sc = style.sizeX;
			if (sc.minSize != null)
				cell.minWidth(sc.getAbsoluteValue(sc.minSize, Graphics.uiWidth));
			if (sc.maxSize != null)
				cell.maxWidth(sc.getAbsoluteValue(sc.maxSize, Graphics.uiWidth));
			if (sc.prefSize != null)
				cell.prefWidth(sc.getAbsoluteValue(sc.prefSize, Graphics.uiWidth));
		}
		// Used when no preferred or minimum width is set, even if a maximum is. The default
		// minimum is 80% of uiHeight in landscape and of uiWidth otherwise, so on a 1920×1080
		// landscape UI it is 864.
		if (style.sizeX == null || (style.sizeX.prefSize == null && style.sizeX.minSize == null)) {
			Cell<?> cell = dialog.getCell(dialog.getContentTable());
			if (Graphics.isLandscape()) {
				cell.minWidth(Graphics.uiHeight*0.8f);
			} else {
				cell.minWidth(Graphics.uiWidth * 0.8f);
			}
		}
		if (style.sizeY != null) {
			Cell cell = dialog.getCell(dialog.getContentTable());
			SizeConstraints sc = style.sizeY;
			if (sc.minSize != null)
				cell.minHeight(sc.getAbsoluteValue(sc.minSize, Graphics.uiHeight));
			if (sc.maxSize != null) {
				cell.maxHeight(sc.getAbsoluteValue(sc.maxSize, Graphics.uiHeight));
			}
			if (sc.prefSize != null)
				cell.prefHeight(sc.getAbsoluteValue(sc.prefSize, Graphics.uiHeight));
		}


		// Title
		if (titleLabel != null) {
			titleLabel.setWrap(style.getTitleStyle().wrap);
			// A wrapping title fills the row width; a non-wrapping one only claims the extra space
			// while staying centred.
			Cell titleCell = dialog.getContentTable().add(titleLabel).center();
			if (style.getTitleStyle().wrap) {
				titleCell.growX();
			} else {
				titleCell.expandX();
			}
			// The larger of the two gaps wins. For example, contentSpacing 10 and titleSpaceBottom
			// 24 give 24.
			titleCell.spaceBottom(Math.max(style.contentSpacing, style.titleSpaceBottom));
			titleCell.row();
			// A non-wrapping title wider than the resolved maximum width gets wrapping switched
			// on, so it cannot widen the dialog past that maximum.
			if (!style.getTitleStyle().wrap &&
					style.sizeX != null &&
					style.sizeX.maxSize != null &&
					style.sizeX.getAbsoluteValue(style.sizeX.maxSize, Graphics.uiWidth) < titleLabel.getPrefWidth()) {
				titleLabel.setWrap(true);
			}
		}

		// Message
		if (messageLabel != null) {
			messageLabel.setWrap(style.getMessageStyle().wrap);
			Cell messageCell = dialog.getContentTable().add(messageLabel);
			if (style.getMessageStyle().wrap) {
				messageCell.growX();
			}
			messageCell.row();
			// The same rule as for the title: a non-wrapping message wider than the maximum width
			// is switched to wrapping.
			if (!style.getMessageStyle().wrap &&
				style.sizeX != null &&
				style.sizeX.maxSize != null &&
				style.sizeX.getAbsoluteValue(style.sizeX.maxSize, Graphics.uiWidth) < messageLabel.getPrefWidth()) {
				messageLabel.setWrap(true);
			}
		}

		dialog.setModal(style.modal);
		dialog.setMovable(style.movable);

		// Buttons
		float minButtonWidth = style.minButtonWidth;
		// Gives the widest button's current width, with the style minimum as a floor. For example,
		// minimum 100 and buttons of 80 and 140 give 140. It is used only for monoWidthButtons.
		for (Button button : buttons) {
			minButtonWidth = Math.max(minButtonWidth, button.getWidth());
		}

		for (int i = 0; i < buttons.size(); i++) {
			Button button = buttons.get(i);
			dialog.button(button);

			// The row is ended after button i. With verticalButtons, every button gets its own
			// row.
			if (buttonRowBreaks.contains(i) || style.verticalButtons) dialog.getButtonTable().row();

			if (style.monoWidthButtons) {
				dialog.getButtonTable().getCell(button).width(minButtonWidth);
			} else {
				// Otherwise each button keeps its own width, with the style minimum as a floor.
				dialog.getButtonTable().getCell(button).minWidth(style.minButtonWidth);
			}
		}

		if (style.allowKeyClose) {
			// Dialog.key with a null result hides the dialog when the key is pressed. BACK is the
			// Android back key.
			dialog.key(Input.Keys.ESCAPE, null);
			dialog.key(Input.Keys.BACK, null);
		}
		if (style.touchOutsideCloses) {
			dialog.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Ignores touches while the dialog is still hidden during showDelay.
					if (!dialog.isVisible()) return false;
					// The coordinates are local to the dialog, so anything outside 0..width by
					// 0..height is a touch outside it.
					if (x < 0 || x > dialog.getWidth() || y < 0|| y > dialog.getHeight()) {
						dialog.hide();
						return true;
					}
					return false;
				}
			});
		}

		return dialog;
	}

	public DialogBuilder contentHeight(float contentHeight) {
		// Setting the minimum and maximum to the same value fixes the content height.
		return contentHeight(contentHeight, contentHeight);
	}

	public DialogBuilder contentHeight(float contentHeightMin, float contentHeightMax) {
		contentMinHeight(contentHeightMin);
		contentMaxHeight(contentHeightMax);
		return this;
	}

	public DialogBuilder contentMaxHeight(float contentHeightMax) {
		// The value is stored in the units the existing constraints use. A relative one is divided
		// by uiHeight, so 400 on a 1000-high UI becomes 0.4, and it is negated when inverse is
		// set. Without existing constraints, new ones hold only this maximum.
		if (style.sizeY != null) {
			// keep inverse
			if (!style.sizeY.absolute) contentHeightMax /= Graphics.uiHeight;
			style.sizeY.maxSize = style.sizeY.inverse ? -contentHeightMax : contentHeightMax;
		} else {
			style.sizeY = new SizeConstraints(null, contentHeightMax, null, true, false);
		}
		return this;
	}

	public DialogBuilder contentMinHeight(float contentHeightMin) {
		if (style.sizeY != null) {
			// This uses the same conversion as contentMaxHeight: relative values are divided by
			// uiHeight and negated when inverse is set.
			if (!style.sizeY.absolute) contentHeightMin /= Graphics.uiHeight;
			style.sizeY.minSize = style.sizeY.inverse ? -contentHeightMin : contentHeightMin;
		} else {
			style.sizeY = new SizeConstraints(contentHeightMin, null, null, true, false);
		}
		return this;
	}

	public DialogBuilder contentMaxWidth(float contentWidthMax) {
		if (style.sizeX != null) {
			// keep inverse
			if (!style.sizeX.absolute) contentWidthMax /= Graphics.uiWidth;
			style.sizeX.maxSize = style.sizeX.inverse ? -contentWidthMax : contentWidthMax;
		} else {
			style.sizeX = new SizeConstraints(null, contentWidthMax, null, true, false);
		}

		return this;
	}

	public DialogBuilder contentMinWidth(float contentWidthMin) {
		if (style.sizeX != null) {
			// Relative values are divided by uiWidth and negated when inverse is set.
			if (!style.sizeX.absolute) contentWidthMin /= Graphics.uiWidth;
			style.sizeX.minSize = style.sizeX.inverse ? -contentWidthMin : contentWidthMin;
		} else {
			style.sizeX = new SizeConstraints(contentWidthMin, null, null, true, false);
		}
		return this;
	}

	public DialogBuilder contentWidth(float contentWidth) {
		return contentWidth(contentWidth, contentWidth);
	}

	public DialogBuilder contentWidth(float contentWidthMin, float contentWidthMax) {
		contentMinWidth(contentWidthMin);
		contentMaxWidth(contentWidthMax);
		return this;
	}

	public DialogBuilder dimBackground(float alpha) {
		style.dimBackgroundAlpha = alpha;
		// An alpha of 0 or less turns dimming off at show time. A positive alpha with no drawable
		// supplies the black-tinted default.
		if (style.dimBackground == null && alpha > 0) {
			style.dimBackground = GUI.solidWhite.tint(Color.BLACK);
		}
		return this;
	}

	/**
	 * The alpha is left unchanged, so the backdrop appears only if dimBackgroundAlpha is already
	 * above 0.
	 */
	public DialogBuilder dimBackground(Drawable drawable) {
		style.dimBackground = drawable;
		return this;
	}

	public DialogBuilder dimBackground(Drawable drawable, float alpha) {
		style.dimBackground = drawable;
		style.dimBackgroundAlpha = alpha;
		return this;
	}

	/**
	 * Returns the builder's working style, so changes to it affect later build() calls and shows.
	 */
	public BWDialogStyle getStyle() {
		return style;
	}

	/**
	 * Stored in the style and built only when build() finds no Action set through the Action
	 * overload.
	 */
	public DialogBuilder hideAction(ActionBuilder hideAction) {
		style.hideAction = hideAction;
		return this;
	}
	public DialogBuilder hideAction(Action hideAction) {
		this.hideAction = hideAction;
		return this;
	}

	public DialogBuilder message(String text) {
		// The label is built at once from the current message style. Its wrap setting is applied
		// again in build() from the style at that time.
		Label label = LabelBuilder.make(text, style.getMessageStyle()).build();
		return message(label);
	}

	public DialogBuilder message(String text, float fontSize) {
		Label label = LabelBuilder.make(text, style.getMessageStyle()).size(fontSize).build();
		return message(label);
	}

	public DialogBuilder message(Label label) {
		this.messageLabel = label;
		return this;
	}

	public DialogBuilder modal(boolean modal) {
		style.modal = modal;
		return this;
	}

	public DialogBuilder movable(boolean movable) {
		style.movable = movable;
		return this;
	}

	public DialogBuilder onClose(Runnable onClose) {
		this.onClose = onClose;
		return this;
	}

	public DialogBuilder position(Vector2 position, int align) {
		return position(position.x, position.y, align);
	}
	public DialogBuilder position(float x, float y, int align) {
		// Replaces any position already set on the style.
		style.position = new ActorPosition(x, y, align, Align.bottomLeft, true, true);
		return this;
	}
	public DialogBuilder position(ActorPosition position) {
		style.position = position;
		return this;
	}

	/**
	 * Each call builds a new dialog.
	 */
	public Dialog show(Stage stage) {
		Dialog dialog = build();
		dialog.show(stage);
		return dialog;
	}

	public DialogBuilder showAction(ActionBuilder showAction) {
		style.showAction = showAction;
		return this;
	}
	public DialogBuilder showAction(Action showAction) {
		this.showAction = showAction;
		return this;
	}

	/**
	 * Also delays the backdrop fade and the sound.
	 */
	public DialogBuilder showDelay(float delay) {
		style.showDelay = delay;
		return this;
	}

	public DialogBuilder sound(String soundName) {
		return sound(soundName, 0.0f);
	}

	public DialogBuilder sound(String soundName, float afterShowDelay) {
		style.sound = soundName;
		style.soundDelay = afterShowDelay;
		return this;
	}

	public DialogBuilder title(String text) {
		Label label = LabelBuilder.make(text, style.getTitleStyle()).build();
		return title(label);
	}

	public DialogBuilder title(String text, float fontSize) {
		Label label = LabelBuilder.make(text, style.getTitleStyle()).size(fontSize).build();
		return title(label);
	}

	public DialogBuilder title(Label label) {
		this.titleLabel = label;
		return this;
	}

	public DialogBuilder touchOutsideCloses(boolean touchOutsideCloses) {
		style.touchOutsideCloses = touchOutsideCloses;
		return this;
	}

	public DialogBuilder verticalButtons(boolean beVertical) {
		style.verticalButtons = beVertical;
		return this;
	}

	public DialogBuilder wrapMessage(boolean wrapMessage) {
		// The wrap flag on the message style is read again in build(), so this call takes effect
		// even after message() was called.
		style.setMessageWrap(wrapMessage);
		return this;
	}
}
