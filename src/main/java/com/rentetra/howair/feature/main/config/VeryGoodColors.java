/*
 * Returns the text and status-bar color resource ids for the very good air-quality level.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class VeryGoodColors implements LevelColors {
    @Override
    public final int getTextColor() {
        return R.color.colorTextVeryGood;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.colorStatusBarVeryGood;
    }
}
