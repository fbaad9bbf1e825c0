/*
 * Builds and shows a modal options dialog on the given stage, with a sound toggle, an optional
 * purchase-restore button and an optional privacy-policy link. One purchase listener is created
 * for each call; the restore button registers it with the pay handler on its first click, and the
 * dialog's close callback removes it. That listener reports the outcome of a restore in a separate
 * small dialog on the same stage. Rows are added to the content table only after the builder has
 * produced the dialog, so the buttons shown depend on the payment service state and the platform
 * at the time of the call.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.GUI.WidgetBuilders.TextButtonBuilder;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Settings.Settings;
import com.evnelin.library.Utils.DetectOS;
import com.evnelin.memory_flash.MemoryFlashApplication;
import com.evnelin.memory_flash.assets.Skins;

public class OptionsDialog {
	public static void show (final Stage stage) {
        DialogBuilder builder = DialogBuilder
				.make()
				.button("Close")
                .title("Options")
                .touchOutsideCloses(true)
                .allowKeyClose(true);

        TextButton soundToggle = TextButtonBuilder.make("Disable all sound", "toggle").sound(null).build();
        // Checked means sound is off, so the button starts as the inverse of the stored sound
        // setting.
        soundToggle.setChecked(!Settings.soundOn.getValue());
        soundToggle.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The inversion is kept when the user toggles: checking the button stores soundOn
				// as false.
				Settings.soundOn.setValue(!soundToggle.isChecked());
				MainApplication.sounds.playSound("pop2");
			}
		});

		// Each callback shows its own dismissible alert, so every restore result reaches the user
		// whatever state the options dialog is in.
		PayHandler.PayHandlerListener listener = new PayHandler.PayHandlerListener() {

			@Override
			public void onRestoringError(Throwable error) {
				DialogBuilder.make(Skins.DialogStyles.altDialog)
				.message("An unknown error occurred when attempting to restore purchases. Make sure you are connected to the internet and try again later!")
				.button("OK")
                .allowKeyClose(true)
                .touchOutsideCloses(true)
				.show(stage);
			}

			@Override
			public void onRestoreSuccess(boolean restored, int count) {
				DialogBuilder.make(Skins.DialogStyles.altDialog)
				.message(Integer.toString(count) + " purchases found to restore!")
				.button("OK")
                .allowKeyClose(true)
                .touchOutsideCloses(true)
				.show(stage);
			}

			@Override
			public void onNothingToRestore(boolean restored) {
				DialogBuilder.make(Skins.DialogStyles.altDialog)
				.message("No purchases found to restore!")
				.button("OK")
                .allowKeyClose(true)
                .touchOutsideCloses(true)
				.show(stage);
			}
		};

		TextButton restoreButton = new TextButtonBuilder("Restore purchases") {
			// Belongs to this one button instance, so each opening of the dialog adds the listener
			// at most once, however many times restore is clicked.
			public boolean first = true;

			@Override
			public void onClick() {
				if(first) {
					// Register the listener only on the first click.
					MemoryFlashApplication.payHandler.addListener(listener);
					first = false;
				}
				MemoryFlashApplication.payHandler.requestPurchaseRestore(true);
			}
			
		}.build();

		new TextButtonBuilder("Find more games"){
            @Override
            public void onClick() {
                Gdx.net.openURI("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en");
            }
        }.build();

        TextButton privacyButton = new TextButtonBuilder("Show privacy policy"){
            @Override
            public void onClick() {
                Gdx.net.openURI("https://studio.example/legal/privacy_policy");
            }
        }.build();

		// Detaching on close keeps listeners from earlier dialogs from piling up on the shared pay
		// handler and showing duplicate result alerts.
		builder.onClose(new Runnable(){
			@Override
			public void run(){
				MemoryFlashApplication.payHandler.removeListener(listener);
			}
		});
		Dialog dialog = builder
                .build();

        // An empty cell in the first row gives a blank row above the controls.
        dialog.getContentTable().add().row();
        dialog.getContentTable().add(soundToggle).growX().row();
        // The restore button is added only when the payment service is enabled and reports that
        // restoring applies; otherwise it is built but never shown.
        if(MemoryFlashApplication.payHandler.isServiceEnabled() && MemoryFlashApplication.payHandler.isRestoreRelevant()){
            dialog.getContentTable().add(restoreButton).growX().row();
        }
        // The privacy-policy button is shown only on Android.
        if(DetectOS.isAndroid()) {
            dialog.getContentTable().add(privacyButton).growX().row();
        }

        dialog.show(stage);
	}
}
