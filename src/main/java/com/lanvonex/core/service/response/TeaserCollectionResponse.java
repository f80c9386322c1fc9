/*
 * Describes one collection of teasers as parsed from JSON. It holds the teasers themselves,
 * identifiers, a title and subtitle, a total count, a logo token, an optional sponsored ad, and
 * the sorting and filtering choices along with the ones currently applied. All fields are final
 * and are set once through the main constructor. A second constructor takes a bit mask, swaps
 * defaults into some arguments, and then delegates to the main one. The class is only Serializable
 * and has no writeToParcel, and hasSponsoredAd is the only method that computes anything.
 */
package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.HubFilterGroup;
import com.lanvonex.core.model.HubSort;
import com.lanvonex.core.model.SponsoredTeasable;
import com.lanvonex.core.model.Teaser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TeaserCollectionResponse implements Serializable {

    /**
     * Never null after construction, because the constructor checks it; the stored list is the
     * caller's own instance, cast to List<Teaser>.
     */
    @SerializedName("teasers")
    private final List<Teaser> teasers;

    @SerializedName("public_id")
    private final String publicId;

    @SerializedName("page_public_id")
    private final String pagePublicId;

    @SerializedName("title")
    private final String title;

    @SerializedName("subtitle")
    private final String subtitle;

    @SerializedName("teasers_total")
    private final int teaserTotal;

    /**
     * May be null, since the constructor does not check it.
     */
    @SerializedName("logo_token")
    private final String logoToken;

    /**
     * May be null; hasSponsoredAd treats a null ad the same as an invalid one.
     */
    @SerializedName("ad")
    private final SponsoredTeasable sponsoredAd;

    @SerializedName("sub_navigation_public_id")
    private final String subNavigationPublicId;

    /**
     * Checked for null just like filterings, so when there are no options the caller must pass an
     * empty list.
     */
    @SerializedName("sortings")
    private final List<HubSort> sortings;

    @SerializedName("current_sorting")
    private final String currentSorting;

    @SerializedName("filterings")
    private final List<HubFilterGroup> filterings;

    /**
     * May be null, since the constructor does not check it; each key maps to a set of selected
     * values.
     */
    @SerializedName("current_filterings")
    private final Map<String, Set<String>> currentFilterings;

    @SerializedName("display_manage_recordings")
    private final boolean displayEditButton;

    /**
     * Main constructor. teasers, publicId, title, subtitle, sortings and filterings must be
     * non-null, while pagePublicId, logoToken, sponsoredAd, subNavigationPublicId, currentSorting
     * and currentFilterings may be null.
     */
    public TeaserCollectionResponse(List<? extends Teaser> teasers,
                                    String publicId,
                                    String pagePublicId,
                                    String title,
                                    String subtitle,
                                    int teaserTotal,
                                    String logoToken,
                                    SponsoredTeasable sponsoredAd,
                                    String subNavigationPublicId,
                                    List<HubSort> sortings,
                                    String currentSorting,
                                    List<HubFilterGroup> filterings,
                                    Map<String, ? extends Set<String>> currentFilterings,
                                    boolean displayEditButton) {
        // These checks run before any field is assigned, so a null in any of the six checked
        // parameters throws before the object is complete.
        Intrinsics.checkParameterIsNotNull(teasers, "teasers");
        Intrinsics.checkParameterIsNotNull(publicId, "publicId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        Intrinsics.checkParameterIsNotNull(sortings, "sortings");
        Intrinsics.checkParameterIsNotNull(filterings, "filterings");
        // The unchecked cast only widens the wildcard type and does not copy the list, so later
        // changes to the caller's list show through getTeasers.
        this.teasers = (List<Teaser>) teasers;
        this.publicId = publicId;
        this.pagePublicId = pagePublicId;
        this.title = title;
        this.subtitle = subtitle;
        this.teaserTotal = teaserTotal;
        this.logoToken = logoToken;
        this.sponsoredAd = sponsoredAd;
        this.subNavigationPublicId = subNavigationPublicId;
        this.sortings = sortings;
        this.currentSorting = currentSorting;
        this.filterings = filterings;
        // The same unchecked cast as for teasers; the map is kept as given, not copied.
        this.currentFilterings = (Map<String, Set<String>>) currentFilterings;
        this.displayEditButton = displayEditButton;
    }

    // Uses default values for the arguments whose bit is set in mask
    public TeaserCollectionResponse(List teasers,
                                    String publicId,
                                    String pagePublicId,
                                    String title,
                                    String subtitle,
                                    int teaserTotal,
                                    String logoToken,
                                    SponsoredTeasable sponsoredAd,
                                    String subNavigationPublicId,
                                    List sortings,
                                    String currentSorting,
                                    List filterings,
                                    Map currentFilterings,
                                    boolean displayEditButton, int mask) {
        // Each mask bit stands for one parameter position, counted from 0, and a set bit replaces
        // that argument with a default. Example: mask 32 (bit 5) forces teaserTotal to 0; 64
        // clears logoToken, 128 clears sponsoredAd and 256 clears subNavigationPublicId; 512 and
        // 2048 swap in CollectionsKt.emptyList() for sortings and filterings. Other bits are ignored, so teasers,
        // publicId, title and subtitle still go through the null checks. marker is not used.
        this(teasers, publicId, pagePublicId, title, subtitle, (mask & 32) != 0 ? 0 : teaserTotal, (mask & 64) != 0 ? (String) null : logoToken, (mask & 128) != 0 ? (SponsoredTeasable) null : sponsoredAd, (mask & 256) != 0 ? (String) null : subNavigationPublicId, (mask & 512) != 0 ? CollectionsKt.emptyList() : sortings, currentSorting, (mask & 2048) != 0 ? CollectionsKt.emptyList() : filterings, currentFilterings, displayEditButton);
    }

    /**
     * Returns the stored list itself, so changes made through it also change this response.
     */
    public final List<Teaser> getTeasers() {
        return teasers;
    }

    public final String getPublicId() {
        return publicId;
    }

    public final String getPagePublicId() {
        return pagePublicId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final int getTeaserTotal() {
        return teaserTotal;
    }

    public final String getLogoToken() {
        return logoToken;
    }

    public final SponsoredTeasable getSponsoredAd() {
        return sponsoredAd;
    }

    public final String getSubNavigationPublicId() {
        return subNavigationPublicId;
    }

    public final List<HubSort> getSortings() {
        return sortings;
    }

    public final String getCurrentSorting() {
        return currentSorting;
    }

    public final List<HubFilterGroup> getFilterings() {
        return filterings;
    }

    public final Map<String, Set<String>> getCurrentFilterings() {
        return currentFilterings;
    }

    public final boolean getDisplayEditButton() {
        return displayEditButton;
    }

    /**
     * Returns false when there is no ad and otherwise defers to the ad's isValid, so an ad that is
     * present but invalid also counts as none.
     */
    public final boolean hasSponsoredAd() {
        SponsoredTeasable sponsored = this.sponsoredAd;
        return sponsored != null ? sponsored.isValid() : false;
    }
}
