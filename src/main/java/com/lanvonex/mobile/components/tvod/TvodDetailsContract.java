/*
 * Defines the view side of the TVOD details screen as a nested View interface. It lists the calls
 * a presenter can make to show a film and its rentals, open or dismiss the rent and video dialogs,
 * close the screen, refresh rentals and start rental or trailer playback.
 */
package com.lanvonex.mobile.components.tvod;

import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodVideo;
import com.lanvonex.core.util.Tracking;

import java.util.List;

public interface TvodDetailsContract {
    interface View {
        void showFilm(TvodFilm film);

        void showRentals(List<TvodFilmRental> rentals);

        void addRental(TvodFilmRental rental);

        void showRentDialog();

        void showVideoDialog(TvodVideo selectedVideo);

        void dismissDialog();

        void close();

        void refreshRentals();

        void playRental(String categoryName, TvodFilmRental tvodFilmRental, Tracking.TrackingObject trackingOrigin);

        void playTrailer(String categoryName, TvodFilm tvodFilm, Tracking.TrackingObject trackingOrigin);
    }
}
