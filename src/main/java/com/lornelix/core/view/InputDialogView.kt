/*
 * Shows an in-window input panel by inflating a layout into the activity's content view and
 * setting it up for plain, password, numeric or tag entry. It returns the added view. The save
 * button hands the entered text to the callback and removes the panel, while tapping the
 * background removes it without a callback. destroy removes a returned view from the same content
 * root, so it must get the activity that create used.
 */
package com.lornelix.core.view

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lornelix.core.R
import com.google.android.material.button.MaterialButton

import mabbas007.tagsedittext.TagsEditText

/**
 * Custom dialog of type text.
 */
object InputDialogView {
    /**
     * Creates a dialog.
     */
    @Suppress("UnusedPrivateMember")
    fun create(
        activity: Activity,
        label: String,
        value: String?,
        typeTags: Boolean = false,
        typePassword: Boolean = false,
        typeNumber: Boolean = false,
        callback: (String) -> Unit
    ): View {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = LayoutInflater.from(activity).inflate(R.layout.input_dialog, root, false)
        root.addView(view)

        val labelView = view.findViewById<TextView>(R.id.input_dialog_label)
        labelView.text = label

        // Password wins when both flags are set; in tag mode the setting lands on the hidden plain
        // field and has no visible effect.
        if (typePassword) {
            val valueView = view.findViewById<EditText>(R.id.input_dialog_value)
            valueView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else if (typeNumber) {
            val valueView = view.findViewById<EditText>(R.id.input_dialog_value)
            valueView.inputType = InputType.TYPE_CLASS_NUMBER
        }

        val focusControl = if (typeTags) {
            val valueView = view.findViewById<EditText>(R.id.input_dialog_value)
            valueView.visibility = View.GONE

            view.findViewById<TagsEditText>(R.id.input_dialog_tags).visibility = View.VISIBLE
            view.findViewById<TagsEditText>(R.id.input_dialog_tags)
        } else {
            view.findViewById<EditText>(R.id.input_dialog_value)
        }

        when (focusControl) {
            is TagsEditText -> {
                if (!value.isNullOrBlank()) {
                    // For example, "a,b" becomes tags a and b, but "a, b" keeps the leading space
                    // in " b".
                    val v = value.split(",").toTypedArray()
                    focusControl.setTags(v)
                }
                view.findViewById<MaterialButton>(R.id.input_dialog_save).setOnClickListener {
                    println(focusControl.text.toString())
                    println(focusControl.tags.joinToString(" "))
                    // If the raw text differs from the tags joined by spaces, an Enter key event
                    // is sent as if typed, and the panel stays open with no callback.
                    if (focusControl.text.toString().trim() != focusControl.tags.joinToString(" ")) {
                        BaseInputConnection(focusControl, true)
                            .sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                    } else {
                        // joinToString's default separator is ", ", so tags a and b reach the
                        // callback as "a, b".
                        callback(focusControl.tags.joinToString())
                        root.removeView(view)
                    }
                }
            }
            else -> {
                focusControl as EditText

                focusControl.setText(value ?: "")
                view.findViewById<MaterialButton>(R.id.input_dialog_save).setOnClickListener {
                    callback(focusControl.text.toString())
                    root.removeView(view)
                }
            }
        }

        // showSoftInput acts on the focused view, so focus is requested first; SHOW_IMPLICIT is
        // only a hint the system may ignore.
        focusControl.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(focusControl, InputMethodManager.SHOW_IMPLICIT)

        view.findViewById<ConstraintLayout>(R.id.input_dialog_background).setOnClickListener {
            root.removeView(view)
        }

        // The content starts 1000 pixels below its place and animates up to 0, giving a slide-in.
        view.findViewById<LinearLayout>(R.id.input_dialog_content).translationY = 1000f
        view.findViewById<LinearLayout>(R.id.input_dialog_content).animate().translationY(0f)

        return view
    }

    /**
     * Destroys the view.
     */
    fun destroy(activity: Activity, view: View?) {
        if (view == null) return

        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        root.removeView(view)
    }
}
