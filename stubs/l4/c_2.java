package l4;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (not served), under the renamed name the code calls:
 * a(value) is getFormattedValue, the text of one axis label.
 */
public class c_2 {
    public String a(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
