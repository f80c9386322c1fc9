/*
 * Two constants whose getColor() text is the lowercase form of name(); for example, BLACK gives
 * "black".
 */
package com.lanvonex.core.model;

/**
 * Background colour that a channel or brand logo is drawn for; its name is a segment of the logo
 * URL (base/token/color/dimension.png).
 */
public enum LogoBackColor {
    BLACK("black"),
    WHITE("white");

    private final String color;

    LogoBackColor(final String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
