package com.lornelix.core.util

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import app.android.getViewScope
import com.lornelix.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object ViewUtil {
    /**
     * Landscape video screens hide the system bars (swiping shows them briefly); portrait shows them.
     */
    fun applyLandscape(window: android.view.Window, landscape: Boolean) {
        val controller = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        if (landscape) {
            controller.systemBarsBehavior =
                androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }


    /**
     * Default delay for an action invocation.
     * */
    const val DEFAULT_DELAY_MS: Long = 500

    /**
     * Shared by isTouchInside and isTouchInsideWithOffset; each call overwrites it, so its bounds
     * hold only until the next call.
     */
    var rect = Rect()

    //region setActionOnHover
    /**
     * Sets an OnLongClickListener on the View that repeatedly triggers an action
     * while the view is long-pressed. The repeated action runs in the view's coroutine scope
     * and is cancelled when the touch is released.
     *
     * @param delayMs The delay in milliseconds between each repeated action during the long press.
     *                Default is [DEFAULT_DELAY_MS] milliseconds.
     * @param eventType The [FirebaseEventsUtil.EventType] to log when the long press starts, if any.
     * @param action A lambda that will be executed repeatedly while the long press is active.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun View.setActionOnHover(
        delayMs: Long = DEFAULT_DELAY_MS,
        eventType: FirebaseEventsUtil.EventType? = null,
        action: View.() -> Unit
    ) {
        // Returning true from this listener consumes the long press, so no click is delivered
        // after it.
        setOnLongClickListener { v ->
            eventType?.let { FirebaseEventsUtil.log(it) }
            // The job lives in the view's scope and is stopped only by the touch listener below or
            // when the loop condition fails.
            val clickJob = getViewScope().launch {
                // Disabling the view ends the loop at its next check, even while the finger is
                // still down.
                while (isActive && v.isEnabled) {
                    // The first action runs at once; each later one follows after delayMs.
                    action(this@setActionOnHover)
                    delay(delayMs)
                }
            }
            // This replaces any existing touch listener on every long press, and it stays
            // installed after release.
            setOnTouchListener { touchedView, event ->
                touchedView.onTouchEvent(event)
                // Only ACTION_UP or ACTION_CANCEL cancels the repeating job.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    clickJob.cancel()
                }
                // Every touch event is consumed here, after being forwarded to the view's own
                // handling.
                true
            }
            true
        }
    }
    //endregion

    //region Insets
    /**
     * Adds the bottom inset of the given type to the bottom padding of this view.
     *
     * @param insetType Insets type
     */
    fun View.setBottomInsetsPadding(insetType: Int = WindowInsetsCompat.Type.systemBars()) {
        val initialBottom = paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val insets = windowInsets.getInsets(insetType)
            // Left, top and right padding are reset to 0; only the bottom keeps its original value
            // plus the inset.
            view.setPadding(0, 0, 0, initialBottom + insets.bottom)
            // Insets are returned unconsumed so child views receive them as well.
            windowInsets
        }
    }

    /**
     * Applies insets to the left, right and top of the view and draws the display cutout background.
     *
     * @param insetType Insets type
     * @param colorResId Background color resource
     */
    fun View.setInsetsBackground(
        insetType: Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        @ColorRes colorResId: Int = R.color.e_background
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val insets = windowInsets.getInsets(insetType)
            // Bottom padding is forced to 0, leaving the bottom inset to other views.
            view.updatePadding(left = insets.left, top = insets.top, right = insets.right, bottom = 0)
            applyInsetBackground(windowInsets, view, colorResId)
            windowInsets
        }
    }

    /**
     * Passes the insets of the given type to [onInsets]; when the type includes the display cutout,
     * the cutout background is drawn as well.
     *
     * @param insetType Insets type
     * @param onInsets Insets consumer
     */
    fun View.setInsetsCallback(
        insetType: Int = WindowInsetsCompat.Type.systemBars(),
        onInsets: (Insets) -> Unit
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val insets = windowInsets.getInsets(insetType)
            onInsets(insets)
            // Bit test on the type mask: the default systemBars() alone lacks the cutout bit, so
            // no background is drawn.
            if ((insetType and WindowInsetsCompat.Type.displayCutout()) == WindowInsetsCompat.Type.displayCutout()) {
                applyInsetBackground(windowInsets, view)
            }
            windowInsets
        }
    }

    /**
     * Applies insets background.
     *
     * @param windowInsets WindowInsets
     * @param view View
     * @param color Color
     */
    private fun applyInsetBackground(
        windowInsets: WindowInsetsCompat,
        view: View,
        @ColorRes color: Int = R.color.e_background
    ) {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
        // Replaces the view's whole background, passing the cutout's left and right widths and the
        // resolved color.
        view.background = CustomPaddingDrawable(insets.left, insets.right, ContextCompat.getColor(view.context, color))
    }

    /**
     * Passes the insets of the given type mask to [onInsets] each time they are applied.
     */
    fun doOnApplyInsets(view: View, insetType: Int, onInsets: (Insets) -> Unit) =
        view.setInsetsCallback(insetType, onInsets)

    /**
     * The shared padding helper: system bar and cutout insets as left, top and right padding, with
     * the cutout background.
     */
    fun applyInsetsPadding(view: View) = view.setInsetsBackground()

    /** Bottom padding from the insets of the given type mask (scroll views keep their end above the bars). */
    fun applyWindowInsets(view: View, insetType: Int) =
        view.setInsetsCallback(insetType) { view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, it.bottom) }

    fun View.setClickListenerEnabled(enabled: Boolean, listener: View.OnClickListener?) {
        if (enabled) setOnClickListener(listener) else setOnClickListener(null)
    }
    //endregion

    //region Helpers
    /**
     * Fits a size with the given aspect ratio into the container.
     *
     * @param aspectRatio Target aspect ratio
     * @param containerWidth Available width
     * @param containerHeight Available height; derived from the width and aspect ratio when null
     * @return Pair of width and height
     */
    /**
     * The box of the live video on a screen of [screenWidth] x [screenHeight]: a 16:9 picture
     * fitted into the screen, then scaled by [scale] (the zoom; 1 fits).
     */
    fun computeSize(scale: Float, screenWidth: Int, screenHeight: Int): Pair<Int, Int> {
        val (width, height) = calculateFittedSize(16f / 9f, screenWidth, screenHeight)
        return (width * scale).toInt() to (height * scale).toInt()
    }

    /** A long press on [view] logs [event] and runs [action], then again every [delayMs] until the finger lifts. */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnLongListener(view: View, delayMs: Long, event: FirebaseEventsUtil.EventType, action: () -> Unit) {
        val repeat = object : Runnable {
            override fun run() {
                action()
                view.postDelayed(this, delayMs)
            }
        }
        view.setOnLongClickListener { FirebaseEventsUtil.logEvent(event); repeat.run(); true }
        view.setOnTouchListener { _, e ->
            if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) view.removeCallbacks(repeat)
            false
        }
    }

    fun calculateFittedSize(aspectRatio: Float, containerWidth: Int, containerHeight: Int? = null): Pair<Int, Int> {
        val calculatedHeight: Int = containerHeight ?: (containerWidth / aspectRatio).toInt()

        // Example: aspect 16/9, container 1600x800 gives a container ratio of 2.0, so the height
        // binds and the result is 1422x800. A zero height makes that ratio infinite, so the else
        // branch returns width 0.
        return if (aspectRatio > containerWidth.toFloat() / calculatedHeight) {
            containerWidth to (containerWidth / aspectRatio).toInt()
        } else {
            (calculatedHeight * aspectRatio).toInt() to calculatedHeight
        }
    }

    /**
     * Gets ScreenHeight.
     *
     * @return Int
     */
    fun Activity.getScreenHeight(): Int {
        // From R the window's current bounds are used; older versions read the display's real
        // size, including system decorations.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()

        } else {
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
            outMetrics.heightPixels
        }
    }

    /** The screen height of [activity], read as [getScreenHeight] reads it on each Android version. */
    fun getCompatibleScreenHeight(activity: Activity): Int = activity.getScreenHeight()

    /**
     * SetEdgeToEdge helper.
     *
     * @param isEdgeToEdge Edge to edge enabled
     */
    fun Window.setEdgeToEdge(isEdgeToEdge: Boolean) {
        if (isEdgeToEdge) enableEdgeToEdge() else disableEdgeToEdge()
    }

    fun Window.disableEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Helper method to apply edge-to-edge mode to this window
     */
    fun Window.enableEdgeToEdge() {
        // From R the bars are hidden, and a swipe shows them only transiently; older versions fall
        // back to the fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        } else {
            @Suppress("DEPRECATION")
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Determines whether IsTouchInside.
     *
     * @param event Event
     * @param view View
     * @return Boolean
     */
    fun isTouchInside(event: MotionEvent?, view: View): Boolean {
        event?.let {
            // View bounds are in its parent's coordinates, so the event must be relative to that
            // parent. A null event gives false.
            val mRect = rect
            mRect.set(
                view.left, view.top,
                view.right, view.bottom
            )
            return mRect.contains(event.x.toInt(), event.y.toInt())
        }
        return false
    }

    /**
     * Determines whether IsTouchInsideWithOffset.
     *
     * @param event Event
     * @param view View
     * @return Boolean
     */
    fun isTouchInsideWithOffset(event: MotionEvent?, view: View): Boolean {
        event?.let {
            val mRect = rect
            mRect.set(
                view.left, view.top,
                view.right, view.bottom
            )
            // Event coordinates relative to the view are shifted into parent coordinates. Example:
            // left 100, top 50, touch (10, 5) tests (110, 55).
            return mRect.contains(event.x.toInt() + mRect.left, event.y.toInt() + mRect.top)
        }
        return false
    }

    /**
     * Sets MinimumHeightRatio.
     *
     * @param ratio Ratio
     */
    fun View.setMinimumHeightRatio(
        @FloatRange(from = 0.0, to = 1.0)
        ratio: Float) {
        // Example: ratio 0.5 on a 2000 px tall display gives a minimum height of 1000 px.
        minimumHeight = (resources.displayMetrics.heightPixels * ratio).toInt()
    }
    //endregion
}
