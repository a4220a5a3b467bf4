package g7;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Stand-in for the immutable list bundled in Play Billing (not served), under the renamed names
 * the code calls: w(Collection) is copyOf, o the shared iterator of the empty list. b_2 is the
 * list itself.
 */
public abstract class x3_2 extends AbstractList<Object> {
    public static final v3_2 o = new v3_2(Collections.emptyList());

    public static x3_2 w(Collection<?> items) {
        // Null elements pass here, while the bundled list throws NullPointerException for them.
        return items.isEmpty() ? b_2.r : new b_2(items.toArray());
    }

    @Override
    public Iterator<Object> iterator() {
        return new v3_2(this);
    }
}
