/*
 * Wraps a libGDX AssetManager made by an overridable factory. update advances loading step by
 * step, and isLoaded reports when loading has finished.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.assets.AssetManager;

public class Assets
{
	public AssetManager manager;
	
	public Assets()
	{
		manager = makeAssetManager();
	}
	
	public boolean isLoaded()
	{
		return manager.isFinished();
	}
	
	protected AssetManager makeAssetManager()
	{
		return new AssetManager();
	}
	
	public boolean update()
	{
		return manager.update();
	}
}
