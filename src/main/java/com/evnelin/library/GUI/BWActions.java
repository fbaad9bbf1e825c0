/*
 * Builds scene2d actions for UI animation: slide-ins and slide-outs, fades, scale pulses, rotation
 * shakes, scale flips, a label that counts between two numbers, and actions that start sound or
 * music. Most factories only compose the library's stock Actions (sequence, delay, parallel,
 * forever, repeat). FlipAction, SetOriginAction, SoundAction and MusicAction come from pools
 * through action(), so the actor that runs them frees them back to their pool when it removes
 * them. Short overloads pass down to fuller ones with defaults such as sineOut easing, volume -1
 * or a 0.4 second zoom.
 */
package com.evnelin.library.GUI;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Utils.MathUtils;
import com.evnelin.library.Utils.TextUtils;

public class BWActions {

	/**
	 * Pools.get keeps one reflection-backed pool per class, so the class must have a public
	 * no-argument constructor. Giving the action its pool is what lets it return there once its
	 * actor removes it. A reused instance keeps the fields of its last use, so each factory below
	 * sets every value it relies on.
	 */
	public static <T extends Action> T action (Class<T> type) {
		Pool pool = Pools.get(type);
		T action = (T) pool.obtain();
		action.setPool(pool);
		return action;
	}

	/**
	 * Takes delay plus duration in total and ends by detaching the actor from its parent, so
	 * nothing should use the actor's stage after that.
	 */
	public static Action fadeOutAndRemove(float delay, float duration) {
		return Actions.sequence(
				Actions.delay(delay),
				Actions.fadeOut(duration),
				Actions.removeActor());
	}

	public static Action flip (int amountX, int amountY, float duration,
							   Interpolation interpolation) {
		// amountX and amountY count whole flips. For example, flip(1, 0, 1f, linear) on an actor
		// at scale 1 takes scaleX to 0 at 0.25 s, to -1 at 0.5 s, and back to 1 at 1 s.
		BWActions.FlipAction flipAction = action(BWActions.FlipAction.class);
		flipAction.setDuration(duration);
		flipAction.setInterpolation(interpolation);
		flipAction.setAmount(amountX, amountY);
		return flipAction;
	}

	public static Action moveIn (float delay, float duration, float startX, float startY) {
		// The jump and the return move cancel out, so the actor ends where it started. It is
		// hidden while it jumps to the offset, so it is never drawn in between.
		return Actions.sequence(
				Actions.visible(false),
				Actions.moveBy(startX, startY),
				Actions.visible(true),
				Actions.delay(delay),
				Actions.moveBy(-startX, -startY, duration, Interpolation.sineOut));
	}

	public static Action moveInFromBottom (float delay, float duration) {
		return moveInFromBottom(delay, duration, Interpolation.sineOut);
	}

	public static Action moveInFromSide (float delay, float duration, boolean isRight) {
		return moveInFromSide(delay, duration, isRight, Interpolation.sineOut);
	}

	public static Action moveInFromTop (float delay, float duration) {
		return moveInFromTop(delay, duration, Interpolation.sineOut);
	}

	public static Action moveOutToSide (float delay, float duration, boolean isRight) {
		return moveOutToSide(delay, duration, isRight, Interpolation.sineIn);
	}

	public static BWActions.MusicAction playExtraMusic (String sound) {
		MusicAction act = action(BWActions.MusicAction.class);
		act.set(sound);
		return act;
	}

	public static BWActions.SoundAction playSound (String sound) {
		return playSound(sound, -1);
	}

	public static Action playSoundDelayed (float delay, String sound) {
		return playSoundDelayed(delay, sound, -1);
	}

