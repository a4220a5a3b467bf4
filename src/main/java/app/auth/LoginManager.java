package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import bb.i_2;

import com.ads.earning.R;
import com.ads.earning.activities.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import oa.l_2;
import oa.o;

import ta.s0_2;
import ta.v0;

import app.model.UserTokenModel;

import y9.j_2;

import app.tasks.n_2;

import config.AppConfig;

/**
 * Shared singleton whose context, activity, auth, tokenClient and authCode must be set before use.
 * activity is cast to MainActivity throughout, so it must be one.
 */
public final class LoginManager {
    public static LoginManager instance = new LoginManager();
    public Context context;
    public AppCompatActivity activity;
    public GoogleSignInClient loadingDialog;
    public FirebaseAuth auth;
    public oa.d_2 tokenClient;
    public String authCode, idToken;
    /**
     * Empty defaults mean values saved before a sign-in fills them are "" rather than null.
     */
    public String userId="", userEmail="", userFirstName="", userLastName="", userPhotoUrl="";

    public final class TokenFetchTask extends AsyncTask<String,Void,String> { //we use this class to get the access token of the user
        @Override
        public final String doInBackground(String... strings) {
            String accountName = strings[0];
            java.lang.String accessToken  = null;
            try {
                // authCode must not be null; only IOException is caught, so a NullPointerException
                // here escapes. An empty code skips the exchange and returns null.
                if (!authCode.equals("")){

                    List<Object> scopGroup = new LinkedList<>();
                    scopGroup.add("https://www.googleapis.com/auth/userinfo.email");
                    TokenResponse tokenResponse = new GoogleAuthorizationCodeTokenRequest(
                            new NetHttpTransport(),
                            JacksonFactory.getDefaultInstance(),
                            network.ContextHelper.resolve("https://oauth2.googleapis.com/token"),
                            context.getResources().getString(R.string.client_id),
                            context.getResources().getString(R.string.client_secret),
                            authCode,
                            "").execute();
                    accessToken = tokenResponse.getAccessToken();
                    //get the refresh token if available
                    if (tokenResponse.getRefreshToken()!=null&&!tokenResponse.getRefreshToken().equals(""))
                        AppConfig.instance.putString("refreshToken", tokenResponse.getRefreshToken());
                    // Seconds, while the refresh time stored later is in milliseconds: 3599 here
                    // means expiry 3,599,000 ms after last_token_refresh_time.
                    AppConfig.instance.putLong("expires_in",tokenResponse.getExpiresInSeconds());

                }
            } catch (IOException e) {
                Log.e("TAG", e.getMessage());
            }
            // Null on an empty code or a failed exchange; onPostExecute then stores nothing and
            // ends the sign-in through the error path.
            return accessToken;
        }

        @Override
        public final void onPostExecute(String token) {
            super.onPostExecute(token);
            if (token != null) {
                AppConfig.instance.putString("accessToken",token);
                AppConfig.instance.putLong("last_token_refresh_time", Calendar.getInstance().getTimeInMillis());
            }

            MainActivity mainActivity = (MainActivity)activity;
            mainActivity.binding.signInButton.setVisibility(View.GONE);
            mainActivity.binding.signInMessage.setVisibility(View.GONE);
            mainActivity.binding.signInImage.setVisibility(View.GONE);
            ProgressDialog progressDialog = mainActivity.progressDialog;
            // Dismissing is skipped while the activity is finishing, so a closing window is not
            // touched.
            if (!((Activity) progressDialog.context).isFinishing()) {
                progressDialog.dialog.dismiss();
            }

            mainActivity.loginView.setVisibility(View.GONE);
            mainActivity.layoutNoData.setVisibility(View.GONE);

            mainActivity.isSyncing = true;
            mainActivity.binding.syncProgress.setVisibility(View.VISIBLE);

            MediationReportManager analyticsManager = mainActivity.reportManager;
            if (token == null) {
                analyticsManager.logError("Access Denied", "Access_Denied");
                return;
            }
            String url = "https://admob.googleapis.com/v1/accounts".replaceAll(" ", "%20");
            analyticsManager.reportClient.requestObject(url, "tag_all_accounts");
        }
    }

