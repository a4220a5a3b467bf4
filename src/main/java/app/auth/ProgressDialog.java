package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ads.earning.R;

/**
 * The wrapper singleton for a dialog, it simply holds an instance of a globally used progress dialog.
 */
public final class ProgressDialog {

    public static ProgressDialog instance = new ProgressDialog();
    public Context context;
    public Dialog dialog;

    public void setupDialog(Context context) {
        // Each call replaces the previously held context and dialog.
        this.context = context;
        dialog = new Dialog(this.context);
        // The title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        // Neither the back key nor an outside touch closes it, so whoever shows it must dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
