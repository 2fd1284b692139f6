/*
 * A custom Android toolbar that inflates a search-bar layout into itself and exposes its header,
 * back button, action icons, text button, snapshot and two search inputs as Kotlin properties.
 * Each property setter writes straight to the bound views. The constructor reads XML attributes
 * into these properties in a fixed order and then wires every click, text and editor event to one
 * replaceable Listener. enterSearchMode and exitSearchMode swap the header for the search
 * container, and they share the searchContainerActive and showBackBeforeSearch state to restore
 * the back button afterwards. Typed text reaches the listener directly or, when delayedSearch is
 * set, through a view model found in the view tree.
 */
package com.lornelix.core.component

import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.ui.binding.VideoSearchBarBinding
import com.lornelix.core.ResourceIds
import com.lornelix.core.component.video_search.EenVideoSearchBar
import com.lornelix.core.component_jetpack.toolbar.EenToolbarViewModel
import com.lornelix.core.util.KeyboardUtils
import com.lornelix.core.util.Tracker
import com.lornelix.core.util.dpToPx
import com.lornelix.core.util.dpToPxInt

class EenToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attachToParent true makes the inflated layout a child of this FrameLayout,
     * so binding.root is that child and not the toolbar itself.
     */
    private val binding = VideoSearchBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The JVM name for the generated setter is renamed so that it does not clash with the explicit
     * setListener method below, which has the same Java signature.
     */
    @set:JvmName("assignListener")
    var listener: Listener = EmptyListener()

    /** Java-style setter the screens call. */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    //Back btn
    var showBack: Boolean
        get() = binding.imgBack.visibility == VISIBLE
        set(value) {
            binding.imgBack.visibility = if (value) VISIBLE else GONE
        }

    //Header
    var showHeader: Boolean
        get() = binding.header.visibility == VISIBLE
        set(value) {
            binding.header.visibility = if (value) VISIBLE else GONE
            // Header and search container are kept mutually exclusive. Setting the header to true
            // hides the container, and that call passes false, so it never comes back here.
            if (value) showSearchContainer = false
        }

    //Search Bar
    var showSearchContainer: Boolean
        get() = binding.searchContainer.visibility == VISIBLE
        set(value) {
            // Showing the container hides the header and points the back button at onBackClick.
            // enterSearchMode later overrides that click handler, so the order of those two calls
            // matters.
            if (value) {
                showHeader = false
                binding.imgBack.setOnClickListener { listener.onBackClick() }
            }
            binding.searchContainer.isVisible = value
        }

    //Sort icon
    var showSort: Boolean
        get() = binding.imgSort.visibility == VISIBLE
        set(value) {
            binding.imgSort.visibility = if (value) VISIBLE else GONE
        }

    //Search button
    var showSearchButton = false
        set(value) {
            field = value
            binding.imgSearch.visibility = if (value) VISIBLE else GONE
        }

    //More icon
    var showMore: Boolean = false
        set(value) {
            field = value
            binding.imgMore.visibility = if (value) VISIBLE else GONE
        }

    //Custom icon
    var showCustom: Boolean = false
        set(value) {
            field = value
            binding.imgCustom.visibility = if (value) VISIBLE else GONE
        }

    //Custom icon on the start side
    var showCustomStart: Boolean = false
        set(value) {
            field = value
            binding.imgCustomStart.visibility = if (value) VISIBLE else GONE
        }


    //Text button
    var showTextButton: Boolean = false
        set(value) {
            field = value
            binding.btnText.visibility = if (value) VISIBLE else GONE
        }


    //Snapshot button
    var showSnapshot: Boolean = false
        set(value) {
            field = value
            binding.snapshotContainer.visibility = if (value) VISIBLE else GONE
        }

    //Video search bar
    var showVideoSearchBar: Boolean = false
        set(value) {
            field = value
            binding.smartVideoSearchBar.visibility = if (value) VISIBLE else GONE
            // Whether the video search bar accepts input follows its visibility.
            binding.smartVideoSearchBar.searchEnabled = value
        }

    //Custom icon
    @DrawableRes
    var customSrc: Int = 2131231249
        set(value) {
            field = value
            binding.imgCustom.setImageResource(value)
        }

    //Custom icon start
    @DrawableRes
    var customSrcStart: Int = 2131231199
        set(value) {
            field = value
            binding.imgCustomStart.setImageResource(value)
        }

    //Search icon
    @DrawableRes
    var searchSrcIcon: Int = 2131231244
        set(value) {
            field = value
            // The same drawable serves as the start compound drawable of the search field and as
            // the image of the separate search icon.
            binding.searchBar.setCompoundDrawablesRelativeWithIntrinsicBounds(value, 0, 0, 0)
            binding.imgSearch.setImageResource(value)
        }

    //Padding of the custom icon in dp
    var customIconPadding: Int = 0
        set(value) {
            field = value
            // The value is in dp and is converted on every set. For example, 8 at a density of 3
            // gives 24 px on all four sides.
            val padding = dpToPxInt(field)
            binding.imgCustom.setPadding(padding, padding, padding, padding)
        }


    //Header max number of lines
    var headerMaxLines: Int
        get() = binding.header.maxLines
        set(value) {
            binding.header.maxLines = value
        }

    //Header text
    var headerText: String
        get() = binding.header.text.toString()
        set(value) {
            binding.header.text = value
        }

    //Header text appearance
    var headerTextAppearance: Int
        get() = 0
        set(value) {
            binding.header.setTextAppearance(value)
        }

    //Header text color
    var headerTextColor: Int
        get() {
            return binding.header.currentTextColor
        }
        set(@ColorInt value) {
            binding.header.setTextColor(value)
        }

    //Edit text search bar hint
    var searchHint: String = ""
        set(value) {
            field = value
            binding.searchBar.hint = value
        }

    val searchBarValue: String
        get() {
            return binding.searchBar.text.toString()
        }

    //Search bar clickable or not
    var searchBarClickable: Boolean = false
        set(value) {
            field = value
            // A clickable bar cannot take focus, so a tap does not start typing. The click then
            // reaches the container and search-bar handler, which calls onSearchBarClick.
            binding.searchBar.isFocusableInTouchMode = !value
            binding.searchBar.isFocusable = !value
            binding.searchBar.isClickable = value
        }

    //Show elevation or not.
    var showElevation: Boolean = true
        set(value) {
            field = value
            // The elevation and the bottom margin are both 4 dp when the flag is on and 0 when it
            // is off. At a density of 2, that is an elevation of 8 px and a margin of 8 px.
            binding.root.cardElevation = if (value) dpToPx(4f) else 0f
            // The layout params are changed and then assigned back, because assigning them
            // triggers a new layout pass.
            val childLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            childLayoutParams.bottomMargin = if (value) dpToPxInt(4) else 0
            binding.root.layoutParams = childLayoutParams
        }

    //Show rounded corners ot not.
    var showRoundedCorners: Boolean = true
        set(value) {
            field = value
            val shapeAppearanceModelBuilder =
                binding.root.shapeAppearanceModel.toBuilder()
            // The top corners are always square. Only the bottom corners switch between 4 dp and
            // 0.
            shapeAppearanceModelBuilder.setTopLeftCornerSize(0f)
            shapeAppearanceModelBuilder.setTopRightCornerSize(0f)
            shapeAppearanceModelBuilder.setBottomLeftCornerSize(if (value) dpToPx(4f) else 0f)
            shapeAppearanceModelBuilder.setBottomRightCornerSize(if (value) dpToPx(4f) else 0f)
            val roundedCornersModel = shapeAppearanceModelBuilder.build()
            binding.root.shapeAppearanceModel = roundedCornersModel
        }

    //Edit text string from search field
    var searchText: String
        get() {
            return binding.searchBar.text.toString()
        }
        set(value) {
            // The setter writes to the video search bar while it is shown and to the plain field
            // otherwise. The getter always reads the plain field.
            if (showVideoSearchBar) {
                binding.smartVideoSearchBar.searchText = value
            } else {
                binding.searchBar.setText(value)
            }
        }

    //Text button enabled or not
    var textBtnEnabled: Boolean
        get() {
            return binding.btnText.isEnabled
        }
        set(value) {
            binding.btnText.isEnabled = value
            // The text colour is taken from one of two colour resources, depending on whether the
            // button is enabled.
            binding.btnText.setTextColor(if (value) resolveColor(2131099673) else resolveColor(2131100469))
        }


    //Text button text
    var textButtonText: String
        get() {
            return binding.btnText.text.toString()
        }
        set(value) {
            binding.btnText.text = value
        }

    //SearchView imageview
    val searchView: ImageView
        get() {
            return binding.imgSearch
        }

    //Search text changes go through the view model
    var delayedSearch = false

    //Custom ImgView
    val customImageView: ImageView
        get() = binding.imgCustom

    /**
     * Exposes the video search bar so that callers can use it directly.
     */
    val smartVideoSearchBar: EenVideoSearchBar = binding.smartVideoSearchBar

    //Back button visibility to restore when leaving search mode
    private var showBackBeforeSearch = showBack


    /**
     * True only between enterSearchMode and exitSearchMode. The text watcher checks it so that it
     * does not enter search mode again on each keystroke.
     */
    private var searchContainerActive = false

    /**
     * Turns a colour resource id into a colour int using this view's context.
     */
    fun resolveColor(color: Int): Int = ContextCompat.getColor(context, color)

    init {


        // Each getter below reads by index into the EenToolbar styleable array, and each call
        // supplies the value used when the attribute is absent.
        val styledAttributes =
            context.obtainStyledAttributes(
                attrs,
                ResourceIds.InputFieldStyleable.EenToolbar,
                defStyleAttr,
                0
            )

        // The header is set before the search container. A true search-container attribute then
        // hides the header again, so the container wins when both are set.
        showHeader =
            styledAttributes.getBoolean(
                11,
                true
            )
        showBack =
            styledAttributes.getBoolean(
                6,
                false
            )
        showSearchContainer =
            styledAttributes.getBoolean(
                14,
                false
            )
        showSearchButton =
            styledAttributes.getBoolean(
                15,
                false
            )
        showMore =
            styledAttributes.getBoolean(
                12,
                false
            )
        showSort =
            styledAttributes.getBoolean(
                17,
                false
            )
        showCustom =
            styledAttributes.getBoolean(
                7,
                false
            )
        showCustomStart =
            styledAttributes.getBoolean(
                8,
                false
            )
        searchSrcIcon =
            styledAttributes.getResourceId(
                5,
                2131231244
            )


        showTextButton =
            styledAttributes.getBoolean(
                18,
                false
            )
        showSnapshot =
            styledAttributes.getBoolean(
                16,
                false
            )
        searchBarClickable =
            styledAttributes.getBoolean(
                3,
                false
            )
        // The default resource passed here is the same one the property starts with, so an absent
        // attribute leaves the icon unchanged.
        customSrc =
            styledAttributes.getResourceId(
                0,
                2131231249
            )
        customSrcStart =
            styledAttributes.getResourceId(
                1,
                2131231199
            )
        searchSrcIcon =
            styledAttributes.getResourceId(
                5,
                2131231244
            )
        showElevation =
            styledAttributes.getBoolean(
                9,
                true
            )
        showRoundedCorners =
            styledAttributes.getBoolean(
                13,
                true
            )
        textBtnEnabled =
            styledAttributes.getBoolean(
                21,
                true
            )
        // The header text is set only when the attribute is present. Otherwise it keeps the text
        // from the inflated layout.
        styledAttributes.getString(2)
            ?.let {
                headerText = it
            }
        // The hint and the text-button label fall back to string resources when the XML does not
        // supply them.
        searchHint =
            styledAttributes.getString(4)
                ?: context.resources.getString(2132083671)
        textButtonText =
            styledAttributes.getString(22)
                ?: context.resources.getString(2132083660)
        // This is read last, after the search hint. Its setter also turns video-bar searching on
        // or off.
        showVideoSearchBar =
            styledAttributes.getBoolean(
                19,
                false
            )
        // The typed array is recycled here, once every attribute has been read.
        styledAttributes.recycle()


        // Initialize listeners and callbacks
        initListeners()

        // If the search should be active, set its state
        if (searchContainerActive) {
            enterSearchMode(showKeyboard = binding.searchBar.isFocused)
        }

        // Reports to Tracker each time a toolbar is constructed.
        Tracker.ViewFeatureAttached.videoSearchBar()
    }

    private fun initListeners() {
        binding.imgBack.setOnClickListener { listener.onBackClick() }

        // The toolbar itself is passed so that the listener's default onSearchToggle can switch
        // search mode on it.
        binding.imgSearch.setOnClickListener { listener.onSearchToggle(this) }

        binding.imgMore.setOnClickListener { listener.onMoreClick(it) }

        binding.imgSort.setOnClickListener { listener.onSortClick(it) }

        binding.imgCustom.setOnClickListener { listener.onCustomClick(it) }

        binding.imgCustomStart.setOnClickListener { listener.onCustomStartClick() }

        binding.btnText.setOnClickListener { listener.onTextButtonClick() }

        binding.snapshotContainer.setOnClickListener { listener.onSnapshotClick() }

        binding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // While the video search bar is shown, the plain field's text events are ignored,
                // and only its confirm listener below submits queries.
                if (showVideoSearchBar) return

                val text = s?.toString() ?: ""
                // The first non-empty text typed while search is inactive and the container is
                // hidden enters search mode. The keyboard is shown only if the field already has
                // focus.
                if (!searchContainerActive && !text.equals("") && !showSearchContainer) {
                    enterSearchMode(showKeyboard = binding.searchBar.isFocused)
                }

                // The clear button appears whenever there is text. For example, typing "a" shows
                // it and deleting back to "" hides it.
                binding.btnSearchClear.isVisible = text.isNotEmpty()

                // Dispatch the current text to a search listener
                dispatchSearchQuery(text)

                // If the text is empty, submit the search
                if (text.isEmpty()) {
                    // Emptying the field also submits an empty query, in addition to the
                    // text-change dispatch above. This happens, for example, when clearSearchText
                    // runs.
                    listener.onSearchSubmit(text)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The handler returns true only when it has handled the search action itself. Any other
        // action falls through to the default behaviour.
        binding.searchBar.setOnEditorActionListener { v, actionId, keyEvent ->
            if (showVideoSearchBar) return@setOnEditorActionListener false

            // The condition accepts the IME search action, or a hardware Enter key, which arrives
            // as IME_NULL with a key event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (actionId == EditorInfo.IME_NULL && keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                listener.onSearchSubmit(v.text.toString())
                KeyboardUtils.hideKeyboardFromEditText(context, binding.searchBar)
                true
            } else {
                false
            }
        }

        // Confirmed queries from the video bar are forwarded only while that bar is shown.
        binding.smartVideoSearchBar.setOnSearchConfirmListener { searchQuery ->
            if (showVideoSearchBar) listener.onSearchSubmit(searchQuery)
        }

        // Clicks on the search container and the search bar are forwarded to the listener
        for (view in arrayOf(binding.searchContainer, binding.searchBar)) {
            // Both views share one handler. This handler replaces any click listener set on the
            // search field earlier.
            view.setOnClickListener { listener.onSearchBarClick() }
        }

        binding.searchClearClickArea.setOnClickListener {
            clearSearchText()
        }
    }

    /**
     * Helper function to clear the search text.
     */
    fun clearSearchText() {
        val currentSearchText = binding.searchBar.text
        // The text is reset only when it is non-empty, so clearing an empty field fires no
        // text-watcher event and no empty submit.
        if (currentSearchText.isNotEmpty()) {
            binding.searchBar.setText("")
        }
    }




    /**
     * Exits the search mode, restoring previous header and back button states,
     * and optionally clears the search text.
     *
     * @param clearSearchText If true, clears the search text. Defaults to true.
     */
    fun exitSearchMode(clearSearchText: Boolean = true) {
        // Restores the back-button visibility that enterSearchMode saved.
        showBack = showBackBeforeSearch
        searchContainerActive = false
        // Showing the header also hides the search container, through the showHeader setter.
        showHeader = true
        binding.endActionImgContainer.visibility = VISIBLE
        // Sets the back button's click handler back to onBackClick, which enterSearchMode had
        // replaced with exitSearchMode.
        binding.imgBack.setOnClickListener { listener.onBackClick() }
        if (clearSearchText) {
            // While the plain field is in use, clearing it goes through the text watcher, so the
            // listener receives onSearchTextChanged("") and onSearchSubmit("").
            clearSearchText()
        }
        KeyboardUtils.hideKeyboardFromEditText(context, binding.searchBar)
        // This is called after the keyboard is hidden, so the listener hears about focus loss
        // last.
        listener.onSearchFocusChanged(false)
    }

    /**
     * Dispatches the search query to the listener.
     * If delayed search is enabled, the query goes through the view model.
     *
     * @param text The search text to dispatch.
     */
    private fun dispatchSearchQuery(text: String) {
        // The view model is looked up on every call. Without a view-tree ViewModelStoreOwner the
        // lookup is null, and the query does not reach the listener.
        if (delayedSearch) {
            viewModel?.search(text) { p ->
                if (isAttachedToWindow) {
                    listener.onSearchTextChanged(p)
                }
            }
        } else {
            listener.onSearchTextChanged(text)
        }
    }

    /**
     * Shows the keyboard for search.
     * If a video search bar is enabled, it activates the search text field.
     * Otherwise, it shows the keyboard for the default search bar.
     */
    fun showSearchKeyboard() {
        // The video bar is activated through its searchEnabled flag. The plain field gets the soft
        // keyboard instead.
        if (showVideoSearchBar) {
            binding.smartVideoSearchBar.searchEnabled = true
        } else {
            KeyboardUtils.showKeyboard(context, binding.searchBar)
        }
    }

    /**
     * Enters search mode, displaying the search container and setting the back button
     * to exit search mode when clicked.
     *
     * @param showKeyboard Whether to show the keyboard when entering search mode. Defaults to true.
     */
    fun enterSearchMode(showKeyboard: Boolean = true) {
        // The active flag is set before anything else. Showing the container and the keyboard can
        // produce text events, and the watcher checks this flag to avoid re-entering search mode.
        searchContainerActive = true
        showSearchContainer = true
        // The back-button visibility is saved before it is forced on, so that exitSearchMode can
        // restore it.
        showBackBeforeSearch = showBack
        showBack = true
        binding.endActionImgContainer.visibility = GONE
        // This must come after showSearchContainer = true, whose setter points the back button at
        // onBackClick. While searching, back leaves search mode instead.
        binding.imgBack.setOnClickListener { exitSearchMode() }
        if (showKeyboard) {
            showSearchKeyboard()
        }
        listener.onSearchFocusChanged(true)
    }

    /**
     * Retrieves the view model associated with this view, if any.
     * This is typically a view model that supports delayed search functionality.
     */
    private val viewModel: EenToolbarViewModel?
        get() {
            // The owner is found by walking up the view tree, and is null if no ancestor has one
            // set.
            val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
            return viewModelStoreOwner?.let {
                // ViewModelProvider returns the same EenToolbarViewModel instance for a given
                // owner, so repeated lookups share its state.
                ViewModelProvider(it)[EenToolbarViewModel::class.java]
            }
        }

    /**
     * If the hosting context implements Listener, attaching replaces whatever listener was
     * assigned before.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? Listener)?.let { listener = it }
    }

    /**
     * Every Listener method has a default body, so this empty class is a do-nothing listener used
     * until one is set.
     */
    private class EmptyListener : Listener


    /**
     * Every callback has a default, so implementers override only the events they handle.
     */
    interface Listener {
        //Toggles the search mode unless overridden
        fun onSearchToggle(toolbar: EenToolbar) {
            // The default decides by the container's current visibility. When the container is
            // visible, search mode is exited and the text is cleared.
            if (toolbar.showSearchContainer) {
                toolbar.exitSearchMode()
            } else {
                toolbar.enterSearchMode()
            }
        }
        fun onSearchTextChanged(query: String) = Unit
        fun onSearchSubmit(query: String) = Unit
        fun onBackClick() = Unit
        fun onMoreClick(view: View) = Unit
        fun onSortClick(view: View) = Unit
        fun onCustomClick(view: View) = Unit
        fun onCustomStartClick() = Unit
        fun onTextButtonClick() = Unit
        fun onSnapshotClick() = Unit

        fun onSearchFocusChanged(hasFocus: Boolean) = Unit
        fun onSearchBarClick() = Unit
        fun onSearchCancel() = Unit
    }

    /** The callbacks under the name the screens implement; the extra ones are for screens' own buttons. */
    interface ToolbarListener : Listener {
        fun onSearchClearClick() = Unit
        fun onSwitchChanged(isChecked: Boolean) = Unit
        fun onCancelClick() = Unit
        fun onDoneClick() = Unit
        fun onFilterClick() = Unit
        fun onAddClick() = Unit
        fun onSearchClick() = Unit
    }

    /** A ToolbarListener to override only what a screen needs. */
    interface CallbacksAdapter : ToolbarListener

    /**
     * A separate callback set for pages that receive search events from a parent screen. It is not
     * called from this class.
     */
    interface SearchListener {
        fun onSearchFocusChanged(hasFocus: Boolean) = Unit
        /**
         * By default, text changes are forwarded to onSearchQueryChanged, so overriding either
         * method is enough.
         */
        fun onSearchTextChanged(text: String) = onSearchQueryChanged(text)
        /** The text typed into the parent screen's search bar, forwarded to a page. */
        fun onSearchQueryChanged(query: String) = Unit
        fun onSearchVisibilityChanged(visible: Boolean) = Unit
    }

    fun setSearchBarStartDrawable(@DrawableRes resId: Int) {
        binding.searchBar.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }

    /**
     * Passing null hides the snapshot container and clears its image. A non-null bitmap shows the
     * container.
     */
    fun setSnapshotBitmap(bitmap: Bitmap?) {
        showSnapshot = bitmap != null
        binding.snapshot.setImageBitmap(bitmap)
    }
 

}
