package com.google.android.play.core.common;

import android.app.Activity;

/**
 * Stand-in for Play Core's PlayCoreDialogWrapperActivity (not served): the activity a review dialog
 * would open in. The stand-in review flow is a no-op, so nothing starts it.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
}
