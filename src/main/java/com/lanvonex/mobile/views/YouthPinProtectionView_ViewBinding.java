/*
 * ButterKnife-style binding for YouthPinProtectionView. The constructor looks up every required
 * view by id, assigns it to a target field, and wires the four PIN fields: fields one to three
 * forward finished text changes to their own onPinFieldNChanged method, field four forwards editor
 * actions to onPinDone, and all four forward touches to onInputFieldTouch. The views and watchers
 * are kept in this object so unbind can detach exactly those listeners and null the target's
 * fields. unbind is one-shot; a second call throws.
 */
package com.lanvonex.mobile.views;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class YouthPinProtectionView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as its already-unbound flag.
     */
    private YouthPinProtectionView target;
    /**
     * Kept as a plain View so unbind can still reach the field after target.pinField1 has been set
     * to null.
     */
    private View pinField1View;
    /**
     * removeTextChangedListener needs the same watcher object that was added, which is why it is
     * stored.
     */
    private TextWatcher pinField1Watcher;
    private View pinField2View;
    private TextWatcher pinField2Watcher;
    private View pinField3View;
    private TextWatcher pinField3Watcher;
    /**
     * Field four has no watcher to store because it reacts to editor actions instead of text
     * changes.
     */
    private View pinField4View;

    /**
     * Suppresses the lint warning about setting touch listeners on views without a performClick
     * call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public YouthPinProtectionView_ViewBinding(final YouthPinProtectionView target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, using the quoted
        // description in its message.
        target.inputFields = Utils.findRequiredView(source, R.id.youth_pin_input_fields, "field 'inputFields'");
        target.pinBlockedViews = Utils.findRequiredView(source, R.id.youth_pin_input_blocked_views, "field 'pinBlockedViews'");
        target.headingTextView = Utils.findRequiredViewAsType(source, R.id.youth_pin_heading_text_view, "field 'headingTextView'", TextView.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.youth_pin_content_text_view, "field 'contentTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.youth_pin_input_field_1, "field 'pinField1', method 'onPinField1Changed', and method 'onInputFieldTouch'");
        // castView checks that the view is an EditText and throws with the given description if
        // not.
        target.pinField1 = Utils.castView(view, R.id.youth_pin_input_field_1, "field 'pinField1'", EditText.class);
        pinField1View = view;
        pinField1Watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Editable is a CharSequence, so castParam succeeds; its index arguments only feed
                // the error message.
                target.onPinField1Changed(Utils.castParam(editable, "afterTextChanged", 0, "onPinField1Changed", 0, CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(pinField1Watcher);
        // The target's return value decides whether the touch is consumed, so the EditText's own
        // handling can be suppressed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onInputFieldTouch(view, motionEvent);
            }
        });
        // The same lookup, watcher and touch wiring is repeated for field two, reusing the local
        // view variable.
        view = Utils.findRequiredView(source, R.id.youth_pin_input_field_2, "field 'pinField2', method 'onPinField2Changed', and method 'onInputFieldTouch'");
        target.pinField2 = Utils.castView(view, R.id.youth_pin_input_field_2, "field 'pinField2'", EditText.class);
        pinField2View = view;
        pinField2Watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.onPinField2Changed(Utils.castParam(editable, "afterTextChanged", 0, "onPinField2Changed", 0, CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(pinField2Watcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onInputFieldTouch(view, motionEvent);
            }
        });
        view = Utils.findRequiredView(source, R.id.youth_pin_input_field_3, "field 'pinField3', method 'onPinField3Changed', and method 'onInputFieldTouch'");
        target.pinField3 = Utils.castView(view, R.id.youth_pin_input_field_3, "field 'pinField3'", EditText.class);
        pinField3View = view;
        pinField3Watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.onPinField3Changed(Utils.castParam(editable, "afterTextChanged", 0, "onPinField3Changed", 0, CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(pinField3Watcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onInputFieldTouch(view, motionEvent);
            }
        });
        // Field four is looked up like the others, but its description names onPinDone instead of
        // a change method.
        view = Utils.findRequiredView(source, R.id.youth_pin_input_field_4, "field 'pinField4', method 'onPinDone', and method 'onInputFieldTouch'");
        target.pinField4 = Utils.castView(view, R.id.youth_pin_input_field_4, "field 'pinField4'", EditText.class);
        pinField4View = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true tells the TextView the action was handled.
                return target.onPinDone(textView, actionId, keyEvent);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onInputFieldTouch(view, motionEvent);
            }
        });
        // Looked up as a DonutProgress, so the layout must use that type for this id.
        target.blockedProgress = Utils.findRequiredViewAsType(source, R.id.youth_pin_input_blocked_progress, "field 'blockedProgress'", DonutProgress.class);
    }

    @Override
    public void unbind() {
        // Reading into a local before clearing lets the method still reach the old target.
        YouthPinProtectionView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call hits the exception above.
        this.target = null;

        // Nulling the target's view fields stops the target from referencing views after
        // unbinding.
        target.inputFields = null;
        target.pinBlockedViews = null;
        target.headingTextView = null;
        target.contentTextView = null;
        target.pinField1 = null;
        target.pinField2 = null;
        target.pinField3 = null;
        target.pinField4 = null;
        target.blockedProgress = null;

        ((TextView) pinField1View).removeTextChangedListener(pinField1Watcher);
        // The watcher reference is dropped only after its removal above, which needed it.
        pinField1Watcher = null;
        pinField1View.setOnTouchListener(null);
        pinField1View = null;
        ((TextView) pinField2View).removeTextChangedListener(pinField2Watcher);
        pinField2Watcher = null;
        pinField2View.setOnTouchListener(null);
        pinField2View = null;
        ((TextView) pinField3View).removeTextChangedListener(pinField3Watcher);
        pinField3Watcher = null;
        pinField3View.setOnTouchListener(null);
        pinField3View = null;
        ((TextView) pinField4View).setOnEditorActionListener(null);
        // Field four needs only its touch listener cleared here; its editor action listener was
        // removed on the line before.
        pinField4View.setOnTouchListener(null);
        pinField4View = null;
    }
}
