/*
 * Describes the very good level with a fixed Thai label, a new VeryGoodColors on each getColors
 * call and the ic_verygood drawable.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class VeryGoodLevel implements AirQualityLevel {
    @Override
    public final String getLabel() {
        return "คุณภาพดีมาก";
    }

    @Override
    public final LevelColors getColors() {
        return new VeryGoodColors();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_verygood;
    }
}
