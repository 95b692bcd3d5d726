/*
 * Describes the good level with a fixed Thai label, a new GoodColors on each getColors call and
 * the ic_good drawable.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class GoodLevel implements AirQualityLevel {
    @Override
    public final String getLabel() {
        return "คุณภาพดี";
    }

    @Override
    public final LevelColors getColors() {
        return new GoodColors();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_good;
    }
}
