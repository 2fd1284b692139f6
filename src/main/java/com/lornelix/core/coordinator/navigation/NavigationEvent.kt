package com.lornelix.core.coordinator.navigation

/**
 * Base of every navigation event; the legacy EventBus events and the deep-link events
 * ([navigation.NavigationEvents]) both extend it.
 */
abstract class NavigationEvent
