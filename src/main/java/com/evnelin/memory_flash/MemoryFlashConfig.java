/*
 * Portrait-only configuration: sets the game's names, disallows landscape, and defines accepted
 * aspect ratios and resolution strategies.
 */
package com.evnelin.memory_flash;

import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Project.ResolutionStrategy;

public class MemoryFlashConfig extends ProjectConfig {

    public MemoryFlashConfig() {
        super();

        // Name and IO
        displayName = "Memory Flash";
        shortName = "memory_flash";


        // Target dimension and camera/scaling settings
        preferLandscape = false;
        allowLandscape = false;

        minLandscapeRatio = 1f;
        // Landscape ratios span 1 to 7/3 (about 2.33), and portrait ratios span 6/13 (about 0.46)
        // to 3/4.
        maxLandscapeRatio = 7f/3;
        minPortraitRatio = 6f/13;
        maxPortraitRatio = 3f/4;

        allowFullscreen = true;
        preferredLandscapeRatio = 16f/9.f;
        preferredPortraitRatio = 9/16f;

        portraitStrategy = new ResolutionStrategy.PortraitStrategy(740);

        // allowLandscape is false, so the else branch runs: a landscape screen also gets the 740
        // portrait strategy, limited to the preferred 9/16 portrait ratio.
        if(allowLandscape){
            landscapeStrategy = new ResolutionStrategy.LandscapeStrategy(1200);
        } else {
            landscapeStrategy = new ResolutionStrategy.PortraitStrategy(740, new ResolutionStrategy.FixedAspectRatioLimiter(preferredPortraitRatio));
        }
    }
}
