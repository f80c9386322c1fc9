/*
 * Holds a shop product as delivered in JSON, with each field bound to a server key by its
 * annotation, and passed between components as a Parcelable. The subscription kind comes from
 * monthCount: 12 means yearly and 1 means monthly. getTitle and getPayInterval choose string
 * resources on that basis and treat any value other than 12 as monthly. The Parcel write and read
 * must keep the same field order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bbv.player.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductInfo implements Parcelable {

	public enum Unit {

		@SerializedName("days")
		Days,

		@SerializedName("months")
		Months
	}

	/**
	 * These are the month counts compared with monthCount; any other count makes both
	 * isMonthlySubscription and isYearlySubscription return false.
	 */
	private static final int MONTHLY = 1;
	private static final int YEARLY = 12;

	@SerializedName("sku")
	private String sku;

	@SerializedName("service_id")
	private int serviceId;

	@SerializedName("shop_id")
	private String shopId;

	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

	@SerializedName("length")
	private int length;

	@SerializedName("currency")
	private String currency;

	/**
	 * The price is kept in cents and getCost returns it unchanged.
	 */
	@SerializedName("cost")
	private int costInCents;

	@SerializedName("vat_amount")
	private int vatAmount;

	@SerializedName("active")
	private boolean active;

	@SerializedName("is_trial")
	private boolean isTrial;

	@SerializedName("renewal_sku")
	private String renewalSku;

	@SerializedName("month_count")
	private int monthCount;

	@SerializedName("units")
	private Unit units;

	/**
	 * The Integer is boxed, so a value missing from the JSON stays null instead of becoming 0.
	 */
	@SerializedName("promo_savings_percentage")
	private Integer promoSavingsPercentage;

	public int getServiceId() {
		return serviceId;
	}

	public String getSku() {
		return sku;
	}

	public String getShopId() {
		return shopId;
	}

	public String getName() {
		return name;
	}

	public int getCost() {
		return costInCents;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getDescriptionList() {
		if (TextUtils.isEmpty(description)) {
			return new ArrayList<>();
		}
		// Splits on a double line break: "A<br><br>B" gives ["A", "B"], as a fixed-size list. An
		// empty or null description gives an empty ArrayList instead.
		return Arrays.asList(description.split("<br><br>"));
	}

	public boolean isFreeTrial() {
		return isTrial;
	}

	public Unit getUnits() {
		return units;
	}

	public int getLength() {
		return length;
	}

	public String getRenewalSku() {
		return renewalSku;
	}

	public Integer getPromoSavingsPercentage() {
		return promoSavingsPercentage;
	}

	public int getMonthCount() {
		return monthCount;
	}

	public boolean isYearlySubscription() {
		return monthCount == YEARLY;
	}

	public boolean isMonthlySubscription() {
		return monthCount == MONTHLY;
	}

	@Override
	public String toString() {
		return "ProductInfo{" + "name='" + name + '\'' + '}';
	}

	public boolean matchesSku(ProductInfo another) {
		// Compares case-insensitively, so "ABC" matches "abc". The other product's sku must be
		// non-null.
		return another != null && another.getSku().equalsIgnoreCase(getSku());
	}

	public boolean isUltimateSubscription() {
		// Does a case-sensitive substring test on sku, which must be non-null.
		return sku.contains("ultimate");
	}

	public int getTitle() {
		// Returns a string resource id, not the text itself.
		return monthCount == YEARLY ? R.string.shop_yearly_subscription : R.string.shop_monthly_subscription;
	}

	public int getPayInterval() {
		return monthCount == YEARLY ? R.string.shop_yearly_cost : R.string.shop_monthly_cost;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sku);
		dest.writeInt(this.serviceId);
		dest.writeString(this.shopId);
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeInt(this.length);
		dest.writeString(this.currency);
		dest.writeInt(this.costInCents);
		dest.writeInt(this.vatAmount);
		dest.writeByte(this.active ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isTrial ? (byte) 1 : (byte) 0);
		dest.writeString(this.renewalSku);
		dest.writeInt(this.monthCount);
		// writeValue records whether the Integer is null, so readValue restores either the number
		// or null.
		dest.writeValue(this.promoSavingsPercentage);
		// The enum is stored as its ordinal, with -1 for null; the order of the Unit constants
		// must be the same when writing and reading.
		dest.writeInt(this.units == null ? -1 : this.units.ordinal());
	}

	protected ProductInfo(Parcel in) {
		this.sku = in.readString();
		this.serviceId = in.readInt();
		this.shopId = in.readString();
		this.name = in.readString();
		this.description = in.readString();
		this.length = in.readInt();
		this.currency = in.readString();
		this.costInCents = in.readInt();
		this.vatAmount = in.readInt();
		this.active = in.readByte() != 0;
		this.isTrial = in.readByte() != 0;
		this.renewalSku = in.readString();
		this.monthCount = in.readInt();
		this.promoSavingsPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
		int tmpUnits = in.readInt();
		Unit[] unitValues = Unit.values();
		// A value of -1 restores null; any other value indexes values(), so Days is 0 and Months
		// is 1.
		this.units = tmpUnits == -1 ? null : unitValues[tmpUnits];
	}

	public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
		@Override
		public ProductInfo createFromParcel(Parcel source) {
			return new ProductInfo(source);
		}

		@Override
		public ProductInfo[] newArray(int size) {
			return new ProductInfo[size];
		}
	};
}
