package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import c9.u_2;
import c9.v_2;
import c9.w_2;
import c9.x_2;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextMedium;
import com.ads.earning.utils.fontviews.CustomTextview;

import e7.se_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x8.b1_2;
import x8.d1_2;
import x8.e0_2;
import x8.i1_2;
import x8.j0_2;
import x8.k1_2;
import x8.r1_2;
import x8.t0_2;
import x8.u0_2;

/**
 * Holds the views of the login layout. The same fields also serve to build the JSON body of an
 * account update request and to assemble an object from value suppliers.
 */
public final class LoginBinding implements se_2, x_2 {
  public final Object textPreview;

  public final Object textSignin;

  public Object rootView;

  public Object imageLoginGoogle;

  public Object rootLayout;

  public Object layoutPreview;

  public Object layoutProgress;

  public Object layoutSignin;

  public Object textTitleLogin;

  /**
   * Builds the account update body from string fields whose names do not match the keys: rootView
   * is idToken, layoutPreview email, layoutSignin password, rootLayout displayName, layoutProgress
   * photoUrl, imageLoginGoogle oobCode, textTitleLogin tenantId. Each must be a String or null,
   * and null leaves its key out. textPreview and textSignin must hold the objects the no-argument
   * constructor creates; other contents fail the casts.
   */
  @Override
  public final String zza() throws JSONException {
    JSONObject request = new JSONObject();
    request.put("returnSecureToken", true);
    boolean noProvidersToDelete = ((e7.h_2) textSignin).o.isEmpty();
    int index = 0;
    // An empty provider list leaves deleteProvider out altogether instead of sending an empty
    // array.
    if (!noProvidersToDelete) {
      List providers = ((e7.h_2) textSignin).o;
      JSONArray providerArray = new JSONArray();
      for (int i = 0; i < providers.size(); i++) {
        providerArray.put(providers.get(i));
      }
      request.put("deleteProvider", providerArray);
    }
    List attributes = ((e7.h_2) textPreview).o;
    int size = attributes.size();
    int[] attributeCodes = new int[size];
    // Example: attributes ["EMAIL", "PASSWORD"] give deleteAttribute [1, 5]. An unknown name
    // becomes 0 but still takes its slot, so the codes keep the length and order of the list.
    for (int i = 0; i < attributes.size(); i++) {
      String attribute = (String) attributes.get(i);
      // Numeric codes the request expects for each attribute name.
      int code;
      switch (attribute) {
        case "EMAIL":
          code = 1;
          break;
        case "DISPLAY_NAME":
          code = 2;
          break;
        case "PHOTO_URL":
          code = 4;
          break;
        case "PASSWORD":
          code = 5;
          break;
        default:
          code = 0;
          break;
      }
      attributeCodes[i] = code;
    }
    if (size > 0) {
      JSONArray attributeArray = new JSONArray();
      for (; index < size; index++) {
        attributeArray.put(attributeCodes[index]);
      }
      request.put("deleteAttribute", attributeArray);
    }
    String idToken = (String) rootView;
    if (idToken != null) {
      request.put("idToken", idToken);
    }
    String email = (String) layoutPreview;
    if (email != null) {
      request.put("email", email);
    }
    String password = (String) layoutSignin;
    if (password != null) {
      request.put("password", password);
    }
    String displayName = (String) rootLayout;
    if (displayName != null) {
      request.put("displayName", displayName);
    }
    String photoUrl = (String) layoutProgress;
    if (photoUrl != null) {
      request.put("photoUrl", photoUrl);
    }
    String oobCode = (String) imageLoginGoogle;
    if (oobCode != null) {
      request.put("oobCode", oobCode);
    }
    String tenantId = (String) textTitleLogin;
    if (tenantId != null) {
      request.put("tenantId", tenantId);
    }
    return request.toString();
  }

  /**
   * Only the two lists are created and every string field starts null. A fresh instance therefore
   * serializes to just {"returnSecureToken":true}.
   */
  public LoginBinding() {
    textPreview = new e7.h_2();
    textSignin = new e7.h_2();
  }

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

  /**
   * Fields are assigned by name, not by parameter position. rootLayout alone takes a v_2.
   */
  public LoginBinding(x_2 rootViewSource, v_2 rootLayoutSource, x_2 layoutPreviewSource,
      x_2 layoutSigninSource, x_2 imageLoginGoogleSource, x_2 layoutProgressSource,
      x_2 textPreviewSource, x_2 textSigninSource, x_2 textTitleLoginSource) {
    this.rootView = rootViewSource;
    this.rootLayout = rootLayoutSource;
    this.layoutPreview = layoutPreviewSource;
    this.layoutSignin = layoutSigninSource;
    this.imageLoginGoogle = imageLoginGoogleSource;
    this.layoutProgress = layoutProgressSource;
    this.textPreview = textPreviewSource;
    this.textSignin = textSigninSource;
    this.textTitleLogin = textTitleLoginSource;
  }

  public static LoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_login_google;
      ImageView imageLoginGoogle = (ImageView) t6.a_2.m(rootView, id);
      if (imageLoginGoogle == null) {
        break missingId;
      }

      // The root cast runs after the first lookup, so a missing image_login_google is reported
      // before a root of the wrong type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.layout_preview;
      ConstraintLayout layoutPreview = (ConstraintLayout) t6.a_2.m(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = (RelativeLayout) t6.a_2.m(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_signin;
      ConstraintLayout layoutSignin = (ConstraintLayout) t6.a_2.m(rootView, id);
      if (layoutSignin == null) {
        break missingId;
      }

      id = R.id.text_preview;
      CustomTextMedium textPreview = (CustomTextMedium) t6.a_2.m(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = R.id.text_signin;
      CustomTextMedium textSignin = (CustomTextMedium) t6.a_2.m(rootView, id);
      if (textSignin == null) {
        break missingId;
      }

      id = R.id.text_title_login;
      CustomTextview textTitleLogin = (CustomTextview) t6.a_2.m(rootView, id);
      if (textTitleLogin == null) {
        break missingId;
      }

      // The same root view fills both rootView and rootLayout.
      return new LoginBinding(root, imageLoginGoogle, root, layoutPreview,
          layoutProgress, layoutSignin, textPreview, textSignin, textTitleLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final Object zza_3() {
    // Each supplier field is asked once, in the order the j0_2 constructor takes its arguments.
    // rootLayout goes through w_2.a instead of its own zza_3. Each result must match its cast
    // type, or this throws ClassCastException.
    Object rootViewValue = ((x_2) rootView).zza_3();
    u_2 rootLayoutValue = w_2.a((x_2) rootLayout);
    Object layoutPreviewValue = ((x_2) layoutPreview).zza_3();
    Object layoutSigninValue = ((x_2) layoutSignin).zza_3();
    Object imageLoginGoogleValue = ((x_2) imageLoginGoogle).zza_3();
    Object layoutProgressValue = ((x_2) layoutProgress).zza_3();
    Object textPreviewValue = ((x_2) textPreview).zza_3();
    Object textSigninValue = ((x_2) textSignin).zza_3();
    Object textTitleLoginValue = ((x_2) textTitleLogin).zza_3();
    return new j0_2((t0_2) rootViewValue, rootLayoutValue, (e0_2) layoutPreviewValue,
        (r1_2) layoutSigninValue, (b1_2) imageLoginGoogleValue, (d1_2) layoutProgressValue,
        (i1_2) textPreviewValue, (k1_2) textSigninValue, (u0_2) textTitleLoginValue);
  }
}
