/*
 * Supplies the text and status-bar color resource ids for the good air-quality level.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class GoodColors implements LevelColors {
    @Override
    public final int getTextColor() {
        return R.color.colorTextGood;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.colorStatusBarGood;
    }
}
