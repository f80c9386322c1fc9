/*
 * Shows one media route in a cast device list row and passes a click on it back out. updateRoute
 * writes the route's name, its description and its connected state into the attached view and
 * keeps the route. selectRoute later hands that kept route to the listener.
 */
package com.lanvonex.mobile.components.easycast.list;

import android.support.v7.media.MediaRouter;

import com.lanvonex.core.presenter.ViewHolder;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.mobile.cast.CastManager;

public class CastDevicePresenter extends ViewHolder<CastDevicePresenter.CastDevicePresenterView> {
	private CastDeviceViewHolder.CastDeviceViewHolderListener listener;
	private StringProvider provider;

	/**
	 * Set only by updateRoute while a view is attached; until then it stays null and selectRoute
	 * does nothing.
	 */
	private MediaRouter.RouteInfo routeInfo;

	public CastDevicePresenter(final StringProvider provider) {
		this.provider = provider;
	}

	public void updateRoute(final MediaRouter.RouteInfo info) {
		CastDevicePresenterView view = getView();
		if (view == null) {
			return;
		}
		if (info == null) {
			return;
		}
		
		this.routeInfo = info;

		final String name = info.getName();
		final String description = info.getDescription();

		view.showName(name);
		// Only a non-empty description reaches the view; null or empty skips the call.
		if (description != null && !description.isEmpty()) {
			view.showDescription(description);
		}
		
		// A route whose id contains CastManager.PROVIDER_CLASS_NAME is shown as connected, any
		// other id as not connected.
		boolean lastConnectedRoute = info.getId().contains(CastManager.PROVIDER_CLASS_NAME);
		view.setConnected(lastConnectedRoute);
	}

	public void selectRoute() {
		if (routeInfo == null) {
			return;
		}
		if (listener == null) {
			return;
		}

		listener.onRouteSelected2(routeInfo);
	}

	@Override
	public void detachView() {
		super.detachView();
		listener = null;
	}

	public void setListener(final CastDeviceViewHolder.CastDeviceViewHolderListener listener) {
		this.listener = listener;
	}

	public interface CastDevicePresenterView {
		void showName(String name);

		void setConnected(boolean connected);

		void showDescription(String description);
	}
}
