/*
 * Describes the moderate level with a fixed Thai label, a new ModerateColors on each getColors
 * call and the ic_moderate drawable.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class ModerateLevel implements AirQualityLevel {
    @Override
    public final String getLabel() {
        return "คุณภาพปานกลาง";
    }

    @Override
    public final LevelColors getColors() {
        return new ModerateColors();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_moderate;
    }
}
