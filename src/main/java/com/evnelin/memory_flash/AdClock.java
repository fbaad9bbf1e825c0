package com.evnelin.memory_flash;

/**
 * Play time for the ad clock: it goes to the ad handler, whose clock CountingAdTrigger reads.
 */
public class AdClock {
    /**
     * Adds to the handler's clock; MemoryFlashApplication.adHandler must be set before this is
     * called.
     */
    public static void addToAdclock(float time) {
        MemoryFlashApplication.adHandler.addToAdclock(time);
    }
}
