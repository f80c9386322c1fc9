/*
 * Builds a StreamInfoViewState for the player from program info, finding the channel by the
 * program's cid in the ChannelLoader and passing it with the recording flag to the factory's
 * default builder.
 */
package com.lanvonex.mobile.views.zapping;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.model.ProgramBaseInfo;

public final class PlayerViewStateBuilder {
	private final StreamInfoViewStateFactory playerStateProvider;
	private final ChannelLoader channelsProvider;

	public PlayerViewStateBuilder(StreamInfoViewStateFactory playerControlStreamInfoViewStateProvider,
	                              ChannelLoader channelsDataProvider) {


		playerStateProvider = playerControlStreamInfoViewStateProvider;
		channelsProvider = channelsDataProvider;
	}

	public final StreamInfoViewState buildPlayerState(ProgramBaseInfo programBaseInfo, boolean isRecording) {
		ChannelData channel = null;
		String cid = programBaseInfo.getCid();
		// A null cid skips the lookup and passes a null channel on to the view state factory.
		if (cid != null) {
			channel = this.channelsProvider.getChannel(cid);
		}

		// Every other argument is fixed, so only the channel, the program info and the recording
		// flag vary between calls.
		return StreamInfoViewStateFactory.createViewStateDefault(this.playerStateProvider, channel, programBaseInfo, false, isRecording, null, null,
			false, 0, 0, 496, null);
	}
}
