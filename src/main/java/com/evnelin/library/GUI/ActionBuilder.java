package com.evnelin.library.GUI;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Builds a fresh Action each time build() is called
 */
public abstract class ActionBuilder {
	/**
	 * Each call must return a new Action instance, since one Action cannot run on several actors
	 * at once.
	 */
	public abstract Action build();


}
