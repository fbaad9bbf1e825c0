/*
 * A board tile image that flips between an on colour and an off colour with a squash-and-expand
 * animation and reports user taps to its Board. A click toggles the tile and then calls the
 * board's onTileTapped, but only while the board has no running actions. Touch is disabled at
 * creation and after any toggle that turns the tile on, so only tiles that are off can be tapped.
 * The static activeColor and inactiveColor fields are shared by all tiles.
 */
package com.evnelin.memory_flash.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.evnelin.memory_flash.assets.Drawables;

public class ToggleColorImage extends Image {
	private static Color whiteColor = new Color(1, 1, 1, 1);
	public static final Color blueColor = new Color(0.2f, 0.3f, 0.9f, 1);
	public static final Color navyColor = new Color(0f, 0.1f, 0.3f, 1);

	public static final Color orangeColor = new Color(1, 0.65f, 0, 1);
	public static final Color brownColor = new Color(0.4f, 0.25f, 0f, 1);

	public static final Color purpleColor = new Color(0.5f, 0f, 0.9f, 1);
	public static final Color darkPurpleColor = new Color(0.15f, 0f, 0.35f, 1);

	public static final Color greenColor = new Color(0.0f, 0.9f, 0f, 1);
	public static final Color darkGreenColor = new Color(0.0f, 0.3f, 0f, 1);
	
	public static final Color redColor = new Color(0.9f, 0f, 0f, 1);
	public static final Color darkRedColor = new Color(0.35f, 0f, 0f, 1);

	public static final Color darkGrayColor = new Color(0.2f, 0.2f, 0.2f, 1);
	public static final Color nearBlackColor = new Color(0.1f, 0.1f, 0.1f, 1);

	/**
	 * Static, so reassigning either changes the colours used by every tile's later toggles.
	 */
	public static Color activeColor = blueColor;
	public static Color inactiveColor = navyColor;
	private Board board;

	public boolean on;
	public boolean highlighted;

	static {
		new Color(0.5f, 0.5f, 0.5f, 1);
		new Color(0.2f, 0.2f, 0.2f, 1);
	}

	public ToggleColorImage (Board board) {
		super(Drawables.memTile);
		this.board = board;
		on = false;
		highlighted = false;
		setColor(activeColor);
		addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				// Taps are dropped while the board is still animating, so a tile cannot toggle
				// halfway through another animation.
				if(ToggleColorImage.this.board.hasActions()) return;
				toggle();
				
				ToggleColorImage.this.board.onTileTapped(ToggleColorImage.this);
			}
		});
		setTouchable(Touchable.disabled);
	}

	private Action createToggleAction () {
		Color targetColor = highlighted ? whiteColor : inactiveColor;
		// Each flip squashes one axis to zero over 0.15s, swaps the colour, then restores it over
		// 0.15s: 0.3s in total. Height collapses normally and width when the board is reversed.
		if(!board.reversed) return sequence(scaleTo(1, 0, 0.15f, Interpolation.sineIn), color(on ? activeColor : targetColor), scaleTo(1, 1, 0.15f, Interpolation.sineOut));
		return sequence(scaleTo(0, 1, 0.15f, Interpolation.sineIn), color(on ? activeColor : targetColor), scaleTo(1, 1, 0.15f, Interpolation.sineOut));
	}

	public void toggle () {
		setOrigin(Align.center);
		// The colour is picked from on before it flips: a tile that is off gets inactiveColor, or
		// white when highlighted.
		addAction(createToggleAction());
		on = !on;
		setTouchable(on ? Touchable.disabled : Touchable.enabled);
	}
	
	/**
	 * Flips now and, unless delay is negative, flips back after delay seconds; for example,
	 * toggleDelayed(1f) starting off shows the tile on and then off again about one second later.
	 */
	public void toggleDelayed (float delay) {
		toggle();
		if(delay>=0f) addAction(delay(delay, sequence(new Action() {
			@Override
			public boolean act (float delta) {
				toggle();
				return true;
			}
		})));
	}
}
