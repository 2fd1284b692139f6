/*
 * Supplies a fragment's arguments bundle on each call, and throws IllegalStateException when the
 * fragment has none.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.os.Bundle
import androidx.fragment.app.Fragment

private class ArgumentsProvider(val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
