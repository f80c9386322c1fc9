/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.lanvonex.mobile.models;

public class SetTopBoxSubtitleTrack {}
