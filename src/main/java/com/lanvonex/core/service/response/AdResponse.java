/*
 * Models an ad slot returned by the service: a unit path, targeting data and one or more
 * width-height pairs. The nested Deserializer builds an instance from JSON. It accepts either a
 * single pair such as [320, 50] or a list of pairs such as [[320, 50], [300, 250]], and it
 * normalises both to a list of pairs. getAdSizes turns those pairs into AdSize objects for the ads
 * SDK.
 */
package com.lanvonex.core.service.response;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.TargetInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdResponse extends ZapiResponse implements Serializable {

  /**
   * Adunit path.
   */
  @SerializedName("adUnitPath")
  private String adUnitId;


  /**
   * Target information.
   */
  @SerializedName("targeting")
  private TargetInfo targetInfo;

  /**
   * Size list.
   */
  @SerializedName("size")
  private List<List<Integer>> sizesList;

  public AdResponse(String adUnitId, TargetInfo targetInfo, List<List<Integer>> sizesList) {
    this.adUnitId = adUnitId;
    this.targetInfo = targetInfo;
    this.sizesList = sizesList;
  }

  public List<List<Integer>> getSizesList() {
    return sizesList;
  }

  public TargetInfo getTargetInfo() {
    return targetInfo;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /**
   * Builds one AdSize per stored pair, with element 0 as the width and element 1 as the height.
   * For example, [[320, 50], [300, 250]] yields two sizes, 320x50 and 300x250.
   */
  public AdSize[] getAdSizes() {
    int size = sizesList.size();
    AdSize[] adSizes = new AdSize[size];
    for (int x = 0; x < size; x++) {
      adSizes[x] = new AdSize(sizesList.get(x).get(0), sizesList.get(x).get(1));
    }

    return adSizes;
  }


  public static class Deserializer implements JsonDeserializer<AdResponse> {


    @Override
    public AdResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      // A missing element, a JSON null or a non-object element yields null rather than an
      // exception.
      if (json != null && !json.isJsonNull() && json.isJsonObject()) {

        JsonObject jsonObject = (JsonObject) json;
        // Both values are resolved through the context, so they use whatever adapters the calling
        // Gson instance has registered.
        TargetInfo targetInfo = context.deserialize(jsonObject.get("targeting"), TargetInfo.class);
        String adUnit = context.deserialize(jsonObject.get("adUnitPath"), String.class);
        List<List<Integer>> sizesList = new ArrayList<>();
        // If the size key is absent, sizesJson is null, and the following get throws a
        // NullPointerException. An empty array throws at get(0).
        JsonArray sizesJson = jsonObject.getAsJsonArray("size");


        // The first element alone decides the format of the whole array: if it is an array, every
        // element is read as a pair; otherwise the array itself is treated as one pair.
        if (sizesJson.get(0).isJsonArray()) {

          for (int x = 0; x < sizesJson.size(); x++) {
            JsonArray jsonSubArray = sizesJson.get(x).getAsJsonArray();
            List<Integer> sizeTemp = new ArrayList<>();

            // Only the first two numbers of each inner array are kept; any further entries are
            // ignored.
            sizeTemp.add(jsonSubArray.get(0).getAsInt());
            sizeTemp.add(jsonSubArray.get(1).getAsInt());

            sizesList.add(sizeTemp);

          }
        } else {

          // In the single-pair form, [728, 90] becomes the one-entry list [[728, 90]], so
          // getAdSizes always sees a list of pairs.
          List<Integer> sizeTemp = new ArrayList<>();

          sizeTemp.add(sizesJson.get(0).getAsInt());
          sizeTemp.add(sizesJson.get(1).getAsInt());

          sizesList.add(sizeTemp);

        }


        return new AdResponse(adUnit, targetInfo, sizesList);
      } else {
        return null;
      }
    }
  }
}
