/*
 * Wires eleven dependencies into a TeaserViewHolder, including a ProgramBottomSheetDialogFragment
 * and a support-library FragmentManager alongside formatting, tracking and version helpers.
 * Providers are handed in once, through create or the constructor, and held in final fields. Each
 * injectMembers call then pulls one value from every provider with get() and assigns it to the
 * holder. Because a provider is asked again on every injection, whether two holders share a
 * dependency, such as the bottom sheet fragment, depends on how that provider is scoped, not on
 * this class.
 */
package com.lanvonex.mobile.adapter.viewholder;

import dagger.MembersInjector;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.PreviewTransitionNamer;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;

import javax.inject.Provider;

public final class TeaserViewHolderMembersInjector implements MembersInjector<TeaserViewHolder> {
  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<RecordingProgramPresenter> recordingPresenterProvider;

  private final Provider<ProgramHelper> programHelperProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<AndroidVersion> androidVersionProvider;

  private final Provider<PreviewTransitionNamer> transitionNamerProvider;

  private final Provider<TeaserTracking> teaserTrackingProvider;

  private final Provider<ProgramBottomSheetDialogFragment> bottomSheetProvider;

  /**
   * The fragment manager type is the support library's FragmentManager, named in full.
   */
  private final Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;

  /**
   * Takes the providers in the same order as the fields and only stores them. The null asserts run
   * only with Java assertions enabled; with them off, a null provider is kept and fails later at
   * get().
   */
  public TeaserViewHolderMembersInjector(
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<RecordingProgramPresenter> recordingPresenterProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<DateFormatter> dateFormatterProvider, Provider<StringProvider> stringProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<PreviewTransitionNamer> transitionNamerProvider,
      Provider<TeaserTracking> teaserTrackingProvider,
      Provider<ProgramBottomSheetDialogFragment> bottomSheetProvider,
      Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider) {  
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert recordingPresenterProvider != null;
    this.recordingPresenterProvider = recordingPresenterProvider;
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert transitionNamerProvider != null;
    this.transitionNamerProvider = transitionNamerProvider;
    assert teaserTrackingProvider != null;
    this.teaserTrackingProvider = teaserTrackingProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  /**
   * Passes its eleven arguments straight to the constructor in the same order and exposes the
   * result as a MembersInjector.
   */
  public static MembersInjector<TeaserViewHolder> create(
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<RecordingProgramPresenter> recordingPresenterProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<DateFormatter> dateFormatterProvider, Provider<StringProvider> stringProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<PreviewTransitionNamer> transitionNamerProvider,
      Provider<TeaserTracking> teaserTrackingProvider,
      Provider<ProgramBottomSheetDialogFragment> bottomSheetProvider,
      Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider) {  
    return new TeaserViewHolderMembersInjector(
        sessionPrefsProvider, recordingPresenterProvider, programHelperProvider, dateFormatterProvider, stringProvider, networkMonitorProvider, androidVersionProvider, transitionNamerProvider, teaserTrackingProvider, bottomSheetProvider, fragmentManagerProvider);
  }

  @Override
  public void injectMembers(TeaserViewHolder instance) {
    // Checked first, so a null holder never triggers any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order. If a get() throws partway, the holder keeps the
    // earlier fields set and the later ones unchanged.
    instance.config = sessionPrefsProvider.get();
    instance.recordingHelper = recordingPresenterProvider.get();
    instance.programHelper = programHelperProvider.get();
    // timeFormatter gets the DateFormatter, and textHelper on the next line gets the
    // StringProvider.
    instance.timeFormatter = dateFormatterProvider.get();
    instance.textHelper = stringProvider.get();
    // screenHelper is filled from the NetworkMonitor provider, and buildInfo from the
    // AndroidVersion provider.
    instance.screenHelper = networkMonitorProvider.get();
    instance.buildInfo = androidVersionProvider.get();
    instance.transitionNamer = transitionNamerProvider.get();
    // trackingBuilder receives the TeaserTracking instance.
    instance.trackingBuilder = teaserTrackingProvider.get();
    // The bottom sheet and fragment manager are resolved here like the other fields. Their
    // providers must therefore be able to produce a value at injection time, not only when the
    // sheet is shown.
    instance.bottomSheet = bottomSheetProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
  }
}
