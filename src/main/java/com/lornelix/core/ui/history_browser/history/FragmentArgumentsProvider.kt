/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException instead of returning
 * null when the fragment has no arguments.
 */
package com.lornelix.core.ui.history_browser.history

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
