/*
 * A ConstraintLayout text input that inflates its own layout, finds its child views by tag and
 * reads the field type, length limits, error texts and hint from XML attributes. The type is fixed
 * at construction and picks an init routine that sets the leading icon, the keyboard input type
 * and whether the password eye shows. Listeners on the inner EditText drive the look: typing or
 * gaining focus tints the leading icon and resets to neutral, losing focus clears that tint and
 * runs isValid, and the done action goes to onDoneListener.
 */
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lornelix.core.R
import com.lornelix.core.component.SelectableImageView
import com.lornelix.core.util.CoreUiUtils

class ValidatedEditField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated layout must tag its children iv_tag, edit_field, iv_check, iv_eye, underline
     * and text_error.
     */
    private val ivTag: ImageView
    private val editField: EditText
    private val ivCheck: ImageView
    private val ivEye: SelectableImageView
    private val underline: View
    private val textError: TextView

    /**
     * There is no setter, so the init routine chosen in init stays in effect.
     */
    private var type: Int
    /**
     * Inclusive bounds on the trimmed length. The default minimum is 0, so an empty field passes
     * the length check.
     */
    private var minLength: Int
    private var maxLength: Int
    private var lengthErrorText: String
    private var validateErrorText: String

    /**
     * Notified on the IME done action or an Enter key in the inner EditText.
     */
    var onDoneListener: OnDoneListener? = null

    companion object {
        const val TYPE_GENERAL = 1
        const val TYPE_EMAIL = 2
        const val TYPE_PASSWORD = 3
        const val TYPE_DECIMAL = 4
    }

    init {
        inflate(context, R.layout.layout_validated_edit_field, this)

        ivTag = findViewWithTag("iv_tag")
        editField = findViewWithTag("edit_field")
        ivCheck = findViewWithTag("iv_check")
        ivEye = findViewWithTag("iv_eye")
        underline = findViewWithTag("underline")
        textError = findViewWithTag("text_error")

        // Without attrs, the defaults match the attribute fallbacks and no hint is set.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValidatedEditField)
            type = typedArray.getInt(R.styleable.ValidatedEditField_vef_field_type, TYPE_GENERAL)
            minLength = typedArray.getInt(R.styleable.ValidatedEditField_vef_min_length, 0)
            maxLength = typedArray.getInt(R.styleable.ValidatedEditField_vef_max_length, 255)
            lengthErrorText = typedArray.getString(R.styleable.ValidatedEditField_vef_length_error_text) ?: "Invalid length"
            validateErrorText = typedArray.getString(R.styleable.ValidatedEditField_vef_validate_error_text) ?: "Invalid value"

            val hint = typedArray.getString(R.styleable.ValidatedEditField_vef_hint_text)
            editField.hint = hint ?: ""
            typedArray.recycle()
        } else {
            type = TYPE_GENERAL
            minLength = 0
            maxLength = 255
            lengthErrorText = "Invalid length"
            validateErrorText = "Invalid value"
        }

        // An unknown type runs no init routine and keeps the layout's own icon and input type.
        when (type) {
            TYPE_GENERAL -> initGeneral()
            TYPE_EMAIL -> initEmail()
            TYPE_PASSWORD -> initPassword()
            TYPE_DECIMAL -> initDecimal()
        }

        initFieldListeners()
    }

    /**
     * The trimmed text, the same value isValid measures.
     */
    fun getText() = editField.text.toString().trim()
    fun setText(text: String) {
        // Fires the text watcher, which resets the field to the neutral look.
        editField.setText(text)
    }

    /**
     * Shows a message from the caller in the error style without running isValid. The next edit or
     * focus gain hides it.
     */
    fun setError(errorText: String) {
        textError.text = errorText
        showErrorUI()
    }

    /**
     * The email rule is evaluated even after a length failure, and any failure on an email field
     * ends with validateErrorText. With minLength 5, "ab" shows lengthErrorText on a general field
     * but validateErrorText on an email field. With the default minimum 0, an empty email field
     * passes length and fails the pattern.
     */
    fun isValid(): Boolean {
        val input = editField.text.toString().trim()
        var valid = input.length in minLength..maxLength

        if (!valid) {
            textError.text = lengthErrorText
        }

        if (type == TYPE_EMAIL) {
            valid = valid and Patterns.EMAIL_ADDRESS.matcher(input).matches()
            if (!valid) textError.text = validateErrorText
        }

        // Success shows the tinted check icon and restores the underline's normal colour.
        if (valid) {
            ivCheck.setImageResource(R.drawable.ic_check)
            ivCheck.setColorFilter(CoreUiUtils.getColor(context, android.R.attr.colorPrimary))
            ivCheck.visibility = View.VISIBLE

            underline.setBackgroundColor(CoreUiUtils.getColor(context, android.R.attr.colorControlNormal))
            textError.visibility = View.GONE
        } else {
            showErrorUI()
        }

        this.invalidate()

        return valid
    }

    /**
     * Each init routine sets the leading icon and keyboard type and hides the check icon until the
     * next validation.
     */
    private fun initGeneral() {
        ivTag.setImageResource(R.drawable.ic_input)
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.GONE
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    private fun initEmail() {
        ivTag.setImageResource(R.drawable.ic_email)
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.GONE
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    /**
     * The password variation switches the EditText to monospace, so the typeface is reset after
     * inputType.
     */
    private fun initPassword() {
        ivTag.setImageResource(R.drawable.ic_lock)
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.VISIBLE
        ivEye.setOnClickListener { onEyeClicked() }
        editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editField.typeface = Typeface.DEFAULT
    }

    /**
     * Only the numeric keyboard changes. isValid applies just the length check to this type.
     */
    private fun initDecimal() {
        ivTag.setImageResource(R.drawable.ic_input)
        ivCheck.visibility = View.INVISIBLE
        ivEye.visibility = View.GONE
        editField.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private fun initFieldListeners() {
        editField.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
        // Returning false lets the EditText's own action handling continue. event is null for IME
        // actions.
        editField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                onDoneListener?.onDone()
            }
            false
        }
        editField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every edit, setText included, clears the check and error so old feedback does not
            // linger.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onFocusAcquired()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The editing look: a tinted leading icon, the primary underline, and no check or message.
     */
    private fun onFocusAcquired() {
        ivTag.setColorFilter(CoreUiUtils.getColor(context, android.R.attr.colorPrimary))
        ivCheck.visibility = View.INVISIBLE
        underline.setBackgroundColor(CoreUiUtils.getColor(context, android.R.attr.colorPrimary))
        textError.visibility = View.GONE
        this.invalidate()
    }

    /**
     * The message must already be set in textError.
     */
    private fun showErrorUI() {
        ivCheck.setImageResource(R.drawable.ic_cross)
        ivCheck.setColorFilter(ContextCompat.getColor(context, R.color.red))
        ivCheck.visibility = View.VISIBLE
        underline.setBackgroundResource(R.color.red)
        textError.visibility = View.VISIBLE
        this.invalidate()
    }

    /**
     * Leaving the field removes the leading icon's tint and then validates.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            onFocusAcquired()
        } else {
            ivTag.clearColorFilter()
            isValid()
        }
    }

    /**
     * A selected eye means plain text is showing. A click swaps the transformation, puts the
     * cursor back at the end and flips the selection.
     */
    private fun onEyeClicked() {
        val isSelected = ivEye.isSelected
        editField.transformationMethod = if (isSelected) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        editField.setSelection(editField.length())
        ivEye.isSelected = !isSelected
    }

    interface OnDoneListener {
        fun onDone()
    }
}
