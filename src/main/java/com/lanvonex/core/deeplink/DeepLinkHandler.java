package com.lanvonex.core.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import java.util.Collections;
import java.util.List;

public class DeepLinkHandler {
    private final StringProvider resourceProvider;
    private final SessionService partnerTracker;
    private String host;
    private String scheme;
    private final AppConfig features;

    public DeepLinkHandler(StringProvider resourceProvider, SessionService partnerTracker, AppConfig features) {
        this.resourceProvider = resourceProvider;
        this.host = resourceProvider.getString(R.string.DEEP_LINK_HOST);
        this.scheme = resourceProvider.getString(R.string.DEEP_LINK_SCHEME);
        this.partnerTracker = partnerTracker;
        this.features = features;
    }

    /**
     * Sets the host to {@code host}, without scheme and trailing slashes.
     *
     * @param host the host
     */
    public void setHost(String host) {
        // Stored verbatim: buildUrl adds "://" and "/" itself, so a scheme prefix or a trailing
        // slash given here would be repeated in every built URL.
        this.host = host;
    }

    /**
     * Sets the scheme for deep link links.
     *
     * @param scheme the scheme
     */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Builds a program uri based on {@code cid} and {@code timeStamp}
     *
     * @param cid       the program's cid
     * @param timeStamp the program time stamp
     * @return the uri, or {@code null} if the host or scheme has not been set
     */
    public Uri buildProgramUri(String cid, long timeStamp) {
        String url = buildUrl("program");
        // A blank url means host or scheme is missing. Otherwise cid and timestamp are appended as
        // two more segments, so cid "abc" and timeStamp 1000 give
        // "<scheme>://<host>/program/abc/1000".
        return resourceProvider.isBlank(url) ? null : Uri.parse(url + "/" + cid + "/" + timeStamp);
    }

    /**
     * Determines whether {@code url} is a link to a specific program.
     * <p/>
     * Will return {@code false} if host has not been set.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} links to a specific program, {@code false} otherwise
     */
    public boolean isProgramLink(String url) {
        return matchesPrefix(url, "program");
    }

    /**
     * Determines whether {@code url} is a link to a live stream.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} links to a live stream, {@code false} otherwise
     */
    public boolean isLiveLink(String url) {
        return matchesPrefix(url, "live");
    }

    /**
     * Determines whether {@code url} is a login link.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} is a login link, {@code false} otherwise
     */
    public boolean isLoginLink(String url) {
        return matchesPrefix(url, "login");
    }

    /**
     * Determines whether {@code url} is a show login link.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} is a show login link, {@code false} otherwise
     */
    public boolean isShowLoginLink(String url) {
        return matchesPrefix(url, "showLogin");
    }

    /**
     * Determines whether {@code url} is an sso link.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} is an sso link, {@code false} otherwise
     */
    public boolean isSsoLink(String url) {
        return matchesPrefix(url, "sso");
    }

    /**
     * Determines whether {@code url} is a highlights link.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} is a highlights link, {@code false} otherwise
     */
    public boolean isHighlightsLink(String url) {
        return matchesPrefix(url, "highlightsPage") || matchesPrefix(url, "highlights");
    }

    /**
     * Determines whether {@code url} is a purchase link.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} is a purchase link, {@code false} otherwise
     */
    public boolean isPurchaseLink(String url) {
        return matchesPrefix(url, "purchase");
    }

    /**
     * Determines whether {@code url} is an external link.
     *
     * @param url the url to check
     * @return {@code true} if {@code url} is an external link, {@code false} otherwise
     */
    public boolean isExternalLink(String url) {
        return matchesPrefix(url, "externalLink");
    }

    /**
     * Builds a url for {@code path}.
     *
     * @param path the path
     * @return the url, or {@code null} if the host or scheme has not been set
     */
    public String buildUrl(String path) {
        if (resourceProvider.isBlank(host) || resourceProvider.isBlank(scheme)) {
            return null;
        }
        return resourceProvider.isBlank(path)
            ? scheme + "://" + host
            : scheme + "://" + host + "/" + path;
    }

