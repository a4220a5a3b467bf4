package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given bottom sheet dialog on click. The dialog must not be null.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(com.google.android.material.bottomsheet.b_2 bottomDialog) {
        this.dialog = bottomDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
