package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import c9.x_2;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextMedium;
import com.ads.earning.utils.fontviews.CustomTextview;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import u5.n_2;

import x8.f1_2;
import x8.g1_2;
import x8.r_2;

/**
 * Holds the views of the logout layout. The same fields also serve as the state of a completion
 * listener and of a value supplier.
 */
public final class LogoutBinding implements v5.c_2, q7.e_2, x_2 {
  public final Object rootView;

  public final Object textSignInAdmob;

  public final Object textTitleLogout;

  public LogoutBinding(Object rootView, Object textSignInAdmob, Object textTitleLogout) {
    this.rootView = rootView;
    this.textSignInAdmob = textSignInAdmob;
    this.textTitleLogout = textTitleLogout;
  }

  @Override
  public final void onComplete(q7.j_2 task) {
    i6.c_2 owner = (i6.c_2) rootView;
    String key = (String) textSignInAdmob;
    Future timeout = (ScheduledFuture) textTitleLogout;
    synchronized (owner.a) {
      owner.a.remove(key);
    }
    timeout.cancel(false);
  }

  /**
   * The arguments are stored crosswise: adapter goes to textTitleLogout, outerAdapter to rootView
   * and listener to textSignInAdmob.
   */
  public LogoutBinding(CustomEventAdapter adapter, CustomEventAdapter outerAdapter,
      n_2 listener) {
    this.textTitleLogout = adapter;
    this.rootView = outerAdapter;
    this.textSignInAdmob = listener;
  }

  public static LogoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_sign_in_admob;
      CustomTextMedium textSignInAdmob = (CustomTextMedium) t6.a_2.m(rootView, id);
      if (textSignInAdmob == null) {
        break missingId;
      }

      id = R.id.text_title_logout;
      CustomTextview textTitleLogout = (CustomTextview) t6.a_2.m(rootView, id);
      if (textTitleLogout == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing view is reported before a root of the
      // wrong type.
      return new LogoutBinding((ConstraintLayout) rootView, textSignInAdmob, textTitleLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final Object zza_3() {
    Object rootViewValue = ((x_2) rootView).zza_3();
    Object textSignInAdmobValue = ((x_2) textSignInAdmob).zza_3();
    z8.c_2 textTitleLogoutValue = (z8.c_2) ((x_2) textTitleLogout).zza_3();
    return new f1_2((r_2) rootViewValue, (g1_2) textSignInAdmobValue, textTitleLogoutValue);
  }
}
