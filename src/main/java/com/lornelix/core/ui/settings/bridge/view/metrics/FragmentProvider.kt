/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
