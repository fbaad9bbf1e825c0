/*
 * Works out the UI world size for the current window shape. Each strategy stores a target width
 * and height, flags for which of them stay fixed, and an aspect-ratio limiter. apply writes both
 * targets into the static Graphics.uiWidth and uiHeight. It then clamps Graphics.windowAspectRatio
 * through the limiter and recomputes whichever dimension is not fixed. Landscape keeps the height
 * and derives the width, Portrait keeps the width and derives the height, and Letterbox keeps
 * both. Limiters made by makeProjectLimiter read ProjectConfig bounds on every clamp, so changes
 * to those bounds apply on the next apply call.
 */
package com.evnelin.library.Project;

import com.evnelin.library.Assets.Graphics;

public class ResolutionStrategy {

    public static class LetterboxStrategy extends ResolutionStrategy {
        public LetterboxStrategy( int worldWidth, int worldHeight ) {
            // The world's own shape picks the limiter: 800x450 gives a landscape limiter, 450x800
            // a portrait one, and a square world counts as landscape.
            this( worldWidth, worldHeight, makeProjectLimiter( worldWidth >= worldHeight ) );
        }

        public LetterboxStrategy( int worldWidth, int worldHeight, AspectRatioLimiter limiter ) {
            // Both dimensions are fixed, so apply leaves the world at exactly the given size and
            // the clamped ratio does not change it.
            super( worldWidth, worldHeight, true, true, limiter );

        }
    }

    public static class LandscapeStrategy extends ResolutionStrategy {

        public LandscapeStrategy() {
            this( 800 );
        }

        public LandscapeStrategy( int worldHeight ) {
            this( worldHeight, makeProjectLimiter( true ) );
        }

        public LandscapeStrategy( int worldHeight, AspectRatioLimiter limiter ) {
            // The -1 width is only a placeholder, because apply overwrites uiWidth whenever the
            // width is not fixed.
            super( -1, worldHeight, false, true, limiter );
        }

    }

    public static class PortraitStrategy extends ResolutionStrategy {

        public PortraitStrategy() {
            this( 450 );
        }

        public PortraitStrategy( int worldWidth ) {
            this( worldWidth, makeProjectLimiter( false ) );
        }

        public PortraitStrategy( int worldWidth, AspectRatioLimiter limiter ) {
            // The -1 height is likewise replaced in apply by width divided by the clamped ratio.
            super( worldWidth, -1, true, false, limiter );
        }

    }

    public static abstract class AspectRatioLimiter {
        public abstract float clamp( float aspectRatio );
    }

    public static class FixedAspectRatioLimiter extends AspectRatioLimiter {
        /**
         * A null bound leaves that side of the range open.
         */
        protected Float minRatio;
        protected Float maxRatio;

        public FixedAspectRatioLimiter( float fixedRatio ) {
            // With min equal to max, every input clamps to this ratio;
            // FixedAspectRatioLimiter(16f/9) returns about 1.778 for any window.
            this( fixedRatio, fixedRatio );
        }

        public FixedAspectRatioLimiter( Float minRatio, Float maxRatio ) {
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
        }

        @Override
        public float clamp( float inputAspectRatio ) {
            // The minimum is applied before the maximum, so if min exceeds max the result is
            // always max.
            if( minRatio != null ) inputAspectRatio = Math.max( inputAspectRatio, minRatio );
            if( maxRatio != null ) inputAspectRatio = Math.min( inputAspectRatio, maxRatio );
            return inputAspectRatio;
        }
    }

    /**
     * With both bounds null, clamp returns its input unchanged; the constructor falls back to this
     * when given a null limiter.
     */
    public static final AspectRatioLimiter noLimits = new FixedAspectRatioLimiter( null, null );

    /**
     * Portrait ratios run from 9/19.5, about 0.4615, up to 0.75.
     */
    public static final AspectRatioLimiter standardPortraitLimiter = new FixedAspectRatioLimiter( 9/19.5f, 0.75f );
    /**
     * Landscape runs from 1.25 up to 21/9, or up to 32/9 for the extreme limiter.
     */
    public static final AspectRatioLimiter standardLandscapeLimiter = new FixedAspectRatioLimiter( 1.25f, 21f/9 );
    public static final AspectRatioLimiter extremeLandscapeLimiter = new FixedAspectRatioLimiter( 1.25f, 32f/9 );


    public static AspectRatioLimiter makeProjectLimiter( boolean landscape ) {
        if( landscape ) {
            return new AspectRatioLimiter() {
                @Override
                public float clamp( float inputAspectRatio ) {
                    // These static fields are read at every call rather than captured when the
                    // limiter is created.
                    Float minRatio = ProjectConfig.minLandscapeRatio;
                    Float maxRatio = ProjectConfig.maxLandscapeRatio;
                    if( minRatio != null ) inputAspectRatio = Math.max( inputAspectRatio, minRatio );
                    if( maxRatio != null ) inputAspectRatio = Math.min( inputAspectRatio, maxRatio );
                    return inputAspectRatio;
                }
            };
        }
        else {
            return new AspectRatioLimiter() {
                @Override
                public float clamp( float inputAspectRatio ) {
                    Float minRatio = ProjectConfig.minPortraitRatio;
                    Float maxRatio = ProjectConfig.maxPortraitRatio;
                    if( minRatio != null ) inputAspectRatio = Math.max( inputAspectRatio, minRatio );
                    if( maxRatio != null ) inputAspectRatio = Math.min( inputAspectRatio, maxRatio );
                    return inputAspectRatio;
                }
            };
        }
    }

    public float targetWorldWidth;
    public float targetWorldHeight;
    public boolean fixWorldWidth;
    public boolean fixWorldHeight;
    public AspectRatioLimiter limiter;

    public ResolutionStrategy( float worldWidth, float worldHeight, boolean fixWorldWidth, boolean fixWorldHeight, AspectRatioLimiter limiter) {
        this.targetWorldWidth = worldWidth;
        this.targetWorldHeight = worldHeight;
        this.fixWorldWidth = fixWorldWidth;
        this.fixWorldHeight = fixWorldHeight;
        this.limiter = limiter;
        if( limiter == null ) this.limiter = noLimits;
    }

    /**
     * Targets are written first so that the derived dimension is computed from the fixed target
     * and not from a value left by an earlier call.
     */
    public void apply( Graphics graphics ) {
        Graphics.uiWidth = targetWorldWidth;
        Graphics.uiHeight = targetWorldHeight;

        float inputAspectRatio = Graphics.windowAspectRatio;

        float outputAspectRatio = limiter.clamp( inputAspectRatio );

        if ( !fixWorldWidth ) {
            // Landscape with height 800 and a 2.5 window under standardLandscapeLimiter clamps to
            // 21/9, about 2.333, so uiWidth is about 1866.7.
            Graphics.uiWidth = Graphics.uiHeight * outputAspectRatio;
        }
        else {
            if( !fixWorldHeight ) {
                // Portrait with width 450 and a 0.5 window lies within 0.4615 to 0.75, so uiHeight
                // becomes 450 / 0.5 = 900.
                Graphics.uiHeight = Graphics.uiWidth / outputAspectRatio;
            }
        }

    }

}
