/*
 * An open FrameLayout row showing a header, optional sub-header and value, plus optional header,
 * end and status icons, all held in one bound layout. Init first applies descriptions and gives
 * value and header generated ids, then feeds XML attributes through the same public setters
 * callers use, so attributes and code calls behave alike. The text and icon setters hide their
 * view on null and show it otherwise. sectionHeaderFlag records the last setSectionHeader call for
 * getSectionHeader. Descriptions come from applyDescriptions, setAccessibilityLabel or
 * applySuffix, and applyDescriptions leaves an already-set description alone.
 */
package com.lornelix.core.component.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.getResourceIdOrThrow
import app.ui.binding.InfoRowBinding
import automation.getViewIdName
import automation.setParentDescription
import automation.setSuffixedIndexDescription
import automation.setIndexedSuffixDescription
import com.lornelix.core.R
import com.lornelix.core.util.copyToClipboard
import com.lornelix.core.util.dpToPxInt
import accessibility.AccessibleView
import kotlin.jvm.JvmOverloads

/**
 * Use this item to render an item with just text or a combination of a header and a value.
 */
open class EenTextRow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {


    companion object {

        /**
         * Clipboard key used when a long press copies the value.
         */
        const val INFORMATION_KEY = "information_key"
        /**
         * This is a colour resource id, not a colour int; setEndIconTint resolves it to a colour
         * state list.
         */
        val DEFAULT_TINT_COLOR = R.color.global_text_disabled

    }

    /**
     * Public, so subclasses and callers can reach the inner views directly.
     */
    val binding = InfoRowBinding.inflate(LayoutInflater.from(context), this, true)

    private var sectionHeaderFlag: Boolean = false

    init {
        // Runs before the attributes are read; if the XML already gave this row a
        // contentDescription, applyDescriptions returns early and the children keep their own
        // descriptions.
        applyDescriptions()

        binding.value.id = View.generateViewId()
        binding.header.id = View.generateViewId()

        context.obtainStyledAttributes(attrs, R.styleable.EenTextRow, defStyleAttr, 0).apply {
            setValue(getString(R.styleable.EenTextRow_value))
            setHeader(getString(R.styleable.EenTextRow_header))
            setSubHeader(getString(R.styleable.EenTextRow_subHeader))
            // A missing attribute reads as false, which still runs setSectionHeader and turns
            // all-caps off.
            setSectionHeader(getBoolean(R.styleable.EenTextRow_doesServeAsSectionHeader, false))

            // hasValue only checks presence; getResourceIdOrThrow throws if the attribute holds
            // something that is not a resource reference.
            if (hasValue(R.styleable.EenTextRow_headerStyle)) {
                binding.header.setTextAppearance(
                    getResourceIdOrThrow(R.styleable.EenTextRow_headerStyle)
                )

            }
            if (hasValue(R.styleable.EenTextRow_headerIcon)) {
                setHeaderIconResource(
                        getResourceId(
                                R.styleable.EenTextRow_headerIcon,
                                R.drawable.ic_question_mark_circle
                        )
                )
            }

            if (hasValue(R.styleable.EenTextRow_endIcon)) {
                setEndIconResource(
                        getResourceId(
                                R.styleable.EenTextRow_endIcon,
                                R.drawable.ic_chevron_forward
                        )
                )
            }

            // The grey tint is applied whether or not an end icon exists, so icons set later stay
            // grey until setEndIconTint is called with another colour.
            setEndIconTint(DEFAULT_TINT_COLOR)

            if (hasValue(R.styleable.EenTextRow_endIconPadding)) {
                setEndIconPadding(
                        getDimensionPixelSize(
                                R.styleable.EenTextRow_endIconPadding,
                                0
                        )
                )
            }

            if (hasValue(R.styleable.EenTextRow_statusColor)) {
                setStatusColor(getColor(R.styleable.EenTextRow_statusColor, ContextCompat.getColor(context, R.color.global_gray_210)))
            }

            recycle()
        }

    }

    fun setHeader(@StringRes id: Int) {
        setHeader(context.getString(id))
    }

