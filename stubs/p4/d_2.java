package p4;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (not served), under the renamed name
 * the code calls: a is onValueSelected, b onNothingSelected.
 */
public interface d_2 {
    void a(k4.f entry, m4.b_2 highlight);

    void b();
}
