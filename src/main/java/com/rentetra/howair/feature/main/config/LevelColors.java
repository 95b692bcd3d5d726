/*
 * Pairs a text color and a status-bar color, both given as resource ids.
 */
package com.rentetra.howair.feature.main.config;

public interface LevelColors {
    int getTextColor();

    int getStatusBarColor();
}
