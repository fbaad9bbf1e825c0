/*
 * Base for time values that can render themselves using a given format pattern.
 */
package com.evnelin.library.Utils.PlatformSpecific.Time;

public abstract class IBasicTime {
    public abstract String toString(String format);
}
