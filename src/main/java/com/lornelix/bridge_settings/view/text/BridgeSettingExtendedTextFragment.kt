/*
 * Shows one extended text setting for editing, either as a single text field or as a set of
 * removable chips, and writes the result back before going to the settings screen. onCreateView
 * reads the item from the navigation arguments. The item's useChips flag picks initChipsUi or
 * initEditTextUi, and the save button uses the same flag to pick saveChips or saveEditText. In
 * chip mode the ChipGroup is both where the user edits and where the saved list is read from, so
 * its child order matters: chips, then the input field, then the spacer.
 */
package com.lornelix.bridge_settings.view.text

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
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
import androidx.core.view.setPadding
import androidx.navigation.fragment.navArgs
import com.lornelix.bridge_settings.R
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.bridge_settings.util.BridgeSettingsUtil
import com.lornelix.bridge_settings.view.base.BaseBridgeSettingsFragment
import com.lornelix.core.view.LoadingButtonView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class BridgeSettingExtendedTextFragment : BaseBridgeSettingsFragment() {

  /**
   * Parsed from the fragment's arguments on first access, through
   * BridgeSettingExtendedTextFragmentArgs.fromBundle.
   */
  private val args: BridgeSettingExtendedTextFragmentArgs by navArgs()

  /**
   * Assigned in onCreateView before either UI is built; both save paths write through its value.
   */
  private lateinit var settingItem: BridgeSettingsItem.ExtendedTextItem

  /**
   * Spacer that chip mode keeps as the last child of the chip group; it must exist before
   * initChipsUi runs, which is why onCreateView creates it first.
   */
  private lateinit var emptyChipPlaceholder: View

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    emptyChipPlaceholder = Space(context).apply {
      layoutParams =ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        resources.getDimensionPixelSize(R.dimen.setting_chip_placeholder_height)
      )
    }
    // Throws ClassCastException if the navigation argument is another BridgeSettingsItem subtype.
    settingItem = args.settingItem as BridgeSettingsItem.ExtendedTextItem
    rootView = inflater.inflate(R.layout.fragment_bridge_setting_extended_text, container, false)
    // Both back controls hide the keyboard first, then hand the press to the activity.
    rootView.findViewById<ImageView>(R.id.iv_extended_text_back).setOnClickListener {
      hideKeyboard()
      requireActivity().onBackPressed()
    }

    rootView.findViewById<TextView>(R.id.btn_extended_text_back).setOnClickListener {
      hideKeyboard()
      requireActivity().onBackPressed()
    }

    rootView.findViewById<TextView>(R.id.text_extended_text_name).text = settingItem.name

    if (settingItem.useChips) {
      initChipsUi()
    } else {
      initEditTextUi()
    }

    // The save runs before viewModel.toSettings, so anything written through settingItem.value is
    // done before the item is passed on.
    rootView.findViewById<LoadingButtonView>(R.id.btn_save_extended_text).setOnClickListener {
      rootView.findViewById<LoadingButtonView>(R.id.btn_save_extended_text).startAnimation()

      hideKeyboard()

      if (settingItem.useChips) {
        saveChips()
      } else {
        saveEditText()
      }

      viewModel.toSettings(settingItem)
    }

    return rootView
  }

  private fun initChipsUi() {
    rootView.findViewById<EditText>(R.id.edit_extended_text).visibility = View.INVISIBLE
    rootView.findViewById<ScrollView>(R.id.scroll_extended_text_chips).visibility = View.VISIBLE
    // Each chip added or removed can change the group's height, so the whole root is laid out
    // again.
    rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).setOnHierarchyChangeListener(object: ViewGroup.OnHierarchyChangeListener {
      override fun onChildViewAdded(parent: View?, child: View?) {
        Log.d(TAG, "onChildViewAdded()::$parent::$child")
        rootView.requestLayout()
      }

      override fun onChildViewRemoved(parent: View?, child: View?) {
        Log.d(TAG, "onChildViewRemoved()::$parent::$child")
        rootView.requestLayout()
      }
    })
    // Each stored string becomes one chip, in stored order; an empty array leaves only the input
    // field and spacer.
    val chipTexts = BridgeSettingsUtil.getStringArrayValue(settingItem.value)
    chipTexts.forEach {
      val chip = Chip(context).apply {
        text = it
        isCloseIconVisible = true
        // Inside apply, this is the chip itself, so the close icon removes exactly that chip.
        setOnCloseIconClickListener {
          rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(this)
        }
      }
      rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(chip)
    }
    val editText = EditText(context).apply {
      background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded_edit_field_transparent)
      imeOptions = EditorInfo.IME_ACTION_DONE
      isSingleLine = true
      layoutParams = ChipGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      minWidth = resources.getDimensionPixelSize(R.dimen.setting_chip_add_field_width)
      setPadding(
        resources.getDimensionPixelSize(R.dimen.setting_chip_padding))
      setTextSize(TypedValue.COMPLEX_UNIT_SP, ADD_CHIP_FIELD_TEXT_SIZE_SP)
      // Typing "  tea " and pressing Done makes a chip "tea" and clears the field. The order then
      // becomes old chips, tea, field, spacer.
      setOnEditorActionListener { v, actionId, _->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          val text = v.text.toString().trim()
          // Blank or whitespace-only input adds no chip, but Done is still consumed below.
          if (text.isNotEmpty()) {
            v.text = ""
            // Qualified because inside the EditText's apply, a bare context would mean the field's
            // own context.
            val chip = Chip(this@BridgeSettingExtendedTextFragment.context).apply {
              setText(text)
              isCloseIconVisible = true
              setOnCloseIconClickListener {
                rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(this)
              }
            }
            // Re-append the input field and placeholder so they stay after the new chip
            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(emptyChipPlaceholder)
            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).removeView(v)
            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(chip)
            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(v)
            rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(emptyChipPlaceholder)
            v.requestFocus()
          }
          // Returning true marks Done as handled, so the default action for Done is skipped.
          true
        } else {
          false
        }
      }
    }
    // The starting order is chips, input field, spacer; the Done handler keeps that order.
    rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(editText)
    rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).addView(emptyChipPlaceholder)
  }

  private fun initEditTextUi() {
    rootView.findViewById<EditText>(R.id.edit_extended_text).visibility = View.VISIBLE
    rootView.findViewById<ScrollView>(R.id.scroll_extended_text_chips).visibility = View.INVISIBLE
    // Filled from getDisplayStringValue; saveEditText later writes back whatever the field holds,
    // trimmed.
    rootView.findViewById<EditText>(R.id.edit_extended_text).setText(
      BridgeSettingsUtil.getDisplayStringValue(settingItem.value, context)
    )
  }

  private fun saveChips() {
    val childCount = rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).childCount
    val list = arrayListOf<String>()
    for (i in 0 until childCount) {
      val view = rootView.findViewById<ChipGroup>(R.id.container_extended_text_chips).getChildAt(i)
      // Only chips are collected, so the input field and spacer are skipped; text still in the
      // input field that was not turned into a chip with Done is not saved.
      if (view is Chip) {
        // Chips keep their on-screen order, and duplicates are kept as separate entries.
        list.add(view.text.toString().trim())
      }
    }
    Log.i(TAG, "saveChips()::${list.toTypedArray().contentToString()}")
    BridgeSettingsUtil.setStringArrayValue(
      settingItem.value,
      list.toTypedArray()
    )
  }

  private fun saveEditText() {
    BridgeSettingsUtil.setStringValue(
      settingItem.value,
      rootView.findViewById<EditText>(R.id.edit_extended_text).text.toString().trim()
    )
  }

  companion object {
    const val TAG = "ExtendedTextFragment"
    /**
     * Size of the chip input field's text, applied with COMPLEX_UNIT_SP so it follows the user's
     * font scale.
     */
    const val ADD_CHIP_FIELD_TEXT_SIZE_SP = 14.0f
  }
}
