package com.lornelix.core.view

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
import com.lornelix.core.component.SelectableImageView

/**
 * Text input inside a MotionLayout that shows a check or cross icon, an underline colour and an
 * error line from its own validation. The field type picks the keyboard and the rules isValid
 * applies.
 */
class RoundedEditField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private val editField: EditText
    private val ivCheck: ImageView
    private val ivEye: SelectableImageView
    private val underline: View
    private val textError: TextView

    private var type: Int
    private var minLength: Int
    private var maxLength: Int
    private var minValue: Int? = null
    private var maxValue: Int? = null
    private var lengthErrorText: String
    private var validateErrorText: String

    var onDoneListener: OnDoneListener? = null

    companion object {
        const val TYPE_GENERAL = 1
        const val TYPE_EMAIL = 2
        const val TYPE_PASSWORD = 3
        const val TYPE_DECIMAL = 4
    }

    init {
        inflate(context, R.layout.layout_rounded_edit_field, this)

        // Child views are looked up by tag, so the inflated layout must carry exactly these tags;
        // a missing tag makes the non-null property assignment fail at construction.
        editField = findViewWithTag("edit_field")
        ivCheck = findViewWithTag("iv_check")
        ivEye = findViewWithTag("iv_eye")
        underline = findViewWithTag("underline")
        textError = findViewWithTag("text_error")

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedEditField)
            type = typedArray.getInt(R.styleable.RoundedEditField_ref_field_type, TYPE_GENERAL)
            // Default minimum is 1, so an empty or all-blank field fails the length check unless
            // the attribute lowers it.
            minLength = typedArray.getInt(R.styleable.RoundedEditField_ref_min_length, 1)
            maxLength = typedArray.getInt(R.styleable.RoundedEditField_ref_max_length, 255)
            lengthErrorText = typedArray.getString(R.styleable.RoundedEditField_ref_length_error_text) ?: "Invalid length"
            validateErrorText = typedArray.getString(R.styleable.RoundedEditField_ref_validate_error_text) ?: "Invalid value"
            val hint = typedArray.getString(R.styleable.RoundedEditField_ref_hint_text)
            editField.hint = hint ?: ""
            typedArray.recycle()
        } else {
            type = TYPE_GENERAL
            minLength = 1
            maxLength = 255
            lengthErrorText = "Invalid length"
            validateErrorText = "Invalid value"
        }

        // An unknown type value matches no branch, so the field keeps the layout's own input setup
        // and is validated on length alone.
        when (type) {
            TYPE_GENERAL -> initGeneral()
            TYPE_EMAIL -> initEmail()
            TYPE_PASSWORD -> initPassword()
            TYPE_DECIMAL -> initDecimal()
        }

        initFieldListeners()
    }

    /**
     * Changing the type reapplies the input setup but does not reset the eye toggle or clear an
     * error already shown.
     */
    fun setFieldType(fieldType: Int) {
        type = fieldType
        when (fieldType) {
            TYPE_GENERAL -> initGeneral()
            TYPE_EMAIL -> initEmail()
            TYPE_PASSWORD -> initPassword()
            TYPE_DECIMAL -> initDecimal()
        }
    }

    /**
     * Both bounds are kept as given; isValid only checks the range when min is set, and then reads
     * max as well.
     */
    fun setDecimalRange(min: Int, max: Int) {
        minValue = min
        maxValue = max
    }

    /**
     * Leading and trailing whitespace is dropped, so "  ab " counts as length 2 in isValid.
     */
    fun getText(): String = editField.text.toString().trim()
    fun setText(text: String) = editField.setText(text)


    fun setError(errorText: String) {
        textError.text = errorText
        showErrorUI()
    }

    /**
     * Runs the length check first and the type rule only if length passes, so at most one error
     * text is set. Also updates the icon and underline as a side effect.
     */
    fun isValid(): Boolean {
        val input = getText()
        var valid = input.length in minLength..maxLength

        if (!valid) {
            textError.text = lengthErrorText
        } else {
            when (type) {
                TYPE_EMAIL -> {
                    valid = Patterns.EMAIL_ADDRESS.matcher(input).matches()
                    if (!valid) textError.text = validateErrorText
                }
                TYPE_DECIMAL -> {
                    // The range check runs only after setDecimalRange; before that any digit
                    // string within the length bounds is valid.
                    minValue?.let { min ->
                        val value = input.toInt()
                        valid = value >= min && value <= maxValue!!
                        if (!valid) textError.text = validateErrorText
                    }
                }
            }
        }

        if (valid) {
            ivCheck.setImageResource(R.drawable.ic_check)
            ivCheck.setColorFilter(CoreUiUtils.getColor(context, android.R.attr.colorPrimary))
            ivCheck.visibility = View.VISIBLE
            underline.setBackgroundColor(CoreUiUtils.getColor(context, android.R.attr.colorControlNormal))
            textError.visibility = View.GONE
        } else {
            showErrorUI()
        }

        invalidate()
        return valid
    }

    fun requestFocusForEditField() {
        editField.requestFocus()
    }

    fun clearFocusForEditField() = editField.clearFocus()

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editField, 0)
    }

    private fun initGeneral() {
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.GONE
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    private fun initEmail() {
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.GONE
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun initPassword() {
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.VISIBLE
        ivEye.isSelected = false
        ivEye.setOnClickListener { onEyeClicked() }
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editField.typeface = Typeface.DEFAULT
    }

    private fun initDecimal() {
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.GONE
        // Overrides any max length from attributes; nine digits always fit in an Int, which
        // isValid relies on when parsing.
        maxLength = 9
        editField.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private fun initFieldListeners() {
        editField.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
        // Returning false leaves the editor action to the default handling after the listener has
        // run.
        editField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                onDoneListener?.onDone()
            }
            false
        }
        editField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit, including setText, clears a shown error and returns the field to its
            // focused look.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onFocusAcquired()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onFocusAcquired() {
        ivCheck.visibility = View.INVISIBLE
        underline.setBackgroundColor(CoreUiUtils.getColor(context, android.R.attr.colorPrimary))
        textError.visibility = View.GONE
        invalidate()
    }

    private fun showErrorUI() {
        ivCheck.setImageResource(R.drawable.ic_cross)
        ivCheck.setColorFilter(ContextCompat.getColor(context, R.color.red))
        ivCheck.visibility = View.VISIBLE
        underline.setBackgroundResource(R.color.red)
        textError.visibility = View.VISIBLE
        invalidate()
    }

    /**
     * Losing focus validates immediately, so errors appear as the user leaves the field.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) onFocusAcquired() else isValid()
    }

    /**
     * Selected means the password is currently shown; a click flips between masked and plain text.
     */
    private fun onEyeClicked() {
        val isSelected = ivEye.isSelected
        editField.transformationMethod =
            if (isSelected) PasswordTransformationMethod.getInstance()
            else HideReturnsTransformationMethod.getInstance()
        // Changing the transformation method resets the cursor, so it is put back at the end.
        editField.setSelection(editField.length())
        ivEye.isSelected = !isSelected
    }

    interface OnDoneListener {
        fun onDone()
    }
}
