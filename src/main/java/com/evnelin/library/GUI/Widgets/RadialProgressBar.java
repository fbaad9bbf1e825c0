/*
 * Draws a region as a radial fill through RadialDrawable, over an optional background, tinted by
 * the actor colour and the parent alpha. The fill fraction is set directly with setPercent or
 * driven by a countdown. startCountdown sets time and maxTime, and each act(delta) lowers time,
 * sets the percent to time/maxTime and reports to a CountdownListener. pauseCountdown and
 * continueCountdown only flip countingDown and leave time and maxTime in place, so the countdown
 * resumes where it stopped.
 */
package com.evnelin.library.GUI.Widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.evnelin.library.GUI.Utils.RadialDrawable;

public class RadialProgressBar extends Widget {

    protected RadialDrawable drawable;
    protected Drawable backgruond;
    /**
     * Duration that a full fill would take, chosen so that the countdown starts from the current
     * percent.
     */
    protected float maxTime;
    protected float time;
    protected boolean countingDown;
    protected CountdownListener countdownListener;

    public RadialProgressBar(SpriteDrawable drawable) {
        this(drawable.getSprite(), false);
    }

    public RadialProgressBar(SpriteDrawable drawable, boolean invert) {
        this(drawable.getSprite(), invert);
    }

    public RadialProgressBar(TextureRegion region) {
        this(region, false);
    }

    public RadialProgressBar(TextureRegion region, boolean invert) {
        drawable = new RadialDrawable(region, invert);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (countingDown) {
            // Clamped at 0 so the percent never drops below zero and the time == 0 check below is
            // met exactly.
            time = Math.max(0, time - delta);
            setPercent(time / maxTime);
            // onUpdate also fires on the last step, with time 0, before onFinish.
            if (countdownListener != null) countdownListener.onUpdate(time);
            if (time == 0) {
                CountdownListener listener = countdownListener;
                countingDown = false;
                // The listener is cleared before onFinish, so each countdown notifies only once, a
                // new one needs a listener of its own, and onFinish may start it.
                countdownListener = null;
                if (listener != null) listener.onFinish();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color c = getColor();
        // Alpha is multiplied by parentAlpha so the bar fades with its parents; the tint applies
        // to both drawables.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        // The background is drawn first so the radial fill lies over it.
        if (backgruond != null) backgruond.draw(batch, getX(), getY(), getWidth(), getHeight());
        drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
    }

    public float getPercent() {
        return drawable.getPercent();
    }

    public void setPercent(float percent) {
        drawable.setPercent(percent);
    }

    public void setBackgruond(Drawable bg) {
        this.backgruond = bg;
    }

    /**
     * Scales maxTime so the current fill empties in exactly time seconds. Example: percent 0.5 and
     * time 3 give maxTime 6 and time 3; after one second time is 2 and the percent is 2/6, about
     * 0.33. An empty bar or a zero time gives maxTime 1 and time 0, so the next act finishes at
     * once.
     */
    public void startCountdown(float time, CountdownListener listener) {
        if (getPercent() == 0 || time == 0) {
            maxTime = 1;
            this.time = 0;
        } else {
            maxTime = time / getPercent();
            this.time = maxTime * getPercent();
        }
        countdownListener = listener;
        countingDown = true;
    }

    public void startCountdown(float time) {
        startCountdown(time, null);
    }

    public void pauseCountdown() {
        countingDown = false;
    }

    public void continueCountdown() {
        countingDown = true;
    }

    /**
     * onUpdate receives the remaining seconds on each act while counting; onFinish runs once,
     * after the listener has been detached.
     */
    public abstract static class CountdownListener {

        public abstract void onUpdate(float time);

        public abstract void onFinish();

    }

}
