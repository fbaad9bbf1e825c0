/*
 * Builds textures from pixmaps, as a linear gradient or a 32 by 32 solid fill, and turns on linear
 * filtering for a skin's atlas textures while running Fonts.polishFont on its fonts. The caller
 * owns and must dispose each texture it gets back.
 */
package com.evnelin.library.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evnelin.library.Assets.Fonts;

public class GraphicsUtils {

	public static Texture makeGradientTexture(Color startColor, Color endColor, int texW, int texH, boolean vertical) {
        Pixmap pixmap = new Pixmap(texW, texH, Pixmap.Format.RGBA8888);

        if(vertical) {
			for (int y = 0; y < texH; y++) {
				// cpy() keeps startColor intact because lerp changes a color in place; the factor
				// runs from 0 to (texH-1)/texH, so texH 4 gives 0, 0.25, 0.5, 0.75.
				pixmap.setColor(startColor.cpy().lerp(endColor, (float) y / (float) texH));
				pixmap.drawLine(0, y, texW, y);
			}
		} else {
            for (int x = 0; x < texW; x++) {
                pixmap.setColor(startColor.cpy().lerp(endColor, (float) x / (float) texW));
                pixmap.drawLine(x, 0, x, texH);
            }
        }

        Texture texture = new Texture(pixmap);
        // The pixmap is freed here once the texture has been built from it.
        pixmap.dispose();

        return texture;
    }
	public static Texture makeSolidTexture(Color color) {
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);

		pixmap.setColor(color);
		pixmap.fill();

		Texture texture = new Texture(pixmap);
		pixmap.dispose();

		return texture;
	}

    public static void polishSkin(Skin skin) {
		polishTextures(skin.getAtlas());

		// getAll returns null when the skin holds no fonts, so the check avoids iterating nothing.
		if(skin.getAll(BitmapFont.class) != null) {
			for(BitmapFont font : skin.getAll(BitmapFont.class).values()) {
				Fonts.polishFont(font);
			}
		}
	}
	public static void polishTexture(Texture texture) {
		// Linear filtering for both minification and magnification smooths textures drawn at
		// scaled sizes.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	public static void polishTextures(TextureAtlas textureAtlas) {
		for(Texture texture : textureAtlas.getTextures()){
			polishTexture(texture);
		}
	}

}
