package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.NumberPickerRowBinding

/**
 * Generic EenSelectPicker.
 *
 * set the values using setValues
 * optionally set the title using setTitleText
 *
 * clicking the header shows or hides the values
 */
class EenSelectPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        NumberPickerRowBinding.inflate(LayoutInflater.from(context), this, true)

    private var onSelectListener: ((Int) -> Unit)? = null

    init {
        binding.header.setOnClickListener {
            binding.values.visibility =
                if (binding.values.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The arrow is flipped vertically while the list is open and restored when it closes.
            if (binding.values.visibility == View.VISIBLE) {
                binding.selectorIcon.scaleY = -1f
            } else {
                binding.selectorIcon.scaleY = 1f
            }
        }
        binding.values.setOnValueChangedListener { _, _, newVal ->
            binding.value.text = values[newVal]
            onSelectListener?.invoke(newVal)
        }
    }

    fun setOnSelectListener(onSelectListener: (Int) -> Unit) {
        this.onSelectListener = onSelectListener
    }

    var selectedValue: Int
        get() = binding.values.value
        set(value) {
            // value must lie between 0 and values.size - 1, or the label lookup throws.
            binding.values.value = value
            binding.value.text = values[value]
        }

    var titleText: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    var values: List<String>
        get() = binding.values.displayedValues.toList()
        set(value) {
            binding.values.run {
                // Displayed values are cleared before the range changes and assigned after it so
                // the range is never wider than the array; an empty list gives maxValue -1.
                displayedValues = null
                minValue = 0
                maxValue = value.size - 1
                displayedValues = value.toTypedArray()
            }
        }
}