    public final void signInWithToken(java.lang.String token){
        j_2 credential = new j_2(token, null);

        // Cleared first, so afterwards only a refresh token from the database record or the code
        // exchange is present.
        AppConfig.instance.putString("refreshToken", "");

        auth.d(credential)
                .addOnCompleteListener(new OnCompleteListener<Object>() {
                    @Override
                    public final void onComplete(Task<Object> task) {
                        // Runs on success and failure alike.
                        loadingDialog.signOut();
                        if (task.isSuccessful()) {

                            //Store data related to current user
                            AppConfig.instance.putBoolean("isLoggedIn", true);
                            AppConfig.instance.putString("userEmail", userEmail);
                            AppConfig.instance.putString("userFirstName", userFirstName);
                            AppConfig.instance.putString("userLastName", userLastName);
                            AppConfig.instance.putString("userId", auth.c());
                            AppConfig.instance.putString("userPhotoUrl", userPhotoUrl);

                            //Add user token to DB and sync
                            java.lang.String deviceToken = AppConfig.instance.getString("deviceToken");

                            oa.d_2 query = tokenClient.a(auth.c());
                            o valueEventListener = new o() {

                                @Override
                                public final void b(n_2 dataSnapshot) {

                                    // An existing record restores its refresh token; a missing one
                                    // is created first. Both paths end by starting TokenFetchTask,
                                    // in the new-record case only after the write succeeds.
                                    boolean isEmpty = ((i_2) dataSnapshot.o).n.isEmpty();
                                    if (!isEmpty){
                                        UserTokenModel userTokenModel  = xa.a_2.b(((i_2) dataSnapshot.o).n.getValue(), UserTokenModel.class);

                                        if (userTokenModel.getRefreshToken()!=null&&
                                                !userTokenModel.getRefreshToken().equals(""))
                                            AppConfig.instance.putString("refreshToken", userTokenModel.getRefreshToken());

                                        MainActivity mainActivity = (MainActivity)activity;
                                        mainActivity.currentUserId = mainActivity.firebaseAuth.c();
                                        new TokenFetchTask().execute(userEmail);

                                    }else {

                                        // One timestamp in milliseconds, as text, fills both time
                                        // fields of the new record.
                                        java.lang.String time = ""+ Calendar.getInstance().getTimeInMillis();

                                        UserTokenModel userTokenModel = new UserTokenModel(
                                                auth.c(),userEmail,userFirstName,userLastName,time,
                                                deviceToken,time,"","","","", "", "",true);

                                        tokenClient.a(auth.c()).c(userTokenModel)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public final void onComplete(Task<Void> task) {
                                                        if (task.isSuccessful()){
                                                            MainActivity mainActivity = (MainActivity)activity;
                                                            mainActivity.currentUserId = mainActivity.firebaseAuth.c();
                                                            new TokenFetchTask().execute(userEmail);
                                                        }

                                                    }
                                                });
                                    }

                                }

                                @Override
                                public final void a(oa.a_2 databaseError) {
                                    // Database errors dismiss ProgressDialog.instance, not the
                                    // activity's own dialog field.
                                    ProgressDialog progressDialog = ProgressDialog.instance;
                                    if (!((Activity) progressDialog.context).isFinishing()) {
                                        progressDialog.dialog.dismiss();
                                    }
                                }
                            };

                            // register the listener for the user's token entry and start listening
                            s0_2 registration = new s0_2(query.a, new oa.j_2(query, valueEventListener), new ya.j_2(query.b, query.c));
                            v0 registrationManager = v0.b;
                            synchronized (registrationManager.a) {
                                List<ta.h_2> registrations = registrationManager.a.get(registration);
                                if (registrations == null) {
                                    registrations = new ArrayList<>();
                                    registrationManager.a.put(registration, registrations);
                                }
                                registrations.add(registration);
                                if (!registration.f.b()) {
                                    s0_2 defaultRegistration = registration.a(ya.j_2.a(registration.f.a));
                                    List<ta.h_2> defaultRegistrations = registrationManager.a.get(defaultRegistration);
                                    if (defaultRegistrations == null) {
                                        defaultRegistrations = new ArrayList<>();
                                        registrationManager.a.put(defaultRegistration, defaultRegistrations);
                                    }
                                    defaultRegistrations.add(registration);
                                }
                                registration.c = true;
                                // Checked while still holding the lock, just before the
                                // registration is bound to this manager.
                                wa.k_2.c(!registration.a.get());
                                wa.k_2.c(registration.b == null);
                                registration.b = registrationManager;
                            }
                            // Handed to query.a only after the lock is released.
                            query.a.l(new l_2(query, registration));

                        }else {
                            // Failure only logs and dismisses the progress dialog; isLoggedIn is
                            // left unchanged.
                            Log.e("Exception", task.getException().toString());
                            MainActivity mainActivity = (MainActivity)activity;
                            ProgressDialog progressDialog = mainActivity.progressDialog;
                            if (!((Activity) progressDialog.context).isFinishing()) {
                                progressDialog.dialog.dismiss();
                            }
                        }
                    }
                });

    }

    public final void showNoAccountMessage(){

        MainActivity mainActivity = (MainActivity)activity;
        // Marks the user logged out before showing the message.
        mainActivity.prefs.putBoolean("isLoggedIn", false);

        java.lang.String noAccountText = "To check your app revenue on Dash App you must have account created on "
                +"<font color=#00B8D4><b>Admob.com </b></font>" +
                "with at least 1 app.";

        // fromHtml renders the colored, bold name inside the message.
        mainActivity.loginTitleText.setText(Html.fromHtml(noAccountText));
        mainActivity.loginView.setVisibility(View.VISIBLE);
    }

}
