/*
 * Feeds a details ViewPager with up to two pages: one with the year/categories line and
 * description, and one listing credits grouped by title. The page set is worked out from the
 * current data each time, and a page exists only when its data is present. The setters call
 * notifyDataSetChanged and getItemPosition answers POSITION_NONE, so every change rebuilds the
 * pages. Each inflated page's ScrollView reports focus changes to an optional VisibilityListener.
 */
package com.lanvonex.core.component.details;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.views.CustomViewPager;

import java.util.List;
import java.util.Map;

public class DetailPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final StringProvider resourceProvider;
    private CharSequence yearAndCategories;
    private CharSequence description;
    private Map<String, List<String>> credits;
    /**
     * Last focus state reported to the listener. All pages' ScrollView listeners share it.
     */
    private boolean focused = false;
    private ViewPager viewPager;
    private VisibilityListener visibilityListener;

    public DetailPagerAdapter(StringProvider resourceProvider, LayoutInflater inflater) {
        this.resourceProvider = resourceProvider;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // Page count is one past the highest page index. With no text and non-empty credits the
        // indices are -1 and 0, giving one page. With both present they are 0 and 1, giving two
        // pages. With nothing they are -1 and -1, so max(-1, -1) + 1 = 0 pages.
        return Math.max(getYearPageIndex(), getCreditsPageIndex()) + 1;
    }

    private int getYearPageIndex() {
        // The text page exists if either the description or the year line is non-blank according
        // to the StringProvider. An index of -1 marks it absent.
        return resourceProvider.isBlank(description) && resourceProvider.isBlank(yearAndCategories) ? -1 : 0;
    }

    private int getCreditsPageIndex() {
        // Credits follow the text page, or take index 0 when the text page is absent. A null or
        // empty map gives -1.
        return credits == null || credits.isEmpty() ? -1 : getYearPageIndex() + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_details_pager_item, container, false);

        if (position == getYearPageIndex()) {
            // The text page can exist with only one of the two values, so each TextView is shown
            // only when its value is non-null.
            if (yearAndCategories != null) {
                TextView yearTextView = (TextView) view.findViewById(R.id.details_production_year_recall_categories);
                yearTextView.setText(yearAndCategories);
                yearTextView.setVisibility(View.VISIBLE);
            }
            if (description != null) {
                TextView summaryTextView = (TextView) view.findViewById(R.id.details_pager_description);
                summaryTextView.setText(description);
                summaryTextView.setVisibility(View.VISIBLE);
            }
        } else if (position == getCreditsPageIndex()) {

            LinearLayout creditsLayout = (LinearLayout) view.findViewById(R.id.details_pager_cast);
            // This branch runs only when credits is non-empty, because getCreditsPageIndex is -1
            // otherwise. Titles appear in the map's own iteration order, and titles with no names
            // get no row.
            for (String title : credits.keySet()) {
                List<String> people = credits.get(title);
                if (people == null || people.isEmpty()) {
                    continue;
                }

                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.view_details_pager_credits_item,
                        container, false);

                ((TextView) item.findViewById(R.id.details_cast_title)).setText(title);

                // Each name is followed by a newline, so the last line ends with one too: ["A",
                // "B"] gives "A\nB\n".
                StringBuilder contentBuilder = new StringBuilder();
                for (String name : people) {
                    contentBuilder.append(name);
                    contentBuilder.append("\n");
                }
                ((TextView) item.findViewById(R.id.details_cast_content)).setText(contentBuilder.toString());

                creditsLayout.addView(item);
            }
        }

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.details_scrollview);
        // Without a ScrollView in the layout, the page reports no focus changes.
        if (scrollView != null) {
            scrollView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    focused = hasFocus;
                    // Losing focus here still counts as focused when the ScrollView of the pager
                    // child at the current item index holds focus. The listener therefore hears of
                    // a loss only when that ScrollView lacks focus too.
                    if (!hasFocus && viewPager != null) {
                        final View currentView = viewPager.getChildAt(viewPager.getCurrentItem());
                        if (currentView != null) {
                            final ScrollView currentScrollView = (ScrollView) currentView.findViewById(R.id.details_scrollview);
                            if (currentScrollView != null && currentScrollView.hasFocus()) {
                                focused = currentScrollView.hasFocus();
                            }
                        }
                    }
                    // The listener gets the combined state after every focus change, even when the
                    // state is unchanged.
                    if (visibilityListener != null) {
                        visibilityListener.onFocusChanged(focused);
                    }
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == getYearPageIndex()) {
            return resourceProvider.getString(R.string.movie_details_tab_description);
        } else if (position == getCreditsPageIndex()) {
            return resourceProvider.getString(R.string.movie_details_tab_credits);
        } else {
            return "";
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page after
        // notifyDataSetChanged. This is what lets the setters' new values and page counts appear.
        return PagerAdapter.POSITION_NONE;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
        notifyDataSetChanged();
    }

    public void setYearAndCategories(CharSequence yearAndCategories) {
        this.yearAndCategories = yearAndCategories;
        notifyDataSetChanged();
    }

    public void setCredits(Map<String, List<String>> credits) {
        this.credits = credits;
        notifyDataSetChanged();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only a CustomViewPager container is told which page view is current.
        final View view = object instanceof View ? (View) object : null;
        final CustomViewPager pager = container instanceof CustomViewPager ? (CustomViewPager) container : null;
        if (view != null && pager != null) {
            pager.setCurrentView(view);
        }
    }

    public interface VisibilityListener {
        void onFocusChanged(boolean visible);
    }
}
