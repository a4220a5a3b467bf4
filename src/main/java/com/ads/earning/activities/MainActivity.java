package com.ads.earning.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DashboardBinding;
import app.binding.LoginBinding;

import com.ads.earning.R;

import config.AppConfig;

/**
 * The main screen. A user who is not signed in sees the sign-in panel (the empty-state view).
 */
public class MainActivity extends AppCompatActivity {
    public DashboardBinding binding;
    public AppConfig prefs = AppConfig.instance;
    public View emptyStateView;
    public View layoutNoData;
    public TextView loginTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs.init(this);
        LoginBinding login = LoginBinding.bind(findViewById(R.id.layout_login));
        binding = new DashboardBinding(
                (ConstraintLayout) findViewById(R.id.root_layout), null, null, null,
                (AppCompatButton) findViewById(R.id.btn_sign_in), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, login.imageLoginGoogle, null, null, null, null, null, null,
                null, null, (RelativeLayout) findViewById(R.id.layout_sync_progress), null,
                null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, login.textSignin, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null);
        emptyStateView = login.rootView;
        loginTitleText = login.textTitleLogin;
        layoutNoData = findViewById(R.id.layout_no_data);
        if (!prefs.getBoolean("isLoggedIn")) {
            emptyStateView.setVisibility(View.VISIBLE);
            binding.syncProgress.setVisibility(View.GONE);
        }
    }
}
