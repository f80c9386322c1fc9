/*
 * Contract for objects that supply a section name string on request.
 */
package com.lanvonex.core.tracking;

public abstract class SectionNameProvider {

    public abstract String getSectionName();
}
