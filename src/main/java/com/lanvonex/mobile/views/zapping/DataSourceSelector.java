/*
 * Decides which ZappingDataSource a player zaps through, based on the stream now playing and the
 * presenter's channel list. updateStream and the channel list callbacks all end in
 * setCurrentSource, which informs the SourceListener and subscribes or unsubscribes this selector
 * from the presenter. A plain ChannelList is used when it holds the stream, a FallbackSource when
 * it does not, a RecallAwareDataSource for recall playback and a SingleStreamSource for
 * non-restartable streams. refreshSource unwraps fallback or recall sources back to a plain list.
 */
package com.lanvonex.mobile.views.zapping;

import com.lanvonex.mobile.views.zapping.items.ChannelList;
import com.lanvonex.mobile.views.zapping.items.FallbackSource;
import com.lanvonex.mobile.views.zapping.items.RecallAwareDataSource;
import com.lanvonex.mobile.views.zapping.items.SingleStreamSource;
import com.lanvonex.mobile.views.zapping.items.ZappingDataSource;
import com.lanvonex.mobile.views.zapping.items.ZappingStreamItem;

import kotlin.jvm.internal.Intrinsics;

public final class DataSourceSelector implements ChannelListPresenter.ChannelListener {
	private ZappingStreamItem currentStream;
	private ZappingDataSource currentSource;
	private SourceListener sourceListener;
	private final ChannelListPresenter channelListSelector;

	public final ZappingStreamItem getCurrentStream() {
		return currentStream;
	}

	public final void setCurrentStream(ZappingStreamItem stream) {
		this.currentStream = stream;
	}

	public final ZappingDataSource getCurrentSource() {
		return currentSource;
	}

	private final void setCurrentSource(ZappingDataSource dataSource) {
		this.currentSource = dataSource;
		// The listener hears about every set, even when the new source is equal to the old one.
		if (sourceListener != null) {
			sourceListener.onSourceChanged(currentSource);
		}

		// A single stream source does not follow channel list changes
		if (currentSource instanceof SingleStreamSource) {
			// Unsubscribing stops list updates from replacing a single stream source; addListener
			// skips duplicates, so repeated sets keep one registration.
			channelListSelector.removeListener(this);
		} else {
			channelListSelector.addListener(this);
		}

	}

	public final void setSourceListener(SourceListener listener) {
		this.sourceListener = listener;
	}

	@Override
	public void onChannelListReplaced(ChannelList newList) {
		applyChannelList(newList);
	}

	@Override
	public void onChannelListUpdated(ChannelList updatedList) {
		applyChannelList(updatedList);
	}

	private final void applyChannelList(ChannelList channelList) {
		// Example: with a stream present and a plain list as the current source, a list containing
		// the stream yields null here and the list itself is used; a list lacking it yields a
		// FallbackSource. A recall source is always rebuilt on the new list.
		ZappingDataSource newSource = null;
		ZappingStreamItem stream = currentStream;
		ZappingDataSource source;
		if (stream != null) {
			if (currentSource instanceof RecallAwareDataSource) {
				source = new RecallAwareDataSource(channelList, stream);
			} else {
				source = !channelList.containsItem(stream) ? new FallbackSource(channelList, stream) : null;
			}

			newSource = source;
		}

		if (newSource == null) {
			newSource = channelList;
		}

		this.setCurrentSource(newSource);
	}

	public final void updateStream(boolean isRestartable, ZappingStreamItem currentStream, boolean isRecall) {
		Object that = this.currentStream;
		Object other = currentStream;
		// The same stream, or null twice, returns early with no listener callbacks.
		if (Intrinsics.areEqual(that, other)) {
			return;
		}
		this.currentStream = currentStream;
		ZappingDataSource previousSource = currentSource;

		// Non-restartable is checked before recall, so a non-restartable recall stream still gets
		// a SingleStreamSource.
		if (!isRestartable) {
			ZappingDataSource dataSource = new SingleStreamSource(currentStream);
			this.setCurrentSource(dataSource);
		} else if(isRecall) {
			ZappingDataSource dataSource = new RecallAwareDataSource(this.currentChannelList(), currentStream);
			this.setCurrentSource(dataSource);
		} else if(!previousSource.containsItem(currentStream)) {
			ChannelList channelList = this.currentChannelList();
			this.applyChannelList(channelList);
		} else {
			this.refreshSource();
		}

		// onStreamChanged fires only when the source is unchanged; a new source was already
		// reported through onSourceChanged.
		if (Intrinsics.areEqual(previousSource, currentSource) && sourceListener != null) {
			sourceListener.onStreamChanged(currentStream);
		}

	}

	public final void refreshSource() {
		ZappingStreamItem stream = currentStream;
		if (stream != null) {
			ZappingDataSource dataSource;
			ZappingDataSource source = currentSource;
			if (source instanceof FallbackSource) {
				dataSource = ((FallbackSource) source).getZappingList();
				// A fallback is only dropped once its underlying list contains the stream;
				// otherwise it stays.
				if (dataSource.containsItem(stream)) {
					setCurrentSource(dataSource);
				}
			} else {
				if (source instanceof RecallAwareDataSource) {
					dataSource = ((RecallAwareDataSource) source).getChannelZappingList();
					setCurrentSource(dataSource);
				}
			}
		}
	}

	private final ChannelList currentChannelList() {
		return channelListSelector.buildChannelList();
	}

	public final boolean hasChannelList() {
		// True for plain, fallback and recall sources; only a SingleStreamSource counts as having
		// no channel list.
		return !(currentSource instanceof SingleStreamSource);
	}

	public DataSourceSelector(ChannelListPresenter channelListSelector) {
		this.channelListSelector = channelListSelector;
		// Starts from the presenter's current list with no current stream, and registers for list
		// changes.
		currentSource = channelListSelector.buildChannelList();
		this.channelListSelector.addListener(this);
	}

	public interface SourceListener {

		void onStreamChanged(ZappingStreamItem streamItem);

		void onSourceChanged(ZappingDataSource currentSource);

	}
}
