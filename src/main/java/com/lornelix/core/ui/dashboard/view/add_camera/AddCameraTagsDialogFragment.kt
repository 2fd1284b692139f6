/*
 * Shows a fullscreen dialog for editing a list of tags as removable chips, seeded from navigation
 * arguments. onViewCreated seeds the view model, creates the trailing Space placeholder and then
 * calls setupChips, which needs both. setupChips fills the ChipGroup with one chip per stored tag,
 * then the text input, then the placeholder. Pressing Done in the input inserts a new chip and
 * records the tag in the view model. The toolbar text button calls submitTags, which reads the
 * tags back from the container's children, publishes them as a fragment result and pops the back
 * stack.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import chip.TagChip
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.ui.FullscreenBindingDialogFragment
import com.lornelix.core.databinding.DialogFragmentAddCameraTagsBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class AddCameraTagsDialogFragment :
    FullscreenBindingDialogFragment<DialogFragmentAddCameraTagsBinding>(DialogFragmentAddCameraTagsBinding::inflate),
    EenToolbar.ToolbarListener {

    private val viewModel: AddCameraTagsDialogViewModel by viewModels()
    private val navArgs: AddCameraTagsDialogFragmentArgs by navArgs()

    fun onSearchToggle(state: Boolean) {
        // NO-OP
    }

    override fun onSearchCancel() {
        // NO-OP
    }

    override fun onSearchClearClick() {
        // NO-OP
    }

    private fun setupChips() = with(binding) {
        chipsContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                // The root is asked to lay out again whenever a chip is added or removed, so the
                // dialog resizes as rows of chips wrap.
                root.requestLayout()
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                root.requestLayout()
            }
        })

        viewModel.tags.value.forEach { tag ->
            val chipContext = context ?: return@with
            TagChip(chipContext).apply {
                text = tag
                setOnCloseIconClickListener {
                    chipsContainer.removeView(this)
                }
                // Keeps each chip at its drawn size instead of padding it out to the minimum touch
                // target.
                setEnsureMinTouchTargetSize(false)
            }.also { chip ->
                chipsContainer.addView(chip)
            }
        }

        val tagInput = EditText(context).apply {
            this@AddCameraTagsDialogFragment.context?.let { context ->
                setHintTextColor(ContextCompat.getColor(context, R.color.core_text_dark_grey))
                setTextColor(ContextCompat.getColor(context, R.color.core_text_black_80))
            }
            setBackgroundColor(Color.TRANSPARENT)
            hint = "add tag"
            gravity = Gravity.CENTER_VERTICAL
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            setSingleLine(true)
            layoutParams = ChipGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            minWidth = this@AddCameraTagsDialogFragment.resources
                .getDimensionPixelSize(R.dimen.tag_input_inner_min_width)
            // Matches the input's height to the first child, or to the placeholder when there are
            // no chips yet.
            minHeight = (chipsContainer.getChildAt(0) ?: emptyChipPlaceholder).height
            val innerPadding = this@AddCameraTagsDialogFragment.resources
                .getDimensionPixelSize(R.dimen.tag_input_inner_padding)
            setPadding(innerPadding, innerPadding, innerPadding, innerPadding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, INPUT_TEXT_SIZE)
            setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val text = textView.text.toString().trim()
                    if (text.isNotEmpty()) {
                        textView.text = ""
                        val chip = TagChip(textView.context).apply {
                            this.text = text
                            setOnCloseIconClickListener {
                                chipsContainer.removeView(this)
                            }
                            setEnsureMinTouchTargetSize(false)
                        }
                        // Reorders the children so the new chip comes before the input and the
                        // placeholder stays last, e.g. [A, input, space] becomes [A, B, input,
                        // space].
                        chipsContainer.run {
                            removeView(emptyChipPlaceholder)
                            removeView(textView)
                            addView(chip)
                            addView(textView)
                            addView(emptyChipPlaceholder)
                        }
                        viewModel.addTag(text)
                        textView.requestFocus()
                    }
                    // The Done action is consumed even when the trimmed text is empty and no chip
                    // is added.
                    true
                } else {
                    false
                }
            }
        }
        chipsContainer.addView(tagInput)
        // Add dummy space view after edit text
        chipsContainer.addView(emptyChipPlaceholder)
    }

    override fun onTextButtonClick() {
        submitTags()
    }

    override fun onBackClick() {
        onBackPressedDismiss()
    }

    override fun onCustomStartClick() {
        // NO-op
    }

    override fun onSnapshotClick() {
        // NO-op
    }

    private fun submitTags() = with(binding) {
        // The tags come from the views, not the view model: each chip gives its trimmed text, the
        // input gives its text only if non-blank, and the Space gives null, e.g. chips "a" and "b"
        // plus input " c " give ["a", "b", "c"].
        val tags = List(chipsContainer.childCount) { index ->
            when (val child = chipsContainer.getChildAt(index)) {
                is Chip -> child.text.toString().trim()
                is EditText -> if (child.text.isNullOrBlank()) null else child.text.toString().trim()
                else -> null
            }
        }.filterNotNull().toTypedArray()

        parentFragmentManager.setFragmentResult(
            TAGS_RESULT_KEY,
            bundleOf(TAGS_RESULT_KEY to tags)
        )

        onBackPressedDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(this)

        // Must be assigned before setupChips runs, because the lateinit field is read there.
        emptyChipPlaceholder = Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this@AddCameraTagsDialogFragment.resources.getDimensionPixelSize(R.dimen.tag_input_height)
            )
        }
        // setupChips reads viewModel.tags, so the seeding has to happen first.
        viewModel.setTagsIfEmpty(navArgs.tags.toList())
        setupChips()
    }

    override fun onBackPressedDismiss() {
        findNavController().popBackStack()
    }

    companion object {
        /**
         * Used as both the fragment result key and the bundle key that holds the String array.
         */
        const val TAGS_RESULT_KEY = "tags_key"
        /**
         * Applied in sp units to the input's text size.
         */
        const val INPUT_TEXT_SIZE = 14f // SP
    }

    private lateinit var emptyChipPlaceholder: View
}
