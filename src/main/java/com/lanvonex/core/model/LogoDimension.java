/*
 * Stores a fixed width, height and label for one logo size; the Kotlin intrinsic check rejects a
 * null label.
 */
package com.lanvonex.core.model;

import kotlin.jvm.internal.Intrinsics;

public class LogoDimension {
	private final int width;
	private final int height;
	private final String dimenString;

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public LogoDimension(int width, int height, String dimenString) {
		super();
		Intrinsics.checkParameterIsNotNull(dimenString, "dimenString");
		this.width = width;
		this.height = height;
		this.dimenString = dimenString;
	}

	/**
	 * If bit 4 of mask is set, a label is generated from the numbers: width 200 and height 100
	 * give "200x100", and dimenString is ignored. Otherwise dimenString is used as given.
	 */
	public LogoDimension(int width, int height, String dimenString, int mask) {
		this(width, height, (mask & 4) != 0 ? width + "x" + height : dimenString);
	}

	public final String getDimenString() {
		return dimenString;
	}


}
