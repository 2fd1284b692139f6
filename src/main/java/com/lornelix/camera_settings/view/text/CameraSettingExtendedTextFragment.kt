/*
 * Edits one extended text setting either as a list of removable chips with an entry field, or as a
 * single free-text field, depending on the item's useChips flag. onCreateView reads the item from
 * the navigation arguments, builds the placeholder, inflates the layout and wires the two back
 * controls and the save button, then fills the matching input UI. On save, saveChips or
 * saveEditText reads the views back and writes the result. It goes to the item's composite when
 * fromViewport is set, and otherwise into the item's value through CameraSettingsUtil. The screen
 * then either goes back or asks the view model to return to settings.
 */
package com.lornelix.camera_settings.view.text

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.util.CameraSettingsUtil
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment
import com.lornelix.core.view.LoadingButtonView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Arrays

/**
 * Page for managing extended text settings (requires focused text input + keyboard)
 */
internal class CameraSettingExtendedTextFragment : BaseCameraSettingsFragment() {

    companion object {
        const val TAG = "ExtendedTextFragment"
        /**
         * Size in scale-independent pixels, applied through COMPLEX_UNIT_SP to the entry field
         * created in chip mode.
         */
        const val ADD_CHIP_FIELD_TEXT_SIZE_SP = 14.0f
    }

    /**
     * The property's default JVM getter would be named getArgs and clash with the private getArgs
     * function below, so the getter is renamed.
     */
    @get:JvmName("argsValue")
    private val args: CameraSettingExtendedTextFragmentArgs by navArgs()

