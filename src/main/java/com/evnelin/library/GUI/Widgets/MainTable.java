/*
 * Root layout Table that fills its parent and draws its children without a transform matrix.
 */
package com.evnelin.library.GUI.Widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MainTable extends Table {

    public MainTable() {
        setTransform(false);
        setFillParent(true);
    }
}
