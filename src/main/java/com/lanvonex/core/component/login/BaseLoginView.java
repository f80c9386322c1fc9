/*
 * Base for the screens of a login flow, each holding a presenter and a StringProvider handed in by
 * the constructor. bindView must run before showView or hideView do anything: it binds annotated
 * fields, hands this view to the presenter and caches the root view. unbindView undoes all three,
 * after which show and hide are no-ops again.
 */
package com.lanvonex.core.component.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.StringProvider;

public abstract class BaseLoginView<ViewPresenter extends LifecyclePresenter> {

  public static int NO_ID = -1;
  private Unbinder unbinder;
  private View rootView;
  protected final ViewPresenter presenter;
  protected final StringProvider dependency;

  public abstract LoginScreen getScreen();

  protected abstract boolean canGoBack();

  public abstract boolean isActive();

  protected abstract int getRootViewId();

  protected abstract int getLayoutResource();

  public enum LoginScreen {
    LOGIN,
    REGISTER,
    FORGOT_PASSWORD,
    IN_PROGRESS;
  }

  public BaseLoginView(final ViewPresenter presenter, final StringProvider dependency) {
    this.presenter = presenter;
    this.dependency = dependency;
  }

  /**
   * Fields are bound before presenter.bindView(this), so any bound view is already set if the
   * presenter reads it during that call.
   */
  public void bindView(View view) {
    this.unbinder = ButterKnife.bind(this, view);
    if(presenter!= null)
      presenter.bindView(this);
    rootView = view.findViewById(getRootViewId());
  }

  public void unbindView() {
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    if (presenter != null)
      presenter.unbindView();

    rootView = null;
  }

  public void hideView() {
    if (rootView != null)
      rootView.setVisibility(View.GONE);
  }

  public void showView() {
    if (rootView != null)
      rootView.setVisibility(View.VISIBLE);
  }

  public ViewPresenter getPresenter() {
    return presenter;
  }
}
