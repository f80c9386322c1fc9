/*
 * Maps a drawer item to the page id that a new HubPageRepository is built with, reading the id
 * from the current session at call time.
 */
package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.component.hub.HubPageFactory;
import com.lanvonex.core.component.hub.HubPageRepository;
import com.lanvonex.core.component.hub.PageZapiDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.mobile.models.DrawerItem;

public final class DrawerItemPageResolver {
    private final DrawerItem drawerItem;

    public DrawerItemPageResolver(final DrawerItem drawerItem) {
        this.drawerItem = drawerItem;
    }

    /**
     * Switching on a null drawerItem throws a NullPointerException. sessionPrefs is read only for
     * the recordings and highlights items, so other items never touch it.
     */
    public HubPageRepository createHubPage(PageZapiDataSource pageZapiDataSource, HubPageFactory hubPageFactory, SessionPrefs sessionPrefs) {
        // Falls back to an empty page id when the session has none for this drawer item
        String pagePublicId;
        switch (drawerItem) {
            case HUBTYPE_RECORDINGS: {
                SessionInfo sessionInfo = sessionPrefs.getSession();
                pagePublicId = sessionInfo != null ? sessionInfo.getRecordingsPagePublicId() : null;
                break;
            }
            case HIGHLIGHTS:
            case HIGHLIGHTS_2: {
                SessionInfo sessionInfo = sessionPrefs.getSession();
                // Both highlights items share the start page id; for example, a session whose
                // start page id is p7 yields a repository for p7 from either item.
                pagePublicId = sessionInfo != null ? sessionInfo.getStartPagePublicId() : null;
                break;
            }
            default:
                pagePublicId = null;
                break;
        }
        return new HubPageRepository(
                pagePublicId != null ? pagePublicId : "",
                pageZapiDataSource, hubPageFactory);
    }
}
