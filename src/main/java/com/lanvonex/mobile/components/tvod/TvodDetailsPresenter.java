/*
 * Drives the rental film details screen by loading a film and its rentals, renting and playing
 * videos, and editing the remote wishlist through SessionService. setView must be called before
 * loadFilm, which records the film and source that later calls reuse. Every view call is guarded
 * because the view may be null. Server failures end up in handleError, and a wishlist response is
 * cached through WishlistStore.
 */
package com.lanvonex.mobile.components.tvod;

import android.text.TextUtils;

import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodVideo;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.wishlist.WishlistStore;

public class TvodDetailsPresenter {
    private static final String TAG = "c";
    /**
     * Asynchronous client whose ResponseCallback reports either onSuccess or onError for each
     * request.
     */
    private final SessionService zapi;

    /**
     * Null until setView is called, or after the view is cleared with setView(null).
     */
    private TvodDetailsContract.View view;
    /**
     * Set by loadFilm and sent with the rentals, rent and wishlist requests; trackFilmClick does
     * nothing while it is null or empty.
     */
    private String source;
    /**
     * Set by loadFilm; the wishlist methods read film.id, so loadFilm must run before they do.
     */
    private TvodFilm film;

    private final WishlistStore wishlist;
    private final Toaster rentalsProvider;
    private final StringProvider networkHelper;

    TvodDetailsPresenter(SessionService zapi, WishlistStore wishlist, Toaster rentalsProvider, StringProvider networkHelper) {
        this.wishlist = wishlist;
        this.zapi = zapi;
        this.rentalsProvider = rentalsProvider;
        this.networkHelper = networkHelper;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setView(TvodDetailsContract.View view) {
        this.view = view;
    }

    /**
     * Shows the passed film at once, then asks the server for a fresh copy and shows that when it
     * arrives. A separate request fetches the rentals for the source; the two requests are
     * independent, and either may fail without stopping the other.
     */
    public void loadFilm(TvodFilm film, String source) {
        this.source = source;
        this.film = film;

        if (view != null) {
            view.showFilm(film);
        }

        zapi.fetchTvodFilm(film.id, new ResponseCallback<TvodFilm>() {
            @Override
            public void onSuccess(TvodFilm result) {
                if (view != null) {
                    view.showFilm(result);
                }
            }

            @Override
            public void onError(ZapiException e) {
                handleError(e.getMessage());
            }
        });

        zapi.fetchTvodRentals(this.source, new ResponseCallback<TvodRentalsResponse>() {
            @Override
            public void onSuccess(TvodRentalsResponse response) {
                if (view != null) {
                    view.showRentals(response.getRentals());
                }
            }

            @Override
            public void onError(ZapiException e) {
                handleError(e.getMessage());
            }
        });
    }

    /**
     * Despite the name, this opens the rent dialog on the view.
     */
    public void showLoading() {
        if (view != null) {
            view.showRentDialog();
        }
    }

    public void playVideo(TvodVideo video) {
        if (view != null) {
            view.dismissDialog();
            view.showVideoDialog(video);
        }
    }

    /**
     * Closes any open dialog before the request goes out. On success the new rental is added and
     * the list refreshed; on failure only handleError runs.
     */
    public void rentFilm(TvodVideo video) {
        if (view != null) {
            view.dismissDialog();
        }

        // Uses the source stored by the last loadFilm call.
        zapi.rentTvodFilm(video.token, video.availabilityToken, source, new ResponseCallback<TvodFilmRental>() {
            @Override
            public void onSuccess(TvodFilmRental result) {
                if (view == null) {
                    return;
                }
                view.addRental(result);
                view.refreshRentals();
            }

            @Override
            public void onError(ZapiException e) {
                handleError(e.getMessage());
            }
        });
    }

    public void trackFilmClick(TvodFilm film) {
        // TextUtils.isEmpty is true for both null and "", so no trailer is played until loadFilm
        // has stored a non-empty source.
        if (TextUtils.isEmpty(this.source)) {
            return;
        }

        if (view != null) {
            view.playTrailer(this.source, film, Tracking.Screen.programInfoScreen);
        }
    }

    /**
     * The server answers with the whole wishlist, and saveWishlist overwrites the cached copy with
     * that list. Registered WishlistStore listeners are notified of the change through the
     * preferences listener.
     */
    public void addToWishlist() {
        zapi.addToWatchList(this.source, film.id, new ResponseCallback<WatchListResponse>() {
            @Override
            public void onSuccess(WatchListResponse result) {
                wishlist.saveWishlist(result.getTvodWishlistFilms());
            }

            @Override
            public void onError(ZapiException e) {
                handleError(e.getMessage());
            }
        });
    }

    /**
     * Mirrors addToWishlist: the returned list replaces the cache, so the removed film disappears
     * locally only after the server confirms.
     */
    public void removeFromWishlist() {
        zapi.removeFromWatchList(this.source, film.id, new ResponseCallback<WatchListResponse>() {
            @Override
            public void onSuccess(WatchListResponse result) {
                wishlist.saveWishlist(result.getTvodWishlistFilms());
            }

            @Override
            public void onError(ZapiException e) {
                handleError(e.getMessage());
            }
        });
    }

    public void trackRentalClick(TvodFilmRental rental) {
        if (view != null) {
            view.playRental(this.source, rental, Tracking.Screen.programInfoScreen);
        }
    }

    public void dismissDetails() {
        if (view != null) {
            view.close();
        }
    }

    private void handleError(String where) {
        // A toast is shown only for a message that is not blank; otherwise a fixed text is logged.
        if (!networkHelper.isBlank(where)) {
            Logger.debug(TAG, where);
            rentalsProvider.showText(where);
        } else {
            Logger.debug(TAG, "An unexpected network error ocurred");
        }
    }
}
