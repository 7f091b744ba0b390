// Stand-in for MPAndroidChart's CandleDataSet: candles, drawn red when rising and green when falling.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }
}
