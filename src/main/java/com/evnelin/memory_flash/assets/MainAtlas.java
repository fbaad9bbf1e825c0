/*
 * Queues the main sprite atlas on the shared asset manager in loadAssets. Once loading completes,
 * it stores the loaded TextureAtlas in the static atlas field, which Drawables and Skins read.
 */
package com.evnelin.memory_flash.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Project.MainApplication;

public class MainAtlas extends Graphics {

	public static TextureAtlas atlas;

	@Override
	public void loadAssets() {
		MainApplication.assets.manager.load("spritemaps/main.atlas", TextureAtlas.class);
	}
	
	@Override
	public void onAssetsLoaded() {
		// In libGDX, AssetManager.get throws if the atlas has not finished loading.
		atlas = MainApplication.assets.manager.get("spritemaps/main.atlas", TextureAtlas.class);
	}
}
