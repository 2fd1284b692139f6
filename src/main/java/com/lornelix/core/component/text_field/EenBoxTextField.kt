package com.lornelix.core.component.text_field

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CounterTextFieldBinding
import automation.getViewIdName
import automation.view.setParentDescription
import com.lornelix.core.R
import accessibility.AccessibleView
import com.lornelix.core.util.KeyboardUtils

/**
 * EenBoxTextField is a custom view that represents a text input field with additional
 * functionality, such as counter display and text change listeners. It extends FrameLayout to provide
 * a container for the text input components and implements the AccessibleView interface to ensure
 * accessibility support. The component includes a text field and a counter to indicate the
 * remaining characters. It supports setting a maximum character limit, enabling/disabling the
 * counter, and selecting a range of text.
 */
class EenBoxTextField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr),
    AccessibleView {

    interface TextListener {
        fun onTextChanged2(text: String?)
        fun onCounterStateChanged(exceeded: Boolean) {
        }
    }

    var listener: TextListener? = null

    private val binding = CounterTextFieldBinding.inflate(LayoutInflater.from(context), this, true)

    var counterEnabled: Boolean = true
        set(value) {
            field = value
            binding.counter.visibility = if (value) View.VISIBLE else View.GONE
        }
    var counterMaxLength: Int = 400

    private var counterExceeded: Boolean = false
        set(value) {
            val changed = field != value
            field = value
            if (changed) listener?.onCounterStateChanged(value)
        }

    var text: String
        get() = binding.textField.text.toString()
        set(value) {
            // setText fires both text watchers, so programmatic changes reach listener and
            // doOnTextChanged too.
            binding.textField.setText(value)
        }

    var hint: String
        get() = binding.textField.hint.toString()
        set(value) {
            binding.textField.hint = value
        }

    var doOnTextChanged: (String) -> Unit = {}

    init {
        setupAccessibility()
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.InputFieldStyleable,
            defStyleAttr,
            0
        ).apply {
            binding.textField.hint = getString(2) ?: ""
            counterEnabled = getBoolean(0, false)
            // A missing attribute yields 0 here and false above, replacing the declared defaults
            // of 400 and true, so the counter stays hidden unless the layout enables it.
            counterMaxLength = getInteger(1, 0)
            // The TypedArray must not be read after recycle().
            recycle()
        }


        // Registered before the doOnTextChanged watcher, so the counter and listener update first
        // on each change.
        binding.textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Null text counts as length 0.
                updateCounter(text?.length ?: 0)
                listener?.onTextChanged2(text?.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        binding.textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                doOnTextChanged(s?.toString().orEmpty())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    // Public functions
    /**
     * This function determines whether the text entered in the text field is within the allowed
     * character limit.
     */
    fun isWithinLimit(): Boolean = counterMaxLength - binding.textField.text.length >= 0

    /**
     * This function is responsible for updating the counter with the number of characters entered
     * in the text field.
     */
    fun updateCounter(currentLength: Int) {
        // When the counter is disabled, neither the counter text nor counterExceeded changes.
        if (counterEnabled) {
            // Shows remaining characters, which go negative past the limit: with a limit of 400
            // and 410 characters, it shows "-10".
            binding.counter.text = (counterMaxLength - currentLength).toString()
            // Reads the field's current length rather than currentLength; inside onTextChanged the
            // text is already updated, so both agree.
            counterExceeded = !isWithinLimit()
        }
    }

    /**
     * Posts a request that shows the keyboard and selects a range of text within the input field.
     */
    fun selectTextLater(start: Int, end: Int): Boolean {
        val text = binding.textField
        // Returns whether the action was queued; deferring it lets the field finish attaching
        // before the keyboard opens.
        return text.post {
            KeyboardUtils.showKeyboard(text.context, text)
            text.setSelection(start, end)
        }
    }

    // AccessibleView
    override fun setAccessibilityIndex(index: Int) {
    }

    override fun setupAccessibility() {
        contentDescription = getViewIdName()
        val elements = listOf(binding.textField)
        elements.forEach { it.setParentDescription(contentDescription.toString()) }
    }

    override fun clearAccessibility() {
    }
}
