/*
 * Holds one teaser collection's id, page size and display style, plus metadata filled later from a
 * TeaserCollectionResponse and provider details set separately. Parcelling and the copy
 * constructor carry every field except the MarqueeDataView, which comes back null and must be
 * attached again with setAdapter. MarqueeViewHolder reads the saved first position through
 * SavedPositionProvider. Equality and hashing use the id alone.
 */
package com.lanvonex.mobile.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.mobile.adapter.MarqueeDataView;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;

public class TeaserCollection implements Parcelable, MarqueeViewHolder.SavedPositionProvider {
    public static final int STYLE_MARQUEE = 0;
    public static final int STYLE_CARROUSEL = 1;
    /**
     * Rebuilds an instance through the protected Parcel constructor, whose reads must follow the
     * exact order writeToParcel writes.
     */
    public static final Parcelable.Creator<TeaserCollection> CREATOR = new Parcelable.Creator<TeaserCollection>() {
        @Override
        public TeaserCollection createFromParcel(Parcel source) {
            return new TeaserCollection(source);
        }

        @Override
        public TeaserCollection[] newArray(int size) {
            return new TeaserCollection[size];
        }
    };
    private final String mId;
    private final int mPerPage;
    private String mTitle;
    private String mPageId;
    private String mLogoToken;
    private String mProviderName;
    private String mProviderLogoToken;
    /**
     * Index of the first visible item; starts at 0 for a new collection.
     */
    private int mSavedFirstPosition = 0;
    private int mStyle;
    /**
     * View data that is neither parcelled nor copied, so it stays null after a restore or copy
     * until setAdapter runs.
     */
    private MarqueeDataView mAdapter;

    public TeaserCollection(String id, int perPage, int style) {
        mId = id;
        mPerPage = perPage;
        mStyle = style;
    }

    /**
     * Reads must follow writeToParcel's order: id, perPage, style, title, saved position, page id,
     * logo token, provider name, provider logo token. Swapping two reads of the same type would
     * quietly mix up values.
     */
    protected TeaserCollection(Parcel in) {
        mId = in.readString();
        mPerPage = in.readInt();
        mStyle = in.readInt();
        mTitle = in.readString();
        mSavedFirstPosition = in.readInt();
        mPageId = in.readString();
        mLogoToken = in.readString();
        mProviderName = in.readString();
        mProviderLogoToken = in.readString();
        mAdapter = null;
    }

    /**
     * Copies every plain field but leaves the adapter null, so the copy can be bound to a new
     * view.
     */
    public TeaserCollection(TeaserCollection other) {
        mId = other.getId();
        mPerPage = other.getPerPage();
        mStyle = other.getStyle();
        mSavedFirstPosition = other.getSavedFirstPosition();
        mTitle = other.getTitle();
        mAdapter = null;
        mPageId = other.getPageId();
        mLogoToken = other.getLogoToken();
        mProviderName = other.getProviderName();
        mProviderLogoToken = other.getProviderLogoToken();
    }

    public String getId() {
        return mId;
    }

    public String getPageId() {
        return mPageId;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public MarqueeDataView getAdapter() {
        return mAdapter;
    }

    public void setAdapter(MarqueeDataView adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getSavedFirstPosition() {
        return mSavedFirstPosition;
    }

    public void setSavedFirstPosition(int savedFirstPosition) {
        mSavedFirstPosition = savedFirstPosition;
    }

    public String getLogoToken() {
        return mLogoToken;
    }

    /**
     * Overwrites only the title, page id and logo token. The id, page size, style, provider fields
     * and saved position are kept.
     */
    public void updateFromTeaserCollectionResponse(TeaserCollectionResponse teaserCollectionResponse) {
        mTitle = teaserCollectionResponse.getTitle();
        mPageId = teaserCollectionResponse.getPagePublicId();
        mLogoToken = teaserCollectionResponse.getLogoToken();
    }

    /**
     * True only when the logo token from the response is neither null nor empty.
     */
    public boolean hasProviderTile() {
        return !TextUtils.isEmpty(mLogoToken);
    }

    public String getProviderName() {
        return mProviderName;
    }

    public String getProviderLogoToken() {
        return mProviderLogoToken;
    }

    public void setProviderNameAndLogoToken(final String name, String token) {
        mProviderName = name;
        mProviderLogoToken = token;
    }

    /**
     * Returns null when fqdn or the provider logo token is empty. Otherwise it joins the parts, so
     * fqdn "F", token "T", dark true and dimension "64" give "F/T/black/64.png".
     */
    public String getProviderLogo(String fqdn, String dimension, boolean isDarkLogo) {
        if (TextUtils.isEmpty(fqdn) || TextUtils.isEmpty(mProviderLogoToken)) {
            return null;
        }

        final String lightOrDark = isDarkLogo ? "black" : "white";
        return fqdn + "/" + mProviderLogoToken + "/" + lightOrDark + "/" + dimension + ".png";
    }

    /**
     * Titles, styles and adapters are ignored, so two collections with the same id are equal;
     * hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TeaserCollection that = (TeaserCollection) o;

        return mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract the Parcel constructor reads back, so a new field must go into
     * both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeInt(mPerPage);
        dest.writeInt(mStyle);
        dest.writeString(mTitle);
        dest.writeInt(mSavedFirstPosition);
        dest.writeString(mPageId);
        dest.writeString(mLogoToken);
        dest.writeString(mProviderName);
        dest.writeString(mProviderLogoToken);
    }
}
