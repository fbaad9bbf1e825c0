/*
 * A one-shot delayed action that fires the play-again ad trigger for the listener's scene and
 * returns true, so it finishes at once.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.evnelin.memory_flash.assets.AdTriggers;

class PlayAgainSceneAction extends Action {
    final PlayAgainListener listener;

    PlayAgainSceneAction(PlayAgainListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        AdTriggers.sendPlayAgainAd(listener.scene);
        return true;
    }
}
