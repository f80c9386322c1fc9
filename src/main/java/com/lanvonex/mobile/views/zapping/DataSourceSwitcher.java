/*
 * Routes stream changes to one of two DataSourceSelector instances, one for local playback and one
 * for casting. routePlayable derives the routing flags from a BaseStream, and reapplyStream copies
 * the local selector's stream and mode onto the cast selector.
 */
package com.lanvonex.mobile.views.zapping;

import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.mobile.views.zapping.items.RecallAwareDataSource;
import com.lanvonex.mobile.views.zapping.items.ZappingStreamItem;

public final class DataSourceSwitcher {
	private final DataSourceSelector localSelector;
	private final DataSourceSelector castSelector;

	public final DataSourceSelector getLocalSelector() {
		return localSelector;
	}

	public final DataSourceSelector getCastSelector() {
		return castSelector;
	}

	public final void routeStream(ZappingStreamItem currentStream, boolean isRecording, boolean isLive, boolean isRestartable, boolean isRecall) {
		// Only a recording that is not live goes to the cast selector; everything else, including
		// a live recording, updates the local one.
		DataSourceSelector selectorToUpdate = isRecording && !isLive?castSelector:localSelector;
		selectorToUpdate.updateStream(isRestartable,currentStream, isRecall);
	}

	public final void routePlayable(ZappingStreamItem currentStream, BaseStream playable) {
		routeStream(currentStream, playable.isRecording(), playable.isLive(),playable.isRestartable(), playable instanceof RecallStream);
	}

	public final void reapplyStream() {
		ZappingStreamItem currentStream = localSelector.getCurrentStream();
		if (currentStream != null) {
			// hasChannelList is passed as the restartable flag, so a local SingleStreamSource
			// makes the cast side single-stream too, and a local recall source makes it
			// recall-aware. Nothing happens while the local selector has no stream.
			castSelector.updateStream(localSelector.hasChannelList(), currentStream, localSelector.getCurrentSource() instanceof RecallAwareDataSource);
		}
	}

	public DataSourceSwitcher(DataSourceSelector localPlayerDataSourceSelector,
	                          DataSourceSelector castPlayerDataSourceSelector) {
		this.localSelector = localPlayerDataSourceSelector;
		this.castSelector = castPlayerDataSourceSelector;
	}
}
