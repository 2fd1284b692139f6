/*
 * A header-and-icon row view that inflates its layout into itself, takes its header text and
 * optional icon from XML attributes when it is built, and can switch between a selected and a
 * normal look. The selected look shows a background view and recolours the text and icon; a null
 * header or icon hides that view.
 */
package com.lornelix.core.component.navigation

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import automation.setParentDescription
import app.ui.binding.BannerHeaderBinding
import com.lornelix.core.ResourceIds
import com.lornelix.core.util.Tracker
import androidx.annotation.DrawableRes

class EenMenuRow @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  private val binding = BannerHeaderBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Setting null hides the header, but the getter still reads the TextView, so it then returns an
   * empty string rather than null.
   */
  var header: String?
    get() = binding.header.text.toString()
    set(header) {
      binding.header.text = header
      binding.header.isVisible = header != null
    }

  // Switches the row between its highlighted and its normal look.
  var buttonSelected = false
    set(value) {
      if (value) {
        binding.backgroundView.visibility = View.VISIBLE
        // The text appearance is applied before the colour because setTextAppearance can replace
        // the text colour. In the other order, the explicit colour would be lost.
        binding.header.setTextAppearance(Tracker.highlightedTextColor)
        binding.iconImageView.setColorFilter(ContextCompat.getColor(context, 2131099673))
        binding.header.setTextColor(ContextCompat.getColor(context, 2131099673))
      } else {
        binding.backgroundView.visibility = View.GONE
        binding.header.setTextAppearance(2132148516)
        binding.iconImageView.setColorFilter(ContextCompat.getColor(context, 2131100465))
        binding.header.setTextColor(ContextCompat.getColor(context, 2131100465))
      }
      // The views are updated on every assignment, even when the value has not changed.
      field = value
    }

  init {
    val typedArray = context.obtainStyledAttributes(
      attrs,
      ResourceIds.InputFieldStyleable.EenMenuRow,
      defStyleAttr,
      0
    )
    // Index 0 is the header and index 1 is the icon. A missing header gives null, which hides the
    // header view.
    header = typedArray.getString(0)
    // Without the icon attribute, the icon view keeps the state it was inflated with.
    if (typedArray.hasValue(1)) {
      setIconImageResource(
        typedArray.getResourceId(1, 2131231114)
      )
    }
    // The TypedArray must be recycled after its values are read.
    typedArray.recycle()
  }

  fun setHeaderContentDescription(parentContentDescription: CharSequence) {
    binding.header.setParentDescription(parentContentDescription.toString())
  }

  fun setIconImageResource(@DrawableRes iconRes: Int?) {
    // A null resource becomes 0, which clears the image before the view is hidden.
    binding.iconImageView.setImageResource(iconRes ?: 0)
    binding.iconImageView.isVisible = iconRes != null
  }
}
