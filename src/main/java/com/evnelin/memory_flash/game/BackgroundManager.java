/*
 * Recreates the shared scrolling-tile background at the current UI size and carries over the
 * previous scroll offset and color. The first call, with no background yet, starts at offset 0
 * with the tier-0 blue.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.graphics.Color;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.memory_flash.assets.Drawables;

public class BackgroundManager {
    public static ScrollingTiles background;

    public static void updateBackground() {
        Color color = new Color(0.4f, 0.6f, 0.8f, 1);
        float offset = 0;
        if (background != null) {
            offset = background.offset;
            color.set(background.getColor());
        }
        background = new ScrollingTiles(Drawables.white, Graphics.uiHeight * 0.5f, Graphics.uiHeight * 0.01f, Graphics.uiHeight * 0.5f);
        background.offset = offset;
        background.setBounds(0, 0, Graphics.uiWidth, Graphics.uiHeight);
        background.setColor(color);
    }
}
