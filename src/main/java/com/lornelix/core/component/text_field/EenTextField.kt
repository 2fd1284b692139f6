package com.lornelix.core.component.text_field

import accessibility.AccessibleView
import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import automation.getViewIdName
import automation.setParentDescription
import com.lornelix.core.R
import com.lornelix.core.component.MaxLengthFilter
import com.lornelix.core.util.KeyboardUtils
import app.ui.binding.EditableFieldBinding

/**
 * A simple EenTextField used for editing text fields, gives support for using maxlength
 * as well as input type.
 */
class EenTextField @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

	private val binding = EditableFieldBinding.inflate(LayoutInflater.from(context), this, true)

	var header: String
		get() = binding.headerText.text.toString()
		set(text) = binding.headerText.setText(text)

	var value: String = ""
		set(value) {
			field = value
			binding.value.setText(value)
			// The static view falls back to the hint when the committed value is empty.
			binding.valueStatic.text = if (value.isEmpty()) hint else value
			invalidate()
		}

	var hint: String = ""
		set(value) {
			// The static view shows the hint only while value is empty; otherwise the new hint is
			// stored but not displayed.
			if (this.value.isEmpty()) {
				binding.valueStatic.text = value
			}
			field = value
		}

	var inputType: Int
		get() = binding.value.inputType
		set(value) {
			binding.value.inputType = value
			// Changing the input type can change the typeface, so the default is reapplied every
			// time.
			binding.value.setTypeface(Typeface.DEFAULT)
		}

	var listener: Listener? = null

	var validate: (String) -> Boolean = { true }

	var editMode: Boolean = false

	init {
		val a = context.obtainStyledAttributes(attrs, R.styleable.EenTextField, defStyleAttr, 0)
		header = a.getString(R.styleable.EenTextField_inputHeader) ?: ""
		hint = a.getString(R.styleable.EenTextField_inputHint) ?: ""
		inputType = a.getInteger(R.styleable.EenTextField_android_inputType, InputType.TYPE_CLASS_TEXT)
		a.recycle()

		binding.rootView.setOnClickListener {
			if (!editMode) updateEditMode(true)
		}

		binding.value.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				val input = binding.value.text.toString()
				if (validate(input)) {
					value = input
					listener?.onValueCommitted(value)
					updateEditMode(false)
				} else {
					listener?.onError(input)
				}
				// Returning true for Done consumes the action, so the keyboard's own Done handling
				// does not also run.
				true
			} else {
				false
			}
		}

		binding.value.setOnFocusChangeListener { _, focused ->
			if (!focused) {
				// Losing focus commits the text without running validate, unlike the Done action.
				value = binding.value.text.toString()
				binding.value.setText(value)
				updateEditMode(false)
			}
			// Runs on every focus change, after any commit, so on focus loss the listener receives
			// the new value.
			listener?.onFocusChanged(value, focused)
		}

		updateContentDescriptions()
	}

	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		binding.rootView.isClickable = enabled
		binding.rootView.isFocusable = enabled
		binding.value.isEnabled = enabled
	}

	private fun updateEditMode(mode: Boolean) {
		editMode = mode
		// The root takes focus first so that leaving edit mode moves focus off the editor, which
		// fires its focus-loss commit.
		binding.rootView.requestFocus()
		binding.valueStatic.visibility = if (editMode) GONE else VISIBLE
		binding.value.visibility = if (editMode) VISIBLE else GONE
		if (editMode) {
			binding.value.requestFocus()
			// When entering edit mode, the cursor is placed at the end of the existing text.
			binding.value.setSelection(binding.value.text.length)
			KeyboardUtils.showKeyboard(context, binding.value)
		} else {
			KeyboardUtils.hideKeyboardFromEditText(context, binding.value)
		}
	}

	/**
	 * Sets maximum length to the input field
	 * @param length maximum length of the entered text
	 * @param onLengthExceeded is an optional callback that is executed when the max length
	 * is exceeded
	 */
	fun setMaxLength(length: Int, onLengthExceeded: () -> Unit = {}) {
		// This replaces every existing input filter with the single length filter.
		binding.value.filters =
			arrayOf<InputFilter>(MaxLengthFilter(length, onLengthExceeded))
	}

	/**
	 * A listener for value changes
	 */
	interface Listener {
		/**
		 * Called when the value of the field has been committed and validated.
		 */
		fun onValueCommitted(newValue: String)

		/**
		 * Called when a user has committed a value but it is invalid.
		 * Users of this [EenTextField] should take actions to update the [value] of this
		 * text field in order to satisfy the validator.
		 */
		fun onError(text: String) {}

		/**
		 * Called when the [EenTextField] focus has changed.
		 * Useful for customizing the text when focus is lost vs gained.
		 */
		fun onFocusChanged(text: String, hasFocus: Boolean) {}
	}

	/**
	 * Index-based descriptions are not used; descriptions come from the view id.
	 */
	override fun setIndex(index: Int) {}

	override fun setDescription(index: Int, description: String) {
		super<AccessibleView>.setDescription(index, description)
	}

	override fun clearDescription() {}

	override fun updateContentDescriptions() {
		contentDescription = getViewIdName()

		val views = listOf(binding.headerText, binding.valueStatic, binding.value)

		// Each child view receives the parent's id-based description.
		views.forEach { view -> view.setParentDescription(contentDescription.toString()) }
	}
}
