package t4;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the native-ad templates' NativeTemplateStyle (not served), under the renamed name
 * the code calls: a is the call-to-action background colour, b the main background colour.
 */
public final class a_2 {
    public ColorDrawable a;

    public ColorDrawable b;
}
