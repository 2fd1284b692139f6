package com.lornelix.core.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's button view. Its [type] sets the look; [Type.LOADING] shows the button busy and takes
 * no clicks until another type is set.
 */
class EenButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    enum class Type {
        LIGHT,
        DARK,
        LOADING,
    }

    var type: Type = Type.LIGHT
        set(value) {
            field = value
            isEnabled = value != Type.LOADING
            isActivated = value == Type.DARK
        }

    /** Enables or disables the button (the profile screens' confirm buttons). */
    fun setEnable(enable: Boolean) {
        isEnabled = enable
    }

    /** The button's label. */
    var header: CharSequence
        get() = text
        set(value) {
            text = value
        }
}
