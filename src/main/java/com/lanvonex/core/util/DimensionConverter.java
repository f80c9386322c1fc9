/*
 * Divides a non-negative integer by the screen's display density or scaled density, truncating
 * toward zero; negative input returns -1.
 */
package com.lanvonex.core.util;

import android.content.Context;

public class DimensionConverter
{
  private final Context context;
  
  public DimensionConverter(Context context)
  {
    this.context = context;
  }
  
  public int toDp(int dp)
  {
    if (dp < 0) {
      return -1;
    }
    // At density 2.0, 300 gives 150.
    return (int)(dp / this.context.getResources().getDisplayMetrics().density);
  }
  
  public int toSp(int px)
  {
    if (px < 0) {
      return -1;
    }
    return (int)(px / this.context.getResources().getDisplayMetrics().scaledDensity);
  }
}
