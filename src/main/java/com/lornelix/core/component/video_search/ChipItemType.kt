package com.lornelix.core.component.video_search

/** How a video search filter chip picks its values: one value or several. */
enum class ChipItemType { SingleSelection, MultiSelection }
