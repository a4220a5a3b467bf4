package h9;

/**
 * Stand-in for Play Core's task OnCompleteListener (not served), under the renamed name the code
 * calls: a(task) is onComplete.
 */
public interface a_2<T> {
    void a(k_2<T> task);
}
