/*
 * Click handler that dismisses the bottom sheet dialog it was built with; the dialog is kept
 * through the plain Dialog type.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(BottomSheetDialog bottomDialog) {
        this.dialog = bottomDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