	public static Action pulseScale (float scaleChange, float duration) {
		// A quarter of the time grows by scaleChange, half shrinks by twice that, and the last
		// quarter grows back. Each loop therefore nets zero, and forever never drifts. With
		// scaleChange 0.1 and duration 2, a base scale of 1 goes to 1.1 at 0.5 s, 0.9 at 1.5 s and
		// 1.0 at 2 s.
		float transitionTime = duration / 4;
		ScaleByAction scaler = Actions.scaleBy(scaleChange, scaleChange,
				transitionTime, Interpolation.sineOut);
		float change = -scaleChange * 2;
		return Actions.forever(Actions.sequence(scaler,
				Actions.scaleBy(change, change, duration / 2f, Interpolation.sine),
				Actions.scaleBy(scaleChange, scaleChange, transitionTime, Interpolation.sineIn)));
	}

	public static Action reveal (float delay, float duration) {
		return reveal(delay, duration, Interpolation.linear);
	}

	public static Action setCenterOrigin () {
		return setOrigin(Align.center);
	}

	public static Action setOrigin (int alignment) {
		// alignment takes the Align bit flags, for example Align.center or Align.bottom |
		// Align.left.
		BWActions.SetOriginAction setOriginAction = action(BWActions.SetOriginAction.class);
		setOriginAction.alignment = alignment;
		return setOriginAction;
	}

	public static Action shakeAndSkipForever (float maxWigglesDegrees, float durationPerWiggle, float skipDuration) {
		return Actions.forever(shakeAndSkipOnce(maxWigglesDegrees, durationPerWiggle, skipDuration));
	}

	/**
	 * Runs a hop and a rotation shake in parallel; the pass ends when the longer branch ends. With
	 * skipDuration 2 and durationPerWiggle 0.5, the hop rises by maxWigglesDegrees from 1.8 to 2.2
	 * s and holds to 2.4 s. It falls back with a bounce to 2.9 s and then waits to 4.3 s. The
	 * shake starts at 2 s and ends at 2.5 s. Both branches return the actor to its start, so
	 * repeat and forever do not drift.
	 */
	public static Action shakeAndSkipOnce (float maxWigglesDegrees, float durationPerWiggle, float skipDuration) {
		return Actions.parallel(Actions.delay(skipDuration - 0.2f,
				Actions.sequence(
						Actions.moveBy(0, maxWigglesDegrees, 0.4f, Interpolation.pow2Out),
						Actions.delay(0.2f),
						Actions.moveBy(0, -maxWigglesDegrees, durationPerWiggle, Interpolation.bounceOut),
						Actions.delay(skipDuration - 0.6f))),
				shakeOnce(durationPerWiggle, skipDuration));
	}

	public static Action shakeAndSkipRepeated (float maxWigglesDegrees, float durationPerWiggle,
											   float skipDuration, int repetitions) {
		return Actions.repeat(repetitions, shakeAndSkipOnce(maxWigglesDegrees, durationPerWiggle, skipDuration));
	}

	public static Action shakeForever (float wiggleTime, float delay) {
		return Actions.forever(shakeOnce(wiggleTime, delay));
	}

	public static Action shakeOnce (float wiggleTime, float delay) {
		// The default swing is 10 degrees.
		return shakeOnce(wiggleTime, delay, 10);
	}

	public static Action zoomSwingHide () {
		return zoomSwingHide(0f);
	}

	public static Action zoomSwingRemove () {
		return Actions.sequence(zoomSwingHide(), Actions.removeActor());
	}

	public static Action zoomSwingReveal () {
		return zoomSwingReveal(0f);
	}

	/**
	 * Move in from bottom, starting one UI height below the final position.
	 */
	public static Action moveInFromBottom (float delay, float duration, Interpolation interpolation) {
		return Actions.sequence(
				Actions.visible(false),
				Actions.moveBy(0, -Graphics.uiHeight),
				Actions.visible(true),
				Actions.delay(delay),
				Actions.moveBy(0, Graphics.uiHeight, duration, interpolation));
	}

	/**
	 * Move in from side, starting one UI width away from the final position.
	 */
	public static Action moveInFromSide (float delay, float duration, boolean isRight,
										  Interpolation interpolation) {
		// Right starts the actor one UI width to the right and slides it left to its place; left
		// mirrors that. The width is read when the action is built, so a later resize does not
		// change an action already made.
		float modifier = isRight ? 1 : -1;
		return Actions.sequence(
				Actions.visible(false),
				Actions.moveBy(Graphics.uiWidth * modifier, 0),
				Actions.visible(true),
				Actions.delay(delay),
				Actions.moveBy(-Graphics.uiWidth * modifier, 0, duration, interpolation));
	}

