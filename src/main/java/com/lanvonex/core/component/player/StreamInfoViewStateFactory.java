/*
 * Turns channel data and program info into a StreamInfoViewState. When both compact and the
 * overlay are set, the panel has no icon, title or subtitle and its overlay color is 0. Otherwise
 * the icon comes from the channel logo with the program logo as fallback, and the subtitle prefers
 * the episode title.
 */
package com.lanvonex.core.component.player;

import android.net.Uri;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramBaseInfo;

public final class StreamInfoViewStateFactory {
	public static final StreamInfoViewStateFactory.Companion Companion = new StreamInfoViewStateFactory.Companion();

	// Bits of defaultsMask mark the arguments that fall back to their defaults.
	public static StreamInfoViewState createViewStateDefault(StreamInfoViewStateFactory factory, ChannelData channelData, ProgramBaseInfo programBaseInfo, boolean compact, boolean showOverlay, CharSequence castDeviceName, String backgroundUrl, boolean blurBackground, int backgroundOverlayColor, int backgroundOverlayResourceDrawable, int defaultsMask, Object unused) {
		// Bits 16 to 256 pick defaults for castDeviceName, backgroundUrl, blurBackground,
		// backgroundOverlayColor and the overlay drawable; lower bits are not read, the trailing
		// Object is ignored, and factory must be non-null.
		if((defaultsMask & 16) != 0) {
			castDeviceName = (CharSequence)null;
		}

		if((defaultsMask & 32) != 0) {
			backgroundUrl = (String)null;
		}

		if((defaultsMask & 64) != 0) {
			blurBackground = true;
		}

		if((defaultsMask & 128) != 0) {
			backgroundOverlayColor = -1;
		}

		if((defaultsMask & 256) != 0) {
			backgroundOverlayResourceDrawable = R.drawable.mobile_player_background_overlay;
		}

		return factory.createViewState(channelData, programBaseInfo, compact, showOverlay, castDeviceName, backgroundUrl, blurBackground, backgroundOverlayColor, backgroundOverlayResourceDrawable);
	}

	public final StreamInfoViewState createViewState(ChannelData channelData, ProgramBaseInfo programBaseInfo, boolean compact, boolean showOverlay, CharSequence castDeviceName, String backgroundUrl, boolean blurBackground, int backgroundOverlayColor, int backgroundOverlayResourceDrawable) {
		Uri iconUri;
		// compact together with showOverlay suppresses the icon even when a channel logo exists.
		if(compact && showOverlay) {
			iconUri = null;
		} else if(channelData != null) {
			// The channel logo requested with LogoBackColor.BLACK and DIMEN_84_48 comes first; a
			// null result falls back to the program's logo.
			iconUri = channelData.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false);
			if(iconUri == null) {
				iconUri = this.getLogoUri(programBaseInfo);
			}
		} else {
			iconUri = this.getLogoUri(programBaseInfo);
		}

		Uri backgroundUri;
		if(backgroundUrl != null) {
			backgroundUri = Uri.parse(backgroundUrl);
		} else {
			backgroundUri = null;
		}

		String title;
		// The title needs a program and is dropped when both compact and overlay are set.
		if((compact && showOverlay || programBaseInfo == null)) {
			title = null;
		} else {
			title = programBaseInfo.getTitle();
		}

		String subTitle;
		if(!compact || !showOverlay) {
			String episodeTitle;
			if(programBaseInfo != null) {
				episodeTitle = programBaseInfo.getEpisodeTitle();
			} else {
				episodeTitle = null;
			}

			CharSequence episodeText = (CharSequence)episodeTitle;
			// An empty episode title counts as missing: an episodeTitle of "" with a subtitle set
			// yields the subtitle, while a non-empty episode title wins over it.
			boolean missingEpisodeTitle = episodeText == null || episodeText.length() == 0;

			if(missingEpisodeTitle) {
				if(programBaseInfo != null) {
					subTitle = programBaseInfo.getSubtitle();
				} else {
					subTitle = null;
				}
			} else if(programBaseInfo != null) {
				subTitle = programBaseInfo.getEpisodeTitle();
			} else {
				subTitle = null;
			}
		} else {
			subTitle = null;
		}

		// The overlay color is zeroed only when compact and overlay are both set; the passed color
		// survives every other combination.
		if(showOverlay && compact) {
			backgroundOverlayColor = 0;
		}

		// Without the overlay the drawable is 0 whatever the caller passed, including the default
		// drawable.
		if(!showOverlay) {
			backgroundOverlayResourceDrawable = 0;
		}

		String cid;
		if(channelData != null) {
			cid = channelData.getCid();
		} else {
			cid = null;
		}

		return new StreamInfoViewState(title, subTitle, iconUri, backgroundUri, blurBackground, backgroundOverlayColor, backgroundOverlayResourceDrawable, castDeviceName, cid);
	}

	public final StreamInfoViewState createEmptyViewState() {
		// Mask 504 sets bits 8 to 256, so blurBackground becomes true despite the false argument,
		// and every other value ends as null or 0.
		return new StreamInfoViewState((String)null, (String)null, (Uri)null, (Uri)null, false, 0, 0, (CharSequence)null, (String)null, 504);
	}

	/**
	 * Returns null for a missing program or a null or empty logo; otherwise it returns Uri.parse
	 * of the logo string.
	 */
	private final Uri getLogoUri(ProgramBaseInfo programBaseInfo) {
		String logo;
		if(programBaseInfo != null) {
			logo = programBaseInfo.getLogo();
		} else {
			logo = null;
		}

		CharSequence logoText = (CharSequence)logo;
		boolean missingLogo = logoText == null || logoText.length() == 0;

		Uri logoUri;
		if(missingLogo) {
			logoUri = null;
		} else {
			if(programBaseInfo != null) {
				logo = programBaseInfo.getLogo();
			} else {
				logo = null;
			}

			logoUri = Uri.parse(logo);
		}

		return logoUri;
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
