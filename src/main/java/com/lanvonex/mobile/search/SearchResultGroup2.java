/*
 * Bundles a list of search results with a localized header label and the adapter view holder class
 * that renders them. The constructor does all the work: it picks the label resource from the type
 * code and the view holder class from the element class, then stores both next to the results.
 * Groups compare and hash by label alone, so groups built from codes that share a label, such as
 * "l" and "e", are equal whatever their results.
 */
package com.lanvonex.mobile.search;

import android.content.Context;

import com.bbv.player.R;
import com.lanvonex.core.search.avod.AvodSearchResult;
import com.lanvonex.core.search2.ChannelSearchResult;
import com.lanvonex.core.search.factory.ShowSearchResult;
import com.lanvonex.core.search.model.TvodSearchResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultGroup2<T> {
    public static final Companion Companion = new Companion();
    private final List<T> results;
    private final String label;
    private final Class<?> viewHolderClass;

    public SearchResultGroup2(Context context,
                              final String type,
                              Class<T> classOfT,
                              final List<? extends T> results) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(classOfT, "classOfT");
        Intrinsics.checkParameterIsNotNull(results,"results");

        // Stored without copying, so later changes to the caller's list show through getResults.
        this.results = (List) results;

        String stringName;

        // The group label is picked from the result type code
        switch(type) {
            // "l", "le" and "e" map to one label, so groups with these codes are equal under
            // equals. A code not listed here falls through to R.string.empty_string.
            case "l":
            case "le":
        case "e":
                stringName = context.getString(R.string.search_result_group_available_now);
                // Kotlin check that throws only if getString returns null; the message names the
                // call.
                Intrinsics.checkExpressionValueIsNotNull((Object) stringName,
                        "context.getString(R.stri\u2026sult_group_available_now)");
                break;
            case "g":
                stringName = context.getString(R.string.search_result_group_available_later);
                Intrinsics.checkExpressionValueIsNotNull((Object) stringName,
                        "context.getString(R.stri\u2026lt_group_available_later)");
                break;
            case "avod":
                stringName = context.getString(R.string.search_result_group_ondemand);
                Intrinsics.checkExpressionValueIsNotNull(stringName,
                        "context.getString(R.stri\u2026ch_result_group_ondemand)");
                break;
            case "search_type_channel":
                stringName = context.getString(R.string.search_result_group_channels);
                Intrinsics.checkExpressionValueIsNotNull(stringName,
                        "context.getString(R.stri\u2026ch_result_group_channels)");
                break;
            case "tvod":
                stringName = context.getString(R.string.tvod);
                Intrinsics.checkExpressionValueIsNotNull(stringName,
                        "context.getString(R.string.tvod)");
                break;
            default:
                stringName = context.getString(R.string.empty_string);
                Intrinsics.checkExpressionValueIsNotNull(stringName,
                        "context.getString(R.string.empty_string)");
                break;
        }

        final String label = stringName;
        this.label = label;

        Class<?> viewHolderClass;

        // Matching uses exact Class equality, so a subclass of a listed result type gets no match.
        // Any unlisted class leaves viewHolderClass null.
        if(Intrinsics.areEqual(classOfT, ShowSearchResult.class)) {
            viewHolderClass =
                    (Class) SearchResultsListAdapter.ProgramDetailsViewHolder.class;
        } else if(Intrinsics.areEqual(classOfT, AvodSearchResult.class)) {
            viewHolderClass =
                    (Class) SearchResultsListAdapter.AvodViewHolder.class;
        } else if(Intrinsics.areEqual(classOfT, ChannelSearchResult.class)) {
            viewHolderClass =
                    (Class) SearchResultsListAdapter.ChannelViewHolder.class;
        } else if(Intrinsics.areEqual(classOfT, TvodSearchResult.class)) {
            viewHolderClass =
                    (Class) SearchResultsListAdapter.TvodViewHolder.class;
        } else {
            viewHolderClass = null;
        }

        this.viewHolderClass = viewHolderClass;
    }

    public final List<T> getResults() {
        return results;
    }

    public final String getLabel() {
        return label;
    }

    public final Class<?> getViewHolderClass() {
        return viewHolderClass;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Generic types are erased at runtime, so groups with different element types still
        // compare only by label.
        if (o == null || (!Intrinsics.areEqual(this.getClass(), o.getClass()))) return false;

        SearchResultGroup2<?> that = (SearchResultGroup2<?>) o;

        return Intrinsics.areEqual((Object) label, (Object) that.label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }

    /**
     * Holds nothing; its single instance is the static Companion field, since the private
     * constructor blocks others.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
