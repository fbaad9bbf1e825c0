/*
 * Drives the libGDX lifecycle for a project and holds its shared services in static fields, so any
 * code can reach the current scene, stage, input, save files and asset managers. create builds the
 * save files, lets the subclass install its own services, fills the rest with defaults, starts
 * asset loading and wires up input. render then shows a loading screen until assets finish, runs
 * the one-time start-up steps, and after that updates and draws the scene and the global stage
 * each frame. Lifecycle steps are forwarded to registered listeners, and pause reasons are counted
 * so that nested pauses resume only when the last one is lifted.
 */
package com.evnelin.library.Project;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.evnelin.library.Assets.Assets;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Assets.Sounds;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.Input.ApplicationInput;
import com.evnelin.library.Save.SaveFile;
import com.evnelin.library.Scenes.Scene;
import com.evnelin.library.Settings.Settings;
import com.evnelin.library.Utils.DataStructures.DelayedModificationList;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.PlatformSpecific.BW;

import java.util.ArrayList;
import java.util.List;

public abstract class MainApplication implements ApplicationListener {
    public static Assets assets;
    public static Scene currentScene;
    public static Fonts fonts;
    public static Stage globalStage;
    public static Graphics graphics;
    public static GUI gui;
    public static ApplicationInput input;
    protected static DelayedModificationList<MainApplicationListener> listeners;
    /**
     * Holds one entry per pause call, duplicates included; the application counts as paused while
     * the list is non-empty.
     */
    protected static List<String> pauseReasons;
    public static SaveFile persistantSaveFile;
    public static ProjectConfig projectConfig;
    public static SaveFile saveFile;
    public static SaveFile settingsFile;
    public static Sounds sounds;

    /**
     * Becomes true on the first render after loading finishes, so the one-time start-up block in
     * render runs once per create.
     */
    public boolean assetsReady;

    public MainApplication(ProjectConfig projectConfig) {
        // Runs before the fields are set up and reads BW.time, which the platform launcher must
        // already have assigned.
        preSetup();

        MainApplication.projectConfig = projectConfig;

        pauseReasons = new ArrayList<String>();
        listeners = new DelayedModificationList<MainApplicationListener>();
    }

    public static void addListener(MainApplicationListener listener) {
        listeners.add(listener);
    }

    /**
     * Must run after create, because the dialog is shown on globalStage; a null onClose is allowed
     * because the wrapper checks for it.
     */
    public static Dialog alertMessage(final String message, final Runnable onClose) {
        return DialogBuilder.make()
                .message(message)
                .button("OK")
                .onClose(new Runnable() {
                    @Override
                    public void run() {
                        if (onClose != null) {
                            onClose.run();
                        }
                    }
                })
                .modal(true)
                .wrapMessage(true)
                .show(globalStage);
    }

    public static void clearListeners(MainApplicationListener listener) {
        listeners.clear();
    }

    public static boolean isRunning() {
        // input is set during create and set to null by clearStaticFields, so this is false before
        // create and after dispose.
        return input != null;
    }

    public static void pauseApplication(String reason) {
        // Without services there is nothing to pause, so these calls are ignored.
        if (!isRunning()) {
            return;
        }

        input.blockInput(reason);

        // Music and listeners react only to the first reason. After pauseApplication("menu") and
        // then pauseApplication("ad"), music is paused once, and unpauseApplication("menu")
        // returns false until "ad" is also lifted.
        if (pauseReasons.isEmpty()) {
            sounds.pauseMusic();

            for (MainApplicationListener listener : listeners) {
                listener.onApplicationPaused(reason);
            }
        }

        pauseReasons.add(reason);
    }

    public static void removeListener(MainApplicationListener listener) {
        listeners.remove(listener);
    }

    public static void setScene(Scene scene) {
        setScene(scene, true);
    }

    /**
     * The old scene is hidden and, unless kept, disposed before the new one is shown. Listeners
     * receive both scenes, and either may be null.
     */
    public static void setScene(Scene scene, boolean removeOldScene) {
        Scene oldScene = currentScene;

        if (currentScene != null) {
            currentScene.hide();

            if (removeOldScene) {
                currentScene.dispose();
            }
        }

        currentScene = scene;

        if (currentScene != null) {
            currentScene.show();
            // A new scene is sized to the current window at once, because resize events arrive
            // only when the window changes.
            currentScene.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }

        for (MainApplicationListener listener : listeners) {
            listener.onSceneChanged(oldScene, scene);
        }
    }

    public static boolean unpauseApplication(String reason) {
        if (!isRunning()) {
            return true;
        }

        // Removes a single occurrence. Unknown reasons are ignored, but if no reasons remain,
        // music is still unpaused and listeners are still notified.
        pauseReasons.remove(reason);

        input.unblockInput(reason);

        if (pauseReasons.isEmpty()) {
            sounds.unpauseMusic();

            for (MainApplicationListener listener : listeners) {
                listener.onApplicationUnpaused(reason);
            }

            return true;
        } else {
            return false;
        }
    }

    public void clearStaticFields() {
        saveFile = null;
        persistantSaveFile = null;
        settingsFile = null;
        assets = null;
        graphics = null;
        gui = null;
        sounds = null;
        fonts = null;
        input = null;
    }

