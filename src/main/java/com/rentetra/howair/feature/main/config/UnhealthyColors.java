/*
 * Returns the text and status-bar color resource ids for the unhealthy air-quality level.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class UnhealthyColors implements LevelColors {
    @Override
    public final int getTextColor() {
        return R.color.colorTextUnhealthy;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.colorStatusBarUnhealthy;
    }
}
