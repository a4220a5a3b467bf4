/*
 * Implements i_2 by wrapping the given object, cast to File, in a b_2 and ignoring the sizes and
 * options; b always accepts.
 */
package q3;

import e3.g_2;
import e3.i_2;

import g3.w_2;

import java.io.File;

public final class a_2 implements i_2 {
    @Override
    public final w_2 a(Object obj, int i, int i2, g_2 options) {
        return new b_2((File) obj);
    }

    @Override
    public final boolean b(Object obj, g_2 options) {
        return true;
    }
}
