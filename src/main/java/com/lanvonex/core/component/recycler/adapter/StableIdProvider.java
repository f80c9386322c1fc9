/*
 * Supplies the id that AdapterController.getItemId returns for an item and its position.
 */
package com.lanvonex.core.component.recycler.adapter;

public interface StableIdProvider<DATA> {

    long getStableId(DATA data, int position);

}
