/*
 * Builds scene2d drawables from regions of the main texture atlas. loadDrawables wraps nine-patch
 * regions in NinePatchDrawable and plain regions in SpriteDrawable, and stores some of them in the
 * public static fields that other classes read. It reads MainAtlas.atlas, so it must run after
 * MainAtlas.onAssetsLoaded has set that field. Before then, atlas is null and the first call
 * throws a NullPointerException. Until loadDrawables runs, every field here holds null.
 */
package com.evnelin.memory_flash.assets;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class Drawables {
	/**
	 * Nine-patch drawables stretch their center while their borders stay fixed; these two are
	 * built from the atlas regions bar and bar_flip.
	 */
	public static NinePatchDrawable bar,
		barFlip;

	/**
	 * Each sprite drawable wraps its own Sprite created from an atlas region. ContinueDialog tints
	 * radial through tint(), which in libGDX returns a new drawable, so this shared field keeps
	 * its original color.
	 */
	public static SpriteDrawable exitButton,
		achievementIcon,
		adsIcon,
		leaderboardIcon,
		rateIcon,
		settingsIconA,
		settingsIconB,
		lifeMeter,
		memTile,
		radial,
		starFrame,
		starGold,
		title,
		white;

	/**
	 * In libGDX, createPatch throws when the atlas has no region of that name or the region has no
	 * split data. createSprite returns null for a name it cannot find.
	 */
	public static void loadDrawables() {
		bar = new NinePatchDrawable(MainAtlas.atlas.createPatch("bar"));
		barFlip = new NinePatchDrawable(MainAtlas.atlas.createPatch("bar_flip"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("box"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("button_checked"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("button_down"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("button_up"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("buttonpad_checked"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("buttonpad_down"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("buttonpad_up"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("crossicon"));
		exitButton = new SpriteDrawable(MainAtlas.atlas.createSprite("exitbutton"));
		achievementIcon = new SpriteDrawable(MainAtlas.atlas.createSprite("icon_achievement"));
		adsIcon = new SpriteDrawable(MainAtlas.atlas.createSprite("icon_ads"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("icon_back"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("icon_help"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("icon_history"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("icon_home"));
		leaderboardIcon = new SpriteDrawable(MainAtlas.atlas.createSprite("icon_leaderboard"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("icon_menuA"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("icon_menuB"));
		rateIcon = new SpriteDrawable(MainAtlas.atlas.createSprite("icon_rate"));
		settingsIconA = new SpriteDrawable(MainAtlas.atlas.createSprite("icon_settingsA"));
		settingsIconB = new SpriteDrawable(MainAtlas.atlas.createSprite("icon_settingsB"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("icon_stats"));
		lifeMeter = new SpriteDrawable(MainAtlas.atlas.createSprite("lifemeter"));
		memTile = new SpriteDrawable(MainAtlas.atlas.createSprite("memtile"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("miss"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("musicicon"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("noAds"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("officon"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("pause"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("pause_text"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("playBtn_down"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("playBtn_up"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("rate_image"));
		radial = new SpriteDrawable(MainAtlas.atlas.createSprite("radial"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("reset_view"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("soundicon"));
		starFrame = new SpriteDrawable(MainAtlas.atlas.createSprite("star_frame"));
		starGold = new SpriteDrawable(MainAtlas.atlas.createSprite("star_gold"));
		new SpriteDrawable(MainAtlas.atlas.createSprite("star_silver"));
		title = new SpriteDrawable(MainAtlas.atlas.createSprite("title"));
		white = new SpriteDrawable(MainAtlas.atlas.createSprite("white"));
		new NinePatchDrawable(MainAtlas.atlas.createPatch("windowbg"));
	}
}
