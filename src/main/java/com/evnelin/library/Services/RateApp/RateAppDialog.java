/*
 * Builds the standard rating prompt for a RateApp: a dialog with a dismiss button, a rate button
 * that calls the RateApp's showRatingView, an optional image from the skin, a title and a wrapped
 * message. The rate button logs success or failure through its own result listener.
 */
package com.evnelin.library.Services.RateApp;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.GUI.WidgetBuilders.LabelBuilder;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.Log;

public class RateAppDialog {
	/**
	 * Standard rate game dialog.
	 */
	public static Dialog makeStandardDialog(final RateApp rateApp) {
		DialogBuilder builder = DialogBuilder.make();
		final ActionResultListener listener = new ActionResultListener() {
			@Override
			public void onSuccess() {
				Log.d("User (probably) rated game");
			}
			@Override
			public void onFailure() {
				Log.e("An unknown error occurred when attempting to rate the game!");
			}
		};

		builder.button("No thanks");
		builder.button("Rate now!", new Runnable() {
			@Override
			public void run() {
				// True because the user chose to rate by pressing the button.
				rateApp.showRatingView(true, listener);
			}
		});
		builder.contentMinWidth(600);
		builder.allowKeyClose(true);
		Dialog dialog = builder.build();


		// The image row is added only when the skin's atlas has a rate_image region, so other
		// skins show just the text.
		if(GUI.skin.getAtlas().findRegion("rate_image") != null) {
			Image image = new Image(GUI.skin.getDrawable("rate_image"));
			image.setScaling(Scaling.fit);
			// Scaling.fit keeps the image's proportions inside the fixed 140 height and grown
			// width.
			dialog.getContentTable().add(image).growX().height(140).row();
		}

		dialog
				.getContentTable()
				.add(
						LabelBuilder
								.make(getStandardTitle(), 50)
								.align(Align.center)
								.build())
				.growX().row();

		dialog
				.getContentTable()
				.add(
						LabelBuilder
								.make(getStandardMessage(), 32)
								.wrap(true)
								.align(Align.center)
								.build())
				.growX();

		return dialog;
	}

	public static String getStandardMessage() {
		return "If you like my game, please take a minute to rate it. It really helps me out, and I need your support to keep making games!";
	}

	public static String getStandardTitle() {
		return "Enjoying this game?";
	}
}
