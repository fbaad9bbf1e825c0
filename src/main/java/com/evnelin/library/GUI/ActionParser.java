/*
 * Reads a JSON object into an ActionBuilder for libgdx's Json reader. The "type" field picks a
 * case, and optional "duration" and "delay" fields are read once at parse time and captured by the
 * builder, which creates a new Action on each build() call. Example:
 * {"type":"Fade_In","delay":0.2} becomes "fade_in" with duration 0.4 and delay 0.2.
 */
package com.evnelin.library.GUI;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class ActionParser extends Json.ReadOnlySerializer<ActionBuilder> {
	/**
	 * The type must already be lowercase. Durations default to 0.4 for fades and zoom swings and
	 * 0.6 for moves, and delays default to 0. An unknown type throws here, so a misspelt type
	 * fails while parsing rather than when an action is built.
	 */
	protected ActionBuilder getActionBuilder(String type, Json json, JsonValue v) {

		switch (type) {
			case "fade_in": {

				float duration = json.readValue("duration", Float.class, 0.4f, v);
				float delay = json.readValue("delay", Float.class, 0f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						return BWActions.reveal(delay, duration, Interpolation.fade);
					}
				};
			}

			case "fade_out": {

				// Reads no delay, so a "delay" field on a fade_out is ignored.
				float duration = json.readValue("duration", Float.class, 0.4f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						return Actions.fadeOut(duration, Interpolation.fade);
					}
				};
			}

			case "move_in_from_left": {

				float duration = json.readValue("duration", Float.class, 0.6f, v);
				float delay = json.readValue("delay", Float.class, 0f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						// The boolean picks the side: false in the left cases, true in the right
						// ones.
						return BWActions.moveInFromSide(delay, duration, false);
					}
				};

			}

			case "move_in_from_right": {

				float duration = json.readValue("duration", Float.class, 0.6f, v);
				float delay = json.readValue("delay", Float.class, 0f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						return BWActions.moveInFromSide(delay, duration, true);
					}
				};

			}

			case "move_out_to_left": {

				float duration = json.readValue("duration", Float.class, 0.6f, v);
				float delay = json.readValue("delay", Float.class, 0f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						return BWActions.moveOutToSide(delay, duration, false);
					}
				};

			}

			case "move_out_to_right": {

				float duration = json.readValue("duration", Float.class, 0.6f, v);
				float delay = json.readValue("delay", Float.class, 0f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						return BWActions.moveOutToSide(delay, duration, true);
					}
				};

			}

			case "zoom_swing_hide": {

				float duration = json.readValue("duration", Float.class, 0.4f, v);
				float delay = json.readValue("delay", Float.class, 0f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						return BWActions.zoomSwingHide(delay, duration);
					}
				};

			}

			case "zoom_swing_reveal": {

				float duration = json.readValue("duration", Float.class, 0.4f, v);
				float delay = json.readValue("delay", Float.class, 0f, v);

				return new ActionBuilder() {
					@Override
					public Action build() {
						return BWActions.zoomSwingReveal(delay, duration);
					}
				};

			}

			case "null": {
				// A zero-length delay, so an object with no type builds a do-nothing action
				// instead of failing.
				return new ActionBuilder() {
					@Override
					public Action build() {
						return Actions.delay(0);
					}
				};
			}

			default: {
				throw new RuntimeException("Unknown action building type: " + type);
			}

		}

	}

	@Override
	public ActionBuilder read(Json json, JsonValue jsonData, Class type) {
		String actionBuiderType = json.readValue("type", String.class, "null", jsonData);
		// A missing field gets the "null" default, but an explicit JSON null may still yield null,
		// hence this second check.
		if (actionBuiderType == null) {
			actionBuiderType = "null";
		}
		return getActionBuilder(actionBuiderType.toLowerCase(), json, jsonData);
	}

}
