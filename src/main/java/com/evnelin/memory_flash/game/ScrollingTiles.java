/*
 * Draws a Drawable repeated on a square grid across the actor's bounds, scrolling diagonally up
 * and right at speed units per second in a seamless loop.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class ScrollingTiles extends Actor {

    private float tileSize;
    private float spacing;
    private float speed;
    public float offset;
    private Drawable tile;

    public ScrollingTiles(Drawable tile, float tileSize, float speed, float spacing) {
        this.tile = tile;
        this.tileSize = tileSize;
        this.speed = speed;
        this.spacing = spacing;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        offset+= delta;
        // offset is time, wrapped every spacing/speed seconds so the shift offset * speed stays
        // within one spacing; spacing 100 and speed 20 wrap every 5 s.
        if (offset > spacing/speed) {
            offset-= spacing/speed;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        // Starting one spacing below and left of the bounds fills the strip exposed as the grid
        // shifts.
        for (float y = getY(Align.bottom) - spacing; y < getY(Align.top); y+= spacing) {
            for (float x = getX(Align.left) - spacing; x < getX(Align.right); x+= spacing) {
                tile.draw(batch, x + offset * speed, y + offset * speed, tileSize, tileSize);
            }
        }
        batch.setColor(Color.WHITE);
    }
}
