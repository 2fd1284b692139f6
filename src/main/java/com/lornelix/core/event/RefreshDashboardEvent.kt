package com.lornelix.core.event

/** EventBus message: a device was added or changed, so a shown dashboard reloads its list. */
class RefreshDashboardEvent
