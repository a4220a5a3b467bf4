/*
 * Holds a single File and returns it unchanged from get. c always reports 1, d returns the file's
 * runtime class, and b does nothing.
 */
package q3;

import g3.w_2;

import java.io.File;

import x8.o0_2;

public final class b_2 implements w_2 {
    public final Object n;

    public b_2(File file) {
        o0_2.s(file);
        this.n = file;
    }

    @Override
    public final void b() {
    }

    @Override
    public final int c() {
        return 1;
    }

    @Override
    public final Class<File> d() {
        return (Class<File>) n.getClass();
    }

    @Override
    public final Object get() {
        return n;
    }
}
