/*
 * Hosts a single detail fragment chosen from the launch intent and reports how the screen closed
 * through its activity result. Static builders put the channel, program, teaser, AVOD or TVOD
 * extras into an intent. onCreate reads those extras, or a fragment saved in the instance state,
 * and picks a fragment through DetailsFragmentFactory. On Lollipop and later it sets up a fade and
 * a shared-element transition, and on a Wi-Fi-or-better connection it postpones the enter
 * transition until onContentReady. The close paths return different result codes, and startWatch
 * also returns the watch parameters.
 */
package com.lanvonex.mobile.components.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.view.Window;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bbv.player.R;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.di.MobileComponent;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.MobileBase;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment;
import com.lanvonex.mobile.fragments.OverlayFragment;
import com.lanvonex.mobile.support.BoundsTransitionSet;

public class DetailsActivity extends MobileBase implements DetailsActivityView,
        TvodDetailsFragment.Host, OverlayFragment.OverlayCloseListener {

    private static final String TAG = "DetailsActivity";

    /**
     * Saved to and restored from the FragmentManager under "DETAIL_FRAGMENT_TAG", so a recreated
     * activity reuses the existing fragment instead of building a new one.
     */
    private BaseDetailFragment detailFragment;

    @Inject NetworkMonitor appSettings;
    @Inject AndroidVersion deviceCapabilities;
    @Inject DetailsFragmentFactory detailFragmentFactory;

    /**
     * The "bundle_args_avod" key is read only when the channel branch in onCreate does not apply.
     * An intent with no channel id always takes this branch.
     */
    public static Intent newAvodIntent(Context context, AvodVideo avodVideo) {
        final Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("bundle_args_avod", avodVideo);
        return intent;
    }

    public static Intent newTvodIntent(Context context, TvodFilm film) {
        final Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("bundle_args_tvod", film);
        return intent;
    }

    /**
     * For the channel branch to be taken, cid must be non-empty and nowProgramId non-zero. For
     * example, ("", 42L, "t") falls through to the AVOD and TVOD checks and then to finish().
     */
    public static Intent newChannelTeaserIntent(Context context,
            String cid,
            long nowProgramId,
            String teaserId) {
        final Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("bundle_args_channel_id", cid);
        intent.putExtra("bundle_args_program_id", nowProgramId);
        intent.putExtra("bundle_args_teaser_id", teaserId);
        return intent;
    }

    public static Intent newChannelIntent(Context context, String cid,
            long nowProgramId) {
        final Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("bundle_args_channel_id", cid);
        intent.putExtra("bundle_args_program_id", nowProgramId);
        return intent;
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @TargetApi(21)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before super.onCreate and setContentView add any
        // content, because Android rejects requestFeature after that point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade()
                    .setDuration(200).addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                // Tells the fragment it is visible once the 200 ms fade ends. The null check
                // covers the case where no fragment was chosen and the activity is finishing.
                @Override
                public void onTransitionEnd(Transition transition) {
                    if (detailFragment != null) {
                        detailFragment.onContentShown();
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            }));
            getWindow().setSharedElementEnterTransition(new BoundsTransitionSet());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);

        // A restored fragment takes priority; the intent extras are used only when nothing was
        // restored.
        if (savedInstanceState != null) {
            detailFragment = (BaseDetailFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState, "DETAIL_FRAGMENT_TAG");
        }

        final Bundle arguments = getIntent().getExtras();

        if (detailFragment == null && arguments != null) {
            final String cid = arguments.getString("bundle_args_channel_id");
            final String teaserId = arguments.getString("bundle_args_teaser_id");
            // getLong returns 0 when the key is absent. AVOD and TVOD intents therefore fail the
            // programId != 0 test and move on to the parcelable checks.
            final long programId = arguments.getLong("bundle_args_program_id");

            // The branches are tried in order: channel and program first, then AVOD, then TVOD. If
            // both a channel and an AVOD extra are present, the channel fragment wins.
            if (!TextUtils.isEmpty(cid) && programId != 0) {
                detailFragment = (BaseDetailFragment) detailFragmentFactory.createFragment(cid, programId, 1);
                // A non-empty teaser id selects the factory overload that takes the teaser;
                // otherwise the channel and program overload is used.
                if (!TextUtils.isEmpty(teaserId)) {
                    detailFragment = (BaseDetailFragment) detailFragmentFactory.createFragment(cid, programId, teaserId, 1);
                } else {
                    detailFragment = (BaseDetailFragment) detailFragmentFactory.createFragment(cid, programId, 1);
                }
            } else if (arguments.getParcelable("bundle_args_avod") != null) {
                final AvodVideo avod =
                        arguments.getParcelable("bundle_args_avod");
                detailFragment = (BaseDetailFragment) detailFragmentFactory.createFragment(avod, 1);
            } else if (arguments.getParcelable("bundle_args_tvod") != null) {
                detailFragment = TvodDetailsFragment.newInstance(
                        (TvodFilm) arguments.getParcelable("bundle_args_tvod"));
            }
        }

        // With no usable extras and no saved fragment there is nothing to show, so the activity
        // closes.
        if (detailFragment == null) {
            finish();
        } else {
            final android.support.v4.app.FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            // The same tag is used for saving and restoring, which keeps the FragmentManager entry
            // and the saved reference in step.
            transaction.replace(R.id.details_container, detailFragment, "DETAIL_FRAGMENT_TAG").commit();
        }

        // The enter transition is held only on Wi-Fi or better. onContentReady then starts it, and
        // it only does so on Lollipop and later.
        if (appSettings.isWifiOrBetter()) {
            android.support.v4.app.ActivityCompat.postponeEnterTransition(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the fragment reference so that the restore step in onCreate can find it after
        // recreation.
        getSupportFragmentManager().putFragment(bundle, "DETAIL_FRAGMENT_TAG", detailFragment);
    }

    @Override
    public void onClose() {
        // Result code 98 sets this close path apart from onOverlayClosed (RESULT_OK) and
        // startWatch (97). The caller tells them apart by code.
        setResult(98);
        supportFinishAfterTransition();
    }

    @Override public void onOverlayClosed() {
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @TargetApi(21)
    @Override
    public void onContentReady() {
        if (deviceCapabilities.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            startPostponedEnterTransition();
        }
    }

    @Override
    public void track(long l, String s, String s1, Tracking.TrackingObject trackingObject) {
    }

    /**
     * Returns the watch parameters under "WATCH_INTENT_PARAMS" with result code 97, finishing
     * through the exit transition for the caller to read.
     */
    @Override
    public void startWatch(WatchIntentParams watchIntentParams) {
        Intent intent = new Intent();
        intent.putExtra("WATCH_INTENT_PARAMS", watchIntentParams);
        setResult(97, intent);
        supportFinishAfterTransition();
    }

    @Override
    public void onAvodWatch(AvodVideo avodVideo) {
    }

    @OnClick(R.id.details_coordinator_layout)
    @Optional void goBack(){
        onBackPressed();
    }
}
