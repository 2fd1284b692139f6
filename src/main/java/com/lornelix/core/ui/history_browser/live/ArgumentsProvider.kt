/*
 * Lambda returning the fragment's argument bundle, failing with IllegalStateException when the
 * fragment has no arguments.
 */
package com.lornelix.core.ui.history_browser.live

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.let { fragment ->
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
