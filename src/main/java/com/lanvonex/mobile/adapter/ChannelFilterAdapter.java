/*
 * Supplies a spinner with a fixed two-entry list, the all-channels and favorites strings read once
 * in the constructor. Drop-down rows show the entry text at their position. The collapsed view
 * ignores the position and only toggles a favorites icon on its label. setFavoritesActive is the
 * only way to change that state, and it refreshes the spinner so getView runs again and the icon
 * follows the flag.
 */
package com.lanvonex.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bbv.player.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelFilterAdapter extends BaseAdapter {

    /**
     * Order matters: index 0 is all channels and index 1 is favorites, and getItemId returns the
     * same index, so positions and ids map straight onto this list.
     */
    private List<String> items = new ArrayList<>();

    private LayoutInflater inflater;
    private Drawable favoritesIcon;
    private int labelResId;

    private boolean favoritesActive = false;

    public ChannelFilterAdapter(Context context) {
        items.add(context.getString(R.string.all_channels));
        items.add(context.getString(R.string.favorites));
        inflater = LayoutInflater.from(context);
        favoritesIcon = context.getResources().getDrawable(R.drawable.ic_favorites_grey);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are and only their text is reset, so the inflated
        // layout must hold a CheckedTextView with the id text1.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_actionbar_navigation_spinner, parent, false);
        }

        ((CheckedTextView)view.findViewById(android.R.id.text1)).setText(items.get(position));

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder vh;
        // The holder keeps the label lookup on the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            vh = new FilterViewHolder();
            convertView = inflater.inflate(R.layout.list_item_nav_spinner, parent, false);
            vh.label = (TextView)convertView.findViewById(R.id.nav_spinner_filter);
            convertView.setTag(vh);
        } else {
            vh = (FilterViewHolder)convertView.getTag();
        }

        // labelResId is never assigned here, so it stays 0 unless set elsewhere; 0 keeps the layout text.
        if (labelResId != 0) {
            vh.label.setText(labelResId);
        }
        // Both branches are needed because a recycled row may still carry the icon from an earlier
        // state, so the inactive case clears it explicitly.
        if (favoritesActive) {
            vh.label.setCompoundDrawablesWithIntrinsicBounds(favoritesIcon, null, null, null);
        } else {
            vh.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return convertView;
    }

    public void setFavoritesActive(boolean active) {
        favoritesActive = active;
        notifyDataSetChanged();
    }

    static class FilterViewHolder {
        TextView label;
    }
}
