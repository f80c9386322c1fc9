/*
 * ButterKnife binding for CastDeviceViewHolder. The constructor finds the name, description and
 * icon views in the source view and stores them in the holder's fields. It also wires a debounced
 * click on list_item_cast_device_root to onCastDeviceClicked. unbind clears those fields and the
 * click listener.
 */
package com.lanvonex.mobile.components.easycast.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class CastDeviceViewHolder_ViewBinding implements Unbinder {
	private CastDeviceViewHolder target;

	private View rootView;

	public CastDeviceViewHolder_ViewBinding(final CastDeviceViewHolder target, View source) {
		this.target = target;

		View rootViewResource;
		target.nameTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_name, "field 'nameTextView'",
				TextView.class);
		target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_description,
				"field 'descriptionTextView'", TextView.class);
		target.iconTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_icon, "field 'iconTextView'",
				ImageView.class);
		// The text passed to findRequiredView names the method in the error raised when the layout
		// lacks this id.
		rootViewResource = Utils.findRequiredView(source, R.id.list_item_cast_device_root, "method 'onCastDeviceClicked'");
		rootView = rootViewResource;
		rootViewResource.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onCastDeviceClicked();
			}
		});
	}

	@Override
	public void unbind() {
		CastDeviceViewHolder target = this.target;
		// target doubles as the bound flag: null means unbind already ran, so a second call
		// throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.nameTextView = null;
		target.descriptionTextView = null;
		target.iconTextView = null;

		rootView.setOnClickListener(null);
		rootView = null;
	}
}
