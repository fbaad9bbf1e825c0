package com.evnelin.library.GUI.Utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * Draws a region as a pie filled clockwise from twelve o'clock up to the percent; inverted, it
 * draws the rest of the turn instead.
 */
public class RadialDrawable extends BaseDrawable {

    protected TextureRegion region;
    protected boolean invert;
    /**
     * Starts full, so a new drawable shows the whole region until a percent is set.
     */
    protected float percent = 1;
    /**
     * Four vertices of five floats each: x, y, packed colour, u, v.
     */
    private final float[] vertices = new float[20];

    public RadialDrawable(TextureRegion region, boolean invert) {
        this.region = region;
        this.invert = invert;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        // Clamped to 0..1; for example 1.3 becomes 1 and -0.2 becomes 0.
        this.percent = Math.max(0, Math.min(1, percent));
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        float start = invert ? percent : 0;
        float end = invert ? 1 : percent;
        // The outline of the rectangle is straight within each eighth of the turn, so each eighth
        // is one triangle from the centre.
        for (int i = 0; i < 8; i++) {
            // Clips each eighth to the drawn span. For example, at percent 0.3 the first two
            // eighths are drawn whole and the third only from 0.25 to 0.3.
            float from = Math.max(i / 8f, start);
            float to = Math.min((i + 1) / 8f, end);
            // Eighths outside the span draw nothing, so percent 0 (or 1 when inverted) draws no
            // triangle at all.
            if (from < to) {
                drawWedge(batch, x, y, width, height, from, to);
            }
        }
    }

    /**
     * One triangle from the centre to the outline between two fractions of the turn, sent as a
     * quad whose last corner repeats the third.
     */
    protected void drawWedge(Batch batch, float x, float y, float width, float height, float from, float to) {
        // The batch's current colour tints every vertex.
        float color = batch.getPackedColor();
        setVertex(0, x, y, width, height, 0.5f, 0.5f, color);
        float[] a = outlinePoint(from);
        float[] b = outlinePoint(to);
        setVertex(1, x, y, width, height, a[0], a[1], color);
        setVertex(2, x, y, width, height, b[0], b[1], color);
        setVertex(3, x, y, width, height, b[0], b[1], color);
        batch.draw(region.getTexture(), vertices, 0, vertices.length);
    }

    /**
     * Where the ray at a fraction of the turn, clockwise from straight up, leaves the unit square.
     */
    protected static float[] outlinePoint(float turn) {
        double angle = turn * Math.PI * 2;
        float dx = (float) Math.sin(angle);
        float dy = (float) Math.cos(angle);
        // Dividing by the larger component puts the point on the square's edge. For example, turn
        // 0.125 gives dx = dy ≈ 0.707 and scale ≈ 0.707, so the point is (1, 1), the top-right
        // corner.
        float scale = 0.5f / Math.max(Math.abs(dx), Math.abs(dy));
        return new float[]{0.5f + dx * scale, 0.5f + dy * scale};
    }

    private void setVertex(int index, float x, float y, float width, float height, float fx, float fy, float color) {
        int i = index * 5;
        vertices[i] = x + fx * width;
        vertices[i + 1] = y + fy * height;
        vertices[i + 2] = color;
        vertices[i + 3] = region.getU() + fx * (region.getU2() - region.getU());
        // fy 0 maps to V2 and fy 1 maps to V, so the region's bottom edge lies at y.
        vertices[i + 4] = region.getV2() + fy * (region.getV() - region.getV2());
    }
}
