/*
 * Contract for objects that supply a page name string on request.
 */
package com.lanvonex.core.tracking;

public abstract class PageNameProvider {

    public abstract String getPageName();
}
