/*
 * Recycler row that shows one MediaRouter route and forwards clicks on it. bind passes the route
 * to the presenter, which calls back into showName, showDescription and setConnected. A click on
 * the row calls presenter.selectRoute. The holder attaches itself to its presenter in the
 * constructor, so the first bind already reaches a view. setListener only forwards the listener to
 * the presenter, which is what later calls onRouteSelected2.
 */
package com.lanvonex.mobile.components.easycast.list;

import android.content.Context;
import android.support.v7.media.MediaRouter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.component.recycler.adapter.ItemViewHolder;
import com.lanvonex.core.util.TimeUtils;

public class CastDeviceViewHolder extends ItemViewHolder<MediaRouter.RouteInfo> implements CastDevicePresenter.CastDevicePresenterView {
	@BindView(R.id.list_item_cast_device_name)
	TextView nameTextView;

	@BindView(R.id.list_item_cast_device_description)
	TextView descriptionTextView;
	@BindView(R.id.list_item_cast_device_icon)
	ImageView iconTextView;

	private final CastDevicePresenter presenter;
	private final Context context;

	@OnClick
	void onCastDeviceClicked() {
		presenter.selectRoute();
	}

	public CastDeviceViewHolder(final Context context, final CastDevicePresenter prsenter) {
		super(R.layout.cast_device_viewholder, context, prsenter);
		this.presenter = prsenter;
		this.context = context;

		presenter.attachView(this);
	}

	@Override
	protected void bind(MediaRouter.RouteInfo model) {
		presenter.updateRoute(model);
	}

	@Override
	public void showName(String name) {
		nameTextView.setText(name);
	}

	@Override
	public void showDescription(String description) {
		descriptionTextView.setText(description);
	}

	@Override
	public void setConnected(boolean connected) {
		// A connected route gets the ic_tv drawable and any other route gets cast_connecting_3.
		// Both are resolved through TimeUtils.getThemeDrawable with the holder's context.
		if (connected) {
			iconTextView.setImageDrawable(TimeUtils.getThemeDrawable(context, R.drawable.ic_tv));
		} else {
			iconTextView.setImageDrawable(TimeUtils.getThemeDrawable(context, R.drawable.cast_connecting_3));
		}
	}

	public void setListener(final CastDeviceViewHolderListener listener) {
		presenter.setListener(listener);
	}

	public interface CastDeviceViewHolderListener {
		void onRouteSelected2(final MediaRouter.RouteInfo info);
	}
}
