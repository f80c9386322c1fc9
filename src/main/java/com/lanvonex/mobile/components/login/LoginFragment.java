/*
 * Hosts the login flow as a retained fragment. Its body is inflated into an overlay container, and
 * a RegisterPresenter switches between the login, in-progress, forgot-password and register
 * screens. The host activity must implement LoginFragmentListener: onAttach casts the context to
 * it and onDetach clears it, which is why later callbacks check it for null. onViewCreated sets up
 * the toolbar, registers the four screens with the presenter and picks the starting screen from
 * the "start_screen" argument, while onDetach hides the same four screens and unregisters. After a
 * successful login it starts channel, guide and catalog loading through the session service and
 * then notifies the host.
 */
package com.lanvonex.mobile.components.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindBool;
import butterknife.BindView;

import com.bbv.player.R;
import com.lanvonex.core.component.login.BaseLoginView;
import com.lanvonex.core.component.login.LoginStateManager;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.Tracking;

public class LoginFragment extends BaseFragment implements LoginStateManager.LoginStateManagerListener {
    /**
     * Tag under which OnboardingFragment adds this fragment, and under which OnboardingActivity
     * looks it up to handle Back.
     */
    static final String TAG = "LoginFragment";

    /**
     * Argument key for the signup URL; when the factory gets a null URL the key is absent, so
     * signupUrl stays null and hasSignupUrl returns false.
     */
    private static final String ARG_SIGNUP_URL = "signupUrl";

    /**
     * These collaborators are dereferenced without null checks from onCreate onward, so they must
     * be set by the time the lifecycle reaches this fragment.
     */
    RegisterPresenter presenter;
    ZapiService.ZapiServiceStarter sessionService;
    StringProvider stringProvider;

    private String signupUrl;

    @BindView(R.id.overlay_toolbar)
    Toolbar toolbar;

    @BindView(R.id.fullscreen_transparent_overlay)
    View overlayView;

    /**
     * Decides two behaviours: phones get an Up arrow, tablets get a tap-to-dismiss overlay
     * instead.
     */
    @BindBool(R.bool.tablet_ui)
    boolean isTablet;

    private LoginFragmentListener listener;

    /**
     * Besides the LoginView callbacks such as onLoginSucceeded, the host must open the signup page
     * and react to taps on the tablet overlay.
     */
    public interface LoginFragmentListener extends LoginView {
        void openSignupUrl(String signupUrl);
        void onOverlayClick();
    }

    /**
     * Both methods always attach a bundle, even an empty one, so getArguments is non-null in
     * onViewCreated; null inputs are simply left out of the bundle.
     */
    public static class LoginFragmentFactory {

        public LoginFragment newInstance(String startScreen) {
            Bundle bundle = new Bundle();

            if (startScreen != null) {
                bundle.putString("start_screen", startScreen);
            }

            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setArguments(bundle);

            return loginFragment;
        }

