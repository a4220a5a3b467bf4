package k4;

/**
 * Stand-in for MPAndroidChart's Entry (not served), under the renamed name the code calls: one
 * point, c() its x and a() its y.
 */
public class f {
    private final float x;
    private final float y;

    public f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX(). */
    public float c() {
        return x;
    }

    /** getY(). */
    public float a() {
        return y;
    }
}
