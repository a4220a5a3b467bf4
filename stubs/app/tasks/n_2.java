package app.tasks;

/**
 * Stand-in for the Realtime Database's DataSnapshot (not served): o is the node read.
 */
public final class n_2 {
    public final bb.i_2 o;

    public n_2(bb.i_2 o) {
        this.o = o;
    }
}
