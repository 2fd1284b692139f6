/*
 * Provides a card-styled search field that switches between a collapsed state and an editable
 * state with the keyboard shown, and forwards typing, focus, enable and confirm events to
 * callbacks. Tapping the card sets searchEnabled to true; its setter toggles edit-text visibility,
 * the keyboard, the card colour and the stroke, then calls the enable callback. The init block
 * reads the initial enabled flag and vertical margin from styled attributes before any callback
 * can be registered, so those first changes reach only the no-op defaults. Each callback has a
 * single slot, and its setter replaces the previous one.
 */
package com.lornelix.core.component.video_search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.MagnifierSearchBinding
import com.lornelix.core.ResourceIds
import com.lornelix.core.util.KeyboardUtils
import com.lornelix.core.util.dpToPx
import com.lornelix.core.util.dpToPxInt
import androidx.core.content.ContextCompat

class EenVideoSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MagnifierSearchBinding.inflate(LayoutInflater.from(context), this, true)

    private var onSearchEnabledListener: ((Boolean) -> Unit) = {}

    private var onSearchFocusChangedListener: ((Boolean) -> Unit) = {}

    private var onTextChangedListener: ((String) -> Unit) = {}

    private var onSearchConfirmListener: ((String) -> Unit) = {}

    private var verticalMarginPx: Int = 0

    /**
     * The callback runs before field is assigned, so reading searchEnabled inside the callback
     * still returns the old value.
     */
    var searchEnabled: Boolean = false
        set(value) {
            binding.editText.isVisible = value
            if (value) KeyboardUtils.showKeyboard(context, binding.editText)
            else KeyboardUtils.hideKeyboardFromEditText(context, binding.editText)
            // Card background colour resources for the enabled and disabled states
            binding.rootLayout.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (value) 2131099691
                    else 2131099687
                )
            )
            // The disabled state draws a 1.5dp outline and the enabled state removes it.
            binding.rootLayout.strokeWidth = if (value) 0 else dpToPx(1.5f).toInt()
            onSearchEnabledListener(value)
            field = value
        }

    /**
     * The getter reads the edit text, so it reflects what the user typed; it ignores the stored
     * field.
     */
    var searchText: String = ""
        get() = binding.editText.text.toString()
        set(value) {
            binding.editText.setText(value)
            field = value
        }

    init {
        applyStyledAttributes(attrs, defStyleAttr)
        binding.rootLayout.setOnClickListener { searchEnabled = true }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The hint view is visible only while the text is empty.
                binding.hint.isVisible = s?.isEmpty() == true
                onTextChangedListener(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.editText.setOnFocusChangeListener { _, hasFocus -> onSearchFocusChangedListener(hasFocus) }
        // Confirms on the keyboard's search action, or on an Enter key event that arrives with an
        // unspecified action. Returning true consumes the event; false leaves it to default
        // handling.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event?.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                onSearchConfirmListener(v.text.toString())
                KeyboardUtils.hideKeyboardFromEditText(context, binding.editText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    fun applyStyledAttributes(attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        // Index 0 of the styleable array is the enabled flag and index 1 is the vertical margin,
        // which defaults to 10dp converted to pixels.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.InputFieldStyleable.searchBar,
            defStyleAttr, 0
        )

        // Goes through the searchEnabled setter, so construction already shows or hides the
        // keyboard and applies the card colour and stroke.
        searchEnabled = typedArray.getBoolean(0, false)
        verticalMarginInPixels = typedArray.getDimensionPixelSize(
            1,
            dpToPxInt(10)
        )
        // Recycling returns the array to the system, so it must not be read after this line.
        typedArray.recycle()
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboardFromEditText(context, binding.editText)
    }

    fun showKeyboard() {
        KeyboardUtils.showKeyboard(context, binding.editText)
    }

    fun setOnSearchConfirmListener(onSearchConfirmListener: (String) -> Unit) {
        this.onSearchConfirmListener = onSearchConfirmListener
    }

    fun setOnSearchEnabledListener(onSearchEnabledListener: (Boolean) -> Unit) {
        this.onSearchEnabledListener = onSearchEnabledListener
    }

    fun setOnSearchFocusChangedListener(onSearchFocusChangedListener: (Boolean) -> Unit) {
        this.onSearchFocusChangedListener = onSearchFocusChangedListener
    }

    fun setOnTextChangedListener(onTextChangedListener: (String) -> Unit) {
        this.onTextChangedListener = onTextChangedListener
    }

    /**
     * The getter reports the magnifier icon's top margin, or 0 when its layout params carry no
     * margins. The setter applies the value as both top and bottom margin to the icon, edit text
     * and hint, and requires each view to have margin layout params.
     */
    var verticalMarginInPixels: Int
        get() = (binding.magniferIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        set(value) {
            listOf(
                binding.magniferIcon,
                binding.editText,
                binding.hint
            ).forEach {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, value, 0, value)
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                it.layoutParams = layoutParams
            }
            verticalMarginPx = value
        }

}
