package h9;

/**
 * Stand-in for Play Core's task OnSuccessListener (not served), under the renamed name the code
 * calls: c(result) is onSuccess.
 */
public interface c_2<T> {
    void c(T result);
}
