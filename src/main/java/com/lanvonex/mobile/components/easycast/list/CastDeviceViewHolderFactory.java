/*
 * Adapter type that creates cast device holders from the injected provider. It gives each holder
 * the listener stored at the moment of creation, so setListener must run before holders are
 * created for them to receive it.
 */
package com.lanvonex.mobile.components.easycast.list;

import com.lanvonex.core.component.recycler.adapter.AdapterType;
import com.lanvonex.core.component.recycler.adapter.ItemViewHolder;

import javax.inject.Provider;

public class CastDeviceViewHolderFactory extends AdapterType {

	private CastDeviceViewHolder.CastDeviceViewHolderListener listener;

	public ItemViewHolder create() {
		return createViewHolder();
	}

	CastDeviceViewHolderFactory(final Provider<CastDeviceViewHolder> provider) {
		super(provider);
	}

	public void setListener(final CastDeviceViewHolder.CastDeviceViewHolderListener listener) {
		this.listener = listener;
	}

	public CastDeviceViewHolder createViewHolder() {
		CastDeviceViewHolder holder = (CastDeviceViewHolder) super.createViewHolder();
		holder.setListener(listener);
		return holder;
	}
}
