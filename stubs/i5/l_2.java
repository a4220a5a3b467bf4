package i5;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (not served), under the renamed name the code calls.
 * The stand-in ads never fail to load, so no error is ever made.
 */
public final class l_2 {
}
