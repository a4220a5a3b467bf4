/*
 * Sends user feedback typed into a bottom sheet. A click checks the text, then builds a Feedback
 * record from the field plus the stored user email and id, and writes it under a new random id
 * through the activity's feedbackRef. The progress layout stays visible until the write completes.
 * Success then closes the dialog, clears the field and thanks the user, while failure keeps the
 * text for another try.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.Feedback;
import com.ads.earning.activities.MainActivity;

import java.util.Calendar;
import java.util.UUID;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText feedbackText;
    public final RelativeLayout progressLayout;
    public final Dialog dialog;

    public FeedbackSubmitListener(MainActivity mainActivity, EditText feedbackText, RelativeLayout progressLayout,
            BottomSheetDialog dialog) {
        this.activity = mainActivity;
        this.feedbackText = feedbackText;
        this.progressLayout = progressLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only text of length zero is refused; text made only of spaces is sent as it is.
        if (!feedbackText.getText().toString().equalsIgnoreCase("")) {
            progressLayout.setVisibility(View.VISIBLE);
            // Each click makes a new random UUID, so pressing send twice stores two separate
            // entries rather than overwriting one.
            String feedbackId = UUID.randomUUID().toString();
            Feedback feedback = new Feedback();
            feedback.setUserEmail(activity.prefs.getString("userEmail"));
            feedback.setUserId(activity.prefs.getString("userId"));
            feedback.setUserFeedback(feedbackText.getText().toString());
            feedback.setFeedbackDate(Calendar.getInstance().getTimeInMillis());
            feedback.setFeedbackId(feedbackId);

            // The write is asynchronous: onClick returns at once and the listener below runs only
            // when the task finishes.
            activity.feedbackRef.child(feedback.getFeedbackId()).setValue(feedback)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // When task.isSuccessful() is false the progress is hidden, the text is
                            // kept and a toast says it was not sent.
                            if (task.isSuccessful()) {
                                progressLayout.setVisibility(View.GONE);
                                // The dialog may be null or already closed by the time the write
                                // completes, so it is cancelled only while it is still showing.
                                if (dialog != null && dialog.isShowing()) dialog.cancel();
                                feedbackText.setText("");
                                Toast.makeText(activity, "Thank you for sharing your feedback!", Toast.LENGTH_SHORT).show();
                            } else {
                                progressLayout.setVisibility(View.GONE);
                                Toast.makeText(activity, "Feedback not sent, try again!", Toast.LENGTH_SHORT).show();
                            }

                        }

                    });

        } else {
            Toast.makeText(activity, "Write feedback!", Toast.LENGTH_SHORT).show();
        }
    }


}