    /**
     * Handles the provided intent.
     *
     * @param intent   the intent
     * @param listener the listener
     * @return {@code true} if the intent was processed, {@code false} otherwise
     */
    public boolean handleIntent(Intent intent, DeepLinkListener listener) {
        // A null listener or a non-VIEW action returns false before the data is read, so the
        // caller sees the intent as unhandled.
        if (listener == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }
        Uri deepLink = intent.getData();
        if (deepLink == null) {
            return false;
        }

        final List<String> pathSegments;
        // Only links with authority "android.media.tv" go through resolveSegments. For every other
        // link the Uri's own path segments are used unchanged.
        if ("android.media.tv".equals(deepLink.getAuthority())) {
            pathSegments = resolveSegments(deepLink);
        } else {
            pathSegments = deepLink.getPathSegments();
        }

        // Past this check the method returns true whatever happens, including unknown
        // destinations, disabled features and segments that fail to parse. False comes only from a
        // missing listener, a non-VIEW action, missing data or an empty or blank first segment.
        if (pathSegments.isEmpty() || resourceProvider.isBlank(pathSegments.get(0))) {
            return false;
        }

        final String dest = pathSegments.get(0);
        // A non-empty "partner" query parameter is passed to SessionService.cancelSubscription
        // before routing, for every destination, even ones that end up dispatching nothing.
        String affiliateId = deepLink.getQueryParameter("partner");
        if (!TextUtils.isEmpty(affiliateId)) {
            partnerTracker.cancelSubscription(affiliateId, null);
        }

        if (dest.equalsIgnoreCase("live")) {
            // getLastPathSegment is the final segment of the whole path, so "/live/abc" passes
            // "abc" while a bare "/live" passes "live" itself.
            listener.onLiveOpened(deepLink.getLastPathSegment());
        } else if (dest.equalsIgnoreCase("channel-number")) {
            try {
                // A last segment that is not a decimal int, such as "12a" or a value beyond int
                // range, throws and is swallowed. Nothing is dispatched, but the intent still
                // counts as handled.
                listener.onChannelNumberOpened(Integer.parseInt(deepLink.getLastPathSegment()));
            } catch (NumberFormatException | UnsupportedOperationException ignored) {
            }
        } else if (dest.equalsIgnoreCase("channels")) {
            listener.onChannelsOpened();
        } else if (dest.equalsIgnoreCase("program")) {
            listener.onProgramOpened(deepLink);
        } else if (dest.equalsIgnoreCase("shop") && features.isShopEnabled()) {
            listener.onShopOpened();
        } else if (dest.equalsIgnoreCase("guide")) {
            listener.onGuideOpened();
        } else if (dest.equalsIgnoreCase("recordings")) {
            listener.onRecordingsOpened();
        } else if (dest.equalsIgnoreCase("settings")) {
            listener.onSettingsOpened();
        } else if (dest.equalsIgnoreCase("ondemand") && features.isOnDemandEnabled()) {
            // Sub-routes need exactly three segments; any other count, including a bare
            // "ondemand", opens the on-demand home. With three segments whose second is neither
            // "watch" nor "videos" (compared case-sensitively), nothing is called.
            if (pathSegments.size() == 3) {
                if (pathSegments.get(1).equals("watch") && !TextUtils.isEmpty(pathSegments.get(2))) {
                    // Only the text before the first hyphen becomes the id, so "123-some-title"
                    // passes "123". A segment starting with "-" yields an empty id and no call.
                    String[] parts = pathSegments.get(2).split("-", 2);
                    if (parts.length >= 1 && !TextUtils.isEmpty(parts[0])) {
                        listener.onOnDemandWatchOpened(parts[0]);
                    }
                } else if (pathSegments.get(1).equals("videos") && !TextUtils.isEmpty(pathSegments.get(2))) {
                    String[] parts = pathSegments.get(2).split("-", 2);
                    if (parts.length >= 1 && !TextUtils.isEmpty(parts[0])) {
                        listener.onOnDemandVideosOpened(parts[0]);
                    }
                }
            } else {
                listener.onOnDemandOpened();
            }
        } else if (dest.equalsIgnoreCase("p")) {
            listener.onPageOpened(deepLink);
        } else if (dest.equalsIgnoreCase("tc")) {
            listener.onTvCodeOpened(deepLink);
        } else if (dest.equalsIgnoreCase("activate-recall")) {
            listener.onActivateRecallOpened();
        } else if (dest.equalsIgnoreCase("watch")) {
            // The cid is the second segment. Segments after it are ignored, and a bare "/watch"
            // dispatches nothing.
            String cid = pathSegments.size() > 1 ? pathSegments.get(1) : null;
            if (cid != null && !resourceProvider.isBlank(cid)) {
                listener.onWatchOpened(cid);
            }
        } else if (dest.equalsIgnoreCase("recording")) {
            final String recordingId = deepLink.getLastPathSegment();
            // isDigits accepts only non-empty all-digit strings, so a missing, signed or
            // non-numeric last segment is skipped.
            if (org.apache.commons.lang3.math.NumberUtils.isDigits(recordingId)) {
                listener.onRecordingOpened(Long.valueOf(recordingId));
            }
        } else if (dest.equalsIgnoreCase("favorites")) {
            listener.onFavoritesOpened();
        }
        return true;
    }

    /**
     * Replaces a link from the tv app surface whose only path is "program" with the guide.
     */
    private List<String> resolveSegments(Uri link) {
        // The list is matched exactly: only a single segment equal to "program" (case-sensitive)
        // becomes ["guide"]. "/program/x" keeps its segments and later routes to onProgramOpened.
        return isProgramOnly(link.getPathSegments())
            ? Collections.singletonList("guide")
            : link.getPathSegments();
    }

    private boolean isProgramOnly(List<String> segments) {
        return segments.size() == 1 && segments.get(0).equals("program");
    }

    private boolean matchesPrefix(String link, String prefix) {
        String url = buildUrl(prefix);
        // A plain startsWith on the full prefix, so "<scheme>://<host>/live" also matches
        // ".../livestream". A "login" check does not match "showLogin" links, because the host and
        // slash come before the path.
        return !resourceProvider.isBlank(link) && !resourceProvider.isBlank(url) && link.startsWith(url);
    }
}
