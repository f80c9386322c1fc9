/*
 * Works like the brand logo size; for example, 84 by 48 becomes "84x48" for LogoDimension.
 */
package com.lanvonex.core.model;

/**
 * Size of a channel logo; the logo URL names it as "<width>x<height>".
 */
public final class ChannelLogoDimension extends LogoDimension {

	public ChannelLogoDimension(int width, int height) {
		super(width, height, width + "x" + height);
	}
}
