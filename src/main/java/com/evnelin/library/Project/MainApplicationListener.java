/*
 * Base class whose callbacks do nothing, so listeners override only what they need.
 * MainApplication broadcasts its lifecycle, pause, scene-change and per-frame events to registered
 * instances.
 */
package com.evnelin.library.Project;

import com.evnelin.library.Scenes.Scene;

public class MainApplicationListener {
    public void onApplicationPaused(String reason) {
    }

    public void onApplicationUnpaused(String reason) {
    }

    public void onAssetsLoaded() {
    }

    public void onCreate() {
    }

    public void onDispose() {
    }

    /**
     * Fires once, before onFirstSceneOpened, and only while the stored startup count is zero.
     */
    public void onFirstEverRun() {
    }

    public void onFirstSceneOpened() {
    }

    public void onPause() {
    }

    public void onRender() {
    }

    public void onResize(int width, int height) {
    }

    public void onResume() {
    }

    public void onSceneChanged(Scene sceneOld, Scene sceneNew) {
    }

    public void onUpdate(float delta) {
    }
}
