/*
 * A titled switch row: it inflates its own layout, binds the title and switch, and reads the title
 * from a custom XML attribute. It exposes the switch's checked state and listener.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.lanvonex.core.ViewIds;

public class SettingsSwitchView extends ConstraintLayout {
    public static final String TAG = "SettingsSwitchView";
    @BindView(R.id.title_text)
    TextView titleTextView;

    @BindView(R.id.settings_switch)
    Switch aSwitch;

    public SettingsSwitchView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is looked up.
        this(context, attrs, 0);
    }

    public SettingsSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Skipped in the layout editor, leaving the bound fields null.
        if (isInEditMode()) {
            return;
        }

        View root = inflate(context, R.layout.settings_switch_view, this);
        ButterKnife.bind(this, root);

        // The title is read from index 0 of the styleable, and the array is recycled even on
        // failure.
        final TypedArray obtainedAttributes = context.obtainStyledAttributes(attrs, ViewIds.Styleable.SettingsSwitchView, 0, 0);
        try {
            titleTextView.setText(obtainedAttributes.getString(0));
        } finally {
            obtainedAttributes.recycle();
        }
    }

    /**
     * Because this goes through the switch, a change of state also reaches a listener set with
     * setOnCheckedChangeListener.
     */
    public void setChecked(boolean selected) {
        aSwitch.setChecked(selected);
    }

    public boolean isChecked() {
        return aSwitch.isChecked();
    }

    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        aSwitch.setOnCheckedChangeListener(listener);
    }

    /**
     * Replaces the title set from the XML attribute.
     */
    public void setText(String text) {
        titleTextView.setText(text);
    }
}
