/*
 * A rounded text field that checks its input against an ordered list of error conditions and shows
 * the first failing condition's message, a red border and an error icon. Validation runs when
 * validate() is called, or when focus is lost if validateOnFocusChange is set. Any text change
 * after a failed check clears the error views, while the valid flag stays false until the next
 * validation. The eye icon switches the text between masked and plain display.
 */
package com.lornelix.core.component.text_field

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lornelix.core.R
import app.ui.binding.TextFieldErrorBinding

class EenRoundedConditionTextField @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val binding = TextFieldErrorBinding.inflate(LayoutInflater.from(context), this, true)

	var text: String
		get() = binding.textField.text.toString()
		set(value) = binding.textField.setText(value)

	var hint: String
		get() = binding.textField.hint.toString()
		set(value) = binding.textField.setHint(value)

	var showEye: Boolean = false
		set(value) {
			// resetErrorViews also restores eye visibility from showEye, so the eye reappears
			// after an error hides it.
			binding.eyeIcon.isVisible = value
			field = value
		}

	var validateOnFocusChange: Boolean = false

	var conditions: List<ErrorCondition> = emptyList()

	private var valid: Boolean = true

	val isValid: Boolean get() = valid

	init {
		val a = context.obtainStyledAttributes(attrs, R.styleable.EenRoundedConditionTextField, defStyleAttr, 0)
		hint = a.getString(R.styleable.EenRoundedConditionTextField_title) ?: ""
		showEye = a.getBoolean(R.styleable.EenRoundedConditionTextField_showEye, false)
		validateOnFocusChange = a.getBoolean(R.styleable.EenRoundedConditionTextField_validateOnFocusChange, false)
		binding.textField.inputType = a.getInteger(
			R.styleable.EenRoundedConditionTextField_android_inputType, InputType.TYPE_CLASS_TEXT
		)
		// Applied after inputType, because a password input type can switch the field to a
		// monospace typeface.
		binding.textField.setTypeface(Typeface.DEFAULT)

		a.recycle()

		binding.eyeIcon.setOnClickListener { togglePasswordVisibility() }
		binding.textField.setOnFocusChangeListener { _, focused ->
			binding.textFieldCard.setStrokeColor(if (focused) getColor(R.color.een_blue_bright) else Color.TRANSPARENT)
			// Gaining focus, or losing it while validateOnFocusChange is false, only clears the
			// error views and leaves valid unchanged.
			if (focused.not() && validateOnFocusChange) validateConditions() else resetErrorViews()
		}
		binding.textField.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun afterTextChanged(s: Editable?) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// valid is not set back to true here, so every keystroke after a failure repeats
				// this reset until validate() runs again.
				if (valid.not()) {
					binding.textFieldCard.setStrokeColor(getColor(R.color.een_blue_bright))
					resetErrorViews()
				}
			}
		})
	}

	private fun getString(@StringRes id: Int) = context.getString(id)

	private fun getColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

	private fun togglePasswordVisibility() {
		// The eye's selected state records whether the text is currently shown unmasked.
		val currentlyVisible = binding.eyeIcon.isSelected
		binding.textField.transformationMethod = if (currentlyVisible) {
			PasswordTransformationMethod.getInstance()
		} else {
			HideReturnsTransformationMethod.getInstance()
		}
		binding.textField.setSelection(binding.textField.length())
		binding.eyeIcon.isSelected = !currentlyVisible
	}

	private fun resetErrorViews() {
		binding.errorIcon.isVisible = false
		binding.eyeIcon.isVisible = showEye
		// Invisible rather than gone, so the description keeps its space and the layout does not
		// shift when errors appear.
		binding.errorDesc.isInvisible = true
	}

	private fun showError(error: String) {
		valid = false
		binding.textFieldCard.setStrokeColor(getColor(R.color.een_red_error))
		binding.errorIcon.isVisible = true
		binding.eyeIcon.isVisible = false
		binding.errorDesc.isInvisible = false
		binding.errorDesc.text = error
	}

	private fun showErrorRes(@StringRes errorRes: Int) = showError(getString(errorRes))

	private fun validateConditions() {
		val inputText = binding.textField.text

		// With conditions [isEmpty to "Required", length < 8 to "Too short"], input "abc" fails
		// the first check and matches the second, so "Too short" is shown. An empty list always
		// passes.
		conditions.firstOrNull { it.condition(inputText.toString()) }?.let {
			showError(it.error)
			valid = false
		} ?: run {
			// A pass does not clear the error views; only a text or focus change does.
			valid = true
		}
	}

	/**
	 * Validates regardless of validateOnFocusChange and reports the result at once.
	 */
	fun validate(): Boolean {
		validateConditions()
		return valid
	}

	/**
	 * @param condition is a function to apply to the current input to check for
	 * validity. If it returns true then validation will fail, [error] will be
	 * shown and no further conditions will be checked.
	 *
	 * @param error is the message to show on validation failure
	 */
	data class ErrorCondition(val condition: (String) -> Boolean, val error: String)
}
