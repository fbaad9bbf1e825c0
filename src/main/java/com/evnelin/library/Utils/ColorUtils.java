package com.evnelin.library.Utils;

import com.badlogic.gdx.graphics.Color;

public class ColorUtils {

    /**
     * Converts from HSV to RGB. Input values must be in range 0 to 1.
     */
    public static Color hsvToRgb(float H, float S, float V) {
        // H of 1 gives 6, the same hue as 0.
        float scaledH = H * 6;

        int i = (int) scaledH;
        float f = scaledH - i;
        float p = V * (1 - S);
        float q = V * (1 - S * f);
        float t = V * (1 - S * (1 - f));
        switch (i) {
            case 0: case 6: return new Color(V, t, p, 1);
            case 1: return new Color(q, V, p, 1);
            case 2: return new Color(p, V, t, 1);
            case 3: return new Color(p, q, V, 1);
            case 4: return new Color(t, p, V, 1);
            case 5: return new Color(V, p, q, 1);
        }
        // Reached only when H is outside 0 to 1, for example H 1.5 gives sector 9.
        throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was " + H + ", " + S + ", " + V);
    }
}
