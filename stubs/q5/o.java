package q5;

/**
 * Stand-in for Google Mobile Ads' internal ad client factory (not served), under the renamed name
 * the code calls. The stand-in builders need nothing from it.
 */
public final class o {
}
