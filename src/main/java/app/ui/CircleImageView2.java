/*
 * Shows an image over an oval ShapeDrawable background raised by an elevation. It forwards the
 * view's own animation start and end callbacks to an optional listener.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

/*
 * Image view drawn on top of an elevated circle whose color can be changed.
 */
public final class CircleImageView2 extends ImageView {
    public int backgroundColor;

    public Animation.AnimationListener listener;

    public CircleImageView2(Context context) {
        super(context);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Reads index 0 of the styled attributes t6.a_2.p0, falling back to -328966 when unset,
        // then recycles the TypedArray so it can be reused.
        TypedArray a = getContext().obtainStyledAttributes(t6.a_2.p0);
        backgroundColor = a.getColor(0, -328966);
        a.recycle();
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        // The elevation is 4 dp scaled by screen density, e.g. 8 px at density 2.
        ViewCompat.setElevation(this, 4.0f * density);
        circle.getPaint().setColor(backgroundColor);
        ViewCompat.setBackground(this, circle);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (listener != null) {
            listener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recoloured. With any other background the call does
        // nothing, backgroundColor keeps its old value, and the inherited ImageView behaviour is
        // not invoked.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            backgroundColor = color;
        }
    }
}
