/*
 * Offers a continue after play ends. Staged fade-ins reveal a prompt, a radial countdown and two
 * buttons. The countdown running out, the decline button and both ad failure dialogs all end in
 * close(). Clicking the ad button locks the dialog and requests a rewarded ad half a second later;
 * the reward callback sets the rewarded flag, which a polling action turns into a restart with one
 * life. canWatchAd decides whether the offer may be shown at all.
 */
package com.evnelin.memory_flash.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.GUI.Widgets.RadialProgressBar;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.MemoryFlashApplication;
import com.evnelin.memory_flash.assets.AdTriggers;
import com.evnelin.memory_flash.assets.Drawables;
import com.evnelin.memory_flash.assets.FontStyles;
import com.evnelin.memory_flash.game.AnalyticsTracker;
import com.evnelin.memory_flash.game.GameScene;

public class ContinueDialog extends Group {

	public GameScene scene;
	public RadialProgressBar countdownBar;
	/** Set once the rewarded ad was watched to its end. */
	private boolean rewarded;
	
	/**
	 * delay shifts the whole reveal. The title appears at delay, the help text at +0.15, the bar
	 * at +0.35 and the ad button at +0.55. The decline button appears and the countdown starts at
	 * +0.7.
	 */
	public ContinueDialog(final GameScene scene, float delay) {
		this.scene = scene;
		
		Table rootTable = new Table();
		rootTable.setWidth(Graphics.uiWidth);
		rootTable.setPosition(Graphics.uiWidth / 2f, 20, Align.center);
		addActor(rootTable);
		
		Label continueLbl = new Label("Continue?", GUI.skin);
		FontStyles.scaleLabel(continueLbl, FontStyles.borderFont, 2.5f);
			
		continueLbl.setAlignment(Align.center);
		continueLbl.getColor().a = 0;
		continueLbl.addAction(Actions.delay(delay, Actions.fadeIn(0.3f)));
		
		rootTable.add(continueLbl).growX().padTop(20).row();
		
		Label helpLbl = new Label("Watch an ad\nto get another try!", GUI.skin);
		FontStyles.scaleLabel(helpLbl, FontStyles.borderFont, 1.8f);

		helpLbl.setAlignment(Align.center);
		
		rootTable.add(helpLbl).padTop(12).growX().row();
		
		helpLbl.getColor().a = 0;
		helpLbl.addAction(Actions.delay(delay + 0.15f, Actions.fadeIn(0.6f)));
		
		countdownBar = new RadialProgressBar(Drawables.radial);
		countdownBar.setBackgruond(Drawables.radial.tint(Color.BLACK));
		countdownBar.setPercent(1);
		
		// The Action returns true, so it runs once and is then removed. The ad button's fade-in
		// ends at delay + 0.85, after this start. Because of the hasActions guard below, the
		// countdown is therefore always running before a click is accepted.
		countdownBar.addAction(Actions.delay(delay + 0.7f, new Action() {
			
			@Override
			public boolean act(float delta) {
				countdownBar.startCountdown(10, new RadialProgressBar.CountdownListener() {
					
					@Override
					public void onUpdate(float remaining) {}
					
					@Override
					public void onFinish() { 
						close();
					}
				});
				
				return true;
			}
		}));
		
		rootTable.add(countdownBar).size(220).pad(20).padTop(50).row();
		countdownBar.getColor().a = 0;
		countdownBar.addAction(Actions.delay(delay + 0.35f, Actions.fadeIn(0.3f)));
		
		final TextButton showAdButton = new TextButton(" Show ad! ", GUI.skin, "border_font");
		FontStyles.scaleButton(showAdButton, FontStyles.borderFont, 2.4f);
		showAdButton.setColor(0.5019608f, 0.3254902f, 0.7882353f, 1f);
		showAdButton.addListener(new ClickListener() {
			public void clicked(InputEvent event,float x,float y) {
				// While the button still has actions (fade-in or hide animation) the click is
				// ignored, so it cannot fire twice or before it is fully shown, and the countdown
				// goes on.
				if (showAdButton.hasActions()) {
					return;
				}
				
				// Pausing stops the countdown from closing the dialog while the click is being
				// handled.
				countdownBar.pauseCountdown();
				
				// Both calls act on the dialog, not on the button. clearListeners removes the
				// dialog's own listeners, and Touchable.disabled on the group stops every child,
				// including both buttons, from receiving further touches.
				clearListeners();
				setTouchable(Touchable.disabled);
				
				MainApplication.sounds.playSound("pop2");
				
				addAction(Actions.delay(0.5f, new Action() {
					
					@Override
					public boolean act(float delta) {
						countdownBar.pauseCountdown();
						
						// The first callback marks the reward and sends the PLAY_AGAIN ad event.
						// The other two show a message dialog whose OK button calls close(), so an
						// unfinished or failed ad ends the offer the same way as declining.
						MemoryFlashApplication.adHandler.showRewardedAd(
								
								new Runnable() {
									@Override
									public void run() {
										rewarded = true;
										AdTriggers.sendPlayAgainAd(scene);
									}
								},
								
								new Runnable() {
									@Override
									public void run() {
										DialogBuilder.make()
											.message("Sorry, but you must watch the entire ad to get another try!").button("OK").onClose(new Runnable() {
												@Override
												public void run() {
													close();
												}
											}).show(scene.stage);
									}
								},
								
								new Runnable() {
									@Override
									public void run() {
										DialogBuilder.make()
											.message("An unknown error occurred! Unfortunately, an ad cannot be shown at this time!").button("OK").onClose(new Runnable() {
												@Override
												public void run() {
													close();
												}
											}).show(scene.stage);
									}
								});
						
						return true;
					}
				}));
				
				// From 1.2s after the click it waits for the ad to be watched to its end; then it
				// restores the level with one life, restarts the game and counts the continue.
				addAction(Actions.delay(1.2f, new Action() {

					@Override
					public boolean act(float delta) {
						// Returning false keeps this action attached, so it is called again on
						// every frame until rewarded turns true.
						if (!rewarded) return false;
						scene.currentSave.setValue(scene.level);
						scene.livesSave.setValue(1);
						scene.startGame();
						
						// canWatchAd refuses while continuedSave is above 0, so this increment
						// limits the offer to one continue until that value is lowered.
						scene.continuedSave.setValue(scene.continuedSave.getValue() + 1);
						AnalyticsTracker.logContinue(scene);
						
						return true;
					}
				}));
				
				// scene2d groups draw scale and rotation only with transform enabled; the button
				// needs it for the zoomSwingHide action.
				showAdButton.setTransform(true);
				showAdButton.addAction(BWActions.zoomSwingHide(0.1f));
				addAction(Actions.delay(0.3f, BWActions.zoomSwingHide()));
			}
		});
		rootTable.add(showAdButton).padTop(50).row();
		showAdButton.getColor().a = 0;
		showAdButton.addAction(Actions.delay(delay + 0.55f, Actions.fadeIn(0.3f)));
		
		TextButton button = new TextButton(" No thanks! ", GUI.skin, "border_font");
		FontStyles.scaleButton(button, FontStyles.borderFont, 1.8f);
		button.setColor(0.3254902f, 0.6431373f, 0.7882353f, 1f);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		
		if (Graphics.isLandscape()) {
			rootTable.add(button).padTop(20);
		} else {
			rootTable.add(button).padTop(40);
		}
		
		button.getColor().a = 0;
		button.addAction(Actions.delay(delay + 0.7f, Actions.fadeIn(0.3f)));
	}
	
