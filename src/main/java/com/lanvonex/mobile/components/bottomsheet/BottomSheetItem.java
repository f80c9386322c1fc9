/*
 * Builds one row of a bottom sheet from a recording variant. The constructor inflates the row
 * layout into this view and binds the icon and text views. setBottomSheetActionItem then fills in
 * both views and picks their colours from the variant's cancel and disabled flags.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.lanvonex.core.component.recording.RecordingViewState;

public class BottomSheetItem extends LinearLayout {

    @BindView(R.id.bottom_sheet_item_icon)
    TextView icon;

    @BindView(R.id.bottom_sheet_item_text)
    TextView text;

    public BottomSheetItem(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        View view = inflate(context, R.layout.bottom_sheet_item, this);
        // Binding runs after inflation so that the icon and text views it looks up already exist.
        ButterKnife.bind(this, view);
    }

    public void setBottomSheetActionItem(RecordingViewState.RecordingVariant action) {
        icon.setText(action.getIconRes());
        text.setText(action.getTextRes());
        if (action.isCancelAction()) {
            text.setTextColor(getResources().getColor(R.color.error));
        }
        // This check comes after the cancel colour is set, so a variant that is both cancel and
        // disabled ends with the muted colour on its text.
        if (action.isDisabled()) {
            text.setTextColor(getResources().getColor(R.color.nuance80));
            icon.setTextColor(getResources().getColor(R.color.nuance80));
        }
    }
}
