/*
 * Advances CircularProgressDrawable between cycles. On each repeat it finishes the cycle,
 * snapshots the ring as the next starting point and steps to the next color.
 */
package app.ui;

import android.animation.Animator;

public final class RingAnimatorListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingAnimatorListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        drawable.applyProgress(1.0f, ring, true);
        CircularProgressDrawable.Ring ring = this.ring;
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotation;
        int nextColorIndex = (this.ring.colorIndex + 1) % this.ring.colors.length;
        CircularProgressDrawable.Ring ring2 = this.ring;
        ring2.setColorIndex(nextColorIndex);
        // Ending the restarting pass clears the flag, reruns the animator at the normal 1332 ms
        // and hides the arrow; rotationCount is not advanced for that pass.
        if (drawable.restarting) {
            drawable.restarting = false;
            animator.cancel();
            animator.setDuration(1332);
            animator.start();
            if (ring.showArrow) {
                ring.showArrow = false;
                return;
            }
            return;
        }
        drawable.rotationCount += 1.0f;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Resetting the count makes the canvas rotation restart from 0 degrees on each start.
        drawable.rotationCount = 0.0f;
    }
}
