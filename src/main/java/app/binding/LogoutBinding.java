/*
 * Binds the logout layout. bind looks up the two required children by id and, if both exist, wraps
 * them together with the root cast to ConstraintLayout. A missing child raises a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextMedium;
import com.ads.earning.utils.fontviews.CustomTextview;

/**
 * Holds the views of the logout layout.
 */
public final class LogoutBinding {
  public final ConstraintLayout rootView;

  public final CustomTextMedium textSignInAdmob;

  public final CustomTextview textTitleLogout;

  public LogoutBinding(ConstraintLayout rootView, CustomTextMedium textSignInAdmob, CustomTextview textTitleLogout) {
    this.rootView = rootView;
    this.textSignInAdmob = textSignInAdmob;
    this.textTitleLogout = textTitleLogout;
  }

  public static LogoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_sign_in_admob;
      CustomTextMedium textSignInAdmob = (CustomTextMedium) ViewBindings.findChildViewById(rootView, id);
      if (textSignInAdmob == null) {
        break missingId;
      }

      id = R.id.text_title_logout;
      CustomTextview textTitleLogout = (CustomTextview) ViewBindings.findChildViewById(rootView, id);
      if (textTitleLogout == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view error.
      return new LogoutBinding((ConstraintLayout) rootView, textSignInAdmob, textTitleLogout);
    }
    // getResourceName turns the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
