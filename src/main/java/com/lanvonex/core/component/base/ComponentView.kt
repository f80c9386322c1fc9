/*
 * Every method has an empty default body, so a screen implementing this interface compiles without
 * overriding any of them, and a presenter may call any of them on any screen.
 */
package com.lanvonex.core.component.base

/**
 * The messages, banner and progress a component screen can show. A screen overrides the ones it
 * has room for; the others are ignored.
 */
interface ComponentView {
    fun doNothing() {
    }

    fun showMessage(messageId: Int) {
    }

    fun showTitledMessage(messageId: Int, title: String?, timestamp: Long?, trackingReferenceLabel: String?) {
    }

    fun hideMessage() {
    }

    fun showBanner() {
    }

    fun hideBanner() {
    }

    fun showProgress() {
    }

    fun hideProgress() {
    }
}
