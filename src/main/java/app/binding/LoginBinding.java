/*
 * Binds the login layout's views into one object. The static bind method takes an inflated root
 * view, looks up each required child by resource id and casts it to its expected type. It then
 * passes the views to the constructor, whose final fields expose them to callers. The first lookup
 * that returns null stops the search and is reported by its id name in a NullPointerException, so
 * any binding returned by bind has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextMedium;
import com.ads.earning.utils.fontviews.CustomTextview;

/**
 * Holds the views of the login layout.
 */
public final class LoginBinding {
  public final CustomTextMedium textPreview;

  public final CustomTextMedium textSignin;

  /**
   * Holds the same ConstraintLayout as rootLayout, because bind passes its root for both
   * parameters.
   */
  public final ConstraintLayout rootView;

  public final ImageView imageLoginGoogle;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout layoutPreview;

  public final RelativeLayout layoutProgress;

  public final ConstraintLayout layoutSignin;

  public final CustomTextview textTitleLogin;

  public LoginBinding(ConstraintLayout rootView, ImageView imageLoginGoogle,
      ConstraintLayout rootLayout, ConstraintLayout layoutPreview, RelativeLayout layoutProgress,
      ConstraintLayout layoutSignin, CustomTextMedium textPreview, CustomTextMedium textSignin,
      CustomTextview textTitleLogin) {
    this.rootView = rootView;
    this.imageLoginGoogle = imageLoginGoogle;
    this.rootLayout = rootLayout;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.layoutSignin = layoutSignin;
    this.textPreview = textPreview;
    this.textSignin = textSignin;
    this.textTitleLogin = textTitleLogin;
  }

  public static LoginBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. At that point id
    // still holds the id that was just tried, so the message names exactly the view that was
    // missing.
    missingId: {
      id = R.id.image_login_google;
      ImageView imageLoginGoogle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLoginGoogle == null) {
        break missingId;
      }

      // The root cast comes after the first lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once image_login_google has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.layout_preview;
      ConstraintLayout layoutPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_signin;
      ConstraintLayout layoutSignin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSignin == null) {
        break missingId;
      }

      id = R.id.text_preview;
      CustomTextMedium textPreview = (CustomTextMedium) ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = R.id.text_signin;
      CustomTextMedium textSignin = (CustomTextMedium) ViewBindings.findChildViewById(rootView, id);
      if (textSignin == null) {
        break missingId;
      }

      id = R.id.text_title_login;
      CustomTextview textTitleLogin = (CustomTextview) ViewBindings.findChildViewById(rootView, id);
      if (textTitleLogin == null) {
        break missingId;
      }

      // Views are checked in a fixed order, so when text_preview and text_signin are both absent,
      // only text_preview is reported.
      return new LoginBinding(root, imageLoginGoogle, root, layoutPreview,
          layoutProgress, layoutSignin, textPreview, textSignin, textTitleLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
