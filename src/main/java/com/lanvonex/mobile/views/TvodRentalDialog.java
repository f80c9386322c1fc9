/*
 * Shows a rental dialog for a film, either as one confirmation for a chosen video or as a list of
 * rental options, one per video of the film. The factory methods store the film and optional video
 * as parcelable arguments, onCreate reads them back, and onCreateDialog picks the branch by
 * whether a video was given. Clicking an option or the confirm button sends the chosen video to
 * the target fragment through onActivityResult with RESULT_OK, so a target fragment must be set
 * before the dialog is shown.
 */
package com.lanvonex.mobile.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodVideo;

import java.util.Locale;

public class TvodRentalDialog extends DialogFragment {
    private TvodVideo video;
    private TvodFilm film;

    /**
     * Without a video argument the dialog lists every video of the film as an option.
     */
    public static DialogFragment newInstance(TvodFilm film) {
        DialogFragment dialog = new TvodRentalDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tvod_film", film);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static DialogFragment newInstanceWithVideo(TvodFilm film, TvodVideo video) {
        DialogFragment dialog = new TvodRentalDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tvod_video", video);
        bundle.putParcelable("tvod_film", film);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again on every creation, including recreation; video stays null when newInstance
        // was used, which selects the list branch.
        film = getArguments().getParcelable("tvod_film");
        video = getArguments().getParcelable("tvod_video");
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_tvod_rental, null);

        if(video != null) {
            // Whole days of the rental period pick the plural form and fill the count, e.g. a
            // 48-hour period gives 2 days.
            int expirationDays = video.getRentalPeriod().toStandardDays().getDays();
            ((TextView) dialogView.findViewById(R.id.dialog_rental_title)).
                    setText(getString(R.string.tvod_quality_rental_option, video.quality));
            ((TextView) dialogView.findViewById(R.id.dialog_rental_subtitle)).setText(film.title);
            // The currency is concatenated into the pattern, so the price prints with two decimals
            // in the default locale followed by the currency, e.g. 4.5 and EUR give "4.50 EUR".
            String formattedPrice = String.format(Locale.getDefault(), "%.2f " + video.currency, video.price);
            TextView message = (TextView) dialogView.findViewById(R.id.dialog_rental_message);
            // The message and the confirm button are made visible only in this branch.
            message.setVisibility(View.VISIBLE);
            message.setText(getResources().getQuantityString(R.plurals.tvod_rental_confirmation_description_plurals, expirationDays, expirationDays, formattedPrice));
            Button button = (Button) dialogView.findViewById(R.id.dialog_rental_ok);
            button.setVisibility(View.VISIBLE);
            button.setText(getString(R.string.tvod_rental_confirmation_button, formattedPrice));
            button.setOnClickListener(new RentalOptionClickListener(video));
        }
        else {
            // Each option row is inflated without a parent and appended to the dialog root in the
            // order of film.videos; the loop variable shadows the field.
            for (TvodVideo video : film.videos) {
                int expirationDays = video.getRentalPeriod().toStandardDays().getDays();
                View rentalOption = inflater.inflate(R.layout.dialog_tvod_rental_option, null);
                ((TextView) rentalOption.findViewById(R.id.dialog_rental_option_title)).setText(getString(R.string.tvod_quality_rental_option, video.quality));
                String formattedPrice = String.format(Locale.getDefault(), "%.2f " + video.currency, video.price);
                ((TextView) rentalOption.findViewById(R.id.dialog_rental_option_price)).setText(formattedPrice);
                ((TextView) rentalOption.findViewById(R.id.dialog_rental_option_description)).
                        setText(getResources().getQuantityString(R.plurals.tvod_quality_description_rental_option_plurals, expirationDays, expirationDays, formattedPrice, video.quality));
                rentalOption.setOnClickListener(new RentalOptionClickListener(video));
                dialogView.addView(rentalOption);
            }
        }
        // No builder buttons are added, so the option rows or the confirm button are the only
        // actions.
        builder.setView(dialogView);


        return builder.create();
    }



    /**
     * Holds the video tied to one row or button, so every listener reports its own choice.
     */
    private class RentalOptionClickListener implements View.OnClickListener {

        private TvodVideo video;

        RentalOptionClickListener(TvodVideo video) {
            this.video = video;
        }

        @Override
        public void onClick(View view) {
            // The activity's own intent carries the result, with the chosen video added as an
            // extra under the same key the arguments use.
            Intent intent = getActivity().getIntent();
            intent.putExtra("tvod_video", video);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