	/**
	 * Move in from top, starting one UI height above the final position.
	 */
	public static Action moveInFromTop (float delay, float duration, Interpolation interpolation) {
		return Actions.sequence(
				Actions.visible(false),
				Actions.moveBy(0, Graphics.uiHeight),
				Actions.visible(true),
				Actions.delay(delay),
				Actions.moveBy(0, -Graphics.uiHeight, duration, interpolation));
	}

	/**
	 * Move out to side by one UI width.
	 */
	public static Action moveOutToSide (float delay, float duration, boolean isRight,
										 Interpolation interpolation) {
		// Nothing moves the actor back, so it stays off to the side until other code repositions
		// it.
		float modifier = isRight ? 1 : -1;
		return Actions.sequence(
				Actions.delay(delay),
				Actions.moveBy(Graphics.uiWidth * modifier, 0, duration, interpolation));
	}

	public static BWActions.SoundAction playSound (String sound, float volume) {
		// Both short overloads reach here; without an explicit volume they pass -1 through
		// unchanged to MainApplication.sounds.playSound.
		BWActions.SoundAction act = action(BWActions.SoundAction.class);
		act.set(sound, volume);
		return act;
	}

	public static Action playSoundDelayed (float delay, String sound, float volume) {
		// The pooled SoundAction becomes the delay's inner action and fires once the delay has
		// elapsed.
		return Actions.delay(delay, playSound(sound, volume));
	}

	public static Action reveal (float duration) {
		return reveal(0f, duration, Interpolation.linear);
	}

	public static Action shakeOnce (float wiggleTime, float delay, float maxWigglesDegrees) {
		// The time is split into nine units: the first and last swings take half a unit each, and
		// the eight swings between take one each. With wiggleTime 0.9, each full swing takes 0.1
		// s. The amplitudes start at half, alternate at full, then shrink (0.9, 0.8, 0.7, 0.6,
		// 0.3). They sum to zero, so the actor ends at its starting rotation.
		float subWiggle = wiggleTime / 9.0f;
		return Actions.sequence(
				Actions.delay(delay),
				Actions.rotateBy(maxWigglesDegrees / 2.0f, subWiggle / 2, Interpolation.sineOut),
				Actions.rotateBy(-maxWigglesDegrees, subWiggle, Interpolation.sine),
				Actions.rotateBy(maxWigglesDegrees, subWiggle, Interpolation.sine),
				Actions.rotateBy(-maxWigglesDegrees, subWiggle, Interpolation.sine),
				Actions.rotateBy(maxWigglesDegrees, subWiggle, Interpolation.sine),
				Actions.rotateBy(-maxWigglesDegrees * 0.9f, subWiggle, Interpolation.sine),
				Actions.rotateBy(maxWigglesDegrees * 0.8f, subWiggle, Interpolation.sine),
				Actions.rotateBy(-maxWigglesDegrees * 0.7f, subWiggle, Interpolation.sine),
				Actions.rotateBy(maxWigglesDegrees * 0.6f, subWiggle, Interpolation.sine),
				Actions.rotateBy(-maxWigglesDegrees * 0.3f, subWiggle / 2, Interpolation.sine));
	}

	public static Action zoomSwingHide (float delay) {
		return zoomSwingHide(delay, 0.4f);
	}

	public static Action zoomSwingRemove (float delay) {
		return Actions.sequence(zoomSwingHide(delay), Actions.removeActor());
	}

	public static Action zoomSwingReveal (float delay) {
		return zoomSwingReveal(delay, 0.4f);
	}

	public static Action reveal (float duration, Interpolation interpolation) {
		return reveal(0f, duration, interpolation);
	}

