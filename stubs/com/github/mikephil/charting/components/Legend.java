// Stand-in for MPAndroidChart's Legend: kept as a setting only (the stand-in charts draw no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
