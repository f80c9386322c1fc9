/*
 * A labelled spinner row: it inflates its own layout, binds the title and spinner, and reads the
 * title from a custom XML attribute. Selection, adapter and listener calls are forwarded to the
 * inner spinner. Its context must be a BaseActivity, since initialization casts it to obtain the
 * injection component.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.ViewIds;

public class SettingsSpinnerView extends FrameLayout {
    public static final String TAG = "SettingsSpinnerView";
    @BindView(R.id.settings_spinner_view_title)
    TextView titleTextView;
    @BindView(R.id.settings_spinner_view_spinner)
    Spinner spinner;

    public SettingsSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated or bound, so the fields stay null.
        if (isInEditMode()) {
            return;
        }

        View root = inflate(context, R.layout.settings_spinner_view, this);
        ButterKnife.bind(this, root);
        ((BaseActivity) context).getActivityComponent().inject(this);

        // Index 0 is the first attribute of the styleable, and an absent attribute yields null
        // text. recycle runs even if setText throws.
        final TypedArray obtainedAttributes = context.obtainStyledAttributes(attrs, ViewIds.Styleable.SettingsSpinnerView, 0, 0);
        try {
            titleTextView.setText(obtainedAttributes.getString(0));
        } finally {
            obtainedAttributes.recycle();
        }
    }

    public void setSelection(final int position) {
        spinner.setSelection(position);
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        spinner.setOnItemSelectedListener(onItemSelectedListener);
    }
}
