/*
 * Declares a single method that returns a string for display.
 */
package com.ixmelix.FlagFitPro.widget;

public interface TextProvider {
    String provideText();
}
