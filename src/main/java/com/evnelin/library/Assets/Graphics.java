/*
 * Keeps the window size, UI size, aspect ratios and pixel scale in static fields that other code
 * reads. The constructor computes these values and stores the current window size as a remembered
 * setting. It also creates the batch that makeStage gives every stage, and registers a listener
 * that recomputes the values on resize and forwards the assets-loaded event. Fullscreen switching
 * saves the windowed size before going fullscreen and restores it on leaving.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.MainApplicationListener;
import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Project.ResolutionStrategy;
import com.evnelin.library.Save.DataObject;
import com.evnelin.library.Settings.Settings;
import com.evnelin.library.Settings.SettingsEntry;
import com.evnelin.library.Utils.DetectOS;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.MathUtils;

public abstract class Graphics
{
	public static int windowWidth;

	public static int windowHeight;

	public static float uiWidth;

	public static float uiHeight;

	public static float windowAspectRatio;

	public static float uiAspectRatio;

	public static float pixelScale;

	protected static SettingsEntry<DataObject> windowMemory;

	public static Batch sharedStageBatch;

	public Graphics()
	{
		updateDimensionValues(false);

		// The current window size is the setting's default, and setFullscreen overwrites it before
		// entering fullscreen.
		windowMemory = new SettingsEntry<>("window_memory", getWindowParams());

		sharedStageBatch = makeStageBatch();

		MainApplication.addListener(new MainApplicationListener()
		{
			@Override
			public void onAssetsLoaded()
			{
				Graphics.this.onAssetsLoaded();
			}

			@Override
			public void onResize(int width, int height)
			{
				// When the project forces a constant UI aspect ratio, resizes skip the resolution
				// strategy, so uiWidth and uiHeight stay unchanged.
				Graphics.this.updateDimensionValues(ProjectConfig.forceConstantUIAspectRatio);
			}
		});
	}

	protected static DataObject getWindowParams()
	{
		DataObject result = new DataObject();
		result.putInteger("width", Gdx.graphics.getWidth());
		result.putInteger("height", Gdx.graphics.getHeight());
		return result;
	}

	public static boolean isFullscreenAvailable()
	{
		if (!ProjectConfig.allowFullscreen || DetectOS.isHandHeld())
			return false;

		com.badlogic.gdx.Graphics.DisplayMode mode = Gdx.graphics.getDisplayMode();
		// With letterbox avoidance on, fullscreen is offered only if the UI ratio is within 5% of
		// the display's. For example, 1.78 passes on a 16:9 display (range 1.69 to 1.87) but fails
		// on 4:3 (range 1.27 to 1.40).
		float displayAspectRatio = (float)mode.width / mode.height;
		if (ProjectConfig.avoidFullscreenLetterboxing)
			return MathUtils.between(uiAspectRatio, displayAspectRatio * 0.95f, displayAspectRatio * 1.05f);
		else
			return true;
	}

	public static boolean isLandscape()
	{
		return uiWidth >= uiHeight;
	}

	public static boolean isLetterboxed()
	{
		Viewport viewport = MainApplication.globalStage.getViewport();

		if (viewport.getBottomGutterHeight() != 0)
			return true;
		if (viewport.getTopGutterHeight() != 0)
			return true;
		if (viewport.getLeftGutterWidth() != 0)
			return true;
		if (viewport.getRightGutterWidth() != 0)
			return true;

		return false;
	}

	public static boolean isWindowLandscape()
	{
		return windowWidth >= windowHeight;
	}

	public static Stage makeStage()
	{
		FitViewport viewport = new FitViewport(Graphics.uiWidth, Graphics.uiHeight);
		// Passing true to apply centres the camera on the viewport.
		viewport.apply(true);
		return new Stage(viewport, sharedStageBatch);
	}

	public static boolean setFullscreen(boolean fullscreen)
	{
		if (fullscreen && !Gdx.graphics.isFullscreen())
		{
			if (!isFullscreenAvailable())
			{
				Log.e("Full screen is not available!");
				return false;
			}

			windowMemory.setValue(getWindowParams());

			try
			{
				Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
			}
			catch (Exception e)
			{
				Log.e("Failed setting fullscreen mode to " + fullscreen, e);
			}
			Settings.fullscreen.setValue(true, false);
			return true;
		}
		else if (!fullscreen && Gdx.graphics.isFullscreen())
		{
			DataObject windowParams = windowMemory.getValue();
			// The saved size is restored only when both width and height were stored.
			if (windowParams != null && windowParams.containsKey("width") && windowParams.containsKey("height"))
				Gdx.graphics.setWindowedMode(windowParams.getInteger("width", null),
						windowParams.getInteger("height", null));

			Settings.fullscreen.setValue(false, false);
			return true;
		}
		// Returns false when the window is already in the requested mode.
		return false;
	}

	public static void toggleFullscreen()
	{
		setFullscreen(!Gdx.graphics.isFullscreen());
	}

	public abstract void loadAssets();

	public abstract void onAssetsLoaded();

	protected Batch makeStageBatch()
	{
		return new SpriteBatch();
	}

	protected void updateDimensionValues(boolean forceConstantUIAspectRatio)
	{
		windowWidth = Gdx.graphics.getWidth();
		windowHeight = Gdx.graphics.getHeight();

		ResolutionStrategy rs;
		if (windowWidth >= windowHeight)
			rs = ProjectConfig.landscapeStrategy;
		else
			rs = ProjectConfig.portraitStrategy;

		windowAspectRatio = (float)windowWidth / (float)windowHeight;

		if (!forceConstantUIAspectRatio)
			rs.apply(this);

		uiAspectRatio = Graphics.uiWidth / Graphics.uiHeight;

		// pixelScale is UI units per window pixel, taken along the axis that limits the fit. A
		// window wider than the UI ratio is height-limited. For example, a 1280x720 UI in a
		// 1920x1080 window gives 1280/1920, about 0.667.
		if (windowAspectRatio <= uiAspectRatio)
			pixelScale = Graphics.uiWidth / windowWidth;
		else
			pixelScale = Graphics.uiHeight / windowHeight;
	}
}