	public static Action zoomSwingHide (float delay, float duration) {
		// The origin is set to the centre first, so the shrink to half size closes toward the
		// middle. The 0.2 s fade is delayed to start 0.2 s before the scale ends, so both finish
		// together. The actor stays at alpha 0 and scale 0.5 unless a removing variant follows.
		return Actions.delay(delay, Actions.parallel(BWActions.setOrigin(Align.center),
				Actions.scaleTo(0.5f, 0.5f, duration, Interpolation.swingIn),
				Actions.delay(
						duration - 0.2f,
						Actions.fadeOut(0.2f, Interpolation.fade)
				)
		));
	}

	public static Action zoomSwingRemove (float delay, float duration) {
		return Actions.sequence(zoomSwingHide(delay, duration), Actions.removeActor());
	}

	public static Action zoomSwingReveal (float delay, float duration) {
		// Alpha, origin and half scale are set before the delay, so the actor stays invisible
		// while waiting. swingOut then overshoots past scale 1 before settling, while the alpha
		// reaches 1 within the first 0.1 s.
		return Actions.sequence(
				Actions.alpha(0),
				setCenterOrigin(),
				Actions.scaleTo(0.5f, 0.5f),
				Actions.delay(delay,
						Actions.parallel(
								Actions.scaleTo(1, 1, duration, Interpolation.swingOut),
								Actions.fadeIn(0.1f, Interpolation.fade)
						))
		);
	}

	public static Action reveal (float delay, float duration, Interpolation interpolation) {
		// Alpha is zeroed at once, ahead of the delay, so the actor does not show at full opacity
		// while it waits.
		return Actions.sequence(Actions.alpha(0),
				Actions.delay(delay, Actions.fadeIn(duration, interpolation)));
	}

	/**
	 * Animates scale as a triangle wave around the scale the actor had when the action began.
	 */
	public static class FlipAction extends TemporalAction {

		private float amountX;
		private float amountY;
		private float startX;
		private float startY;

		@Override
		protected void begin () {
			// The start scale is captured in begin rather than taken as 1, so an actor that was
			// already scaled or mirrored flips around its own scale. A restart captures it again.
			this.startX = this.target.getScaleX();
			this.startY = this.target.getScaleY();
		}

		public void setAmount (float amountX, float amountY) {
			this.amountX = amountX;
			this.amountY = amountY;
		}

		@Override
		protected void update (float percent) {
			float x, y;

			float intervalX, intervalY;

			// intervalX rises from 0 to 4 × amountX. Phases 0 and 1 subtract its value mod 2,
			// taking the scale from start down to start − 2. Phases 2 and 3 add it back from start
			// − 2 up to start. With amountX 1 at percent 0.75, the interval is 3, the phase is 3,
			// and x = start + 1 − 2 = start − 1. A whole amount ends exactly on start; a half
			// amount ends mirrored at start − 2.
			intervalX = amountX * 4 * percent;
			x = startX;
			int intX = (int) (Math.floor(intervalX) % 4);
			if (intX < 2) {
				x -= intervalX % 2;
			} else {
				x += (intervalX % 2) + -2;
			}

			intervalY = amountY * 4 * percent;
			y = startY;
			int intY = (int) (Math.floor(intervalY) % 4);
			if (intY < 2) {
				y -= intervalY % 2;
			} else {
				y += (intervalY % 2) + -2;
			}

			this.target.setScale(x, y);
		}
	}

	public static class MusicAction extends Action {

		private String sound;
		private float volume, pitch, pan;

		public MusicAction () {
			this(null);
		}

		public MusicAction (String sound) {
			this(sound, -1, 1, 0);
		}

		public MusicAction (String sound, float volume) {
			this(sound, volume, 1, 0);
		}

		public MusicAction (String sound, float volume, float pitch, float pan) {
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}

		/**
		 * Asks MainApplication.sounds to play the stored name once and returns true, so the action
		 * finishes on its first frame.
		 */
		public boolean act (float delta) {
			MainApplication.sounds.playMusic(sound);
			return true;
		}

