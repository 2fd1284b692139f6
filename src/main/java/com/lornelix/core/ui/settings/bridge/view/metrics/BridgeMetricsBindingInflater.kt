/*
 * Wraps ChartBinding.inflate in a three-argument function type, so it can be passed anywhere a
 * (LayoutInflater, ViewGroup?, Boolean) inflater is expected.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ChartBinding

internal class BridgeMetricsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ChartBinding {
  /**
   * Forwards to inflateBinding, where the Boolean decides whether the inflated root is attached to
   * the parent.
   */
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ChartBinding =
      inflateBinding(p1, p2, p3)

  fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChartBinding =
      ChartBinding.inflate(inflater, parent, attachToParent)
}
