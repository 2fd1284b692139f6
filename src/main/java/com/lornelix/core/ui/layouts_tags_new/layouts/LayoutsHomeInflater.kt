/*
 * Inflates the aliased view binding through a function object, passing the inflater, the optional
 * parent and the attach flag unchanged to the binding's generated inflate method.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MainScreenBinding2 as FragmentLayoutsHomeBinding

private typealias IVB = FragmentLayoutsHomeBinding

private object LayoutsHomeInflater : (LayoutInflater, ViewGroup?, Boolean) -> IVB {
    override fun invoke(inflater: LayoutInflater, parentViewGroup: ViewGroup?, attachToParent: Boolean): FragmentLayoutsHomeBinding =
        FragmentLayoutsHomeBinding.inflate(inflater, parentViewGroup, attachToParent)
}
