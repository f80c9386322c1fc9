/*
 * Gathers every attach, add and detach made during one pager update into a single transaction,
 * which finishUpdate commits at once. The adapter also tracks the primary page, so that only that
 * fragment has its menu and user-visible hint switched on. The pager calls startUpdate first, then
 * instantiateItem or destroyItem, then setPrimaryItem, and finishUpdate last.
 */
package com.lanvonex.mobile.components.common.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that keeps one fragment per page in the fragment manager, found again by the tag
 * that getFragmentTag gives for its position. A page that leaves the pager is detached, not
 * removed, so the same tag brings it back with its state.
 */
public abstract class FragmentPagerBase extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem, and reset to null after the commit in
     * finishUpdate.
     */
    private FragmentTransaction currentTransaction;
    private Fragment currentPrimaryItem;

    public FragmentPagerBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Creates the fragment of a page that the fragment manager does not hold yet.
     */
    public abstract Fragment getItem(int position);

    /**
     * The tag under which the page's fragment is added to the fragment manager.
     */
    public abstract String getFragmentTag(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // The check is needed because add() uses the container id as the fragment's parent view
        // id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        String tag = getFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // getItem runs only when the tag is not found. If getFragmentTag returned the same tag for
        // two positions, both pages would share one fragment.
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, tag);
        }
        // A new or reattached page starts hidden, and setPrimaryItem later shows the chosen one.
        // The current primary is skipped so that instantiating it again does not hide it.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The method acts only when the primary page changes. For example, swiping from page 0 to
        // page 1 turns off fragment 0's menu and hint and turns on fragment 1's.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Committing now makes fragment views exist before isViewFromObject compares them.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view is matched to its fragment by comparing it with the fragment's root view.
        return ((Fragment) object).getView() == view;
    }
}
