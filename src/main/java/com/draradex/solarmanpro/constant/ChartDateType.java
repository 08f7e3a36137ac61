/*
 * Picks whether a chart covers a day or a month; only these two values exist.
 */
package com.draradex.solarmanpro.constant;

public enum ChartDateType {
    DAY, MONTH
}
