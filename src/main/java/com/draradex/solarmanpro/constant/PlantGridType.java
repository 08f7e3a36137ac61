/*
 * Grid connection type keys for a plant. ALL is the empty string, and each other value equals its
 * constant's name.
 */
package com.draradex.solarmanpro.constant;

public class PlantGridType {

    public static final String ALL = "";

    public static final String OFF_GRID = "OFF_GRID";
    public static final String BATTERY_BACKUP = "BATTERY_BACKUP";
    public static final String GROUND_FULLY = "GROUND_FULLY";
    public static final String DISTRIBUTED_FULLY = "DISTRIBUTED_FULLY";
    public static final String EXCESS = "EXCESS";
}
