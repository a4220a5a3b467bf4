/*
 * An Animation that sets a SwipeRefreshLayout's animation progress from its interpolated time.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * Runs the layout's animation progress from full down to none.
 */
public final class ProgressAnimation extends Animation {

    public final SwipeRefreshLayout layout;

    public ProgressAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        layout = swipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Inverts the time, e.g. 0.25 becomes 0.75, so the interpolator shapes the decline.
        layout.setAnimationProgress(1.0f - interpolatedTime);
    }
}
