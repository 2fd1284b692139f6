/*
 * Wraps the generated binding's static inflate as a Function3 object, so BindingFragment can take
 * it as a constructor argument and inflate this screen's layout. All three parameters pass through
 * unchanged.
 */
package com.lornelix.core.ui.history_browser.exports.timezone

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RecyclerToolbarBinding2 as FragmentSelectTimezoneBinding

internal object SelectTimezoneFragmentInflater : Function3<
        LayoutInflater,
        ViewGroup?,
        Boolean,
        FragmentSelectTimezoneBinding> {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentSelectTimezoneBinding.inflate(
        inflater,
        parent,
        attachToParent,
    )
}
