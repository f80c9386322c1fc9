/*
 * Holds the single shared content type serialized as sponsored_header; the private constructor
 * blocks other instances.
 */
package com.lanvonex.core.provider;

public final class SponsoredHeaderContentType extends ContentType {
    public static final SponsoredHeaderContentType INSTANCE = new SponsoredHeaderContentType();
    private SponsoredHeaderContentType() {
        super("sponsored_header");
    }
}
