/*
 * A custom bottom navigation bar that wraps an inflated BottomNavigationView, builds its menu from
 * a list of Item values and turns taps into navigation. Assigning items rebuilds the menu in list
 * order and installs the tap listener, so menu positions match list indices. The selectedItem
 * setter relies on that match, so selectedItem should be set after items. A tap is matched back to
 * an Item by its resolved title and its action is routed through navigate; the listener's return
 * value decides whether the bar shows the item as selected. hide and bindScrollBehavior move the
 * bar only when a HideBottomViewOnScrollBehavior is attached.
 */
package com.lornelix.core.component.navigation

import android.content.Context
import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.lornelix.core.MainNavDirections
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.getNavController
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.binding.BottomNavBinding
import androidx.annotation.StringRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import automation.view.localizedText

class EenBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BottomNavBinding.inflate(LayoutInflater.from(context), this, true)
    var selectedItem: Item? = null
        set(value) {
            with(binding.rootView) {
                // Matching uses the title resource only. A null value, or a title absent from
                // items, gives -1, so both the checked menu entry and the stored value stay as
                // they were.
                val index = items.indexOfFirst { value != null && it.title == value.title }
                if (index != -1) {
                    menu.getItem(index).isChecked = true
                    field = value
                }
            }
        }

    var items: List<Item> = listOf()
        set(value) {
            with(binding.rootView) {
                // Clearing first keeps repeated assignments from stacking duplicate entries.
                menu.clear()
                for (item in value) {
                    menu.add(item.title).apply {
                        iconTintMode = PorterDuff.Mode.DST_IN
                        isCheckable = item.checkable
                        setIcon(item.icon)
                        MenuItemCompat.setContentDescription(
                            this,
                            context.localizedText(item.title)
                        )
                    }
                }

                // The listener is replaced on each assignment and reads navigation.items when a
                // tap arrives, so it always sees the current list.
                setOnItemSelectedListener { menuItem ->
                    onNavigationItemSelected(this@EenBottomNavigation, this, menuItem)
                }
            }

            field = value
        }

    private fun onNavigationItemSelected(
        navigation: EenBottomNavigation,
        view: BottomNavigationView,
        menuItem: MenuItem
    ): Boolean {
        // Compares the localized title string with the menu item's title, so when two items share
        // the same title text, the first one wins.
        navigation.items.firstOrNull {
            view.context.getString(it.title) == menuItem.title
        }.let { item ->
            if (item != navigation.selectedItem && item != null) {
                val action = item.action
                // Navigation is skipped when the context is not a FragmentActivity or no nav
                // controller is found.
                // Material wraps the bar's context in its theme overlay; the activity is beneath it.
                val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
                    .firstNotNullOfOrNull { it as? FragmentActivity } ?: return@let
                val navController = activity.getNavController() ?: return@let
                navigation.navigate(navController, action)
            }
        }
        // Returning false for a non-checkable item keeps the previously selected item highlighted,
        // as happens with the More entry.
        return menuItem.isCheckable
    }

    fun navigate(navController: NavController, action: NavigationAction) {
        when (action) {
            is NavigationAction.NavigateToDashboard -> {
                navController.navigate(
                    MainNavDirections.actionToDownloadsHome()
                )
            }
            is NavigationAction.NavigateToMoreDialog -> {
                // Only the More action logs an analytics event; it also passes
                // action.getItemsList() into the dialog's arguments.
                FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.BOTTOM_NAVIGATION_OPEN_MORE)
                navController.navigate(
                    MainNavDirections.actionToMoreDialog(
                        MoreDialogFragmentArguments(action.getItemsList())
                    )
                )
            }
            is NavigationAction.NavigateToVideoSearch -> {
                navController.navigate(MainNavDirections.actionToSettingsSix())
            }
            is NavigationAction.NavigateToLayouts -> {
                navController.navigate(
                    MainNavDirections.actionToLayouts()
                )
            }
            is NavigationAction.NavigateToUsers -> {
                navController.navigate(MainNavDirections.actionToSettingsFive())
            }
            is NavigationAction.NavigateToBusinessPortal -> {
                navController.navigate(
                    MainNavDirections.actionToCameraSettingsDetail()
                )
            }
            is NavigationAction.NavigateToTags -> {
                navController.navigate(MainNavDirections.actionToSettingsFour())
            }
            is NavigationAction.NavigateToResellerDashboard -> {
                navController.navigate(MainNavDirections.actionToSettingsThree())
            }
        }
    }

    /** Slides the bar away through its scroll behaviour (only inside a CoordinatorLayout). */
    fun hide() {
        // If the parent is not a CoordinatorLayout or the behavior is of another type, the safe
        // casts yield null and nothing happens.
        val params = layoutParams as? CoordinatorLayout.LayoutParams
        (params?.behavior as? HideBottomViewOnScrollBehavior<EenBottomNavigation>)?.slideDown(this)
    }

    /**
     * Despite its name, this slides the bar back into view, as the counterpart of hide.
     */
    fun bindScrollBehavior() {
        val params = layoutParams as? CoordinatorLayout.LayoutParams
        (params?.behavior as? HideBottomViewOnScrollBehavior<EenBottomNavigation>)?.slideUp(this)
    }

    @Parcelize
    data class Item(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        val action: NavigationAction,
        val checkable: Boolean = true
    ) : Parcelable {

        /**
         * Any action other than NavigateToMoreDialog gives checkable = true, matching the primary
         * constructor's default; NavigateToMoreDialog gives false.
         */
        companion object {
            /**
             * The form the navigation items build: an entry that opens the More dialog does not
             * take the selection; the bar shows no badges, so showBadge changes nothing.
             */
            operator fun invoke(
                @DrawableRes iconRes: Int,
                @StringRes titleRes: Int,
                navigationAction: NavigationAction,
                showBadge: Boolean = false
            ) = Item(iconRes, titleRes, navigationAction, navigationAction !is NavigationAction.NavigateToMoreDialog)
        }

        // Items are compared without their navigation action
        override fun equals(other: Any?): Boolean =
            other is Item && icon == other.icon && title == other.title && checkable == other.checkable
    }
}
