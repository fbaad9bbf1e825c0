/*
 * Tests two asset helpers on a started game. One checks font scaling on an empty label; the other
 * checks music that is paused for an ad and switched off in settings during the pause. The music
 * is a dynamic proxy of the Music interface that only tracks whether it is playing.
 */
package com.evnelin.library.Assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Settings.Settings;
import com.evnelin.memory_flash.Player;
import com.evnelin.memory_flash.assets.FontStyles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Test
    public void anEmptyLabelScaledToFitOrToAWidthKeepsTheNormalSize() {
        Player.start();
        Label fitted = new Label("", GUI.skin);
        // An empty label has no text to measure, yet fitting to a box and fitting to a width must
        // both give the same positive scale.
        Fonts.scaleLabelToFit(fitted, 300, 100, FontStyles.solidFont);
        Label widened = new Label("", GUI.skin);
        Fonts.scaleLabelToWidth(widened, 300, FontStyles.solidFont);
        assertTrue(fitted.getFontScaleY() > 0);
        assertEquals(fitted.getFontScaleY(), widened.getFontScaleY(), 0.001f);
    }

    @Test
    public void musicPausedAndThenSwitchedOffStaysOffWhenTheGameGoesOn() {
        Player.start();
        boolean[] playing = {false};
        // play sets the flag, pause or stop clears it and isPlaying reads it; every other call
        // returns null.
        Sounds.currentMusic = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class[]{Music.class}, (music, method, args) -> {
            if (method.getName().equals("play")) playing[0] = true;
            if (method.getName().equals("pause") || method.getName().equals("stop")) playing[0] = false;
            return method.getName().equals("isPlaying") ? playing[0] : null;
        });
        MainApplication.sounds.playMusic();
        // The pause and the unpause use the same reason, and the setting changes between them, so
        // the unpause must not restart the music.
        MainApplication.pauseApplication("ad");
        Settings.musicOn.setValue(false);
        MainApplication.unpauseApplication("ad");
        assertFalse(playing[0]);
        // The field is static, so it is reset to keep the proxy out of later tests.
        Sounds.currentMusic = null;
    }
}
