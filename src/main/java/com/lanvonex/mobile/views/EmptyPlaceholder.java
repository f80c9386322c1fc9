/*
 * Singleton SwipeDirection subclass, reachable only through its INSTANCE field.
 */
package com.lanvonex.mobile.views;

public final class EmptyPlaceholder extends SwipeDirection {
	public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
	
	private EmptyPlaceholder() {
		super();
	}
}
