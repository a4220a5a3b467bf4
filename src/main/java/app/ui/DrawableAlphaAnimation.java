/*
 * Animates the alpha of a SwipeRefreshLayout's mProgress linearly between two values as an
 * Animation.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * Applies the alpha transformation.
 */
public final class DrawableAlphaAnimation extends Animation {

    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public DrawableAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startAlpha, int endAlpha) {
        layout = swipeRefreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        // The result is truncated to int, e.g. from 76 to 255 at time 0.5 gives 76 + 89.5, stored
        // as 165.
        layout.mProgress.setAlpha((int) (((float) startAlpha) + (f * ((float) (endAlpha - startAlpha)))));
    }
}
