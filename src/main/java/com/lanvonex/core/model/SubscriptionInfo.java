/*
 * Immutable record of one user subscription as Gson reads it from JSON: ids, shop, SKU, payment
 * method, auto-renewal flags, and dates kept as raw strings. Dates are parsed into Joda DateTime
 * only when getExpirationDate or getRenewalDate is called, freshly on each call through
 * DateFormatter. getBeginning returns its raw string unparsed. Instances cross Android component
 * boundaries as a Parcelable, with writeToParcel and the Parcel constructor in matching field
 * order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.DateFormatter;

import org.joda.time.DateTime;

public class SubscriptionInfo implements Parcelable {

    public static final String ULTIMATE = "ultimate";

    @SerializedName("id")
    private final int id;

    @SerializedName("service_id")
    private final int serviceId;

    /**
     * Kept as the raw server string; the getter parses it on every call, so repeated calls repeat
     * the work.
     */
    @SerializedName("expiration")
    private final String expiration;

    @SerializedName("autorenewing")
    private final boolean autorenewing;

    @SerializedName("may_autorenew")
    private final boolean mayAutorenew;

    @SerializedName("external_autorenewing")
    private final boolean externalAutorenewing;

    @SerializedName("renewal_date")
    private final String renewalDate;

    @SerializedName("beginning")
    private final String beginning;

    /**
     * Raw shop id string; Shop.find maps it to a Shop constant, or to null when the id is unknown.
     */
    @SerializedName("shop_id")
    private final String shopId;

    @SerializedName("payment_method_id")
    private final int paymentMethodId;

    @SerializedName("sku")
    private final String sku;

    public int getId() {
        return id;
    }

    public int getServiceId() {
        return serviceId;
    }

    /**
     * Parsing is delegated entirely to DateFormatter, so what a missing or malformed string yields
     * is decided there.
     */
    public DateTime getExpirationDate() {
        return DateFormatter.Companion.formatDate(expiration);
    }

    public boolean isAutorenewing() {
        return autorenewing;
    }

    public boolean isMayAutorenew() {
        return mayAutorenew;
    }

    public boolean isExternalAutorenewing() {
        return externalAutorenewing;
    }

    public DateTime getRenewalDate() {
        return DateFormatter.Companion.formatDate(renewalDate);
    }

    public String getShopId() {
        return shopId;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getSku() {
        return sku;
    }

    public String getBeginning() {
        return beginning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This order is the contract with the Parcel constructor: two ints, the expiration string,
        // three flag bytes, two date strings, the shop id, the payment method int and finally the
        // sku.
        dest.writeInt(id);
        dest.writeInt(serviceId);
        dest.writeString(expiration);
        dest.writeByte(autorenewing ? (byte) 1 : (byte) 0);
        dest.writeByte(mayAutorenew ? (byte) 1 : (byte) 0);
        dest.writeByte(externalAutorenewing ? (byte) 1 : (byte) 0);
        dest.writeString(renewalDate);
        dest.writeString(beginning);
        dest.writeString(shopId);
        dest.writeInt(paymentMethodId);
        dest.writeString(sku);
    }

    protected SubscriptionInfo(final Parcel in) {
        this.id = in.readInt();
        this.serviceId = in.readInt();
        this.expiration = in.readString();
        // Each boolean comes back from one byte, and any non-zero value means true.
        this.autorenewing = in.readByte() != 0;
        this.mayAutorenew = in.readByte() != 0;
        this.externalAutorenewing = in.readByte() != 0;
        this.renewalDate = in.readString();
        this.beginning = in.readString();
        this.shopId = in.readString();
        this.paymentMethodId = in.readInt();
        this.sku = in.readString();
    }

    public static final Creator<SubscriptionInfo> CREATOR = new Creator<SubscriptionInfo>() {
        @Override
        public SubscriptionInfo createFromParcel(final Parcel in) {
            return new SubscriptionInfo(in);
        }

        @Override
        public SubscriptionInfo[] newArray(final int size) {
            return new SubscriptionInfo[size];
        }
    };
}
