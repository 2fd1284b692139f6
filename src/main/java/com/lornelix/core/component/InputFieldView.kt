/*
 * Inflates a labelled text input with a status icon, an optional show-password eye toggle and up
 * to three error lines, then validates what the user types. An integer field type, set from the
 * layout attributes or in code, picks the keyboard, which extra views are visible and which rule
 * `validateValue` applies. Editing and gaining focus hide any error; losing focus runs `validate`,
 * which checks length first and the type-specific value rule only after that passes. `validate`
 * then shows either a tinted check icon or the error icon with `errorText`. The typed value is
 * read through `text` and reported back through `onDoneListener`.
 */
package com.lornelix.core.component

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.lornelix.core.R
import com.lornelix.core.util.CoreUiUtils

class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Must come before the view properties below, because Kotlin runs initializers in declaration
     * order and each `findViewWithTag` lookup needs the inflated layout.
     */
    init {
        inflate(context, R.layout.layout_input_field, this)
    }

    val editField: EditText = findViewWithTag("edit_field")
    private val errorText: TextView = findViewWithTag("text_error")
    private val firstErrorText: TextView = findViewWithTag("first_error")
    private val secondErrorText: TextView = findViewWithTag("second_error")
    private val checkIcon: ImageView = findViewWithTag("iv_check")
    private val eyeIcon: SelectableImageView = findViewWithTag("iv_eye")

    private val lengthErrorMessage: String
    private val valueErrorMessage: String
    private val minLength: Int
    /**
     * Mutable because number mode overwrites it with 9 after the attribute value has been read.
     */
    private var maxLength: Int

    var onDoneListener: OnDoneListener? = null

    /**
     * Used only by the number-mode value check; a null `minValue` turns that check off.
     */
    var minValue: Int? = null
    var maxValue: Int? = null

    /**
     * The setter only switches on the constants in the companion object, so any other value stores
     * the number but applies no input mode.
     */
    var fieldType = TYPE_TEXT
        set(value) {
            field = value
            when (fieldType) {
                TYPE_TEXT -> setTextInputMode()
                TYPE_EMAIL -> setEmailInputMode()
                TYPE_PASSWORD -> setPasswordInputMode()
                TYPE_NUMBER -> setNumberInputMode()
                TYPE_VALIDATED -> setValidatedInputMode()
            }
        }

    init {
        // Starts as text mode and is assigned to `fieldType` only after the length limits exist,
        // because number mode writes `maxLength`.
        var inputType = TYPE_TEXT

        if (attrs != null) {
            // Set user defined values
            val a = context.obtainStyledAttributes(attrs, R.styleable.InputFieldView)

            // These are positional indices into the InputFieldView styleable, so they depend on
            // the order of the attributes declared there.
            inputType = a.getInt(0, TYPE_TEXT)
            minLength = a.getInt(4, 1)
            maxLength = a.getInt(3, 255)
            lengthErrorMessage = a.getString(2) ?: "Invalid length"
            valueErrorMessage = a.getString(5) ?: "Invalid value"

            val hint = a.getString(1)
            editField.hint = hint ?: ""
            a.recycle()
        } else {
            // Set default values
            minLength = 1
            maxLength = 255
            lengthErrorMessage = "Invalid length"
            valueErrorMessage = "Invalid value"
        }
        // Goes through the setter, so the chosen mode is applied now; for number mode `maxLength`
        // ends as 9, whatever the attribute said.
        fieldType = inputType
        setupListeners()
    }

    private fun setupListeners() {
        // Gaining focus clears the error display and losing focus validates the field.
        editField.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean -> updateValidation(hasFocus) }
        editField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Check if the action is "done" or the enter key
                if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Trigger the onDone callback
                    onDoneListener?.onDone()
                }
                // Return false to allow further processing of the action
                return false
            }
        })
        editField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) = Unit

                override fun onTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                    // Any edit hides the error and check icon, so a message stays only until the
                    // next keystroke or the next loss of focus.
                    hideError()
                    if (fieldType == TYPE_VALIDATED) {
                        // Each `matches` must cover the whole sequence, so empty text fails both
                        // rules; for example "a b" fails the no-space rule and "a,b" fails the
                        // no-comma rule.
                        val isValidFirstError = sequence?.matches("^[^ ]+$".toRegex())
                        val isValidSecondError = sequence?.matches("^[^,]+$".toRegex())
                        isValidFirstError?.let { isValid ->
                            if (isValid) {
                                secondErrorText.setTextColor(ContextCompat.getColor(context, R.color.caribbeanGreen_100))
                            } else {
                                secondErrorText.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                            }
                        }
                        isValidSecondError?.let { isValid ->
                            if (isValid) {
                                firstErrorText.setTextColor(ContextCompat.getColor(context, R.color.caribbeanGreen_100))
                            } else {
                                firstErrorText.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                            }
                        }
                    }
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            }
        )
    }

    fun setError(errorText: String) {
        this.errorText.text = errorText
    }

    fun setErrorAndShow(errorText: String) {
        this.errorText.text = errorText
        showError()
    }

    fun setFirstError(errorFirst: String) {
        this.firstErrorText.text = errorFirst
    }

    fun setSecondError(errorSecond: String) {
        this.secondErrorText.text = errorSecond
    }

    private fun setNumberInputMode() {
        checkIcon.visibility = INVISIBLE
        eyeIcon.visibility = GONE
        firstErrorText.visibility = GONE
        secondErrorText.visibility = GONE
        // Nine digits keep the later `toInt` in range: 999999999 is below Int.MAX_VALUE,
        // 2147483647.
        maxLength = 9
        editField.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private fun setTextInputMode() {
        checkIcon.visibility = INVISIBLE
        eyeIcon.visibility = GONE
        firstErrorText.visibility = GONE
        secondErrorText.visibility = GONE
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    private fun setEmailInputMode() {
        checkIcon.visibility = INVISIBLE
        eyeIcon.visibility = GONE
        firstErrorText.visibility = GONE
        secondErrorText.visibility = GONE
        editField.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
    }

    private fun setPasswordInputMode() {
        checkIcon.visibility = INVISIBLE
        // Password mode shows the eye toggle and resets it to the hidden state, so the first tap
        // reveals the text.
        eyeIcon.visibility = VISIBLE
        firstErrorText.visibility = GONE
        secondErrorText.visibility = GONE

        eyeIcon.isSelected = false

        // Toggle to show password
        eyeIcon.setOnClickListener { togglePasswordVisibility() }

        // Set input type for password
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Restores the default typeface, since a password input type gives the field a monospace
        // font.
        editField.typeface = Typeface.DEFAULT
    }

    private fun setValidatedInputMode() {
        checkIcon.visibility = INVISIBLE
        eyeIcon.visibility = VISIBLE
        eyeIcon.isSelected = false

        // Toggle to show password
        eyeIcon.setOnClickListener { togglePasswordVisibility() }

        // Set input type for password
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editField.typeface = Typeface.DEFAULT

        // Unlike password mode, this mode also shows both rule lines, which `onTextChanged`
        // recolours as the user types.
        firstErrorText.visibility = VISIBLE
        secondErrorText.visibility = VISIBLE
    }

    /**
     * `eyeIcon.isSelected` records whether the text is currently shown; each tap swaps the
     * transformation and flips that flag, and the cursor is moved back to the end of the text
     * afterwards.
     */
    private fun togglePasswordVisibility() {
        // Check if the password is currently shown
        val isPasswordVisible = eyeIcon.isSelected

        // Update the input type
        editField.transformationMethod = if (isPasswordVisible) {
            PasswordTransformationMethod.getInstance()
        } else {
            HideReturnsTransformationMethod.getInstance()
        }
        // Set the cursor position to the end
        editField.setSelection(editField.text.length)

        // Update the icon state
        eyeIcon.isSelected = !isPasswordVisible
    }

    private fun validateLength(): Boolean {
        val text = text
        // With the defaults 1 and 255, empty text (length 0) fails; in number mode "1234567890"
        // (length 10) fails against the limit of 9.
        val isValidLength = text.length in minLength..maxLength
        if (!isValidLength) {
            errorText.text = lengthErrorMessage
        }
        return isValidLength
    }

    private fun validateValue(): Boolean {
        val text = text
        val isValid = when (fieldType) {
            TYPE_EMAIL -> {
                Patterns.EMAIL_ADDRESS.matcher(text).matches().also { isEmailValid ->
                    if (!isEmailValid) {
                        errorText.text = valueErrorMessage
                    }
                }
            }

            TYPE_PASSWORD -> {
                // No specific validation for password type
                true
            }

            TYPE_NUMBER -> {
                val minVal = minValue
                if (minVal != null) {
                    // Only reached from `validate` after `validateLength` passed, so the text has
                    // between one and `maxLength` characters.
                    val number = text.toInt()
                    val isValidNumber = (number >= minVal) and (number <= maxValue!!)
                    if (!isValidNumber) {
                        errorText.text = valueErrorMessage
                    }
                    isValidNumber
                } else {
                    true
                }
            }

            TYPE_VALIDATED -> {
                val isValidFirstError = text.matches("^[^ ]+$".toRegex())
                val isValidSecondError = text.matches("^[^,]+$".toRegex())

                // Works on untrimmed text, so a leading or trailing space breaks the no-space
                // rule.
                if (!isValidFirstError && !isValidSecondError) {
                    // Neither rule is met; the error text is left unchanged
                    false
                } else {
                    // Text with a comma copies the first rule line into `errorText`, and text with
                    // a space copies the second one.
                    if (!isValidSecondError) {
                        errorText.text = firstErrorText.text
                        false
                    } else if (!isValidFirstError) {
                        errorText.text = secondErrorText.text
                        false
                    } else {
                        true
                    }
                }
            }

            else -> true
        }
        return isValid
    }

    fun validate(): Boolean {
        val isValidLength = validateLength()
        // Short-circuits, so the value rule runs only when the length is valid, and the length
        // message takes priority over the value message.
        val isValidValue = isValidLength && validateValue()
        val isValid = isValidLength && isValidValue
        if (isValid) {
            // On success the check icon is redrawn in the theme's colorPrimary, replacing the
            // error icon and tint that `showError` may have set earlier.
            checkIcon.setImageResource(R.drawable.ic_check)
            checkIcon.setColorFilter(
                CoreUiUtils.getColor(
                    context,
                    android.R.attr.colorPrimary
                )
            )
            checkIcon.visibility = VISIBLE
            errorText.visibility = GONE
        } else {
            // Shows whichever message `validateLength` or `validateValue` last wrote into
            // `errorText`.
            showError()
        }
        invalidate()
        return isValid
    }

    private fun updateValidation(hasFocus: Boolean) {
        if (hasFocus) {
            hideError()
        } else {
            validate()
        }
    }

    private fun hideError() {
        checkIcon.visibility = INVISIBLE
        errorText.visibility = GONE
        invalidate()
    }

    private fun showError() {
        checkIcon.apply {
            setImageResource(R.drawable.ic_error)
            setColorFilter(ContextCompat.getColor(context, R.color.colorError))
            visibility = VISIBLE
        }
        errorText.visibility = VISIBLE
        invalidate()
    }

    /**
     * Returns the entered text, trimmed unless the field type is [TYPE_VALIDATED]
     */
    val text: String
        get() {
            // Read fresh from the EditText on each access, so validation always sees the current
            // input.
            val text = editField.text.toString()
            return when (fieldType) {
                TYPE_VALIDATED -> text
                else -> text.trim()
            }
        }

    fun requestInputFocus() {
        editField.requestFocus()
    }

    fun clearInputFocus() {
        editField.clearFocus()
    }

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editField, 0)
    }

    /**
     * Called from the editor-action listener for IME_ACTION_DONE or the Enter key, before the
     * action continues to the default handling.
     */
    fun interface OnDoneListener {
        /**
         * Called when the user finishes providing input (e.g., pressing "done" on the keyboard).
         */
        fun onDone()
    }

    fun setText(text: String) {
        editField.setText(text)
    }

    /**
     * Sets `minValue` and `maxValue`, which only the number-mode value check reads; `minLength`
     * and `maxLength` stay unchanged.
     */
    fun setLengthRange(min: Int, max: Int) {
        minValue = min
        maxValue = max
    }

    companion object {
        /**
         * These values must match the integers that the layout attribute at styleable index 0
         * gives for each mode.
         */
        const val TYPE_TEXT = 1
        const val TYPE_EMAIL = 2
        const val TYPE_PASSWORD = 3
        const val TYPE_NUMBER = 4
        const val TYPE_VALIDATED = 5
    }
}
