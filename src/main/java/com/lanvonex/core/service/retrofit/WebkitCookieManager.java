/*
 * Adapts java.net.CookieManager to Android's WebKit cookie store. Cookies from Set-Cookie and
 * Set-Cookie2 response headers are written to WebKit, and outgoing requests get a single Cookie
 * header read back from it, so HTTP code using this handler shares cookies with WebKit.
 */
package com.lanvonex.core.service.retrofit;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Special {@link java.net.CookieManager} which wraps system WebKit Cookie manager.
 */
public class WebkitCookieManager extends CookieManager {

	private android.webkit.CookieManager webkitCookieManager;

	public WebkitCookieManager(android.webkit.CookieManager webkitCookieManager) {
		// A null store makes the superclass create its own, but put and get are overridden and
		// never touch it.
		super(null, CookiePolicy.ACCEPT_ALL);
		this.webkitCookieManager = webkitCookieManager;
	}

	@Override
	public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
		// A null uri or header map is ignored here without error, unlike in get, which throws.
		if (uri != null && responseHeaders != null) {
			String url = uri.toString();
			for (String headerKey : responseHeaders.keySet()) {
				// Header names match case-insensitively; each value goes to WebKit as is, without
				// parsing.
				if (headerKey != null && (headerKey.equalsIgnoreCase("Set-Cookie2")
						|| headerKey.equalsIgnoreCase("Set-Cookie"))) {
					for (String headerValue : responseHeaders.get(headerKey)) {
						webkitCookieManager.setCookie(url, headerValue);
					}
				}
			}
		}
	}

	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
		if (uri == null || requestHeaders == null) {
			throw new IllegalArgumentException("Argument is null");
		}

		String url = uri.toString();

		Map<String, List<String>> stringListMap = new HashMap<>();
		// The result holds at most one entry, Cookie, with WebKit's whole cookie string for the
		// URL, and is empty when WebKit has none; the request headers are only null-checked.
		String cookies = webkitCookieManager.getCookie(url);
		if (cookies != null) {
			stringListMap.put("Cookie", Arrays.asList(cookies));
		}

		return stringListMap;
	}

	@Override
	public CookieStore getCookieStore() {
		// No CookieStore stands behind this manager, so callers that need one fail here.
		throw new UnsupportedOperationException();
	}
}
