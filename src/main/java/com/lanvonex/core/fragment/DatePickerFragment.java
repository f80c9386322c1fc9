/*
 * Shows a date dialog whose latest selectable day is ten years before now, with the calendar view
 * hidden. It opens on a date passed through the arguments or, failing that, on the day sixteen
 * years back. The chosen date goes to the listener set through setOnDateSetListener.
 */
package com.lanvonex.core.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment {
    private DatePickerDialog.OnDateSetListener listener;

    public static DatePickerFragment newInstance(DateTime date) {
        DatePickerFragment fragment = new DatePickerFragment();

        // A null date leaves the arguments unset, so the dialog opens on its fallback date.
        if (date != null) {
            Bundle args = new Bundle();
            args.putSerializable("datetime", date);
            fragment.setArguments(args);
        }

        return fragment;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DateTime now = DateTime.now();
        DateTime latestEpgDate = now.minusYears(10);
        // Both bounds derive from the same now, so they stay exactly six years apart.
        DateTime earliestEpgDate = now.minusYears(16);

        DateTime argsDate = null;
        Bundle args = getArguments();
        if (args != null) {
            argsDate = (DateTime) args.getSerializable("datetime");
        }

        DatePickerDialog datePickerDialog;
        // A stored date earlier than the sixteen-year bound is replaced by that bound, so a date
        // twenty years back opens on the day sixteen years back.
        if (argsDate != null && !argsDate.isBefore(earliestEpgDate)) {
            // Joda months run from 1 to 12 while the dialog expects 0 to 11, hence the minus one,
            // so March (3) becomes 2.
            datePickerDialog = new DatePickerDialog(getActivity(), listener, argsDate.getYear(), argsDate.getMonthOfYear() - 1, argsDate.getDayOfMonth());
        } else {
            datePickerDialog = new DatePickerDialog(getActivity(), listener, earliestEpgDate.getYear(), earliestEpgDate.getMonthOfYear() - 1, earliestEpgDate.getDayOfMonth());
        }
        // Only a maximum date is applied, given in milliseconds.
        datePickerDialog.getDatePicker().setMaxDate(latestEpgDate.getMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);

        return datePickerDialog;
    }
}
