package com.ads.earning.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.LoginManager;
import app.auth.MediationReportManager;
import app.auth.ProgressDialog;
import app.binding.DashboardBinding;
import app.binding.LoginBinding;
import app.model.DashboardData;
import app.report.net.ReportCallback;

import com.ads.earning.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import config.AppConfig;

/**
 * The main screen. A user who is not signed in sees the sign-in panel (the empty-state view);
 * signing in with Google hands the account to LoginManager, which reads the publisher's account
 * and apps through the callbacks below.
 */
public class MainActivity extends AppCompatActivity implements ReportCallback {
    public static final int RC_SIGN_IN = 9001;
    public DashboardBinding binding;
    public AppConfig prefs = AppConfig.instance;
    public View emptyStateView;
    public View layoutNoData;
    public TextView loginTitleText;
    public ProgressDialog progressDialog = ProgressDialog.instance;
    public boolean isSyncing;
    public String currentUserId = "";
    public FirebaseAuth firebaseAuth;
    public MediationReportManager analyticsManager = MediationReportManager.instance;
    public GoogleSignInClient signInClient;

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
        firebaseAuth = FirebaseAuth.getInstance();
        analyticsManager.initialize(this, this);
        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.client_id))
                .requestServerAuthCode(getString(R.string.client_id))
                .requestEmail()
                .build());
        binding.signInButton.setOnClickListener(v -> startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN));
        if (!prefs.getBoolean("isLoggedIn")) {
            emptyStateView.setVisibility(View.VISIBLE);
            binding.syncProgress.setVisibility(View.GONE);
        }
    }

    /** The Google account picked in the sign-in: LoginManager signs it in; a cancel stays signed out. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            LoginManager login = LoginManager.instance;
            login.context = this;
            login.activity = this;
            login.auth = firebaseAuth;
            login.tokenClient = FirebaseDatabase.getInstance().getReference("users");
            login.loadingDialog = signInClient;
            login.authCode = account.getServerAuthCode() == null ? "" : account.getServerAuthCode();
            login.idToken = account.getIdToken();
            login.userEmail = account.getEmail();
            login.userFirstName = account.getGivenName();
            login.userLastName = account.getFamilyName();
            login.userPhotoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
            progressDialog.setupDialog(this);
            progressDialog.dialog.show();
            login.signInWithToken(login.idToken);
        } catch (ApiException e) {
            Log.w("MainActivity", "Google sign-in failed: " + e.getStatusCode());
        }
    }

    @Override
    public void onSuccess(String tag) {
        if (tag.equals("tag_all_accounts")) {
            if (DashboardData.getInstance().getAccountsList().isEmpty()) {
                isSyncing = false;
                binding.syncProgress.setVisibility(View.GONE);
                LoginManager.instance.showNoAccountMessage();
            } else {
                analyticsManager.reportClient.requestObject("https://admob.googleapis.com/v1/accounts/"
                        + prefs.getString("publisherId") + "/apps", "tag_all_apps");
            }
        } else if (tag.equals("tag_all_apps")) {
            prefs.putString("appsList", new Gson().toJson(DashboardData.getInstance().getAppInfoList()));
            isSyncing = false;
            binding.syncProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error, String tag) {
        Log.e("MainActivity", tag + ": " + error);
        isSyncing = false;
        binding.syncProgress.setVisibility(View.GONE);
    }
}
