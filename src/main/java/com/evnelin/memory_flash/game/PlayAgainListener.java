/*
 * Handles the play-again button: it logs the choice, locks the panel, then queues on the panel
 * PlayAgainSceneAction at 0.5 s and StartNextRoundAction at 1.2 s while the button and then the
 * panel zoom out. Both actions read the scene back through this listener's fields.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.Project.MainApplication;

class PlayAgainListener extends ClickListener {
    final GameOverPanel panel;
    final TextButton playAgainButton;
    final GameScene scene;
    final boolean newRecord;
    final int record;

    PlayAgainListener(GameOverPanel panel, TextButton playAgainButton, GameScene scene, boolean newRecord, int record) {
        this.panel = panel;
        this.playAgainButton = playAgainButton;
        this.scene = scene;
        this.newRecord = newRecord;
        this.record = record;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Ignores clicks while the button is still fading in or already hiding.
        if(playAgainButton.hasActions()) return;

        AnalyticsTracker.logPlayAgain(scene, newRecord);

        panel.clearListeners();
        panel.setTouchable(Touchable.disabled);

        MainApplication.sounds.playSound("pop2");
        panel.addAction(Actions.delay(0.5f, new PlayAgainSceneAction(this)));
        panel.addAction(Actions.delay(1.2f, new StartNextRoundAction(this)));

        playAgainButton.setTransform(true);
        playAgainButton.addAction(BWActions.zoomSwingHide(0.1f));
        panel.addAction(Actions.delay(0.3f, BWActions.zoomSwingHide()));
    }
}