		public void set (String sound) {
			set(sound, -1);
		}

		public void set (String sound, float volume) {
			set(sound, volume, 1, 0);
		}

		public void set (String sound, float volume, float pitch, float pan) {
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}
	}

	/**
	 * Counts a Label's text from start to end over the duration; the target must be a Label
	 * because update casts to it. Unlike the pooled actions, this one is built with new and its
	 * public fields can be set directly.
	 */
	public static class NumberTextAction extends TemporalAction {

		public float start;
		public float end;
		public int decimals;
		public String pretext;
		public String posttext;
		public boolean separator;

		public NumberTextAction (float duration, float start, float end, int decimals,
								 String pretext, String posttext) {
			this(duration, start, end, decimals, pretext, posttext, false);
		}

		public NumberTextAction (float duration, float start, float end, int decimals,
								 String pretext, String posttext, boolean separator) {
			super(duration);
			this.start = start;
			this.end = end;
			this.decimals = decimals;
			this.pretext = pretext;
			this.posttext = posttext;
			this.separator = separator;
		}

		protected void update (float percent) {
			// Interpolates linearly from start to end. Without decimals, floor rounds negative
			// values downward, for example -1.5 gives -2; with decimals the integral is truncated
			// toward zero, so -1.5 gives -1 and the fraction 5.
			float n = start + (percent * (end - start));
			int nFloor = this.decimals == 0 ? MathUtils.floor(n) : (int) n;
			String integral;
			if (this.separator) {
				integral = TextUtils.formatWithThousandsSeparator(nFloor);
			} else {
				integral = Integer.toString(nFloor);
			}
			// Between -1 and 0 the truncated integral is 0, which carries no sign of its own.
			if (n < 0 && nFloor == 0) integral = "-" + integral;
			String text;
			if (this.decimals == 0) {
				// With no decimals, neither a dot nor a fractional part is written.
				text = this.pretext + integral + posttext;
			} else {
				// The fraction is the distance from the integral part, scaled by 10^decimals and
				// floored. For n = 3.05 with decimals 2, 100 × 0.05 gives 5, which the loop pads
				// to "05" for "3.05". Math.abs keeps the fraction positive for negative n.
				int fraction = (int) Math.floor((int) Math.pow(10, decimals) * Math.abs(n - nFloor));
				String fractional = Integer.toString(fraction);
				// keep leading zeros of the fractional part
				while (fractional.length() < decimals) {
					fractional = "0" + fractional;
				}
				text = this.pretext + integral + "." + fractional + this.posttext;
			}
			((Label) this.getTarget()).setText(text);
		}
	}

	public static class SetOriginAction extends Action {
		public int alignment;

		public SetOriginAction () {
			this(Align.center);
		}

		public SetOriginAction (int alignment) {
			this.alignment = alignment;
		}

		public boolean act (float delta) {
			// setOrigin(int) works from the actor's current width and height, so an actor resized
			// afterwards keeps the old origin. The action returns true to finish on its first
			// frame.
			this.target.setOrigin(alignment);
			return true;
		}
	}

	public static class SoundAction extends Action {

		private String sound;
		private float volume, pitch, pan;

		public SoundAction () {
			this(null);
		}

		public SoundAction (String sound) {
			this(sound, -1, 1, 0);
		}

		public SoundAction (String sound, float volume) {
			this(sound, volume, 1, 0);
		}

		public SoundAction (String sound, float volume, float pitch, float pan) {
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}

		public boolean act (float delta) {
			// Hands the name, volume, pitch and pan to MainApplication.sounds.playSound once, then
			// reports the action finished.
			MainApplication.sounds.playSound(sound, volume, pitch, pan);
			return true;
		}

		public void set (String sound) {
			set(sound, -1);
		}

		public void set (String sound, float volume) {
			set(sound, volume, 1, 0);
		}

		/**
		 * This setter is the one the pool path relies on, since it overwrites every field left
		 * over from a previous use.
		 */
		public void set (String sound, float volume, float pitch, float pan) {
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}
	}
}
