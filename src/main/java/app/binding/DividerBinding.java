/*
 * Pairs a ConstraintLayout root with the single separator view inside it, both set once by the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DividerBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final View separator;
    public DividerBinding(ConstraintLayout root, View separator) {
        this.root = root;
        this.separator = separator;
    }
}
