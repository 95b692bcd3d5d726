/*
 * Describes the unhealthy level with a fixed Thai label, a new UnhealthyColors on each getColors
 * call and the ic_unhealthy drawable.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class UnhealthyLevel implements AirQualityLevel {
    @Override
    public final String getLabel() {
        return "เริ่มมีผลกระทบ";
    }

    @Override
    public final LevelColors getColors() {
        return new UnhealthyColors();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_unhealthy;
    }
}
