/*
 * Presenter that keeps the chosen hub layout in AppPreferences and mirrors it on the toggle view.
 * Binding shows the saved layout. Each switch method saves the new type, redraws the view and then
 * reports the type through setLayoutType.
 */
package com.lanvonex.mobile.components.hub.toggle;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.hub.verticalview.HubLayoutType;
import com.lanvonex.core.presenter.LifecyclePresenter;

public final class HubToggleSwitchPresenter extends LifecyclePresenter<HubToggleContract.View2> {
    private final AppPreferences appPrefs;

    public HubToggleSwitchPresenter(AppPreferences appPrefs) {
        super();
        this.appPrefs = appPrefs;
    }

    @Override
    public void bindView(HubToggleContract.View2 view) {
        super.bindView(view);
        HubLayoutType layoutType = this.appPrefs.getSelectedHubViewType();
        // Only GRID and LIST draw anything; any other layout type leaves the view as it is.
        switch(layoutType) {
            case GRID:
                view.showGridLayout();
                break;
            case LIST:
                view.showListLayout();
        }

    }

    public void switchToList() {
        // Does nothing when LIST is already saved, so repeated taps neither rewrite the preference
        // nor notify again. The preference is written before the view is told, so code reached
        // from setLayoutType reads LIST.
        if (this.appPrefs.getSelectedHubViewType() != HubLayoutType.LIST) {
            this.appPrefs.setSelectedHubViewType(HubLayoutType.LIST);
            HubToggleContract.View2 view = this.getView();
            if (view != null) {
                view.showListLayout();
            }

            view = this.getView();
            if (view != null) {
                view.setLayoutType(HubLayoutType.LIST);
            }

        }
    }

    public void switchToGrid() {
        if (this.appPrefs.getSelectedHubViewType() != HubLayoutType.GRID) {
            this.appPrefs.setSelectedHubViewType(HubLayoutType.GRID);
            HubToggleContract.View2 view = this.getView();
            if (view != null) {
                view.showGridLayout();
            }

            view = this.getView();
            if (view != null) {
                view.setLayoutType(HubLayoutType.GRID);
            }

        }
    }
}
