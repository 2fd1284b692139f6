/*
 * Edits a list of text tags shown as removable chips in a chip container, followed by a text field
 * for new tags and a spacer. The initial tags come from navigation arguments. Typing a tag and
 * pressing Done inserts a new chip ahead of the field, and removing a chip takes it out of the
 * container. Both changes enable the toolbar's text button. That button collects every chip's
 * text, plus any non-blank text still in the field, into a string array fragment result. Back
 * discards the edits.
 */
package com.lornelix.core.ui.settings

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import chip.TagChip
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.TagsBinding as FragmentTagsBinding
import com.lornelix.core.ui.MainBindingFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class TagsFragment : MainBindingFragment<FragmentTagsBinding>(FragmentTagsBinding::inflate),
    EenToolbar.Listener {
    companion object {
        const val REQUEST_KEY = "tags_request_key"
        const val DATA_KEY = "tags_data_key"

        const val TEXT_SIZE = 14f
    }

    // ----------------------------------------------------------------------------------------
    // Fields
    // ----------------------------------------------------------------------------------------
    private lateinit var emptyChipPlaceholder: View
    private val tagsViewModel by navArgs<TagsFragmentArgs>()

    // ----------------------------------------------------------------------------------------
    // Toolbar
    // ----------------------------------------------------------------------------------------
    override fun onBackClick() {
        hideKeyboard()
        findNavController().popBackStack()
    }

    override fun onTextButtonClick() {
        hideKeyboard()
        // The tags are published before popping, so the result is set while this fragment is still
        // attached.
        publishTags()
        findNavController().popBackStack()
    }

    // ----------------------------------------------------------------------------------------
    // View impl
    // ----------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(this)
        emptyChipPlaceholder = Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.spacing_24))
        }

        setupChips()
    }

    private fun setupChips() {
        binding.chipsContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                binding.root.requestLayout() // relayout the root whenever a chip is added
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                binding.root.requestLayout() // relayout the root whenever a chip is removed
            }
        })

        for (tag in tagsViewModel.tags) {
            // A null context ends all of setupChips, so neither the input field nor the spacer is
            // added.
            val context: Context = context ?: return
            val chip = TagChip(context)
            chip.text = tag
            chip.setOnCloseIconClickListener { removeChip(binding, chip, it) }
            chip.setEnsureMinTouchTargetSize(false)
            binding.chipsContainer.addView(chip)
        }

        val editText = EditText(context).apply {
            context?.let {
                setHintTextColor(ContextCompat.getColor(it, com.lornelix.core.R.color.grey1))
                setTextColor(ContextCompat.getColor(it, com.lornelix.core.R.color.secondary))
            }
            setBackgroundColor(Color.TRANSPARENT)
            hint = "add tag"
            gravity = Gravity.CENTER_VERTICAL
            imeOptions = EditorInfo.IME_ACTION_DONE
            setSingleLine(true)
            layoutParams = ChipGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            minWidth = resources.getDimensionPixelSize(R.dimen.spacing_32)
            // The height is copied from the first child: the first tag chip, or the spacer when
            // there are no tags.
            minHeight = binding.chipsContainer.getChildAt(0)?.height ?: emptyChipPlaceholder.height
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_20)
            setPadding(padding, padding, padding, padding)
            setTextSize(COMPLEX_UNIT_SP, TEXT_SIZE)

            // Done key presses go to onTagInputAction, which adds the typed text as a chip.
            setOnEditorActionListener { v, actionId, event ->
                onTagInputAction(binding, this@TagsFragment, v, actionId, event)
            }
        }

        binding.chipsContainer.addView(editText)
        // The order chips, then input field, then spacer is expected by onTagInputAction, which
        // rebuilds it on each new tag.
        binding.chipsContainer.addView(emptyChipPlaceholder)
    }

    /**
     * The result is built from the container's current children, so it reflects added and removed
     * chips rather than the original arguments.
     */
    private fun publishTags() {
        val count = binding.chipsContainer.childCount
        val result = mutableListOf<String>()
        for (index in 0 until count) {
            val child = binding.chipsContainer.getChildAt(index)
            if (child is Chip) {
                result.add(child.text.toString().trim())
            } else if (child is EditText && !child.text.isNullOrBlank()) {
                result.add(child.text.toString().trim())
            }
        }

        // The result is sent as an Array<String> under DATA_KEY. The caller listens for
        // REQUEST_KEY.
        setFragmentResult(REQUEST_KEY, bundleOf(DATA_KEY to result.toTypedArray()))
    }

    /**
     * Only the chip is removed, and the spacer and input field keep their places. Enabling the
     * text button lets the shortened list be saved.
     */
    private fun removeChip(binding: FragmentTagsBinding, chip: View, view: View) {
        binding.chipsContainer.removeView(chip)
        binding.toolbar.textBtnEnabled = true
    }

    /**
     * Returns true for every Done action, even with empty input, so the action is consumed. Any
     * other action returns false and is left to the default handling.
     */
    private fun onTagInputAction(
        binding: FragmentTagsBinding,
        fragment: TagsFragment,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Surrounding whitespace is dropped: "  cat " becomes the chip "cat", and input of
            // only spaces adds no chip.
            val tagText = view.text.toString().trim()
            if (tagText.isNotEmpty()) {
                view.setText("")
                val chip = TagChip(view.context).apply {
                    text = tagText
                    setOnCloseIconClickListener { removeChip(binding, this, it) }
                    setEnsureMinTouchTargetSize(false)
                }
                // The spacer and field are removed and added back after the new chip so that they
                // stay at the end. For example, [A, field, spacer] becomes [A, B, field, spacer].
                binding.chipsContainer.removeView(fragment.emptyChipPlaceholder)
                binding.chipsContainer.removeView(view)
                binding.chipsContainer.addView(chip)
                binding.chipsContainer.addView(view)
                binding.chipsContainer.addView(fragment.emptyChipPlaceholder)

                binding.toolbar.textBtnEnabled = true
                // Focus returns to the field after it is re-added, so several tags can be entered
                // in a row.
                view.requestFocus()
            }
            return true
        }
        return false
    }
}
