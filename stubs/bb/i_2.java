package bb;

/**
 * Stand-in for the Realtime Database's IndexedNode (not served): n is the node a snapshot holds.
 */
public final class i_2 {
    public final Node n;

    public i_2(Node n) {
        this.n = n;
    }
}
