/*
 * Shows a yes/no confirmation overlay on top of the activity's content view. create inflates it,
 * attaches it, slides its content in, and returns the view. Each dismissal path removes the view
 * again. The view's tag serves as a Boolean visibility flag, set by add and remove or destroy, and
 * read by isVisible.
 */
package com.lornelix.core.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornelix.core.R
import com.google.android.material.button.MaterialButton

object ConfirmationView {

    fun create(
        activity: Activity,
        label: String,
        callbackCancel: (() -> Unit)? = null,
        callback: () -> Unit
    ): View {
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)
        // Inflated against the content view for layout params but not attached here; add attaches
        // it so the tag is set in the same step.
        val confirmationView = LayoutInflater.from(activity)
            .inflate(R.layout.confirmation_dialog, parent, false)
        add(confirmationView, parent)
        val confirmationLabel = confirmationView.findViewById<TextView>(R.id.confirmation_dialog_label)
        confirmationLabel.text = label
        // The yes button runs the callback first, then removes the overlay.
        confirmationView.findViewById<MaterialButton>(R.id.confirmation_dialog_yes).setOnClickListener {
            callback()
            remove(confirmationView, parent)
        }

        // Tapping the background dismisses the overlay without calling either callback.
        confirmationView.findViewById<ConstraintLayout>(R.id.confirmation_dialog_background).setOnClickListener {
            remove(
                confirmationView,
                parent
            )
        }

        confirmationView.findViewById<MaterialButton>(R.id.confirmation_dialog_no).setOnClickListener {
            callbackCancel?.let { it() }
            remove(confirmationView, parent)
        }

        // The content starts 1000 pixels lower and animates back to 0, giving a slide-up entrance.
        confirmationView.findViewById<LinearLayout>(R.id.confirmation_dialog_content).apply {
            translationY = 1000.0f
        }

        confirmationView.findViewById<LinearLayout>(R.id.confirmation_dialog_content).animate()
            .translationY(0.0f)

        return confirmationView
    }

    /**
     * Dismisses without running any callback, and a null view is ignored.
     */
    fun destroy(activity: Activity, view: View?) {
        if ( view != null ) {
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
            parent.removeView(view)
            view.tag = false
        }
    }

    /**
     * Expects a view returned by create, whose tag holds a Boolean; a null view counts as not
     * visible.
     */
    fun isVisible(view: View?): Boolean {
        return if ( view != null ) {
            view.tag as Boolean
        } else false
    }

    private fun add(view: View, root: ViewGroup) {
        root.addView(view)
        view.tag = true
    }

    private fun remove(view: View, root: ViewGroup) {
        root.removeView(view)
        view.tag = false
    }

}
