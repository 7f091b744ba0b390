package com.telsatix.gpxj.entity;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

/**
 * One named line of a fund chart (1 = the fund, 2 = the index).
 */
public class JijinLineData {

    private Integer seq;
    private String name;
    private List<Entry> datas;

    public JijinLineData() {
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Entry> getDatas() {
        return datas;
    }

    public void setDatas(List<Entry> datas) {
        this.datas = datas;
    }
}
