/*
 * Pairs a UserChoseStock with a boolean isCheck flag, both public fields.
 */
package com.telsatix.gpxj.entity;

import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;

public class EditUserStock {
    public UserChoseStock userChoseStock;
    public boolean isCheck;
}
