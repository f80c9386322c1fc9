/*
 * Passes the width, the height and their text form to LogoDimension; for example, 120 by 60 gives
 * "120x60".
 */
package com.lanvonex.core.model;

/**
 * Size of a brand logo; the logo URL names it as "<width>x<height>".
 */
public final class BrandLogoDimension extends LogoDimension {

	public BrandLogoDimension(int width, int height) {
		super(width, height, width + "x" + height);
	}
}
