package com.lanvonex.core.component.hub.teaser2

/**
 * The action button of a teaser: its icon (a string resource of the icon font, or none), whether
 * it is drawn highlighted, and the actions of the card and of its lower part.
 */
data class ActionsViewState(
    val actionIcon: Int? = null,
    @get:JvmName("isActionIconHighlighted") val shouldHide: Boolean = false,
    val primaryAction: HubAction = NoAction,
    val secondaryAction: HubAction = NoAction
)
