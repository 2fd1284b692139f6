package com.lornelix.core.ui.more.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Bundles a list of [MoreDialogItem]'s so that
 * it can be passed as a fragment argument
 */
@Parcelize
data class MoreDialogFragmentArguments(
    /**
     * The list of all [MoreDialogItem]
     */
    val items: List<MoreDialogItem>
) : Parcelable
