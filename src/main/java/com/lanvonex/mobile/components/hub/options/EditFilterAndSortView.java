/*
 * A bar view with two clickable sections, sort-and-filter and edit, that inflates its own layout
 * and forwards clicks and public commands to a private OptionsPresenter. The presenter is bound
 * only while the view is attached to a window. It calls back through the View2 methods, which
 * switch which sections are visible, set their backgrounds and text, and slide the whole bar in or
 * out. Child views are looked up by id through a lazily built cache.
 */
package com.lanvonex.mobile.components.hub.options;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.ViewIds.CastViewIds;
import com.lanvonex.core.component.hub.options.HubEditMode;
import com.lanvonex.core.component.hub.options.HubOptionsContract;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class EditFilterAndSortView extends ConstraintLayout implements EditFilterAndSortContract.View2 {
  /**
   * Created with the view and never replaced, so any state the presenter keeps lives as long as
   * this view object.
   */
  private final OptionsPresenter presenter = new OptionsPresenter();
  
  /**
   * Maps a view id to the child found for it; built on the first lookup.
   */
  private HashMap _$_findViewCache;
  
  /**
   * Static accessor that the anonymous click listeners use to reach the private presenter.
   */
  public static final OptionsPresenter getPresenter(EditFilterAndSortView paramEditFilterAndSortView) {
    return paramEditFilterAndSortView.presenter;
  }
  
  public EditFilterAndSortView(Context paramContext, AttributeSet paramAttributeSet) {
    // Passing mask 4 keeps the given attribute set and defaults the style attribute: 4 & 2 is 0,
    // so attrs is kept, and 4 & 4 is nonzero, so the style becomes 0.
    this(paramContext, paramAttributeSet, 0, 4);
  }
  
  // Kotlin default-arguments constructor: bit 2 defaults the attribute set, bit 4 the style attribute.
  public EditFilterAndSortView(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
    this(paramContext, (paramInt2 & 2) != 0 ? (AttributeSet)null : paramAttributeSet, (paramInt2 & 4) != 0 ? 0 : paramInt1);
  }
  
  public EditFilterAndSortView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    Intrinsics.checkParameterIsNotNull(paramContext, "context");
    // The layout must be inflated into this view before the listeners below are attached, because
    // those lookups need the inflated children.
    inflate(paramContext, R.layout.sort_filter_edit_layout, (ViewGroup)this);
    ((ConstraintLayout)_$_findCachedViewById(CastViewIds.sortAndFilterLayout)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
          @Override
          public final void onClick(View param1View) {
            // Taps on the sort-and-filter section go to onConfirm, and taps on the edit section go
            // to dispatchAction.
            EditFilterAndSortView.getPresenter(EditFilterAndSortView.this).onConfirm();
          }
        });
    ((ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
          @Override
          public final void onClick(View param1View) {
            EditFilterAndSortView.getPresenter(EditFilterAndSortView.this).dispatchAction();
          }
        });
  }
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Because the view is bound here and cleared in onDetachedFromWindow, the presenter is given
    // this view only while it is attached.
    this.presenter.setView((EditFilterAndSortContract.View2)this);
  }
  
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.presenter.clearView();
  }
  
  public final void setOnEditFilterAndSortListener(HubOptionsContract.HubOptionsContractListener paramHubOptionsContractListener) {
    this.presenter.setListener(paramHubOptionsContractListener);
  }
  
  @Override
  public void hideWithAnimation() {
    // 8 is View.GONE; returning early keeps the slide-down animation from replaying on a bar that
    // is already hidden.
    if (getVisibility() == 8)
      return; 
    startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
    setVisibility(8);
  }
  
  /**
   * Each public command below delegates to a single presenter method; the presenter then answers
   * through the View2 callbacks.
   */
  public final void updateSelectedCount(int paramInt) {
    this.presenter.updateRemovalCount(paramInt);
  }
  
  public final void resetSelection() {
    this.presenter.cancelEditing();
  }
  
  public final void showSelectionMode() {
    this.presenter.startEditing();
  }
  
  public final void showEditMode() {
    this.presenter.dismissView();
  }
  
  public final void showSelectAllMode() {
    this.presenter.refresh();
  }
  
  @Override
  public void showEditLayout() {
    // Only the edit section remains, so it takes the full-width background.
    ConstraintLayout constraintLayout1 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.sortAndFilterLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout1, "sortAndFilterLayout");
    constraintLayout1.setVisibility(8);
    ((ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout)).setBackgroundResource(R.drawable.edit_sort_and_filter_background_full);
    ConstraintLayout constraintLayout2 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "editLayout");
    constraintLayout2.setVisibility(0);
    // slideUp animates only when the bar itself is not already visible, so switching sections
    // while the bar is shown changes them without a slide.
    slideUp();
  }
  
  @Override
  public void showSortAndFilterLayout() {
    ConstraintLayout constraintLayout = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "editLayout");
    constraintLayout.setVisibility(8);
    ((ConstraintLayout)_$_findCachedViewById(CastViewIds.sortAndFilterLayout)).setBackgroundResource(R.drawable.edit_sort_and_filter_background_full);
    constraintLayout = (ConstraintLayout)_$_findCachedViewById(CastViewIds.sortAndFilterLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "sortAndFilterLayout");
    constraintLayout.setVisibility(0);
    slideUp();
  }
  
  /**
   * With both sections visible, each takes a one-sided background, right for sort-and-filter and
   * left for edit, instead of the full one.
   */
  @Override
  public void showBothLayouts() {
    ((ConstraintLayout)_$_findCachedViewById(CastViewIds.sortAndFilterLayout)).setBackgroundResource(R.drawable.edit_sort_and_filter_background_right);
    ((ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout)).setBackgroundResource(R.drawable.edit_sort_and_filter_background_left);
    ConstraintLayout constraintLayout2 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.sortAndFilterLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "sortAndFilterLayout");
    constraintLayout2.setVisibility(0);
    ConstraintLayout constraintLayout1 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout1, "editLayout");
    constraintLayout1.setVisibility(0);
    slideUp();
  }
  
  @Override
  public void resetEditText() {
    ((TextView)_$_findCachedViewById(CastViewIds.editText)).setText(R.string.edit);
    // The edit section goes back to the plain edit label and is deactivated, unlike in
    // showSelectedCount.
    ConstraintLayout constraintLayout = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "editLayout");
    constraintLayout.setActivated(false);
  }
  
  @Override
  public void showCancelText() {
    ((TextView)_$_findCachedViewById(CastViewIds.editText)).setText(R.string.cancel);
    ConstraintLayout constraintLayout2 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "editLayout");
    constraintLayout2.setActivated(false);
    ConstraintLayout constraintLayout1 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout1, "editLayout");
    constraintLayout1.setVisibility(0);
  }
  
  @Override
  public void showSelectedCount(int paramInt) {
    TextView textView = (TextView)_$_findCachedViewById(CastViewIds.editText);
    Intrinsics.checkExpressionValueIsNotNull(textView, "editText");
    // The count is the format argument of a string resource; for example, paramInt 3 is formatted
    // into that resource's placeholder.
    textView.setText((CharSequence)getResources().getString(R.string.batch_recording_removal_remove_count, Integer.valueOf(paramInt)));
    ConstraintLayout constraintLayout2 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "editLayout");
    // The activated state is true only while a count is shown; resetEditText and showCancelText
    // both set it to false.
    constraintLayout2.setActivated(true);
    ConstraintLayout constraintLayout1 = (ConstraintLayout)_$_findCachedViewById(CastViewIds.editLayout);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout1, "editLayout");
    // Like showCancelText, this shows the edit section without calling slideUp, so the bar's own
    // visibility is left as it is.
    constraintLayout1.setVisibility(0);
  }
  
  public final void setOptionsViewState(HubEditMode paramHubEditMode) {
    Intrinsics.checkParameterIsNotNull(paramHubEditMode, "optionsViewState");
    // The Kotlin check throws on a null state before the state reaches the presenter.
    this.presenter.setOptionsViewState(paramHubEditMode);
  }
  
  private final void slideUp() {
    // 0 is View.VISIBLE; a bar that is already visible is not animated again.
    if (getVisibility() == 0)
      return; 
    startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up));
    setVisibility(0);
  }
  
  public View _$_findCachedViewById(int paramInt) {
    // The map is created only on the first lookup.
    if (this._$_findViewCache == null)
      this._$_findViewCache = new HashMap<Object, Object>(); 
    View view1 = (View)this._$_findViewCache.get(Integer.valueOf(paramInt));
    View view2 = view1;
    // A null result is stored as well, but a stored null reads as a miss, so that id is searched
    // again on every call.
    if (view1 == null) {
      view2 = findViewById(paramInt);
      this._$_findViewCache.put(Integer.valueOf(paramInt), view2);
    } 
    return view2;
  }
}
