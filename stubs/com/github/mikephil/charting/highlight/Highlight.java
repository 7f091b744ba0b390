// Stand-in for MPAndroidChart's Highlight: the type of the selections passed to highlightValues.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
