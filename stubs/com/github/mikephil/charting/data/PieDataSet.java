// Stand-in for MPAndroidChart's PieDataSet: pie slices (kept, not drawn).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }
}
