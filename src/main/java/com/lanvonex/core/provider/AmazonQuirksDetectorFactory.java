/*
 * Dagger factory whose single static instance comes from create(); each get() builds a new
 * detector, and each new detector repeats the class probe.
 */
package com.lanvonex.core.provider;

import dagger.internal.Factory;

public  final class AmazonQuirksDetectorFactory implements Factory<AmazonQuirksDetector> {
  @Override public AmazonQuirksDetector get() {  
    return new AmazonQuirksDetector();
  }

  public static Factory<AmazonQuirksDetector> create() {  
    return INSTANCE;
  }
  
  private static final AmazonQuirksDetectorFactory INSTANCE = new AmazonQuirksDetectorFactory();
}
