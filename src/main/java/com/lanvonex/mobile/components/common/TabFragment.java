/*
 * Base drawer fragment that shows a ViewPager of tabs under a sliding tab strip. Subclasses supply
 * the tabs through createTabs, and onCreate hands them to the injected pager adapter.
 * onViewCreated then attaches that adapter to the bound pager, wires the strip to it and registers
 * this fragment as the strip's page-change listener. The adapter must therefore be injected before
 * onCreate, and the views must be bound before onViewCreated's body runs.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bbv.player.R;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import java.util.List;

import javax.inject.Inject;

public abstract class TabFragment extends BaseDrawerFragment implements ViewPager.OnPageChangeListener {

    public static final String TAG = "TabFragment";

    @Inject
    TabPagerAdapter pagerAdapter;

    @BindView(R.id.fragment_tabs_viewpager)
    SwipeFixableViewPager viewPager;

    @BindView(R.id.fragment_tabs_slidingtablayout)
    SlidingTabLayout pagerTabs;

    @Override
    public boolean shouldShowDrawer() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createTabs runs here, before any view exists, so a subclass's tab list must not depend
        // on bound views.
        pagerAdapter.setItems(createTabs());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeable(isSwipeable());
        pagerTabs.setOnPageChangeListener(this);
        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        pagerTabs.setTabResources(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        // Runs after setAdapter, so the pager handed to the strip already has its adapter.
        pagerTabs.setViewPager(viewPager);
    }

    protected abstract List<TabItem> createTabs();

    /**
     * Delegates to the pager, so it only works once onViewCreated has run and viewPager is bound.
     */
    protected void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Resolves the fragment at the pager's current index through the adapter's instantiateItem;
     * the cast fails if that tab's fragment is not a BaseFragment.
     */
    protected BaseFragment getCurrentFragment() {
        return (BaseFragment) pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs;
    }

    protected int getCoordinatorLayoutId() {
        return R.id.fragment_tabs_coordinatorlayout;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Empty listener hooks; subclasses override onPageSelected to react to tab changes, as
     * SelectableTabFragment does.
     */
    @Override
    public void onPageSelected(int newState) {
    }

    /**
     * Subclasses return false to turn off swipe paging; the value is read once, in onViewCreated.
     */
    protected boolean isSwipeable() {
        return true;
    }
}
