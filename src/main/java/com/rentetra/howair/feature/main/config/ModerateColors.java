/*
 * Returns the text and status-bar color resource ids for the moderate air-quality level.
 */
package com.rentetra.howair.feature.main.config;

import com.rentetra.howair.R;

public final class ModerateColors implements LevelColors {
    @Override
    public final int getTextColor() {
        return R.color.colorTextModerate;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.colorStatusBarModerate;
    }
}
