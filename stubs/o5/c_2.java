package o5;

/**
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served), under the renamed
 * name the code calls: a() is onInitializationComplete.
 */
public interface c_2 {
    void a();
}
