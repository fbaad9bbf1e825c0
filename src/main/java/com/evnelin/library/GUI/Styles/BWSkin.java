/*
 * Extends the libGDX Skin so its JSON files can declare the library's own style types and actions.
 * Every constructor runs prepare after the superclass constructor has finished, letting
 * GraphicsUtils.polishSkin adjust the completed skin.
 */
package com.evnelin.library.GUI.Styles;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Json;
import com.evnelin.library.Assets.FontFamily;
import com.evnelin.library.GUI.ActionBuilder;
import com.evnelin.library.GUI.ActionParser;
import com.evnelin.library.GUI.ActorPosition;
import com.evnelin.library.GUI.SizeConstraints;
import com.evnelin.library.Utils.GraphicsUtils;

public class BWSkin extends Skin {

    public BWSkin(TextureAtlas atlas) {
        super(atlas);
        prepare();
    }

    public BWSkin(FileHandle skinFile) {
        super(skinFile);
        prepare();
    }

    public BWSkin(FileHandle skinFile, TextureAtlas atlas) {
        super(skinFile, atlas);
        prepare();
    }

    @Override
    protected Json getJsonLoader(FileHandle skinFile) {
        Json jsonLoader = super.getJsonLoader(skinFile);
        jsonLoader.setSerializer(ActionBuilder.class, new ActionParser());
        Class[] tags = new Class[]{
                FontFamily.class, BWDialogStyle.class, BWLabelStyle.class,
                BWTextButtonStyle.class, ActionBuilder.class, ActorPosition.class,
                SizeConstraints.class, Interpolation.class, Integer.class
        };
        for (Class c : tags) {
            jsonLoader.addClassTag(c.getSimpleName(), c);
        }
        return jsonLoader;
    }

    protected void prepare() {
        GraphicsUtils.polishSkin(this);
    }
}
