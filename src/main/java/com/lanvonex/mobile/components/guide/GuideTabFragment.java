/*
 * Guide screen with two tabs, all channels and favorites, plus a floating Now button. The
 * presenter is attached in onAttach and detached in onDetach, and it hears tab changes. It drives
 * the button through setVisibility. A tap on the button goes to the current tab's page if that
 * page implements NowButtonListener.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.common.SelectableTabFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.models.DrawerItem;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class GuideTabFragment extends SelectableTabFragment implements GuideTabPresenter.View2 {

    @BindView(R.id.guide_fragment_now_button)
    Button nowButton;

    @Inject
    GuideTabPresenter presenter;

    public static GuideTabFragment newInstance() {
        return new GuideTabFragment();
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        return presenter;
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.GUIDE;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.guideScreen;
    }

    @Override
    protected boolean isSwipeable() {
        return false;
    }

    @Override
    protected List<TabItem> createTabs() {
        // The order sets tab positions: 0 is all channels, 1 is favorites. The presenter's
        // onTabChanged receives these positions.
        return Arrays.asList(
                GuideFragment.createPage(),
                GuideFavoritesFragment.createTabItem()
        );
    }

    @Override
    public void onPageSelected(int position) {
        // The base class handles selection first, then the presenter is told the new position.
        super.onPageSelected(position);
        presenter.onTabChanged(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attached before the view exists, so presenter calls to setVisibility must cope with a
        // null nowButton.
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A null view from the base class means there is no layout to add the button to.
        if (view != null) {
            addNowButton(inflater, container, view);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detachView();
    }

    private void addNowButton(LayoutInflater inflater, ViewGroup container, View rootView) {
        // The container is passed only so the layout params get inflated; attachToRoot is false
        // because the view is added to the coordinator below.
        View nowButtonView = inflater.inflate(R.layout.guide_fragment_now_button_layout, container, false);

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(nowButtonView.getLayoutParams());
        // Places the button at the bottom end corner of the coordinator layout.
        params.gravity = Gravity.BOTTOM | Gravity.END;

        ((CoordinatorLayout) rootView.findViewById(getCoordinatorLayoutId()))
                .addView(nowButtonView, params);
    }

    public void setLoading(boolean loading) {
        // Only forwards to the presenter, which decides the button's visibility.
        presenter.setVisible(loading);
    }

    @OnClick(R.id.guide_fragment_now_button)
    void onNowClicked() {
        BaseFragment currentFragment = getCurrentFragment();
        // Pages that don't implement NowButtonListener ignore the tap.
        if (currentFragment instanceof NowButtonListener) {
            ((NowButtonListener) currentFragment).onNowRequested();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The button may be unbound or not yet bound when the presenter calls this.
        if (nowButton != null) {
            nowButton.setVisibility(visibility);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.guide;
    }

    /**
     * Implemented by tab pages that can jump to the current time, such as GuideFragment.
     */
    public interface NowButtonListener {
        void onNowRequested();
    }
}