        /**
         * For example ("start_screen_signup", url) opens on REGISTER and makes hasSignupUrl true,
         * while (null, null) opens on LOGIN with no signup URL.
         */
        public LoginFragment newInstanceWithSignupUrl(String startScreen, String signupUrl) {
            Bundle bundle = new Bundle();
            if (startScreen != null) {
                bundle.putString("start_screen", startScreen);
            }
            if (signupUrl != null) {
                bundle.putString(ARG_SIGNUP_URL, signupUrl);
            }

            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setArguments(bundle);

            return loginFragment;
        }
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.loginScreen;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement LoginFragmentListener.
        listener = (LoginFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the presenter state and signupUrl across configuration
        // changes, which is what lets onViewCreated find an already-shown screen after rotation.
        setRetainInstance(true);
        // Without this, the toolbar's home item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            signupUrl = args.getString(ARG_SIGNUP_URL);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigates back only while no session is active, but the event is consumed in both
        // cases, so during an active session the press is swallowed.
        if (item.getItemId() == android.R.id.home) {
            if (!presenter.isSessionActive()) {
                getActivity().onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_overlay_container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutResId(); the login layout is then attached inside its
        // include_container, so the returned view is still the overlay root.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            return null;
        }

        ViewGroup body_container = (ViewGroup) view.findViewById(R.id.include_container);
        inflater.inflate(R.layout.fragment_login, body_container, true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar is bound as optional and may be absent from a layout, hence the null check
        // here and in setTitle.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
        ActionBar actionBar = activity.getSupportActionBar();

        if (!isTablet && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // All four screens are registered against this view before getCurrentState or switchState
        // is used; onDetach undoes exactly these registrations.
        presenter.setListener(this);

        presenter.showState(BaseLoginView.LoginScreen.LOGIN, view);
        presenter.showState(BaseLoginView.LoginScreen.IN_PROGRESS, view);
        presenter.showState(BaseLoginView.LoginScreen.FORGOT_PASSWORD, view);
        presenter.showState(BaseLoginView.LoginScreen.REGISTER, view);

        // The root needs focus to receive key events; Back then returns true and is consumed while
        // a session is active, and otherwise falls through to the activity.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return presenter.isSessionActive();
                }
                return false;
            }
        });

        BaseLoginView currentScreen = presenter.getCurrentState();

        // Pick the initial screen from the arguments unless one is already shown
        if (currentScreen == null || BaseLoginView.LoginScreen.IN_PROGRESS.equals(currentScreen.getScreen())) {
            // IN_PROGRESS counts as "nothing shown", so a recreated view resets to the argument's
            // screen. "start_screen_signup" selects REGISTER; any other value, including a blank
            // or missing one, selects LOGIN.
            Bundle args = getArguments();
            String starterScreen = args.getString("start_screen");

            if (!stringProvider.isBlank(starterScreen)) {
                if (starterScreen.equals("start_screen_signup")) {
                    presenter.switchState(BaseLoginView.LoginScreen.REGISTER);
                } else {
                    presenter.switchState(BaseLoginView.LoginScreen.LOGIN);
                }
            } else {
                presenter.switchState(BaseLoginView.LoginScreen.LOGIN);
            }
        }

        // Overlay taps are forwarded only on tablets, only while a listener is attached and only
        // when the current screen reports itself active.
        if (isTablet && overlayView != null) {
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    BaseLoginView maybeCurrentState = presenter.getCurrentState();
                    if (maybeCurrentState != null && maybeCurrentState.isActive()) {
                        listener.onOverlayClick();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the presenter handle results of activities started on behalf of the login screens.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared before the screens are hidden, so any callback fired during
        // hiding finds no host and is skipped.
        listener = null;
        presenter.hideState(BaseLoginView.LoginScreen.LOGIN);
        presenter.hideState(BaseLoginView.LoginScreen.IN_PROGRESS);
        presenter.hideState(BaseLoginView.LoginScreen.FORGOT_PASSWORD);
        presenter.hideState(BaseLoginView.LoginScreen.REGISTER);
        presenter.setListener(null);
    }

    @Override
    public android.support.v4.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onLoginSuccess() {
        // Data loading is started before the host is told, because the host may close the login
        // screen in response.
        sessionService.startChannels();
        sessionService.startPowerGuide();
        sessionService.startCatalog();

        if (listener != null) {
            listener.onLoginSucceeded();
        }
    }

    @Override
    public void setTitle(int titleResId) {
        if (toolbar == null) {
            return;
        }
        // NO_ID clears the title rather than being passed to setTitle as a resource id.
        if(titleResId == BaseLoginView.NO_ID) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(titleResId);
        }
    }

    @Override
    public void onSignupRequested() {
        if (listener != null) {
            // signupUrl may be null here; callers can check hasSignupUrl first.
            listener.openSignupUrl(signupUrl);
        }
    }

    @Override
    public boolean hasSignupUrl() {
        return !stringProvider.isBlank(signupUrl);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
