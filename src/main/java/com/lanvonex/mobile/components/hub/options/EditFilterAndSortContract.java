/*
 * Declares the display operations a presenter can ask of the edit, sort-and-filter bar, including
 * showing a selected-item count.
 */
package com.lanvonex.mobile.components.hub.options;

public interface EditFilterAndSortContract {
  public static interface View2 {
    void hideWithAnimation();
    
    void resetEditText();
    
    void showBothLayouts();
    
    void showCancelText();
    
    void showEditLayout();
    
    void showSelectedCount(int param1Int);
    
    void showSortAndFilterLayout();
  }
}
