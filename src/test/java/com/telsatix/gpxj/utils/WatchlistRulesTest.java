/*
 * Checks two watchlist rules: UserStockComparator puts a higher order number first, and
 * StockUtils.isSuspended accepts exactly the four listed codes among those tried.
 */
package com.telsatix.gpxj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The rules the watchlist rows rest on: their order and the suspended status codes. */
public class WatchlistRulesTest {

    private static UserChoseStock stock(String id, long order) {
        // The id doubles as the second constructor argument; only the order number matters to the
        // comparator, and the remaining fields stay null.
        return new UserChoseStock(id, id, order, null, null, null, null, null);
    }

    @Test
    public void higherOrderNumberSortsFirst() {
        List<UserChoseStock> list = new ArrayList<UserChoseStock>(Arrays.asList(
                stock("600000", 1), stock("000001", 3), stock("300001", 2)));
        // Orders 3, 2, 1 after sorting, so 000001, then 300001, then 600000.
        Collections.sort(list, new UserStockComparator());
        assertEquals("000001", list.get(0).getStockId());
        assertEquals("300001", list.get(1).getStockId());
        assertEquals("600000", list.get(2).getStockId());
    }

    @Test
    public void onlyTheFourSuspensionCodesCountAsSuspended() {
        for (int code : new int[] {66, 68, 87, 88}) {
            // The code is the failure message, so a failing case names itself.
            assertTrue(String.valueOf(code), StockUtils.isSuspended(code));
        }
        assertFalse(StockUtils.isSuspended(0));
        // 67 lies between 66 and 68, so this shows that the codes are a set and not a range.
        assertFalse(StockUtils.isSuspended(67));
    }
}
