/*
 * Draws an animated progress arc, with an optional arrowhead, whose head and tail chase each other
 * around a circle while the whole canvas rotates. A repeating ValueAnimator drives the listeners.
 * applyProgress turns a cycle fraction into trims and rotation on the shared Ring, and draw turns
 * those into angles. start snapshots the ring into the previous fields that each cycle
 * interpolates from, and stop resets everything to zero.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class CircularProgressDrawable extends Drawable implements Animatable {
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final int[] DEFAULT_COLORS = new int[]{-16777216};
    public ValueAnimator animator;
    public final Ring ring;
    public Resources resources;
    public float rotation;
    public float rotationCount;
    public boolean restarting;

    public CircularProgressDrawable(Context context) {
        context.getClass();
        resources = context.getResources();
        ring = new Ring();
        // setColorIndex reads colors at that index, so colors must be assigned first and must not
        // be empty.
        ring.colors = DEFAULT_COLORS;
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5f;
        ring.paint.setStrokeWidth(2.5f);
        invalidateSelf();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new RingUpdateListener(this, ring));
        // Repeats forever, restarting each pass from 0 to 1 in linear time; the easing is applied
        // inside applyProgress.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new RingAnimatorListener(this, ring));
        animator = valueAnimator;
    }

    /**
     * While restarting, this fades the color and collapses the existing arc: the tail moves to
     * 0.01 short of the head, and ring.rotation advances to the next step. For example,
     * previousRotation 0.5 gives floor(0.625)+1 = 1, so rotation moves from 0.5 to 1.
     */
    public final void applyProgress(float f, Ring ring, boolean z) {
        float f2;
        float f3;
        if (restarting) {
            updateRingColor(f, ring);
            float floor = (float) (Math.floor((double) (ring.previousRotation / 0.8f)) + 1.0d);
            float f4 = ring.previousStartTrim;
            float f5 = ring.previousEndTrim;
            ring.startTrim = f4 + (((f5 - 0.01f) - f4) * f);
            ring.endTrim = f5;
            float f6 = ring.previousRotation;
            ring.rotation = f6 + ((floor - f6) * f);
        } else if (f != 1.0f || z) {
            float f7 = ring.previousRotation;
            // In the first half the tail holds at previousStartTrim while the head grows from 0.01
            // to 0.80 ahead of it. In the second half the head holds and the tail catches up, e.g.
            // from start 0 the cycle ends with the tail at 0.78 and the head at 0.79.
            if (f < 0.5f) {
                f3 = ring.previousStartTrim;
                f2 = (FAST_OUT_SLOW_IN_INTERPOLATOR.getInterpolation(f / 0.5f) * 0.79f) + 0.01f + f3;
            } else {
                f2 = ring.previousStartTrim + 0.79f;
                f3 = f2 - (0.79f * (1.0f - FAST_OUT_SLOW_IN_INTERPOLATOR.getInterpolation((f - 0.5f) / 0.5f)) + 0.01f);
            }
            // Each cycle adds 0.21 of a turn to ring.rotation and 216 degrees to the canvas
            // rotation, and rotationCount counts finished cycles.
            float f8 = f7 + (f * 0.20999998f);
            float f9 = (rotationCount + f) * 216.0f;
            ring.startTrim = f3;
            ring.endTrim = f2;
            ring.rotation = f8;
            rotation = f9;
        }
    }

    /**
     * In the last quarter of a cycle, each ARGB channel blends linearly toward the next color,
     * wrapping to index 0. For example, f 0.875 gives weight 0.5, so a channel going from 0 to 200
     * becomes 100.
     */
    public static void updateRingColor(float f, Ring ring) {
        int intValue;
        if (f > 0.75f) {
            float f2 = (f - 0.75f) / 0.25f;
            int i = ring.colors[ring.colorIndex];
            int i2 = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            int i3 = (i >> 24) & 255;
            int i4 = (i >> 16) & 255;
            int i5 = (i >> 8) & 255;
            int i6 = i & 255;
            intValue = ((i3 + ((int) (f2 * ((float) (((i2 >> 24) & 255) - i3))))) << 24) | ((i4 + ((int) (f2 * ((float) (((i2 >> 16) & 255) - i4))))) << 16) | ((i5 + ((int) (f2 * ((float) (((i2 >> 8) & 255) - i5))))) << 8) | (i6 + ((int) (f2 * ((float) ((i2 & 255) - i6)))));
        } else {
            intValue = ring.colors[ring.colorIndex];
        }
        ring.color = intValue;
    }

    @Override
    public final void draw(Canvas canvas) {
        float f;
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RectF rectF = ring.arcBounds;
        // A positive centerRadius gives a radius of centerRadius plus half the stroke. Otherwise
        // the arc fills the smaller bound minus the larger of half the scaled arrow width and half
        // the stroke, e.g. 100x80 bounds, stroke 4 and arrow width 10 give 40 - 5 = 35.
        float f2 = (ring.strokeWidth / 2.0f) + ring.centerRadius;
        if (ring.centerRadius <= 0.0f) {
            f2 = (Math.min((float) bounds.width(), (float) bounds.height()) / 2.0f) - Math.max((((float) ring.arrowWidth) * ring.arrowScale) / 2.0f, ring.strokeWidth / 2.0f);
        }
        rectF.set(((float) bounds.centerX()) - f2, ((float) bounds.centerY()) - f2, ((float) bounds.centerX()) + f2, ((float) bounds.centerY()) + f2);
        float startAngle = (ring.startTrim + ring.rotation) * 360.0f;
        float sweepAngle = ((ring.endTrim + ring.rotation) * 360.0f) - startAngle;
        ring.paint.setColor(ring.color);
        ring.paint.setAlpha(ring.alpha);
        float f3 = ring.strokeWidth / 2.0f;
        // Insetting by half the stroke keeps the centre fill inside the stroke; the opposite inset
        // then restores the bounds for the arc.
        rectF.inset(f3, f3);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0f, ring.centerPaint);
        float f4 = -f3;
        rectF.inset(f4, f4);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, ring.paint);
        if (ring.showArrow) {
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }
            f = (Math.min(rectF.width(), rectF.height()) / 2.0f) + 0.0f;
            Path path = ring.arrowPath;
            float f5 = (((float) ring.arrowWidth) * ring.arrowScale) / 2.0f;
            // The triangle is built at the origin and shifted to the arc's rightmost point. The
            // canvas is then rotated to the arc's end angle, so the arrow sits on the head.
            path.moveTo(0.0f, 0.0f);
            ring.arrowPath.lineTo(((float) ring.arrowWidth) * ring.arrowScale, 0.0f);
            ring.arrowPath.lineTo((((float) ring.arrowWidth) * ring.arrowScale) / 2.0f, ((float) ring.arrowHeight) * ring.arrowScale);
            ring.arrowPath.offset((rectF.centerX() + f) - f5, rectF.centerY() + (ring.strokeWidth / 2.0f));
            ring.arrowPath.close();
            ring.arrowPaint.setColor(ring.color);
            ring.arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, rectF.centerX(), rectF.centerY());
            canvas.drawPath(ring.arrowPath, ring.arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return ring.alpha;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void setAlpha(int i) {
        ring.alpha = i;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Takes the centre radius, stroke width, arrow width and arrow height in dp, each multiplied
     * by density. Arrow sizes are truncated to int, e.g. 7.5 at density 1.5 stores 11.
     */
    public final void setSizeParameters(float f, float f2, float f3, float f4) {
        Ring ring = this.ring;
        float f5 = resources.getDisplayMetrics().density;
        ring.strokeWidth = f2 * f5;
        ring.paint.setStrokeWidth(ring.strokeWidth);
        ring.centerRadius = f * f5;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (f3 * f5);
        ring.arrowHeight = (int) (f4 * f5);
    }

    @Override
    public final void start() {
        // Cancels any running pass, then snapshots the current trims and rotation so the next pass
        // interpolates from them.
        animator.cancel();
        Ring ring = this.ring;
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotation;
        // A visible arc first runs a 666 ms restarting pass that collapses it, and the repeat
        // listener then switches to the normal 1332 ms cycle. With no arc, the ring is reset and
        // the normal cycle starts directly.
        if (ring.endTrim != ring.startTrim) {
            restarting = true;
            animator.setDuration(666);
            animator.start();
            return;
        }
        this.ring.setColorIndex(0);
        Ring ring2 = this.ring;
        ring2.previousStartTrim = 0.0f;
        ring2.previousEndTrim = 0.0f;
        ring2.previousRotation = 0.0f;
        ring2.startTrim = 0.0f;
        ring2.endTrim = 0.0f;
        ring2.rotation = 0.0f;
        animator.setDuration(1332);
        animator.start();
    }

    @Override
    public final void stop() {
        animator.cancel();
        // Zeroing the trims makes the next start take the reset path instead of a restarting pass.
        rotation = 0.0f;
        Ring ring = this.ring;
        if (ring.showArrow) {
            ring.showArrow = false;
        }
        ring.setColorIndex(0);
        Ring ring2 = this.ring;
        ring2.previousStartTrim = 0.0f;
        ring2.previousEndTrim = 0.0f;
        ring2.previousRotation = 0.0f;
        ring2.startTrim = 0.0f;
        ring2.endTrim = 0.0f;
        ring2.rotation = 0.0f;
        invalidateSelf();
    }

    /**
     * Mutable drawing state shared by the drawable and its listeners. Trims and rotation are
     * fractions of a turn.
     */
    public static final class Ring {
        public final Paint arrowPaint;
        public Path arrowPath;
        public final Paint centerPaint;
        public int alpha = 255;
        public float rotation = 0.0f;
        public float startTrim = 0.0f;
        public float endTrim = 0.0f;
        public int color;
        public int colorIndex;
        public int[] colors;
        public final RectF arcBounds = new RectF();
        public final Paint paint = new Paint();
        public float strokeWidth = 5.0f;
        public float arrowScale = 1.0f;
        public float previousStartTrim = 0.0f;
        public float previousEndTrim = 0.0f;
        public float previousRotation = 0.0f;
        public float centerRadius = 0.0f;
        public boolean showArrow;
        public int arrowWidth;
        public int arrowHeight;

        public Ring() {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            arrowPaint = new Paint();
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            centerPaint = new Paint();
            centerPaint.setColor(0);
        }

        /**
         * Also updates color, so the displayed color jumps to the new entry; an index outside
         * colors throws.
         */
        public final void setColorIndex(int i) {
            colorIndex = i;
            color = colors[colorIndex];
        }
    }
}
