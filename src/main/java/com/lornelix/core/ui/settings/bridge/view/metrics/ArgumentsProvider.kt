/*
 * Returns the fragment's arguments Bundle when called, and throws IllegalStateException if the
 * fragment has none.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
  override fun invoke() = fragment.arguments
      ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
