/*
 * Supplies a fragment's arguments bundle whenever invoked, reading it fresh on each call.
 */
package com.lornelix.core.ui.settings.camera.view

import android.os.Bundle
import androidx.fragment.app.Fragment

private class ArgumentsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        // Missing arguments throw IllegalStateException instead of yielding null.
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
