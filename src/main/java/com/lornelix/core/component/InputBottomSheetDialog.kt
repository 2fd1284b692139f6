package com.lornelix.core.component

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with a title, one text field holding the current value and an OK button; OK hands
 * the typed text to onInput and closes the sheet.
 */
class InputBottomSheetDialog(
    context: Context,
    args: InputArgs,
    private val onInput: (String) -> Unit,
) : BottomSheetDialog(context) {

    data class InputArgs(
        val title: String,
        val value: String?,
        val numeric: Boolean = false,
    )

    init {
        val field = EditText(context).apply {
            setText(args.value ?: "")
            inputType = if (args.numeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        }
        val okButton = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                onInput(field.text.toString())
                dismiss()
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = args.title })
            addView(field)
            addView(okButton)
        })
    }
}
