package com.lanvonex.core.model

data class LiveThumbnail(val cid: String) {

	// The random fragment keeps image loaders from serving a cached thumbnail
	fun getUrl(isJacket: Boolean): String {
		// Jacket layouts use the larger 480x272 image; every other layout uses 320x180.
		val size = if (isJacket) "480x272" else "320x180"
		return "https://thumb.cdn.example/$cid/$size.jpg#${Math.random()}"
	}
}
