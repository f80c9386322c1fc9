/*
 * Tab bar for a hub item's sub-navigation that draws the tabs handed to it in renderState and
 * passes user selections to a SubNavigationPresenter. setSubNavigationPresenter stores the
 * presenter and binds this view to it. A presenter must be set before selectSubNavigation, any tab
 * selection or detaching from the window, since all three use it without a null check. Values
 * delivered through receive go on to the optional selection listener, which is dropped together
 * with the presenter binding when the view leaves the window.
 */
package com.lanvonex.mobile.components.hub.subnavigation;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.lanvonex.core.component.hub.subnavigation.SubNavigationContract;
import com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter;
import com.lanvonex.core.component.hub.subnavigation.SubNavigationTabsState;
import com.lanvonex.core.component.hub.subnavigation.ValueReceiver;
import com.lanvonex.core.model.HubItemSubNavigationTab;

import java.util.Iterator;
import java.util.List;


public final class SubNavigationView extends TabLayout implements SubNavigationContract.View<HubItemSubNavigationTab> {
    public SubNavigationPresenter hubItemSubNavigationViewPresenter;
    private ValueReceiver<HubItemSubNavigationTab> subNavigationTabSelectionListener;

    public final SubNavigationPresenter getHubItemSubNavigationViewPresenter() {
        return this.hubItemSubNavigationViewPresenter;
    }

    /**
     * Unlike setSubNavigationPresenter, this setter does not call bindView, so the presenter is
     * stored but not bound to this view.
     */
    public final void setHubItemSubNavigationViewPresenter(SubNavigationPresenter hubItemSubNavigationViewPresenter) {
        this.hubItemSubNavigationViewPresenter = hubItemSubNavigationViewPresenter;
    }

    public final ValueReceiver<HubItemSubNavigationTab> getSubNavigationTabSelectionListener() {
        return this.subNavigationTabSelectionListener;
    }

    public final void setSubNavigationTabSelectionListener(ValueReceiver<HubItemSubNavigationTab> listener) {
        this.subNavigationTabSelectionListener = listener;
    }

    public final void setSubNavigationPresenter(SubNavigationPresenter hubItemSubNavigationViewPresenter) {
        this.hubItemSubNavigationViewPresenter = hubItemSubNavigationViewPresenter;
        hubItemSubNavigationViewPresenter.bindView(this);
    }

    public void selectSubNavigation(String subNavigationPublicId) {
        this.hubItemSubNavigationViewPresenter.loadSubNavigation(subNavigationPublicId);
    }

    public SubNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener) (new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                // Only tabs tagged with a HubItemSubNavigationTab reach the presenter; the
                // untagged tab that renderState appends at the end fails this check and is
                // ignored.
                if (tag instanceof HubItemSubNavigationTab) {
                    SubNavigationView.this.getHubItemSubNavigationViewPresenter().selectTab((HubItemSubNavigationTab)tag);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        }));
    }

    // Default-arguments constructor: set bits in mask replace the matching arguments with their defaults.
    public SubNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        // Example: the two-argument constructor passes mask 4, so (4 & 2) is 0 and attrs is kept,
        // while (4 & 4) is non-zero and defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SubNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding and clearing the listener stop a detached view from forwarding values.
        // Reconnecting needs setSubNavigationPresenter and setSubNavigationTabSelectionListener
        // again.
        this.hubItemSubNavigationViewPresenter.unbindView();
        this.subNavigationTabSelectionListener = (ValueReceiver)null;
    }

    @Override
    public void renderState(SubNavigationTabsState<HubItemSubNavigationTab> subNavigationTabsState) {
        // Tabs are rebuilt from scratch each time, so the state passed in must hold the full list
        // and the selected index.
        removeAllTabs();
        List subNavigationTabs = subNavigationTabsState.getSubNavigationTabs();
        boolean hasNavTabs = !subNavigationTabs.isEmpty();
        // An empty list hides the bar with GONE, which also frees its layout space, but the loop
        // and the trailing tab still run.
        this.setVisibility(hasNavTabs ? VISIBLE : GONE);
        int nextIndex = 0;
        Iterator iterator = subNavigationTabs.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int index = nextIndex++;
            HubItemSubNavigationTab subNavigationTab = (HubItemSubNavigationTab)item;
            TabLayout.Tab tab = newTab();
            tab.setText((CharSequence)subNavigationTab.getTitle());
            tab.setTag(subNavigationTab);
            // A tab is selected only when its position equals getSelectedIndex(); an index outside
            // the list marks none of them. Adding a tab as selected fires the listener registered
            // in the constructor, so the presenter's selectTab runs for it during rendering.
            this.addTab(tab, subNavigationTabsState.getSelectedIndex() == index);
        }

        // Appends one blank, untagged tab after the real ones, never selected here, and does so
        // even when the list is empty.
        this.addTab(this.newTab(), false);
    }

    @Override
    public void receive(HubItemSubNavigationTab subNavigationTab) {
        ValueReceiver<HubItemSubNavigationTab> listener = this.subNavigationTabSelectionListener;
        if (listener != null) {
            listener.receive(subNavigationTab);
        }

    }
}
