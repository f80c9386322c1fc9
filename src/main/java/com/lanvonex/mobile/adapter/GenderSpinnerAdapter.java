/*
 * Adapts the Gender enum to a Spinner, listing every constant in declaration order. The selection
 * is tracked here apart from the Spinner, so the closed view can show a hint while nothing is
 * chosen. Both the closed view and the drop-down rows go through one styling method, which differs
 * only in padding and hint handling.
 */
package com.lanvonex.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.model.Gender;

import java.util.ArrayList;
import java.util.EnumSet;

public class GenderSpinnerAdapter extends ArrayAdapter<Gender> {

    /**
     * INVALID_POSITION means nothing is chosen: getSelectedGender then returns null and the closed
     * view shows the hint.
     */
    private int selectedPosition = Spinner.INVALID_POSITION;
    private int itemPadding;
    private final Context context;

    public GenderSpinnerAdapter(Context context) {
        super(context, R.layout.list_item_gender_spinner, new ArrayList<Gender>(EnumSet.allOf(Gender.class)));
        itemPadding = context.getResources().getDimensionPixelSize(R.dimen.detail_margin_8);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getStyledView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getStyledView(position, convertView, parent, true);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Refreshes so the closed view switches between the hint and the label.
        notifyDataSetChanged();
    }

    public Gender getSelectedGender() {
        return selectedPosition == Spinner.INVALID_POSITION ? null : getItem(selectedPosition);
    }

    private View getStyledView(int position, View convertView, ViewGroup parent, boolean isDropdown) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item_gender_spinner, parent, false);
        }
        TextView view = (TextView) convertView;

        // Drop-down rows get left padding and always show their own label in white; the closed
        // view has no padding.
        if (isDropdown) {
            view.setPadding(itemPadding, 0, 0, 0);
        } else {
            view.setPadding(0, 0, 0, 0);
            // With nothing selected, the closed view shows the hint string in the hint color
            // instead of the item at this position.
            if (selectedPosition == Spinner.INVALID_POSITION) {
                view.setText(R.string.user_account_gender);
                view.setTextColor(context.getResources().getColor(R.color.common_text_hint));
                return convertView;

            }
        }

        view.setText(getItem(position).resIdLabel);
        view.setTextColor(Color.WHITE);
        return convertView;
    }
}
