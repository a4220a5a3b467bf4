package g7;

/**
 * Stand-in for the array-backed immutable list bundled in Play Billing (not served), under the
 * renamed name the code calls: r is the empty list.
 */
public final class b_2 extends x3_2 {
    public static final b_2 r = new b_2(new Object[0]);

    private final Object[] items;

    b_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
