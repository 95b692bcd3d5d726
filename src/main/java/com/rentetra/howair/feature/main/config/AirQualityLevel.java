/*
 * Describes one air-quality level by its label, its LevelColors and a drawable resource id.
 */
package com.rentetra.howair.feature.main.config;

public interface AirQualityLevel {
    String getLabel();

    LevelColors getColors();

    int getIconRes();
}
