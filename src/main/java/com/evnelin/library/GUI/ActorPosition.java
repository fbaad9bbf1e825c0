package com.evnelin.library.GUI;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.Graphics;

/** A simple wrapper around the position for actors
 * This is so we can set an actor's position relative to the size of the UI instead of the absolute screen size
 * align is the align of the actor at the position (default is center)
 * relativeTo is the align of the UI the values are relative to (default is center)
 */
public class ActorPosition {
	public float x = 0, y = 0;
	/**
	 * Boxed Integer, so a value read from JSON may be left null; apply and copy read null as
	 * center.
	 */
	public Integer align = Align.center;
	public Integer relativeTo = Align.center;
	public boolean absoluteX = true;
	public boolean absoluteY = true;

	/**
	 * These presets are shared, mutable statics; change a copy() of one, never the preset itself.
	 */
	public static ActorPosition CENTER = new ActorPosition(0, 0, Align.center, Align.center, true, true);
	public static ActorPosition BOTTOM_LEFT_20 = new ActorPosition(20, 20, Align.bottomLeft, Align.bottomLeft, true,
			true);
	/**
	 * Offsets are negative at top and right so the 20 unit margin points inward from that edge.
	 */
	public static ActorPosition TOP_LEFT_20 = new ActorPosition(20, -20, Align.topLeft, Align.topLeft, true, true);
	public static ActorPosition BOTTOM_CENTER_20 = new ActorPosition(0, 20, Align.bottom, Align.bottom, true, true);
	public static ActorPosition TOP_CENTER_20 = new ActorPosition(0, -20, Align.top, Align.top, true, true);

	public static ActorPosition LEFT_CENTER_20 = new ActorPosition(20, 0, Align.left, Align.left, true, true);
	public static ActorPosition RIGHT_CENTER_20 = new ActorPosition(-20, 0, Align.right, Align.right, true, true);

	public ActorPosition() {

	}

	public ActorPosition(float x, float y, int alignToUse, int relativeTo, boolean absoluteX, boolean absoluteY) {
		this.x = x;
		this.y = y;
		this.align = alignToUse;
		this.relativeTo = relativeTo;
		this.absoluteX = absoluteX;
		this.absoluteY = absoluteY;
	}

	public void apply(Actor actor) {
		float myX = x, myY = y;
		int relativeTo = orCenter(this.relativeTo);
		// relativeTo picks the anchor point in UI space. For example, with top-right and a
		// 1280x720 UI, (-20, -20) becomes (1260, 700).
		if (Align.isRight(relativeTo)) {
			myX += Graphics.uiWidth;
		} else if (Align.isCenterHorizontal(relativeTo)) {
			myX += Graphics.uiWidth / 2;
		}

		if (Align.isTop(relativeTo)) {
			myY += Graphics.uiHeight;
		} else if (Align.isCenterVertical(relativeTo)) {
			myY += Graphics.uiHeight / 2;
		}

		// align then decides which point of the actor lands on that spot; absoluteX and absoluteY
		// are not used here.
		actor.setPosition(myX, myY, orCenter(this.align));
	}

	public ActorPosition copy() {
		return new ActorPosition(x, y, orCenter(align), orCenter(relativeTo), absoluteX, absoluteY);
	}

	private static int orCenter(Integer alignment) {
		return alignment != null ? alignment : Align.center;
	}
}
