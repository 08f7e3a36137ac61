/*
 * Formats Y-axis labels with a DecimalFormat pattern and a rounding mode.
 */
package com.draradex.solarmanpro.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Y-axis labels in a DecimalFormat pattern with the given rounding, from the value's shortest text. */
public class MyYAxisValueFormatter implements YAxisValueFormatter {
    private final DecimalFormat format;

    public MyYAxisValueFormatter(String pattern, RoundingMode roundingMode) {
        // English symbols give "." as the decimal separator whatever the phone's language.
        format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setRoundingMode(roundingMode);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Rounding starts from the float's shortest text. Example: 0.35f is stored as 0.34999999…;
        // with pattern "0.0" and HALF_UP this gives "0.4", where the binary value would give
        // "0.3".
        return format.format(new BigDecimal(Float.toString(value)));
    }
}
