/*
 * Holds project-wide settings as mutable static fields that the rest of the library reads
 * directly.
 */
package com.evnelin.library.Project;

import com.badlogic.gdx.graphics.Color;

public class ProjectConfig {
    public static boolean allowLandscape = true;
    public static boolean allowPortrait = true;
    /**
     * Gates the Ctrl+F fullscreen toggle.
     */
    public static boolean allowFullscreen;
    public static float desktopScreenMargins = 0.15f;
    public static float maxLandscapeRatio = 7.0f / 3.0f;
    public static float maxPortraitRatio = 3.0f / 4.0f;
    public static float minLandscapeRatio = 1;
    public static float minPortraitRatio = 6.0f / 13.0f;
    public static boolean preferLandscape;
    public static float preferredLandscapeRatio = 16.0f / 9.0f;
    public static float preferredPortraitRatio = 9.0f / 16.0f;
    public static ResolutionStrategy portraitStrategy = new ResolutionStrategy.PortraitStrategy();
    public static ResolutionStrategy landscapeStrategy = new ResolutionStrategy.LandscapeStrategy();
    public static String displayName;
    /**
     * Prefixes the save and settings file names, so it must be set before MainApplication.create
     * runs.
     */
    public static String shortName;
    public static String preferredSoundExtension = "mp3";
    /**
     * The screen is cleared to this color each frame before anything is drawn.
     */
    public static Color backgroundColor = Color.BLACK;
    public static boolean fullscreenDefault;
    public static boolean forceConstantUIAspectRatio = true;
    public static boolean avoidFullscreenLetterboxing;
    /**
     * Null leaves frame time uncapped; a value caps each frame's update step at 1/minFPS seconds.
     */
    public static Integer minFPS = null;
    public static boolean debugMode = false;
}
