package g7;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for the iterator of Play Billing's bundled immutable list (not served): reads the list
 * in order and cannot remove.
 */
public final class v3_2 implements Iterator<Object> {
    private final List<?> list;
    private int next;

    v3_2(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}
