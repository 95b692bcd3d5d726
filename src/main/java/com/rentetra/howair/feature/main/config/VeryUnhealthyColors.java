/*
 * Returns the text and status-bar color resource ids for the very unhealthy air-quality level.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class VeryUnhealthyColors implements LevelColors {
    @Override
    public final int getTextColor() {
        return R.color.colorTextVeryUnhealthy;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.colorStatusBarVeryUnhealthy;
    }
}
