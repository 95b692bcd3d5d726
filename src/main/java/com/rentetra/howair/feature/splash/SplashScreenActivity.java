/*
 * Shows the splash screen for 1.5 seconds, then opens MainActivity, closes this screen and plays a
 * fade transition.
 */
package com.rentetra.howair.feature.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.rentetra.howair.feature.main.presenter.MainActivity;

public final class SplashScreenActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A Handler built with no argument uses the calling thread's Looper, here the main thread,
        // so run() executes on the UI thread after 1500 ms.
        new Handler().postDelayed((Runnable) new Runnable() {
            public final void run() {
                SplashScreenActivity.this.startActivity(
                    new Intent(SplashScreenActivity.this, MainActivity.class)
                );
                // finishAffinity also closes activities below this one that share its affinity, so
                // Back from MainActivity does not come back here.
                SplashScreenActivity.this.finishAffinity();
                SplashScreenActivity.this.overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                );
            }
        }, 1500L);
    }
}
