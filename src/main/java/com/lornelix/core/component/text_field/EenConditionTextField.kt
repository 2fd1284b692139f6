package com.lornelix.core.component.text_field

import accessibility.AccessibleView
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import automation.getViewIdName
import automation.setDescription
import automation.setParentDescription
import automation.setSuffixedIndexDescription
import com.lornelix.core.R
import com.lornelix.core.component.MaxLengthFilter
import com.lornelix.core.util.EmptyTextWatcher
import com.lornelix.core.util.StateFreezer
import app.ui.binding.PasswordFieldBinding
import kotlin.jvm.JvmOverloads

/**
 * Wrapper around a text field that adds condition checks and error UI.
 */
class EenConditionTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

    /**
     * Listener to notify when validation status changes
     */
    fun interface ValidationListener {
        fun onValidationChanged(isValid: Boolean)
    }

    /**
     * data class representation of one of the conditions that should be displayed to the user
     */
    data class ErrorCondition(val condition: (String) -> Boolean, val error: String)

    private val binding = PasswordFieldBinding.inflate(
        LayoutInflater.from(context), this, true,
    )

    /**
     * Should show eye icon to toggle password visibility?
     */
    private var showEye = false
        set(value) {
            // Visibility here can later be overridden by updateErrorState.
            binding.eyeIcon.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * Listener notified when validation status changes
     */
    var listener: ValidationListener? = null

    /**
     * Conditions that are tested when the field is validated.
     */
    var conditions: List<ErrorCondition> = emptyList()
    private var conditionViews: HashMap<ErrorCondition, TextView> = hashMapOf()

    /**
     * Conditions shown as a list in the conditions container.
     */
    var visibleConditions: List<ErrorCondition> = emptyList()
        set(value) {
            field = value
            renderConditions()
        }

    /**
     * Is field valid (true) or not (false)?
     */
    private var valid = true

    val isValid: Boolean get() = valid

    /**
     * Callback invoked when the text is changed.
     */
    var doOnTextChanged: (String) -> Unit = {}

    /**
     * Whether to validate conditions when field loses focus
     */
    var validateOnFocusChange: Boolean = false

    /**
     * Get the hint text shown in the text field
     * @return hint text
     */
    var hint: String
        get() = binding.textField.hint.toString()
        set(value) {
            binding.textField.hint = value
        }

    /**
     * Get the header text above the text field
     * @return header text
     */
    var header: String
        get() = binding.header.text.toString()
        set(value) {
            binding.header.text = value
        }

    var text: String
        get() = binding.textField.text.toString()
        set(value) {
            // Skipping an equal value avoids firing the text watchers, and so the listener and
            // doOnTextChanged, for no change.
            if (text != value) {
                binding.textField.setText(value)
            }
        }

    /*
     * Initializer and utility methods
     */
    init {
        applyContentDescriptions()
        // A generated id keeps several instances on one screen from sharing the inner field's id.
        binding.textField.id = View.generateViewId()

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EenConditionTextField,
            defStyleAttr, 0,
        )
        // Attributes are read by index into R.styleable.EenConditionTextField, so the order of
        // that styleable must match these indices.
        hint = typedArray.getString(3) ?: ""
        header = typedArray.getString(2) ?: ""

        showEye = typedArray.getBoolean(4, false)

        validateOnFocusChange = typedArray.getBoolean(5, false)

        // Without an inputType attribute, the field falls back to no-suggestions text.
        binding.textField.inputType = typedArray.getInteger(
            0,
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
        )
        // Set after inputType, which can switch the typeface for password types.
        binding.textField.typeface = Typeface.DEFAULT

        // The end icon is set only when the attribute is present; otherwise it keeps its layout
        // visibility.
        if (typedArray.hasValue(1)) {
            val endIcon: Int = typedArray.getResourceId(
                1,
                2131231080,
            )
            this.setEndIconResource(endIcon)
        }

        // Recycled after all attributes are read; reading it later would fail.
        typedArray.recycle()

        binding.eyeIcon.setOnClickListener { togglePasswordVisibility() }

        binding.textField.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && validateOnFocusChange) {
                // Validation runs only when focus is lost and validateOnFocusChange is set.
                validate()
            } else {
                // Any focus change that doesn't trigger validation hides the error, including
                // gaining focus.
                updateErrorState(false)
            }
        }

        binding.textField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Recolored on every keystroke, which also notifies the listener with the
                    // current validity.
                    if (visibleConditions.isNotEmpty()) {
                        refreshConditionColors()
                    }
                    // Typing hides any shown error until the next validate().
                    updateErrorState(false)
                    doOnTextChanged(sequence?.toString() ?: "")
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            },
        )
    }

    private fun getLocalizedString(@StringRes resource: Int): String {
        return context.getString(resource)
    }

    /**
     * Show the error line, the error icon and the error message under the text field.
     * @param error String to show as the error message
     */
    fun showError(error: String) {
        updateErrorState(true)
        binding.errorDesc.text = error
    }

    fun showErrorResource(@StringRes error: Int) {
        showError(getLocalizedString(error))
    }

    /**
     * Update the padding for the editText container
     * @param padding padding in pixels
     */
    fun setEditContainerPadding(@Px padding: Int) {
        binding.editContainer.setPadding(padding, padding, padding, padding)
    }

    /**
     * Validate the text input against the conditions and show the error
     * message of the first matching condition. If no condition matches, neither in
     * the conditions nor in the visible conditions, the error state is cleared.
     * Also updates the coloring of the visible condition list.
     *
     * @return Returns true if validation was successful, and false if
     * the conditions were not met.
     */
    fun validate(): Boolean {
        val text = binding.textField.text
        // A condition whose predicate returns true marks the text as failing, so the first
        // matching condition's error is shown.
        val failedCondition = conditions.find { it.condition(text.toString()) }
        var valid: Boolean = failedCondition == null
        failedCondition?.let { showError(it.error) }
        refreshConditionColors()
        // Visible conditions can also fail validation, but they only recolor the list and never
        // set the error message.
        if (visibleConditions.firstOrNull { it.condition(text.toString()) } != null) {
            valid = false
        }
        // The error state is cleared only on success; on failure any error shown by the step above
        // stays visible.
        if (valid) {
            updateErrorState(false)
        }
        // Stored so revalidate() can return it; the local shadows the field until this line.
        this.valid = valid
        return valid
    }

    override fun setDescriptionSuffix(index: Int, suffix: String) {
        setSuffixedIndexDescription(view = this, index, suffix)

        listOf(
            binding.textField, binding.header, binding.errorDesc,
            binding.errorLine, binding.eyeIcon, binding.errorIcon,
        ).forEach {
            it.setDescription()
        }
    }

    override fun setDescriptionIndex(index: Int) = Unit

    override fun onDescriptionsCleared() = Unit

    /**
     * Clears the error states inside the view.
     */
    fun clearError() {
        updateErrorState(false)
    }

    fun updateErrorState(state: Boolean) {
        binding.errorLine.visibility = if (state) View.VISIBLE else View.GONE
        binding.errorIcon.visibility = if (state) View.VISIBLE else View.GONE
        // The eye icon and the error icon are never shown together; the eye returns when the error
        // clears, if showEye is set.
        binding.eyeIcon.visibility = if (!state && showEye) View.VISIBLE else View.GONE
        binding.errorDesc.visibility = if (state) View.VISIBLE else View.GONE
    }

    fun getColorCompat(color: Int): Int = ContextCompat.getColor(context, color)

    /**
     * The text is stored beside the superclass state so it survives recreation.
     */
    override fun onSaveInstanceState(): Bundle = StateFreezer(super.onSaveInstanceState(), text).toBundle()

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is Bundle) {
            val stored: StateFreezer? = if (Build.VERSION.SDK_INT >= 33) {
                parcelable.getParcelable("StateFreezer", StateFreezer::class.java)
            } else {
                @Suppress("DEPRECATION")
                parcelable.getParcelable("StateFreezer")
            }
            // A Bundle here is expected to come from onSaveInstanceState above; a Bundle without
            // the "StateFreezer" key throws.
            val freezer: StateFreezer = stored!!
            // Setting text fires the text watchers, so conditions are recolored during restore.
            this.text = freezer.value as String
            super.onRestoreInstanceState(freezer.state)
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    fun renderConditions() {
        val newConditions = HashMap<ErrorCondition, TextView>()
        binding.conditionsContainer.visibility = if (visibleConditions.isNotEmpty()) View.VISIBLE else View.GONE
        // Old views are dropped and the map rebuilt, so conditionViews always matches
        // visibleConditions.
        binding.conditionsContainer.removeAllViews()
        visibleConditions.forEach {
            val view = TextView(context, null, 0, 2132148529).apply {
                text = it.error
            }
            binding.conditionsContainer.addView(view)
            // ErrorCondition is a data class, so two equal conditions share one key and only the
            // last view is recolored.
            newConditions[it] = view
        }
        conditionViews = newConditions
        // Colors and the listener reflect the current text as soon as the list changes.
        refreshConditionColors()
    }

    fun refreshConditionColors() {
        var valid = true
        conditionViews.forEach { (condition, view) ->
            // A condition that holds for the text marks it as failing.
            val failed = condition.condition(text)
            view.setTextColor(
                getColorCompat(
                    if (failed) 2131100453 else 2131100491,
                ),
            )
            if (failed) {
                valid = false
            }
        }
        // Only visible conditions count here; conditions checked solely by validate() don't affect
        // this value.
        listener?.onValidationChanged(valid)
    }

    fun togglePasswordVisibility() {
        // isSelected on the eye icon records whether the password is currently shown.
        val passwordVisible = binding.eyeIcon.isSelected
        val newSelected = passwordVisible.not()
        binding.textField.transformationMethod = if (newSelected) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // Changing the transformation method resets the caret, so it is moved back to the end.
        binding.textField.setSelection(binding.textField.length())
        binding.eyeIcon.isSelected = newSelected
    }

    /**
     * Get/set header visibility
     * @return true if header is visible, false otherwise
     */
    var isHeaderVisible: Boolean
        get() = binding.header.visibility == View.VISIBLE
        set(value) {
            binding.header.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Revalidate the field invoking the current conditions.
     * @return true if the conditions are fulfilled.
     */
    fun revalidate(): Boolean {
        // validate() updates the valid field, which is returned here.
        validate()
        return valid
    }

    /**
     * Move the EditText caret to the end of the text
     */
    fun moveCursorToEnd() {
        val end = binding.textField.text.length
        binding.textField.setSelection(end)
    }

    /**
     * Set the end icon resource for the text field
     * @param endIcon drawable resource ID or null to clear
     */
    fun setEndIconResource(@DrawableRes endIcon: Int?) {
        // A null icon clears the image with resource 0 and hides the view.
        val res = endIcon ?: 0
        binding.endIcon.setImageResource(res)
        binding.endIcon.visibility = if (endIcon != null) View.VISIBLE else View.GONE
    }

    /**
     * Override setOnClickListener for the text field. The clickable area is shown
     * when a listener is set and hidden otherwise.
     * @param listener OnClickListener for the clickable area
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // The clickable area is shown only while a listener is set, so a null listener hides it.
        binding.clickableArea.visibility = if (listener != null) View.VISIBLE else View.GONE
        binding.clickableArea.setOnClickListener(listener)
    }

    /**
     * Set click listener for the end icon button
     * @param listener OnClickListener for the end icon
     */
    fun setOnEndIconClickListener(listener: OnClickListener?) {
        binding.endIcon.setOnClickListener(listener)
    }

    /**
     * Add a text watcher to listen for text changes
     * @param watcher TextWatcher instance
     */
    fun setTextWatcher(watcher: EmptyTextWatcher) {
        binding.textField.addTextChangedListener(watcher)
    }

    /**
     * Remove a previously added text watcher
     * @param watcher TextWatcher instance to remove
     */
    fun removeTextWatcher(watcher: TextWatcher) {
        binding.textField.removeTextChangedListener(watcher)
    }

    /**
     * Set maximum length for the text field with callback for when limit is exceeded
     * @param maxLength maximum number of characters allowed
     * @param onLengthExceeded callback invoked when max length is exceeded
     */
    fun setMaxLength(maxLength: Int, onLengthExceeded: () -> Unit = { }) {
        // Replaces all existing input filters with just this one.
        binding.textField.filters = arrayOf(
            MaxLengthFilter(maxLength) { onLengthExceeded() },
        )
    }

    override fun applyContentDescriptions() {
        // The view's id name is the base for the child descriptions below.
        contentDescription = getViewIdName()

        setParentDescription(view = binding.header, contentDescription.toString())
        setParentDescription(view = binding.textField, contentDescription.toString())
    }
}
