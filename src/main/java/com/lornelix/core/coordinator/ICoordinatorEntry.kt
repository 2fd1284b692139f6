package com.lornelix.core.coordinator

/** What a coordinator is opened with (the thing it works on). */
interface ICoordinatorEntry