    private lateinit var settingItem: CameraSettingsItem.ExtendedTextItem
    /**
     * A single Space instance is kept so the entry listener can remove and re-add that same view
     * and keep it as the last child of the chip group.
     */
    private lateinit var emptyChipPlaceholder: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This is built before initChipsUi runs, because that method adds it to the chip group.
        emptyChipPlaceholder = Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.setting_chip_placeholder_height)
            )
        }
        // The cast throws ClassCastException if the navigation argument holds any other item type.
        settingItem = getArgs().settingItem as CameraSettingsItem.ExtendedTextItem
        rootView = inflater.inflate(R.layout.fragment_camera_setting_extended_text, container, false)

        // set up UI
        rootView.findViewById<ImageView>(R.id.iv_extended_text_back).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The keyboard is hidden before leaving, because this screen works with a
                    // focused text input.
                    hideKeyboard()
                    requireActivity().onBackPressed()
                }
            }
        )
        rootView.findViewById<TextView>(R.id.btn_extended_text_back).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    hideKeyboard()
                    requireActivity().onBackPressed()
                }
            }
        )
        rootView.findViewById<TextView>(R.id.text_extended_text_name).text = settingItem.name
        if (settingItem.useChips)
            initChipsUi()
        else
            initEditTextUi()
        // Coming from the viewport only changes the label to Done; the click handler below chooses
        // the destination.
        if (settingItem.fromViewport)
            rootView.findViewById<LoadingButtonView>(R.id.btn_save_extended_text)
                .setButtonText(getString(R.string.Done))
        rootView.findViewById<LoadingButtonView>(R.id.btn_save_extended_text)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        rootView.findViewById<LoadingButtonView>(R.id.btn_save_extended_text)
                            .startAnimation()
                        hideKeyboard()
                        // The value is written before navigating, so the settings screen or the
                        // caller sees the edited value.
                        if (settingItem.useChips) saveChips() else saveEditText()
                        if (settingItem.fromViewport) {
                            // simply go back
                            requireActivity().onBackPressed()
                        } else {
                            // navigate to settings
                            viewModel.toSettings(settingItem)
                        }
                    }
                }
            )
        return rootView
    }

    /**
     * Shows the chip scroll area in place of the plain field, then fills the chip group. It adds
     * one chip per stored value, then the entry field, then the placeholder.
     */
    private fun initChipsUi() {
        // set up UI
        rootView.findViewById<EditText>(R.id.edit_extended_text).visibility = View.INVISIBLE
        rootView.findViewById<ScrollView>(R.id.scroll_extended_text_chips).visibility = View.VISIBLE
        // re-layout whenever chips are added or removed
        rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).setOnHierarchyChangeListener(
            object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    Log.d(TAG, "onChildViewAdded()::${parent}::${child}")
                    // A relayout of the whole root is requested so the scroll area resizes as rows
                    // of chips appear or disappear.
                    rootView.requestLayout()
                }
                override fun onChildViewRemoved(parent: View?, child: View?) {
                    Log.d(TAG, "onChildViewRemoved()::${parent}::${child}")
                    rootView.requestLayout()
                }
            }
        )
        // create chips based on our setting
        val chipValues: Array<String> = CameraSettingsUtil.getStringArrayValue(settingItem.value)
        // Each stored value becomes a chip whose close icon removes exactly that chip from the
        // group.
        for (value in chipValues) {
            val chip = Chip(context)
            chip.text = value
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(chip)
                    }
                }
            )
            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(chip)
        }
        // add EditText for new entries
        val newEntryField = EditText(context)
        // The !! throws if the fragment is not attached to a context.
        newEntryField.background = ContextCompat.getDrawable(context!!, R.drawable.bg_rounded_edit_field_transparent)
        newEntryField.imeOptions = EditorInfo.IME_ACTION_DONE
        newEntryField.isSingleLine = true
        newEntryField.layoutParams = ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT)
        newEntryField.minWidth = resources.getDimensionPixelSize(R.dimen.setting_chip_add_field_width)
        newEntryField.setPadding(
            resources.getDimensionPixelSize(R.dimen.setting_chip_padding),
            resources.getDimensionPixelSize(R.dimen.setting_chip_padding),
            resources.getDimensionPixelSize(R.dimen.setting_chip_padding),
            resources.getDimensionPixelSize(R.dimen.setting_chip_padding))
        newEntryField.setTextSize(TypedValue.COMPLEX_UNIT_SP, ADD_CHIP_FIELD_TEXT_SIZE_SP)
        newEntryField.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the Done action is handled. It returns true even for blank input, so a
                    // blank entry is consumed and adds nothing. Other actions return false and
                    // fall through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        val text = view.text.toString().trim()
                        if (text.isNotEmpty()) {
                            // The field is cleared first, so the trimmed text becomes only the new
                            // chip.
                            view.text = ""
                            val chip = Chip(context)
                            chip.text = text
                            chip.isCloseIconVisible = true
                            chip.setOnCloseIconClickListener(
                                object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(chip)
                                    }
                                }
                            )
                            // Re-order all elements so placeholder (for areas outside text chips) is last
                            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(emptyChipPlaceholder)
                            // Removing and re-adding keeps the order chips, field, placeholder.
                            // For example, [A, B, field, placeholder] becomes [A, B, C, field,
                            // placeholder] after entering "C", rather than leaving C after the
                            // placeholder.
                            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(newEntryField)
                            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(chip)
                            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(newEntryField)
                            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(emptyChipPlaceholder)
                            // Focus goes back to the field so several entries can be typed in a
                            // row.
                            view.requestFocus()
                        }
                        return true
                    }
                    return false
                }
            }
        )
        // The field is appended after the initial chips, so new chips always land before it.
        rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(newEntryField)
        // add empty placeholder area below the entries
        rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(emptyChipPlaceholder)
    }

    /**
     * Shows the plain field, hides the chip area and fills the field with the display form of the
     * current value.
     */
    private fun initEditTextUi() {
        rootView.findViewById<EditText>(R.id.edit_extended_text).visibility = View.VISIBLE
        rootView.findViewById<ScrollView>(R.id.scroll_extended_text_chips).visibility = View.INVISIBLE
        rootView.findViewById<EditText>(R.id.edit_extended_text).setText(CameraSettingsUtil.getDisplayStringValue(settingItem.value, context))
    }

    private fun saveChips() {
        // Children are read in order, so saved values follow the on-screen chip order, and the
        // Space placeholder is skipped. Text still pending in the entry field counts as a last
        // value. Example: chips "a", "b" and field " c " save as ["a", "b", "c"]; with an empty
        // field the result is ["a", "b"].
        val numChips = rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).childCount
        val newValues = mutableListOf<String>()
        for (i in 0..<numChips) {
            val child = rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).getChildAt(i)
            if (child is Chip) {
                // add value to our list
                newValues.add(child.text.toString().trim())
            } else if (child is EditText) {
                // if field contains text, accept value (otherwise ignore)
                if (!child.text.isNullOrBlank()) {
                    newValues.add(child.text.toString().trim())
                }
            }
        }
        Log.i(TAG, "saveChips()::${Arrays.toString(newValues.toTypedArray())}")
        // The viewport path writes the tags to the composite; the !! throws if composite is null.
        if (settingItem.fromViewport) {
            settingItem.composite!!.setEncodedTags(newValues.toTypedArray())
        } else {
            CameraSettingsUtil.setStringArrayValue(settingItem.value, newValues.toTypedArray())
        }
    }

    /**
     * The text is trimmed but not checked, so an empty or blank field saves an empty string.
     */
    private fun saveEditText() {
        val text = rootView.findViewById<EditText>(R.id.edit_extended_text).text.toString().trim()
        if (settingItem.fromViewport) {
            settingItem.composite!!.setEncodedNotes(text)
        } else {
            CameraSettingsUtil.setStringValue(settingItem.value, text)
        }
    }

    /**
     * Gives access to the navArgs delegate under the renamed getter.
     */
    private fun getArgs(): CameraSettingExtendedTextFragmentArgs {
        return args
    }

}
