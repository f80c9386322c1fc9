/*
 * Carries one EPG result: a start and end value, a reset flag and the raw JSON text. All four are
 * final and set only by the constructors, so an instance never changes after creation. getJson
 * overrides the base method and returns the stored text.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EpgResponse extends ZapiResponse implements Parcelable {

  public static final Parcelable.Creator<EpgResponse> CREATOR = new Parcelable.Creator<EpgResponse>() {
    @Override
    public EpgResponse createFromParcel(Parcel source) {
      return new EpgResponse(source);
    }

    @Override
    public EpgResponse[] newArray(int size) {
      return new EpgResponse[size];
    }
  };

  private final long start;
  private final long end;
  private final boolean reset;

  private final String json;

  public EpgResponse(long start, long end, boolean reset, String json) {
    this.start = start;
    this.end = end;
    this.reset = reset;
    this.json = json;
  }

  public long getStart() {
    return start;
  }

  public long getEnd() {
    return end;
  }

  public boolean isReset() {
    return reset;
  }

  @Override
  public String getJson() {
    return json;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The fields are written in the order start, end, reset, json, and the Parcel constructor reads
   * them back in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(this.start);
    dest.writeLong(this.end);
    // Parcel is given no boolean here, so the flag travels as a byte: 1 for true, 0 for false. The
    // reader treats any nonzero byte as true.
    dest.writeByte(this.reset ? (byte) 1 : (byte) 0);
    dest.writeString(this.json);
  }

  protected EpgResponse(Parcel in) {
    super(in);
    this.start = in.readLong();
    this.end = in.readLong();
    this.reset = in.readByte() != 0;
    this.json = in.readString();
  }
}
