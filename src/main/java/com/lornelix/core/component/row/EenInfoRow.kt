/*
 * A FrameLayout that inflates an image-and-text row into itself and exposes its text and image
 * through setters; getInfo reads back whatever text either setInfo overload last set.
 */
package com.lornelix.core.component.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.ImageTextRowBinding

class EenInfoRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ImageTextRowBinding = ImageTextRowBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setInfo(value: String) {
        binding.rowText.text = value
    }

    fun setInfo(@StringRes res: Int) {
        binding.rowText.text = context.getString(res)
    }

    /**
     * Returns the shown text as a plain String, so a value set from a string resource comes back
     * already resolved.
     */
    fun getInfo() = binding.rowText.text.toString()

    fun setImageResource(@DrawableRes res: Int) {
        binding.rowImage.setImageResource(res)
    }
}
