/*
 * Builds a vertical stack of a provider header, a title header and a horizontally scrolling
 * RecyclerView, all created once from the constructor. The list gets its layout manager, spacing,
 * height and a fixed id here but no adapter, so other code must look it up by that id to fill it.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bbv.player.R;
import com.lanvonex.core.util.SpacingDecoration;

public class HighlightsCarousel extends LinearLayout {


    public HighlightsCarousel(Context context) {
        super(context);
        buildLayout(context);
    }


    private void buildLayout(Context context) {
        setOrientation(VERTICAL);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The list height comes from a dimension resource and does not follow its content, which
        // is what setHasFixedSize below relies on.
        int height = getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

        int padding = getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding);
        // Only a bottom margin of twice the item padding is set; SpacingDecoration supplies the
        // spacing between items.
        params.setMargins(0, 0, 0, padding * 2);
        recyclerView.addItemDecoration(new SpacingDecoration(padding, true));
        recyclerView.setId(R.id.highlights_teaser_collection_carrousel);
        // Keeps the list out of nested scrolling with any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The parent is passed only so the layout's own params can be resolved; with attachToRoot
        // false the headers are added explicitly below with new params.
        RelativeLayout providerHeader = (RelativeLayout) layoutInflater.inflate(
                R.layout.view_carrousel_provider_header, this, false);
        LayoutParams providerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout header = (LinearLayout) layoutInflater.inflate(
                R.layout.view_carrousel_header, this, false);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The add order fixes the visual order from top to bottom: provider header, header, list.
        addView(providerHeader, providerParams);
        addView(header, headerParams);
        addView(recyclerView, params);
    }
}