	/**
	 * Allows the ad only if no continue was used, both topLevelSave and the current level are at
	 * least 12, the level is not below the smaller of 23 and topLevelSave - 5, and a rewarded ad
	 * is loaded. Example: topLevelSave 30 and level 20 give min(23, 25) = 23, so the offer is
	 * refused. topLevelSave 15 and level 12 give min(23, 10) = 10, so the check passes on to the
	 * ad check.
	 */
	public static boolean canWatchAd(GameScene scene) {
		int topLevel = scene.topLevelSave.getValue();
		
		if (scene.continuedSave.getValue() > 0) {
			return false;
		}
		
		if (topLevel < 12 || scene.level < 12 || scene.level < Math.min(23, topLevel - 5)) {
			return false;
		}
	
		return MemoryFlashApplication.adHandler.isRewardedAdLoaded();
	}
	
	/**
	 * This is the shared ending for timeout, decline and both ad failures. It completes the level
	 * with 0 and false, pauses the countdown, blocks input, and hands removal to
	 * BWActions.zoomSwingRemove.
	 */
	private void close() {
		scene.completeLevel(0f, false);
		countdownBar.pauseCountdown();
		
		setTouchable(Touchable.disabled);
		
		addAction(BWActions.zoomSwingRemove());
	}
}
