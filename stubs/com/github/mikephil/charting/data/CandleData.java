// Stand-in for MPAndroidChart's CandleData: candle data sets over x labels.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData() {
    }

    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
