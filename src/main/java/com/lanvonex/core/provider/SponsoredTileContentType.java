/*
 * Holds the single shared content type serialized as sponsored_tile; the private constructor
 * blocks other instances.
 */
package com.lanvonex.core.provider;

public final class SponsoredTileContentType extends ContentType {
    public static final SponsoredTileContentType INSTANCE = new SponsoredTileContentType();
    private SponsoredTileContentType() {
        super("sponsored_tile");
    }
}
