/*
 * A user row view that inflates a details layout into itself and fills its header, sub header,
 * login status, value and end icon from XML attributes at construction, and later from a User
 * through bindUser. Each text setter shows its view for any non-null string, even an empty one,
 * and hides it for null. The getters read back the last text set. Descriptions are applied once at
 * the end of init, after the header and value get runtime ids, and setIndexedDescription can
 * re-tag them per position. Clicks go to the inflated root, so clickable state and the listener
 * are both forwarded to it.
 */
package com.lornelix.core.component.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.res.getResourceIdOrThrow
import automation.applyDescription
import automation.getViewIdName
import automation.view.setSuffixedIndexDescription
import com.lornelix.core.R
import com.lornelix.core.model.users.User
import app.ui.binding.UserDetailsBinding2 as UserDetailsBinding
import accessibility.AccessibleView

class EenUserRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {

    val binding: UserDetailsBinding = UserDetailsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Replaces the layout's ids for header and value with ids generated at runtime, before
        // applyDescriptions runs at the end of init.
        binding.value.id = View.generateViewId()
        binding.header.id = View.generateViewId()

        // Attributes are read by index into the EenUserRow styleable. A string attribute that is
        // absent yields null, and passing null hides that view.
        with(context.obtainStyledAttributes(attrs, R.styleable.EenUserRow, defStyleAttr, 0)) {

            // Header
            setHeader(getString(2))

            // Sub header
            setSubHeader(getString(4))

            // Sub login status
            setSubLoginStatus(getString(5))

            // Value
            setValue(getString(6))

            // Header Text Appearance
            if (hasValue(3)) {
                // Guarded by hasValue because getResourceIdOrThrow throws when the index holds no
                // resource id.
                binding.header.setTextAppearance(
                    getResourceIdOrThrow(3)
                )
            }

            // End icon
            if (hasValue(0)) {
                // The ic_next_arrow fallback only applies when the attribute is set but is not a
                // resource id. Without the attribute, the end icon keeps the state it has in the
                // layout.
                setEndIconResource(
                    getResourceId(
                        0,
                        R.drawable.ic_next_arrow
                    )
                )
            }

            // End icon padding
            if (hasValue(1)) {
                // One pixel size is applied to all four sides. For example, 8 gives padding 8 on
                // the left, top, right and bottom.
                setEndIconPadding(
                    getDimensionPixelSize(1, 0)
                )
            }

            // The TypedArray must be recycled only after all reads above, and it must not be read
            // after this point.
            recycle()
        }

        applyDescriptions()
    }

    /**
     * Null hides the header, while an empty string keeps it visible with no text.
     */
    fun setHeader(header: String?) = with(binding) {
        this.header.text = header
        this.header.visibility = if (header != null) View.VISIBLE else View.GONE
    }

    fun setHeader(@StringRes res: Int) {
        setHeader(context.getString(res))
    }

    private fun setEndIconPadding(@Px padding: Int) {
        binding.endIcon.setPadding(padding, padding, padding, padding)
    }

    /**
     * The row, header and value get the index plus a suffix. For example, suffix "user" tags the
     * header with "user_header" and the value with "user_value". The other children only get their
     * plain description.
     */
    override fun setIndexedDescription(i: Int, suffix: String) = with(binding) {
        // this@EenUserRow is needed because, inside with(binding), a bare this refers to the
        // binding.
        this@EenUserRow.setSuffixedIndexDescription(i, suffix)
        header.setSuffixedIndexDescription(i, "${suffix}_header")
        value.setSuffixedIndexDescription(i, "${suffix}_value")

        listOf(
            headerContainer,
            subHeader,
            subContainer,
            subLoginStatus,
            userDetailsContainer,
            endIcon
        ).forEach { view ->
            view.applyDescription()
        }
    }

    /**
     * Binds a User object to the EenUserRow
     * @param user User object
     */
    fun bindUser(user: User) {
        // Set header: the name parts the user has, so a missing one leaves neither "null" nor a
        // stray space
        setHeader(listOfNotNull(user.firstName?.trim(), user.lastName?.trim()).filter { it.isNotEmpty() }.joinToString(" "))

        // Set sub header
        setSubHeader(user.email)

        // Set sub login status
        setSubLoginStatus(user.status?.let { status ->
            status.loginStatus?.let { loginStatus ->
                " \u2022 ${context.getString(loginStatus.res)}"
            }
        })

        // Set value
        setValue(
            if ((user.permissions?.administrator) == true)
                context.getString(R.string.admin)
            else ""
        )
    }

    /**
     * Each getter returns the matching TextView's current text converted with toString.
     */
    fun getHeader(): String? = binding.header.text.toString()

    fun getSubHeader(): String? = binding.subHeader.text.toString()

    fun getSubLoginStatus(): String? = binding.subLoginStatus.text.toString()

    fun getValue(): String? = binding.value.text.toString()

    /**
     * Does nothing for this row; index-based descriptions are set only through
     * setIndexedDescription.
     */
    override fun setDescriptionIndex(i: Int) {}

    /**
     * Sets the clickable state of the View.
     * @param clickable true if the View is to be clickable, false otherwise.
     */
    override fun setClickable(clickable: Boolean) {
        // Both this view and the inflated root are updated, because setOnClickListener attaches
        // the listener to the root rather than to this view.
        super.setClickable(clickable)
        binding.root.isClickable = clickable
        binding.root.isFocusable = clickable
    }

    fun setEndIconResource(@DrawableRes res: Int?) {
        // A null resource clears the image with id 0 and hides the icon; any non-null id shows it.
        binding.endIcon.setImageResource(res ?: 0)
        binding.endIcon.visibility = if (res != null) View.VISIBLE else View.GONE
    }

    /**
     * Sets the OnClickListener for this view.
     * Ensures that the main root layout is also clickable to handle the click event.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // Goes through the overridden setClickable, so the root is made clickable and focusable
        // before it receives the listener.
        isClickable = getValue() != null
        binding.root.setOnClickListener(l)
    }

    /**
     * The end icon has its own listener, separate from the root listener that setOnClickListener
     * sets.
     */
    fun setOnEndIconClickListener(listener: OnClickListener?) {
        binding.endIcon.setOnClickListener(listener)
    }

    fun setSubHeader(header: String?) = with(binding) {
        this.subHeader.text = header
        this.subHeader.visibility = if (header != null) View.VISIBLE else View.GONE
    }

    fun setSubLoginStatus(status: String?) = with(binding) {
        this.subLoginStatus.text = status
        this.subLoginStatus.visibility = if (status != null) View.VISIBLE else View.GONE
    }

    /**
     * Only the value text changes colour; the header and sub texts keep their own appearance.
     */
    fun setTextColor(@ColorInt color: Int) {
        binding.value.setTextColor(color)
    }

    fun setValue(value: String?) = with(binding) {
        this.value.text = value
        this.value.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    /**
     * Runs at the end of init, once the generated ids are in place. It sets the row's description
     * from its view id name and then applies one to every child, header and value included.
     */
    override fun applyDescriptions() {
        // Sets content descriptions on the row and its child views
        contentDescription = getViewIdName()
        listOf(
            binding.headerContainer,
            binding.header,
            binding.subContainer,
            binding.subHeader,
            binding.subLoginStatus,
            binding.userDetailsContainer,
            binding.value,
            binding.endIcon
        ).apply {
            forEach { view ->
                view.applyDescription()
            }
        }
    }

    /**
     * Does nothing; descriptions are set only by applyDescriptions and setIndexedDescription.
     */
    override fun refreshDescriptions() {}
}
