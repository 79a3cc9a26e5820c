/* Stub: small replacement for SwipeMenuListView (baoyz, not served by any registry), written from the app's calls. */
package com.baoyz.swipemenulistview;

/** Fills the menu of a row; called once per row view, with the row's item view type in the menu. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
