package com.evnelin.library.Scenes;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Project.MainApplication;

public abstract class Scene implements Screen {
    public InputMultiplexer sceneInputMultiplexer = new InputMultiplexer();
    public InputProcessor sceneInput = new InputAdapter(){
        @Override
        public boolean keyDown(int keyCode) {
            // Both BACK and ESCAPE route to the same back request, so the Android back button and
            // the desktop escape key behave alike.
            if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
                onRequestedSceneBack();
                // Returning true consumes the key so processors later in the chain never see it.
                return true;
            }
            else
                return onKeyPressed(keyCode);
        }
    };
    public Stage stage = Graphics.makeStage();
    public boolean initiated = false;

    @Override
    public void dispose() {
        if (stage != null)
            stage.dispose();
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void hide() {
        removeInput();
    }

    /**
     * Sets the flag before building the layout so show() will not run setupLayout() a second time.
     */
    protected void initiate()
    {
        initiated = true;
        setupLayout();
    }

    //Called when the player attempts to go to the previous scene
    //Override to cancel this behaviour by doing nothing
    public void onRequestedSceneBack()
    {
        sceneBack();
        return;
    }

    @Override
    public void pause() {

    }

    //The scene's layout should be set up here; called once, when the scene is first shown
    protected abstract void setupLayout();

    public void receiveInput()
    {
        // Index 0 puts this scene's multiplexer ahead of processors already registered, and the
        // stage ahead of the key handler, so UI widgets see events before the back and escape keys
        // are handled.
        MainApplication.input.mainInput.addProcessor(0, sceneInputMultiplexer);
        // removeInput takes these out again, so a scene shown several times lists each once.
        sceneInputMultiplexer.addProcessor(0, sceneInput);
        if (stage != null)
            sceneInputMultiplexer.addProcessor(0, stage);
    }

    public void removeInput()
    {
        // The scene's multiplexer is detached, and the processors receiveInput put in it come out.
        MainApplication.input.mainInput.removeProcessor(sceneInputMultiplexer);
        sceneInputMultiplexer.removeProcessor(sceneInput);
        sceneInputMultiplexer.removeProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // The stage may be set to null by a subclass that draws without scene2d; render, update
        // and resize skip it then.
        if (stage != null)
        {
            stage.draw();
        }
    }

    public void update(float delta)
    {
        if (stage != null)
        {
            stage.act(delta);
        }
    }

    @Override
    public void resize(int width, int height) {
        if (stage != null)
            stage.getViewport().update(width, height);
    }

    //Called when the player attempts to go to the previous scene
    public abstract void sceneBack();

    //Sets up the layout on first show, then takes input
    @Override
    public void show() {
        if (!initiated)
        {
            initiate();
        }
        receiveInput();
    }

    /**
     * Returning false lets the key pass on to the next input processor.
     */
    public boolean onKeyPressed(int keyCode) {
        return false;
    }

    @Override
    public void resume() {

    }
}