    fun setHeader(text: String?) {
        binding.header.text = text
        // Null hides the header; an empty string keeps it visible with no text.
        binding.header.visibility = when (text) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * The row and header get suffixed-index descriptions, the header's suffix extended, e.g.
     * "price" becomes "price_header"; the other four views get indexed-suffix descriptions. Header
     * and status icons are left out.
     */
    override fun applySuffix(index: Int, suffix: String) {
        setSuffixedIndexDescription(this, index, suffix)
        setSuffixedIndexDescription(binding.header, index, suffix + "_header")
        listOf(
            binding.value,
            binding.subHeader,
            binding.headerContainer,
            binding.endIcon
        ).forEach {
            setIndexedSuffixDescription(it, index, suffix)
        }
    }

    /**
     * Returning true consumes the long press, so no other long-click handling runs.
     */
    fun setLongClickCallback(showCopiedConfirmation: () -> Unit) {
        setOnLongClickListener {
            // getValue reads the text view, so a hidden value still yields a string to copy.
            copyToClipboard(INFORMATION_KEY, getValue(), showCopiedConfirmation)
            true
        }
    }

    /**
     * With label "total", the row gets "total", the value "total_value" and the header
     * "total_header"; the other three views derive theirs from the row's description.
     */
    fun setAccessibilityLabel(accessibilityLabel: String) {
        contentDescription = accessibilityLabel
        binding.value.setContentDescription("${accessibilityLabel}_value")
        binding.header.setContentDescription("${accessibilityLabel}_header")


        listOf(
            binding.headerContainer,
            binding.subHeader,
            binding.endIcon
        ).forEach {
            it.setParentDescription(contentDescription.toString())
        }
    }

    /**
     * Passing visible as false keeps the filter but hides the icon.
     */
    fun setStatusColor(@ColorInt statusColor: Int, visible: Boolean = true) {
        binding.statusIcon.setColorFilter(statusColor)
        binding.statusIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getHeader(): String? {
        return binding.header.text.toString()
    }

    fun getSectionHeader(): Boolean {
        return sectionHeaderFlag
    }

    fun getSubHeader(): String? {
        return binding.subHeader.text.toString()
    }

    fun getValue(): String? {
        return binding.value.text.toString()
    }

    fun setStatusColorRes(@ColorRes statusColorRes: Int, visible: Boolean = true) {
        setStatusColor(ContextCompat.getColor(context, statusColorRes), visible)   }

    override fun applyIndex(index: Int) {}

    /**
     * Mirrors the setting onto the inner root, which is where setOnClickListener puts the
     * listener.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)

        binding.root.isClickable = clickable
        binding.root.isFocusable = clickable
    }

    /**
     * Enabling makes the root clickable and focusable even when no click listener is set.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.root.isClickable = enabled
        binding.root.isFocusable = enabled

    }

    fun setEndIconPadding(@Px padding: Int) {
        binding.endIcon.setPadding(padding, padding, padding, padding)
    }

    /**
     * Null clears the image by passing 0 and hides the view.
     */
    fun setEndIconResource(@DrawableRes resourceId: Int?) {
        binding.endIcon.setImageResource(resourceId ?: 0)
        binding.endIcon.visibility = when (resourceId == null) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    fun setEndIconTint(@ColorRes tintColor: Int) {
        binding.endIcon.imageTintList = ContextCompat.getColorStateList(context, tintColor)

    }

    fun setHeaderColorRes(@ColorRes headerColorRes: Int) {
        binding.header.setTextColor(ContextCompat.getColor(context, headerColorRes))
    }

    fun setHeaderIconResource(@DrawableRes resourceId: Int?) {
        binding.headerIcon.setImageResource(resourceId ?: 0)
        binding.headerIcon.visibility = when (resourceId == null) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    /**
     * setClickable here also makes the inner root clickable and focusable before the listener is
     * attached to it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        setClickable(getValue() != null)
        binding.root.setOnClickListener(listener)
    }

    fun setOnEndIconClickListener(listener: OnClickListener?) {
        binding.endIcon.setOnClickListener(listener)
    }

    /**
     * Padding is only added when true, so turning the flag off later leaves the 15 dp top and 5 dp
     * bottom padding in place; left and right padding are kept.
     */
    fun setSectionHeader(sectionHeader: Boolean) {

        listOf(binding.subHeader, binding.header).forEach {
            it.isAllCaps = sectionHeader
        }
        if (sectionHeader) {
            // Add extra space above and below a section header
            with(binding.root) {
                setPadding(paddingLeft, dpToPxInt(15), paddingRight, dpToPxInt(5))
            }
        }

        sectionHeaderFlag = sectionHeader
    }

    fun setStatusIcon(@DrawableRes resourceId: Int?) {
        binding.statusIcon.setImageResource(resourceId ?: 0)
        binding.statusIcon.visibility = when (resourceId == null) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    fun setSubHeader(subHeader: String?) {
        binding.subHeader.text = subHeader
        binding.subHeader.visibility = when (subHeader) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setValue(value: String?) {
        binding.value.text = value
        binding.value.visibility = when (value) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setValueColorRes(@ColorRes valueColorRes: Int) {
        binding.value.setTextColor(ContextCompat.getColor(context, valueColorRes))
    }

    /**
     * Being final, this call from init cannot reach a subclass override.
     */
    final override fun applyDescriptions() {
        if (contentDescription.isNullOrEmpty().not()){
            // Don't overwrite a description that is already set
            return
        }
        contentDescription = getViewIdName(this)
        arrayOf(
            binding.headerContainer,
            binding.header,
            binding.subHeader,
            binding.value,
            binding.endIcon
        ).forEach {
            it.setParentDescription(contentDescription.toString())
        }
    }

    override fun clearDescriptions() {
    }
}
