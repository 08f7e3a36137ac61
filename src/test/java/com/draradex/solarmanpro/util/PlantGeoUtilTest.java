/*
 * Checks PlantGeoUtil's degree conversions and city code. 120.75 becomes 120°45'0" because 0.75 ×
 * 60 = 45 minutes, and -0.5 keeps its minus sign even with zero degrees. -12°30'36" reads back as
 * -12.51 (12 + 0.5 + 0.01, negated). The city code puts longitude first, with six decimals.
 */
package com.draradex.solarmanpro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlantGeoUtilTest {

    @Test
    public void degreesMinutesSecondsRoundTripKeepTheSign() {
        assertEquals("120°45'0\"", PlantGeoUtil.convertToSexagesimalNew(120.75));
        assertEquals("-0°30'0\"", PlantGeoUtil.convertToSexagesimalNew(-0.5));
        assertEquals(-0.5, PlantGeoUtil.convertToDecimalByStringNew("-0°30'0\""), 1e-9);
        assertEquals(-12.51, new PlantGeoUtil().convertToDecimal(-12, 30, 36), 1e-9);
    }

    @Test
    public void cityCodeIsLongitudeThenLatitudeWithSixDecimals() {
        assertEquals("120.362177,31.508301", PlantGeoUtil.formCityCode(120.362177, 31.508301));
        assertEquals("13.400000,52.500000", PlantGeoUtil.formCityCode(13.4, 52.5));
    }
}
