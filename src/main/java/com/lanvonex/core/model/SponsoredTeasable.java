/*
 * Immutable, Gson-mapped description of a sponsored teaser item made of a style, a type and a
 * zapi_path; isValid decides whether it counts as a usable display ad. The style and type
 * constants live in private static fields set in a static block, and callers reach them through
 * the getters of the single Companion instance.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

public final class SponsoredTeasable implements Serializable {

    /**
     * Represents sponsored content on teaser container
     */
    @Getter
    @SerializedName("style")
    private final String style;

    @Getter
    @SerializedName("type")
    private final String type;

    @Getter
    @SerializedName("zapi_path")
    private final String zapiPath;


    public String getStyle() {
        return style;
    }

    /**
     * Valid only when type equals "display" exactly and zapiPath is non-null and non-empty. For
     * example, type "display" with zapiPath "" gives false. A null type also gives false, because
     * equals is called on the constant.
     */
    public final boolean isValid() {
        if (!SponsoredTeasable.Companion.getTYPE_DISPLAY_AD().equals(this.type)) {
            return false;
        } else return !(this.zapiPath == null || this.zapiPath.length() == 0);
    }

    public SponsoredTeasable(final String style, final String type, final String zapiPath) {
        super();
        this.style = style;
        this.type = type;
        this.zapiPath = zapiPath;
    }

    /**
     * Holder for the constant getters, reached through the one static Companion field; its private
     * constructor prevents other instances.
     */
    public static final class Companion {
        public final String getSTYLE_SPONSORED_TC() {
            return SponsoredTeasable.STYLE_SPONSORED_TC;
        }

        public final String getSTYLE_SPONSORED_PAGE() {
            return SponsoredTeasable.STYLE_SPONSORED_PAGE;
        }

        public final String getTYPE_DISPLAY_AD() {
            return SponsoredTeasable.TYPE_DISPLAY_AD;
        }

        private Companion() {
        }

    }

    private static String STYLE_SPONSORED_TC;
    private static String STYLE_SPONSORED_PAGE;
    private static String TYPE_DISPLAY_AD;
    public static final Companion Companion = new Companion();

    static {
        // The static block runs at class initialization, so these fields are set before any
        // Companion getter can be called from outside.
        STYLE_SPONSORED_TC = "sponsored_tc";
        STYLE_SPONSORED_PAGE = "sponsored_page";
        TYPE_DISPLAY_AD = "display";
    }
}
