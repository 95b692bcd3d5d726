/*
 * Describes the very unhealthy level with a fixed Thai label, a new VeryUnhealthyColors on each
 * getColors call and the ic_very_unhealthy drawable.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class VeryUnhealthyLevel implements AirQualityLevel {
    @Override
    public final String getLabel() {
        return "มีผลกระทบ";
    }

    @Override
    public final LevelColors getColors() {
        return new VeryUnhealthyColors();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_very_unhealthy;
    }
}
