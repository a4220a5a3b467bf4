package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's task OnCompleteListener (not served).
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
