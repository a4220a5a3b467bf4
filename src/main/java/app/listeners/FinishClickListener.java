/*
 * Click handler that closes the preview details screen by calling finish() on the activity it was
 * given.
 */
package app.listeners;

import android.view.View;

import com.ads.earning.activities.PreviewDetailsActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final PreviewDetailsActivity activity;

    public FinishClickListener(PreviewDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
