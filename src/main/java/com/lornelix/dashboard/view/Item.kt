package com.lornelix.dashboard.view

/** A row of the legacy device list; the title is what the list shows and sorts by. */
interface Item {
    val title: String?
}
