/*
 * Shows a full-window dialog with up to three how-to steps taken from a string list in the
 * fragment arguments. newInstance stores a copy of the list under a bundle key, and onCreate reads
 * it back into howToSteps. onCreateDialog then builds the dialog, fills three text views from that
 * list, and makes both the got-it button and the background overlay dismiss it. onStart turns off
 * the dim behind the window, and showIfAttached shows the fragment under a fixed tag after
 * dismissing any dialog fragment already held under that tag.
 */
package com.lanvonex.mobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.ViewIds.CastViewIds;
import com.lanvonex.core.di.MobileComponent;
import com.lanvonex.core.util.DimensionConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HowToDialogFragment extends AppCompatDialogFragment {

  private HashMap viewCache;
  public DimensionConverter helper;

  /**
   * Shared Companion instance; building fragments through factory.newInstance is what puts the
   * steps into the arguments bundle.
   */
  public static final HowToDialogFragment.Companion factory = new HowToDialogFragment.Companion();
  private List<String> howToSteps;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.getArguments();
    ArrayList steps;
    // Missing arguments and a missing key both end in an empty list, so howToSteps is never null
    // after onCreate and the lookups in onCreateDialog never receive a null list.
    if(arguments != null) {
      steps = arguments.getStringArrayList("bundle_args_howto_steps");
    } else {
      steps = null;
    }

    if(steps == null) {
      steps = new ArrayList();
    }

    this.howToSteps = (List)steps;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog((Context)this.getActivity());
    dialog.requestWindowFeature(1);
    dialog.setContentView(R.layout.fragment_easycast_howto);
    Window dialogWindow = dialog.getWindow();
    if(dialogWindow != null) {
      // With -1, the platform's MATCH_PARENT, for both sizes, the window spans the full width and
      // height available, and a ColorDrawable of color 0 is fully transparent, so only the
      // layout's own views show.
      dialogWindow.setLayout(-1, -1);
      dialogWindow.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
    }

    Button gotITButton = (Button)dialog.findViewById(CastViewIds.gotit_button);
    gotITButton.setOnClickListener((View.OnClickListener)(new DialogDismissClickListener(dialog)));
    FrameLayout background = (FrameLayout)dialog.findViewById(CastViewIds.easycast_dialog_background_overlay);
    background.setOnClickListener((View.OnClickListener)(new OverlayDismissClickListener(dialog)));

    Collection textViews = CollectionsKt.mutableListOf(
        (TextView)dialog.findViewById(CastViewIds.easycast_howto_text1),
        (TextView)dialog.findViewById(CastViewIds.easycast_howto_text2),
        (TextView)dialog.findViewById(CastViewIds.easycast_howto_text3));
    int count = 0;

    // Each text view gets the step at its index, or no text when there are fewer steps.
    TextView textView;
    // The update clause runs after the body, so each pass first takes the next view and then sets
    // its text and advances count; with steps ["A", "B"] the views get "A", "B" and null, and a
    // fourth step would never be shown.
    for(Iterator iterator = textViews.iterator(); iterator.hasNext(); textView.setText((CharSequence)CollectionsKt.getOrNull(this.howToSteps, count++))) {
      Object item = iterator.next();
      textView = (TextView)item;
    }

    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the host is not a BaseActivity; the null checks only
    // skip injection when the context or its component is null.
    BaseActivity baseActivity = ((BaseActivity)context);
    MobileComponent mobileComponent;
    if(baseActivity != null) {
      mobileComponent = baseActivity.getActivityComponent();
      if(mobileComponent != null) {
        mobileComponent.inject(this);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = this.getDialog();
    Window dialogWindow = dialog.getWindow();

    WindowManager.LayoutParams params = dialogWindow.getAttributes();
    // A dim amount of zero leaves whatever is behind the dialog undimmed; this runs in onStart,
    // after onCreateDialog has built the window.
    params.dimAmount = 0.0F;
    dialogWindow.setAttributes(params);
  }

  public final void showIfAttached(Context context) {
    if(context == null) {
      return;
    }

    if(!(context instanceof AppCompatActivity)) {
      return;
    }

    android.support.v4.app.FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
    // Showing commits a fragment transaction, which the fragment manager rejects once state is
    // saved, so the call is skipped instead.
    if(fm.isStateSaved()) {
      return;
    }

    Fragment tmp = fm.findFragmentByTag("lanvonex.easycast.dialog.howto.tag");
    AppCompatDialogFragment dialog;
    if(tmp instanceof AppCompatDialogFragment) {
      dialog = (AppCompatDialogFragment)tmp;
    } else {
      dialog = null;
    }

    // Dismissing the earlier dialog under the same tag keeps repeated calls from stacking copies
    // of the how-to dialog.
    if(dialog != null) {
      dialog.dismiss();
    }

    this.show(fm, "lanvonex.easycast.dialog.howto.tag");
  }

  public static final class Companion {
    private Companion() {
    }

    public final HowToDialogFragment newInstance(List<String> howToSteps) {
      Bundle args = new Bundle();
      // putStringArrayList takes an ArrayList, so the list is copied into one; the key must match
      // the one read back in onCreate.
      args.putStringArrayList("bundle_args_howto_steps", new ArrayList((Collection)howToSteps));
      HowToDialogFragment fragment = new HowToDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }
}
