package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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

import com.google.firebase.database.AddEventCallbackTask;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.SingleValueEventListener;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.ZombieEventManager;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QuerySpec;

import app.model.UserTokenModel;

import com.google.firebase.auth.GoogleAuthCredential;

import com.google.firebase.database.DataSnapshot;

import config.AppConfig;

/**
 * Shared singleton whose context, activity, auth, usersReference and authCode must be set before use.
 * activity is cast to MainActivity throughout, so it must be one.
 */
public final class LoginManager {
    public static LoginManager instance = new LoginManager();
    public Context context;
    public AppCompatActivity activity;
    public GoogleSignInClient googleSignInClient;
    public FirebaseAuth auth;
    public DatabaseReference usersReference;
    public String authCode, idToken;
    /**
     * Empty defaults mean values saved before a sign-in fills them are "" rather than null.
     */
    public String userId="", userEmail="", userFirstName="", userLastName="", userPhotoUrl="";

    public final class TokenFetchTask extends AsyncTask<String,Void,String> { //we use this class to get the access token of the user
        @Override
        public final String doInBackground(String... strings) {
            String accountName = strings[0];
            String accessToken  = null;
            try {
                // authCode must not be null; only IOException is caught, so a NullPointerException
                // here escapes. An empty code skips the exchange and returns null.
                if (!authCode.equals("")){

                    List<Object> scopes = new LinkedList<>();
                    scopes.add("https://www.googleapis.com/auth/userinfo.email");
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

            MediationReportManager reportManager = mainActivity.reportManager;
            if (token == null) {
                reportManager.logError("Access Denied", "Access_Denied");
                return;
            }
            String url = "https://admob.googleapis.com/v1/accounts".replaceAll(" ", "%20");
            reportManager.reportClient.requestObject(url, "tag_all_accounts");
        }
    }

    public final void signInWithToken(String token){
        GoogleAuthCredential credential = new GoogleAuthCredential(token, null);

        // Cleared first, so afterwards only a refresh token from the database record or the code
        // exchange is present.
        AppConfig.instance.putString("refreshToken", "");

        auth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<Object>() {
                    @Override
                    public final void onComplete(Task<Object> task) {
                        // Runs on success and failure alike.
                        googleSignInClient.signOut();
                        if (task.isSuccessful()) {

                            //Store data related to current user
                            AppConfig.instance.putBoolean("isLoggedIn", true);
                            AppConfig.instance.putString("userEmail", userEmail);
                            AppConfig.instance.putString("userFirstName", userFirstName);
                            AppConfig.instance.putString("userLastName", userLastName);
                            AppConfig.instance.putString("userId", auth.getUid());
                            AppConfig.instance.putString("userPhotoUrl", userPhotoUrl);

                            //Add user token to DB and sync
                            String deviceToken = AppConfig.instance.getString("deviceToken");

                            DatabaseReference query = usersReference.child(auth.getUid());
                            ValueEventListener valueEventListener = new ValueEventListener() {

                                @Override
                                public final void onDataChange(DataSnapshot dataSnapshot) {

                                    // An existing record restores its refresh token; a missing one
                                    // is created first. Both paths end by starting TokenFetchTask,
                                    // in the new-record case only after the write succeeds.
                                    boolean isEmpty = dataSnapshot.node.node.isEmpty();
                                    if (!isEmpty){
                                        UserTokenModel userTokenModel  = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserTokenModel.class);

                                        if (userTokenModel.getRefreshToken()!=null&&
                                                !userTokenModel.getRefreshToken().equals(""))
                                            AppConfig.instance.putString("refreshToken", userTokenModel.getRefreshToken());

                                        MainActivity mainActivity = (MainActivity)activity;
                                        mainActivity.currentUserId = mainActivity.firebaseAuth.getUid();
                                        new TokenFetchTask().execute(userEmail);

                                    }else {

                                        // One timestamp in milliseconds, as text, fills both time
                                        // fields of the new record.
                                        String time = ""+ Calendar.getInstance().getTimeInMillis();

                                        UserTokenModel userTokenModel = new UserTokenModel(
                                                auth.getUid(),userEmail,userFirstName,userLastName,time,
                                                deviceToken,time,"","","","", "", "",true);

                                        usersReference.child(auth.getUid()).setValue(userTokenModel)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public final void onComplete(Task<Void> task) {
                                                        if (task.isSuccessful()){
                                                            MainActivity mainActivity = (MainActivity)activity;
                                                            mainActivity.currentUserId = mainActivity.firebaseAuth.getUid();
                                                            new TokenFetchTask().execute(userEmail);
                                                        }

                                                    }
                                                });
                                    }

                                }

                                @Override
                                public final void onCancelled(DatabaseError databaseError) {
                                    // Database errors dismiss ProgressDialog.instance, not the
                                    // activity's own dialog field.
                                    ProgressDialog progressDialog = ProgressDialog.instance;
                                    if (!((Activity) progressDialog.context).isFinishing()) {
                                        progressDialog.dialog.dismiss();
                                    }
                                }
                            };

                            // register the listener for the user's token entry and start listening
                            ValueEventRegistration registration = new ValueEventRegistration(query.repo, new SingleValueEventListener(query, valueEventListener), new QuerySpec(query.path, query.params));
                            ZombieEventManager registrationManager = ZombieEventManager.defaultInstance;
                            synchronized (registrationManager.globalEventRegistrations) {
                                List<EventRegistration> registrations = registrationManager.globalEventRegistrations.get(registration);
                                if (registrations == null) {
                                    registrations = new ArrayList<>();
                                    registrationManager.globalEventRegistrations.put(registration, registrations);
                                }
                                registrations.add(registration);
                                if (!registration.spec.isDefault()) {
                                    ValueEventRegistration defaultRegistration = registration.clone(QuerySpec.defaultQueryAtPath(registration.spec.path));
                                    List<EventRegistration> defaultRegistrations = registrationManager.globalEventRegistrations.get(defaultRegistration);
                                    if (defaultRegistrations == null) {
                                        defaultRegistrations = new ArrayList<>();
                                        registrationManager.globalEventRegistrations.put(defaultRegistration, defaultRegistrations);
                                    }
                                    defaultRegistrations.add(registration);
                                }
                                registration.isUserInitiated = true;
                                // Checked while still holding the lock, just before the
                                // registration is bound to this manager.
                                Utilities.hardAssert(!registration.zombied.get());
                                Utilities.hardAssert(registration.listener == null);
                                registration.listener = registrationManager;
                            }
                            // Handed to query.repo only after the lock is released.
                            query.repo.scheduleNow(new AddEventCallbackTask(query, registration));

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

        String noAccountText = "To check your app revenue on Dash App you must have account created on "
                +"<font color=#00B8D4><b>Admob.com </b></font>" +
                "with at least 1 app.";

        // fromHtml renders the colored, bold name inside the message.
        mainActivity.loginTitleText.setText(Html.fromHtml(noAccountText));
        mainActivity.loginView.setVisibility(View.VISIBLE);
    }

}
