/*
 * Keeps the item list and a class-to-AdapterType registry behind a RecyclerView adapter, turning
 * positions into view types, holders, bindings and ids. An item's view type is the position of its
 * AdapterType in the registry, found from the item's exact runtime class. createViewHolder maps
 * that position back to the type. Data changes are pushed to the attached DataChangeListener.
 */
package com.lanvonex.core.component.recycler.adapter;

import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.util.IndexedLinkedHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterController extends LifecyclePresenter<AdapterController.DataChangeListener> {

    /**
     * Insertion order sets the view type numbers. For example, registering String then Integer
     * makes Integer items type 1.
     */
    private IndexedLinkedHashMap<Class, AdapterType> typeRegistry = new IndexedLinkedHashMap<>();
    private List items = new ArrayList<>();

    AdapterController() {
    }

    public void registerType(Class clazz, AdapterType adapterType) {
        typeRegistry.put(clazz, adapterType);
    }

    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    public void setItems(List items) {
        // The list is kept by reference, not copied.
        this.items = items;
        // Needs a listener attached first, as DeviceRouteAdapter's constructor does.
        getView2().notifyDataSetChanged();
    }

    public ItemViewHolder createViewHolder(int viewType) {
        // A value of -1 comes from getItemType for an item whose class has no registered type.
        if (viewType == -1 || viewType >= typeRegistry.size()) {
            throw new DeviceRouteAdapter.UnregisteredTypeException();
        }
        return typeRegistry.valueAt(viewType).createViewHolder();
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void recycleViewHolder(ItemViewHolder holder) {
        holder.onDetached();
    }

    public void detachViewHolder(ItemViewHolder holder) {
        holder.onDetached();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemType(int position) {
        AdapterType adapterType = getAdapterType(position);
        if (adapterType == null) {
            return -1; // throw UnregisteredTypeException when inflating
        }
        return typeRegistry.indexOf(adapterType);
    }

    @SuppressWarnings("unchecked")
    public long getItemId(int position) {
        return getAdapterType(position).getStableIdProvider().getStableId(items.get(position), position);
    }

    private AdapterType getAdapterType(int position) {
        // Lookup uses the exact class, so a subclass of a registered class finds no type.
        return typeRegistry.get(items.get(position).getClass());
    }

    /**
     * A callback that can receive notifications when a presenter's data has changed.
     */
    public interface DataChangeListener {

        /**
         * Notifies about the dataset being changed.
         */
        void notifyDataSetChanged();

    }

}
