/*
 * Shows the splash layout and initialises AppConfig. It resets the stored app-open ad count to 1
 * once it passes 500. After a two-second delay it starts MainActivity and finishes itself.
 */
package com.ads.earning.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ads.earning.R;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

public class SplashActivity extends AppCompatActivity {
    public AppConfig preferences = AppConfig.instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences.init(this);
        int adCount = preferences.getInt("app_open_ad_count");

        // Only values above 500 reset: 501 becomes 1, while 500 stays.
        if (adCount > 500) {
            preferences.putInt(1, "app_open_ad_count");
        }

        // Start next activity after splash delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash screen, so going back does not return to it.
                finish();
            }
        }, 2000);
    }
}
