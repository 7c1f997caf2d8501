/*
 * Shows the splash layout for a fixed delay, then opens MainActivity and finishes itself so Back
 * does not return here.
 */
package com.SoltaNia.Makeup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.baseclass.BaseActivity;

public class SplashActivity extends BaseActivity {

    ImageView splashimage;
    /**
     * Delay in milliseconds passed to postDelayed: 2000 ms, or two seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.splash_screen);

        splashimage = findViewById(R.id.splashimage);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivityOpen();
            }

        }, SPLASH_DISPLAY_LENGTH);
    }

    void startActivityOpen() {
        Intent mainIntent = new Intent(SplashActivity.this,
                MainActivity.class);
        startActivity(mainIntent);
        // Removes the splash from the back stack once MainActivity is started.
        finish();
    }
}
