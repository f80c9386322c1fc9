/*
 * Holds the account record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. Getters either
 * expose raw fields or derive values from them: a Joda DateTime from the registration string, Joda
 * Duration and Instant objects from second counts, and flags from list contents. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, because a Parcel is read
 * back strictly by position. Three list setters turn null into an empty list, but the Parcel path
 * can still leave those lists null.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.DateFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;

public class AccountInfo implements Parcelable {

    @SerializedName("public_id")
    private String publicID;

    @SerializedName("login")
    private String login;

    @SerializedName("dateregistered")
    private String dateRegistered;

    @SerializedName("subscriptions")
    private List<SubscriptionInfo> subscriptionList;

    @SerializedName("services")
    private List<ServiceInfo> serviceList;

    @SerializedName("products")
    private List<ProductInfo> productList;

    @SerializedName("pvr_trial_expiration")
    private String pvrTrialExpiration;

    @SerializedName("new_sso_user")
    private boolean newSsoUser;

    @SerializedName("password")
    private String password;

    @SerializedName("variant_group")
    private Integer variantGroup;

    @SerializedName("youth_protection_required")
    private boolean youthProtectionRequired;

    @SerializedName("selective_recall_eligible")
    private boolean selectiveRecallEligible;

    @SerializedName("redeemed_trial_service_ids")
    private List<Integer> redeemedTrialServiceIds;

    /**
     * Starts as an empty set, so a record whose JSON lacks this key still reports a size of zero
     * in writeToParcel.
     */
    @SerializedName("recorded_tv_series")
    private Set<SeriesSummaryInfo> recordedTvSeries = new HashSet<>();

    /**
     * The value -1 means no limit is set. It stays when the JSON lacks the key, because Gson calls
     * the no-argument constructor, which applies these initializers.
     */
    @SerializedName("restricted_usage_limit")
    private long usageLimitInSeconds = -1;

    /**
     * The value -1 means no reset time is set, and getUsageResetInstant returns null for it.
     */
    @SerializedName("restricted_usage_reset")
    private long usageResetTimestampInSeconds = -1;

    /**
     * Defaults to zero seconds used, so getUsageUsed gives a zero Duration when the JSON omits the
     * key.
     */
    @SerializedName("restricted_usage_so_far")
    private long usageUsedInSeconds = 0;

    /**
     * Package-private no-argument constructor that Gson calls; running it is what applies the
     * field initializers above.
     */
    AccountInfo() {
        // Empty constructor for GSON.
    }

    public String getPublicId() {
        return publicID;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public org.joda.time.DateTime getRegisteredDateTime() {
        // Parsing the raw string, including how a missing value is handled, is left to
        // DateFormatter.
        return DateFormatter.Companion.formatDate(dateRegistered);
    }

    public List<SubscriptionInfo> getSubscriptionList() {
        return subscriptionList;
    }

    public boolean hasUltimateSubscription() {
        // True only for exactly one subscription whose SKU contains the substring ultimate. Two
        // subscriptions, one of them ultimate, give false.
        return subscriptionList.size() == 1 && subscriptionList.get(0).getSku().contains("ultimate");
    }

    public void setSubscriptionList(List<SubscriptionInfo> subscriptionList) {
        // A null argument is replaced by an empty list, so the field holds a non-null list after
        // this setter.
        if (subscriptionList == null) {
            subscriptionList = new ArrayList<>();
        }

        this.subscriptionList = subscriptionList;
    }

    public List<ServiceInfo> getServiceList() {
        // When the field is null, each call returns a new empty list that is not stored, so items
        // added to it are lost.
        if (serviceList == null) {
            return new ArrayList<>();
        }

        return serviceList;
    }

    public void setServiceList(List<ServiceInfo> serviceList) {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }

        this.serviceList = serviceList;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public boolean hasProductList() {
        // getProductList can return null, so this check covers both null and empty.
        return (productList != null && !productList.isEmpty());
    }

    public void setProductList(List<ProductInfo> productList) {
        if (productList == null) {
            productList = new ArrayList<>();
        }

        this.productList = productList;
    }

    public boolean isNewSsoUser() {
        return newSsoUser;
    }

    public void setNewSsoUser(boolean newSsoUser) {
        this.newSsoUser = newSsoUser;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getVariantGroup() {
        return variantGroup;
    }

    public void setVariantGroup(Integer variantGroup) {
        this.variantGroup = variantGroup;
    }

    public boolean isYouthProtectionRequired() {
        return youthProtectionRequired;
    }

    public List<Integer> getRedeemedTrialServiceIds() {
        return redeemedTrialServiceIds;
    }

    public void setRedeemedTrialServiceIds(List<Integer> redeemedTrialServiceIds) {
        this.redeemedTrialServiceIds = redeemedTrialServiceIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // CHECKSTYLE.OFF
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.publicID);
        dest.writeString(this.login);
        dest.writeString(this.dateRegistered);
        // writeTypedList records a null list as a marker, so createTypedArrayList in the
        // constructor gives null back rather than an empty list.
        dest.writeTypedList(this.subscriptionList);
        dest.writeTypedList(this.serviceList);
        dest.writeTypedList(this.productList);
        dest.writeString(this.pvrTrialExpiration);
        // Booleans travel as single bytes, 1 or 0, and are read back with != 0.
        dest.writeByte(this.newSsoUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.password);
        // writeValue stores a type tag and allows null, which a plain writeInt could not.
        dest.writeValue(this.variantGroup);
        // selectiveRecallEligible is written before youthProtectionRequired, and the constructor
        // reads them in that order. Swapping either side would exchange the two flags.
        dest.writeByte(this.selectiveRecallEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.youthProtectionRequired ? (byte) 1 : (byte) 0);
        dest.writeList(this.redeemedTrialServiceIds);
        // The set size is written first so the reader can allocate an array of that length before
        // readTypedArray fills it. The set is copied into an array because Parcel writes arrays
        // and lists, not sets.
        dest.writeInt(this.recordedTvSeries.size());
        dest.writeTypedArray(this.recordedTvSeries.toArray(new SeriesSummaryInfo[this.recordedTvSeries.size()]), flags);
        // The three usage longs close the parcel. Adding a field before them shifts every later
        // read.
        dest.writeLong(this.usageLimitInSeconds);
        dest.writeLong(this.usageResetTimestampInSeconds);
        dest.writeLong(this.usageUsedInSeconds);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch in order or type
     * corrupts every field after it.
     */
    protected AccountInfo(Parcel in) {
        this.publicID = in.readString();
        this.login = in.readString();
        this.dateRegistered = in.readString();
        this.subscriptionList = in.createTypedArrayList(SubscriptionInfo.CREATOR);
        this.serviceList = in.createTypedArrayList(ServiceInfo.CREATOR);
        this.productList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.pvrTrialExpiration = in.readString();
        this.newSsoUser = in.readByte() != 0;
        this.password = in.readString();
        this.variantGroup = (Integer) in.readValue(Integer.class.getClassLoader());
        this.selectiveRecallEligible = in.readByte() != 0;
        this.youthProtectionRequired = in.readByte() != 0;
        // readList needs an existing list to fill, so an empty one is created first. A null list
        // written by writeList comes back as this empty list.
        this.redeemedTrialServiceIds = new ArrayList<>();
        in.readList(this.redeemedTrialServiceIds, Integer.class.getClassLoader());
        SeriesSummaryInfo[] seriesSummaries = new SeriesSummaryInfo[in.readInt()];
        in.readTypedArray(seriesSummaries, SeriesSummaryInfo.CREATOR);
        // Rebuilding as a HashSet drops any element equal to one already read and does not keep
        // the written order.
        Set<SeriesSummaryInfo> set = new HashSet<>();
        for (SeriesSummaryInfo seriesSummary : seriesSummaries) {
            set.add(seriesSummary);
        }
        this.recordedTvSeries = set;
        this.usageLimitInSeconds = in.readLong();
        this.usageResetTimestampInSeconds = in.readLong();
        this.usageUsedInSeconds = in.readLong();
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
    // CHECKSTYLE.ON

    public Set<SeriesSummaryInfo> getRecordedTvSeries() {
        return recordedTvSeries;
    }

    /**
     * Whether or not a usage limit has been set for this user.
     *
     * @return true if the usage limit has been set.
     */
    public boolean hasUsageLimit() {
        // Any non-negative value counts, so a limit of 0 seconds is a set limit.
        return usageLimitInSeconds >= 0;
    }

    /**
     * Get the usage limit for this user.
     *
     * @return the usage limit of this user, or null if none is set.
     */
    public Duration getUsageLimit() {
        // Only the -1 marker means no limit.
        if (usageLimitInSeconds == -1) {
            return null;
        }

        // Example: 3600 seconds becomes new Duration(3600000) milliseconds, which is one hour.
        return new Duration(usageLimitInSeconds * 1000);
    }

    /**
     * Get the usage so far for this user.
     *
     * @return the usage this user has used so far.
     */
    public Duration getUsageUsed() {
        // Seconds are converted to milliseconds; the default of 0 gives a zero-length Duration.
        return new Duration(usageUsedInSeconds * 1000);
    }

    /**
     * Get the point in time when the usage limit will be reset.
     *
     * @return the timestamp when the usage limit will be reset, or null if none is set.
     */
    public Instant getUsageResetInstant() {
        if (usageResetTimestampInSeconds == -1) {
            return null;
        }

        // Multiplying seconds since the epoch by 1000 gives the millisecond value Instant expects;
        // for example, 1500000000 becomes 1500000000000.
        return new Instant(usageResetTimestampInSeconds * 1000);
    }

    /*default*/
    void setUsageResetTimestampInSeconds(long usageResetTimestampInSeconds) {
        // Package-private, so only code in this package can change the reset time; passing -1
        // clears it.
        this.usageResetTimestampInSeconds = usageResetTimestampInSeconds;
    }

    public boolean hasRedeemedServices() {
        // True for a non-null list with at least one id. After unparceling, the list is never
        // null.
        return redeemedTrialServiceIds != null && !redeemedTrialServiceIds.isEmpty();
    }
}
