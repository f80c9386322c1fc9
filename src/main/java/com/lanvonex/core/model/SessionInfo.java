/*
 * Holds the server's session description: login state, feature eligibility flags, limits, page
 * ids, image and logo bases and the signed-in account. Gson fills it, and it travels between
 * Android components as a Parcel. Most state is read through plain getters; only language and the
 * renewal flag have setters. Several getters turn raw values into richer types: seconds and
 * minutes become Joda Durations, and the recall start string is parsed once and cached.
 * writeToParcel and the Parcel constructor must list fields in the same order, and that order
 * differs from the declaration order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class SessionInfo implements Parcelable {

    /**
     * Sentinel value of adSkipTimeInSeconds; getAdSkipTimeDuration returns null for it.
     */
    public static final int NO_AD_SKIPPING = -1;
    public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel source) {
            return new SessionInfo(source);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
    @SerializedName("active")
    private boolean active;

    @SerializedName("loggedin")
    private boolean loggedin;

    @SerializedName("language")
    private String language;

    @SerializedName("aliased_country_code")
    private String aliasedCountryCode;

    @SerializedName("block_size")
    private int blockSize;

    @SerializedName("min_connectivity")
    private String minConnectivity;

    @SerializedName("current_time")
    private String currentTime;

    @SerializedName("general_terms")
    private String generalTerms;

    @SerializedName("privacy_policy")
    private String privacyPolicy;

    @SerializedName("recording_eligible")
    private boolean recordingEligible;

    @SerializedName("local_recording_eligible")
    private boolean localRecordingEligible;

    @SerializedName("upgrade_available")
    private boolean upgradeAvailable;

    @SerializedName("power_guide_hash")
    private String powerGuideHash;

    @SerializedName("ads_allowed")
    private boolean adsAllowed;

    /**
     * Starts at -1 because Gson builds this class through its no-argument constructor and leaves
     * fields untouched for missing keys, so a response without ad_skip_time reads as
     * NO_AD_SKIPPING. recallSeconds, maxPlaylistSize and maxPlaylistDurationInMinutes use the same
     * -1 default.
     */
    @SerializedName("ad_skip_time")
    private int adSkipTimeInSeconds = -1;

    @SerializedName("live_thumbs")
    private String liveThumbs;

    @SerializedName("program_thumbs")
    private String programThumbs;

    @SerializedName("partner")
    private String partner;

    @SerializedName("ppid")
    private String ppid;

    @SerializedName("logo_base_url")
    private String logoBaseUrl;

    @SerializedName("start_page_public_id")
    private String startPagePublicId;

    @SerializedName("image_base_url")
    private String imageBaseUrl;

    @SerializedName("vod_page_public_id")
    private String vodPagePublicId;

    @SerializedName("vod_providers")
    private List<String> tvodProviders;

    @SerializedName("broadcast_page_public_id")
    private String broadcastPagePublicId;

    @SerializedName("max_signup_birthdate")
    private String maxSignupBirthdate;

    @SerializedName("public_id")
    private String publicId;

    @SerializedName("recall_eligible")
    private boolean recallEligible;

    @SerializedName("recall_start_time")
    private String recallStartTime;

    /**
     * Parsed form of recallStartTime, transient so Gson neither reads nor writes it.
     * getRecallStartTime fills it on demand, and the Parcel constructor fills it when the object
     * is rebuilt.
     */
    private transient DateTime recallStartDateTime;

    @SerializedName("recall_subscribable")
    private boolean recallSubscribable;

    @SerializedName("recall_seconds")
    private int recallSeconds = -1;

    @SerializedName("max_playlist_size")
    private int maxPlaylistSize = -1;

    @SerializedName("max_playlist_age")
    private int maxPlaylistAge;

    @SerializedName("selective_recall_eligible")
    private boolean selectiveRecallEligible;

    @SerializedName("series_recording_eligible")
    private boolean seriesRecordingEligible;

    @SerializedName("recommender_system")
    private String recommenderSystem;

    @SerializedName("user")
    private AccountInfo accountInfo;

    @SerializedName("max_playlist_duration")
    private int maxPlaylistDurationInMinutes = -1;

    @SerializedName("shop_url")
    private String shopUrl;

    /**
     * Has no SerializedName and is left out of writeToParcel, so an instance rebuilt from a parcel
     * starts with false whatever the sender held.
     */
    private boolean sessionRenewedCauseOfZapiException = false;

    @SerializedName("image_token")
    private String imageToken;

    @SerializedName("consent_required")
    private List<String> consentList;

    @SerializedName("ab_test_groups")
    private String abTestGroups;

    @SerializedName("recordings_page_public_id")
    private String recordingsPagePublicId;

    @SerializedName("service_region_country")
    private String serviceRegionCountry;

    @SerializedName("recording_subscribable")
    private boolean recordingSubscribable;

    /**
     * Starts as an empty list, but a JSON null or a parcel carrying a null list can still leave it
     * null, which getTrackingUrlList guards against.
     */
    @SerializedName("tracking_urls")
    private List<TrackingUrlInfo> trackingUrlList = new ArrayList<>();

    public SessionInfo() {
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Being logged in only counts while the session is active: loggedin true with active false
     * reports false.
     */
    public boolean isLoggedin() {
        return active && loggedin;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAliasedCountryCode() {
        return aliasedCountryCode;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public String getMinConnectivity() {
        return minConnectivity;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getGeneralTerms() {
        return generalTerms;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public boolean isRecordingEligible() {
        return recordingEligible;
    }

    public boolean isLocalRecordingEligible() {
        return localRecordingEligible;
    }

    public boolean isUpgradeAvailable() {
        return upgradeAvailable;
    }

    public String getPowerGuideHash() {
        return powerGuideHash;
    }

    public boolean isAdsAllowed() {
        return adsAllowed;
    }

    /**
     * Only exactly -1 returns null; any other value, 30 for example, becomes 30 * 1000 = 30000 ms.
     * Unlike getMaxPlaylistDuration, other negative values are not treated as absent.
     */
    public Duration getAdSkipTimeDuration() {
        if (adSkipTimeInSeconds == NO_AD_SKIPPING) {
            return null;
        }

        return new Duration(adSkipTimeInSeconds * 1000);
    }

    /**
     * Any negative minute count, the -1 default included, returns null; 90 minutes becomes 90 * 60
     * * 1000 = 5400000 ms.
     */
    public Duration getMaxPlaylistDuration() {
        if (maxPlaylistDurationInMinutes < 0) {
            return null;
        }
        return new Duration(maxPlaylistDurationInMinutes * 60 * 1000);
    }

    public String getLiveThumbs() {
        return liveThumbs;
    }

    public String getProgramThumbs() {
        return programThumbs;
    }

    public String getPartner() {
        return partner;
    }

    public String getPpid() {
        return ppid;
    }

    public String getPublicId() {
        return publicId;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getLogoBaseUrl() {
        return logoBaseUrl;
    }

    public String getStartPagePublicId() {
        return startPagePublicId;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public String getVODPagePublicId() {
        return vodPagePublicId;
    }

    public List<String> getTvodProviders() {
        return tvodProviders;
    }

    public boolean isRecallEligible() {
        return recallEligible;
    }

    public int getRecallSeconds() {
        return recallSeconds;
    }

    /**
     * Never returns null. A null field yields a new empty list that is not stored, so items added
     * to it are lost; otherwise the live field list is returned, not a copy.
     */
    public List<TrackingUrlInfo> getTrackingUrlList() {
        if (trackingUrlList == null) {
            return new ArrayList<>();
        }
        return trackingUrlList;
    }

    public boolean isSelectiveRecallEligible() {
        return selectiveRecallEligible;
    }

    /**
     * Parses recallStartTime on the first call and caches the result. If the parse gives null, the
     * cache stays empty and the next call parses again.
     */
    public DateTime getRecallStartTime() {
        if (recallStartDateTime == null)
            recallStartDateTime = DateFormatter.Companion.formatDate(recallStartTime);
        return recallStartDateTime;
    }

    public boolean isRecallSubscribable() {
        return recallSubscribable;
    }

    public int getMaxPlaylistSize() {
        return maxPlaylistSize;
    }

    public boolean isSeriesRecordingEligible() {
        return seriesRecordingEligible;
    }

    public String getRecommenderSystem() {
        return recommenderSystem;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    /**
     * True for any non-null, non-empty url, so a string of spaces still counts as present.
     */
    public boolean hasShopUrl() {
        return shopUrl != null && !shopUrl.isEmpty();
    }

    public boolean isSessionRenewedCauseOfZapiException() {
        return sessionRenewedCauseOfZapiException;
    }

    public void setSessionRenewedCauseOfZapiException(boolean sessionRenewedCauseOfZapiException) {
        this.sessionRenewedCauseOfZapiException = sessionRenewedCauseOfZapiException;
    }

    public String getImageToken() {
        return imageToken;
    }

    public List<String> getConsentList() {
        return consentList;
    }

    public String getAbTestGroups() {
        return abTestGroups;
    }

    public String getBroadcastPagePublicId() {
        return broadcastPagePublicId;
    }

    public String getRecordingsPagePublicId() {
        return recordingsPagePublicId;
    }

    public String getServiceRegionCountry() {
        return serviceRegionCountry;
    }

    public boolean isRecordingSubscribable() {
        return recordingSubscribable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout: every read in the Parcel constructor mirrors one write here at
     * the same position, so any field change must touch both methods. Booleans are written as
     * single bytes, 1 or 0. The renewal flag and the cached recallStartDateTime are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loggedin ? (byte) 1 : (byte) 0);
        dest.writeString(this.language);
        dest.writeString(this.aliasedCountryCode);
        dest.writeInt(this.blockSize);
        dest.writeString(this.minConnectivity);
        dest.writeString(this.currentTime);
        dest.writeString(this.generalTerms);
        dest.writeString(this.privacyPolicy);
        dest.writeByte(this.recordingEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.localRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.upgradeAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.powerGuideHash);
        dest.writeByte(this.adsAllowed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.adSkipTimeInSeconds);
        dest.writeString(this.liveThumbs);
        dest.writeString(this.programThumbs);
        dest.writeString(this.partner);
        dest.writeString(this.ppid);
        // The tracking list sits between ppid and logoBaseUrl rather than at its declared place,
        // and the reader calls createTypedArrayList at the matching spot.
        dest.writeTypedList(this.trackingUrlList);
        dest.writeString(this.logoBaseUrl);
        dest.writeString(this.startPagePublicId);
        dest.writeString(this.imageBaseUrl);
        dest.writeString(this.vodPagePublicId);
        dest.writeStringList(this.tvodProviders);
        dest.writeString(this.broadcastPagePublicId);
        dest.writeString(this.maxSignupBirthdate);
        dest.writeString(this.publicId);
        dest.writeByte(this.recallEligible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.recallSeconds);
        dest.writeString(this.recallStartTime);
        dest.writeByte(this.recallSubscribable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPlaylistSize);
        dest.writeInt(this.maxPlaylistAge);
        dest.writeByte(this.selectiveRecallEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.seriesRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.recommenderSystem);
        // writeParcelable records the object's class name, so the reader must pass a class loader
        // that can resolve AccountInfo.
        dest.writeParcelable(this.accountInfo, flags);
        dest.writeInt(this.maxPlaylistDurationInMinutes);
        dest.writeString(this.shopUrl);
        dest.writeString(this.imageToken);
        dest.writeStringList(this.consentList);
        dest.writeString(this.abTestGroups);
        dest.writeString(this.recordingsPagePublicId);
        dest.writeString(this.serviceRegionCountry);
        dest.writeByte(this.recordingSubscribable ? (byte) 1 : (byte) 0);
    }

    protected SessionInfo(Parcel in) {
        this.active = in.readByte() != 0;
        this.loggedin = in.readByte() != 0;
        this.language = in.readString();
        this.aliasedCountryCode = in.readString();
        this.blockSize = in.readInt();
        this.minConnectivity = in.readString();
        this.currentTime = in.readString();
        this.generalTerms = in.readString();
        this.privacyPolicy = in.readString();
        this.recordingEligible = in.readByte() != 0;
        this.localRecordingEligible = in.readByte() != 0;
        this.upgradeAvailable = in.readByte() != 0;
        this.powerGuideHash = in.readString();
        this.adsAllowed = in.readByte() != 0;
        this.adSkipTimeInSeconds = in.readInt();
        this.liveThumbs = in.readString();
        this.programThumbs = in.readString();
        this.partner = in.readString();
        this.ppid = in.readString();
        this.trackingUrlList = in.createTypedArrayList(TrackingUrlInfo.CREATOR);
        this.logoBaseUrl = in.readString();
        this.startPagePublicId = in.readString();
        this.imageBaseUrl = in.readString();
        this.vodPagePublicId = in.readString();
        this.tvodProviders = in.createStringArrayList();
        this.broadcastPagePublicId = in.readString();
        this.maxSignupBirthdate = in.readString();
        this.publicId = in.readString();
        this.recallEligible = in.readByte() != 0;
        this.recallSeconds = in.readInt();
        this.recallStartTime = in.readString();
        // Parses the recall start at once, so after unparcelling getRecallStartTime returns the
        // cached value without parsing again, unless this parse gave null.
        this.recallStartDateTime = DateFormatter.Companion.formatDate(this.recallStartTime);
        this.recallSubscribable = in.readByte() != 0;
        this.maxPlaylistSize = in.readInt();
        this.maxPlaylistAge = in.readInt();
        this.selectiveRecallEligible = in.readByte() != 0;
        this.seriesRecordingEligible = in.readByte() != 0;
        this.recommenderSystem = in.readString();
        this.accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        this.maxPlaylistDurationInMinutes = in.readInt();
        this.shopUrl = in.readString();
        this.imageToken = in.readString();
        // createStringArrayList returns null when a null list was written, so consentList and
        // tvodProviders can come back null.
        this.consentList = in.createStringArrayList();
        this.abTestGroups = in.readString();
        this.recordingsPagePublicId = in.readString();
        this.serviceRegionCountry = in.readString();
        this.recordingSubscribable = in.readByte() != 0;
    }
}
