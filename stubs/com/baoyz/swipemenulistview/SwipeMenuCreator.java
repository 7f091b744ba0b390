// Stand-in for baoyz's SwipeMenuCreator: fills the menu of a SwipeMenuListView row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