    @Override
    public void create() {
        // Clearing first drops services from an earlier run, so setupDefaultFields fills only what
        // setupProjectSpecifics leaves null.
        clearStaticFields();

        assetsReady = false;

        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Gdx.input.setCatchKey(Input.Keys.MENU, true);

        // The save files must exist before BasicEventTracker reads persistantSaveFile.
        makeSaveFiles();
        makeSettingsFile();

        BasicEventTracker.initiate();

        // Project services are installed first so the defaults below never replace them.
        setupProjectSpecifics();
        setupDefaultFields();
        Settings.initiate();

        prepareAssets();
        // The stage must exist before input.initiate adds it to the input chain.
        globalStage = Graphics.makeStage();
        input.initiate();

        for (MainApplicationListener listener : listeners) {
            listener.onCreate();
        }
    }

    @Override
    public void dispose() {
        if (currentScene != null) {
            currentScene.hide();
            currentScene.dispose();

            currentScene = null;
        }

        for (MainApplicationListener listener : listeners) {
            listener.onDispose();
        }

        // The stage is disposed after the listeners so their onDispose can still use it.
        globalStage.dispose();

        listeners.clear();
        clearStaticFields();
    }

    public Scene getCurrentScene() {
        return currentScene;
    }

    protected void makeSaveFiles() {
        saveFile = new SaveFile(ProjectConfig.shortName + "_main_save", true);
        persistantSaveFile = new SaveFile(ProjectConfig.shortName + "_persistant", true);
    }

    protected void makeSettingsFile() {
        settingsFile = new SaveFile(ProjectConfig.shortName + "_settings", true);
    }

    public void onAssetsLoaded() {
        graphics.onAssetsLoaded();
        gui.onAssetsLoaded();
        fonts.onAssetsLoaded();
        sounds.onAssetsLoaded();

        gui.setupDefaults();
    }

    @Override
    public void pause() {
        if (currentScene != null) {
            currentScene.pause();
        }

        for (MainApplicationListener listener : listeners) {
            listener.onPause();
        }
    }

    protected void preSetup() {
        Log.d("Current date and time: " + BW.time.getDateTime().toString());
    }

    protected void prepareAssets() {
        graphics.loadAssets();
        sounds.loadAssets();
    }

    @Override
    public void render() {
        final Color backgroundColor = ProjectConfig.backgroundColor;
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // While loading, each frame calls assets.update and draws the loading screen, skipping
        // scene updates and drawing.
        if (!assets.isLoaded()) {
            assets.update();
            drawLoadingScreen();
            return;
        }

        if (!assetsReady) {
            assetsReady = true;
            onAssetsLoaded();

            for (MainApplicationListener listener : listeners) {
                listener.onAssetsLoaded();
            }

            openFirstScene();

            // Checked before onFirstSceneOpened, whose tracker listener increments the count, so
            // first-ever-run fires only when the stored count was zero.
            if (BasicEventTracker.numberOfStartups.getValue() == 0) {
                for (MainApplicationListener listener : listeners) {
                    listener.onFirstEverRun();
                }
            }

            for (MainApplicationListener listener : listeners) {
                listener.onFirstSceneOpened();
            }
        }

        float delta = Gdx.graphics.getDeltaTime();
        final Integer minFPS = ProjectConfig.minFPS;
        // Caps the step after a hitch. With minFPS set to 20, a 0.2 s frame is simulated as 0.05
        // s, so game time then lags behind real time.
        if (minFPS != null) {
            delta = Math.min(delta, 1.f / minFPS);
        }

        updateScene(delta);
        globalStage.act(delta);

        // The global stage is drawn after the scene, so its dialogs appear on top.
        renderScene(delta);
        globalStage.draw();

        for (MainApplicationListener listener : listeners) {
            listener.onRender();
        }
    }

    public void renderScene(float delta) {
        if (currentScene != null) {
            currentScene.render(delta);
        }
    }

    @Override
    public void resize(int width, int height) {
        for (MainApplicationListener listener : listeners) {
            listener.onResize(width, height);
        }

        if (currentScene != null) {
            currentScene.resize(width, height);
        }

        // Listeners and the scene see the new size before the stage viewport is updated.
        globalStage.getViewport().update(width, height);
    }

    @Override
    public void resume() {
        if (currentScene != null) {
            currentScene.resume();
        }

        for (MainApplicationListener listener : listeners) {
            listener.onResume();
        }
    }

    /**
     * Fills each service left null with a default whose asset hooks do nothing, so later calls
     * need no null checks.
     */
    protected void setupDefaultFields() {
        if (graphics == null) {
            graphics = new Graphics() {
                @Override
                public void loadAssets() {
                }

                @Override
                public void onAssetsLoaded() {
                }
            };
        }

        if (gui == null) {
            gui = new GUI() {
                @Override
                public void onAssetsLoaded() {
                }
            };
        }

        if (fonts == null) {
            fonts = new Fonts() {
                @Override
                public void onAssetsLoaded() {
                }
            };
        }

        if (sounds == null) {
            sounds = new Sounds();
        }

        if (assets == null) {
            assets = new Assets();
        }

        if (input == null) {
            input = new ApplicationInput();
        }
    }

    public abstract void setupProjectSpecifics();

    /**
     * Called each frame while assets load; the base version draws nothing beyond the cleared
     * background.
     */
    public void drawLoadingScreen() {
    }

    public abstract void openFirstScene();

    /**
     * The scene updates before listeners receive onUpdate.
     */
    public void updateScene(float delta) {
        if (currentScene != null) {
            currentScene.update(delta);
        }

        for (MainApplicationListener listener : listeners) {
            listener.onUpdate(delta);
        }
    }
}
