package i9;

/**
 * Stand-in for the consent SDK's FormError (UMP, not served), under the renamed name the code
 * calls: a is the error code, b the message.
 */
public final class f {
    public final int a;
    public final String b;

    public f(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
