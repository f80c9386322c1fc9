/*
 * Single callback that receives the selected DrawerItem.
 */
package com.lanvonex.mobile;

import com.lanvonex.mobile.models.DrawerItem;

public interface DrawerItemListener {
    void onItemSelected(DrawerItem drawerItem);
}
