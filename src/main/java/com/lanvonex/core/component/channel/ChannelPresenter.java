/*
 * bind resolves the channel's current program through the PowerGuide, then pushes the logo, name,
 * program title, lock, selective-recall marker, subtitle and progress to the view in that order.
 * setView must be called before bind, because every step writes to view. The resolved program is
 * kept, so getProgramInfo returns what the last bind showed, with null meaning no known program.
 * Subclasses reach the StringProvider through getStringProvider.
 */
package com.lanvonex.core.component.channel;

import android.net.Uri;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;

/**
 * Fills a ChannelPresenter.ChannelView from one channel and the program now airing on it.
 */
public abstract class ChannelPresenter {

    public static final String TAG = "a";

    private final NetworkMonitor networkMonitor;
    private final StringProvider stringProvider;
    private final ProgramHelper programHelper;

    private ChannelView view;

    /**
     * Replaced on every bind. It is null when no guide was given or the guide had no valid program
     * for the channel.
     */
    private ProgramInfo programInfo;

    public ChannelPresenter(NetworkMonitor networkMonitor, StringProvider stringProvider, ProgramHelper programHelper) {
        this.networkMonitor = networkMonitor;
        this.stringProvider = stringProvider;
        this.programHelper = programHelper;
    }

    public void setView(ChannelView view) {
        this.view = view;
    }

    public void bind(ChannelData channel, PowerGuide powerGuide) {
        if (powerGuide == null) {
            programInfo = null;
        } else {
            ProgramInfo nowProgramInfo = powerGuide.getNow(channel.getCid());
            // INVALID_PROGRAM_INFO becomes null here, so every update step below needs only a null
            // check.
            programInfo = PowerGuide.INVALID_PROGRAM_INFO.equals(nowProgramInfo) ? null : nowProgramInfo;
        }

        setLogo(channel);
        setChannelName(channel);
        // With no program the title is cleared, so a recycled view does not keep its earlier title.
        updateProgramTitle(programInfo);
        updateLockIcon(channel);
        updateSelectiveRecall(channel, programInfo);
        updateSubtitle(programInfo);
        updateProgress(programInfo);
    }

    public ProgramInfo getProgramInfo() {
        return programInfo;
    }

    private void setLogo(ChannelData channel) {
        Uri logoUri = channel.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false);
        view.setIcon(logoUri);
    }

    private void setChannelName(ChannelData channel) {
        view.setChannelName(channel.getTitle());
    }

    private void updateLockIcon(ChannelData channel) {
        // GONE rather than INVISIBLE, so the row of an available channel leaves no space for the
        // lock.
        int visibility = channel.isAvailable2() ? android.view.View.GONE : android.view.View.VISIBLE;
        view.setLockIconVisibility(visibility);
    }

    private void updateSelectiveRecall(ChannelData channel, ProgramInfo programInfo) {
        // programHelper can receive a null program here when nothing valid is airing.
        int visibility = programHelper.canSelectivelyRecall(channel,  programInfo) ?
                android.view.View.VISIBLE : android.view.View.GONE;
        view.setSelectiveRecallVisibility(visibility);
    }

    private void updateSubtitle(ProgramInfo programInfo) {
        if (programInfo == null) {
            view.setSubtitleVisibility(android.view.View.GONE);
            return;
        }

        String subtitle = programInfo.getEpisodeTitle();
        // A blank episode title hides the subtitle without calling setSubtitle, so the view keeps
        // its previous text, hidden.
        if (stringProvider.isBlank(subtitle)) {
            view.setSubtitleVisibility(android.view.View.GONE);
        } else {
            view.setSubtitle(subtitle);
            view.setSubtitleVisibility(android.view.View.VISIBLE);
        }
    }

    private void updateProgramTitle(ProgramInfo programInfo) {
        if (programInfo != null) {
            view.setProgramTitle(programInfo.getTitle());
        } else {
            view.setProgramTitle("");
        }
    }

    private void updateProgress(ProgramInfo programInfo) {
        if (programInfo != null) {
            // The cast truncates, so a progress of 0.457 gives 45.
            int percentage = (int) (programInfo.getProgress() * 100.0F);
            view.setProgress(percentage);
            view.setProgressVisibility(android.view.View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the bar keeps its space in the row when no program is
            // known.
            view.setProgressVisibility(android.view.View.INVISIBLE);
        }
    }

    protected StringProvider getStringProvider() {
        return stringProvider;
    }

    /**
     * Implemented by BaseChannelViewHolder. The visibility arguments are the View constants
     * VISIBLE, INVISIBLE or GONE.
     */
    public interface ChannelView {
        void setIcon(Uri uri);
        void setChannelName(String name);
        void setLockIconVisibility(int visibility);
        void setSelectiveRecallVisibility(int visibility);
        void setSubtitleVisibility(int visibility);
        void setSubtitle(String text);
        void setProgramTitle(String title);
        void setProgress(int percentage);
        void setProgressVisibility(int visibility);
    }
}
