// Stand-in for MPAndroidChart's Legend: a chart's legend settings (never drawn here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
