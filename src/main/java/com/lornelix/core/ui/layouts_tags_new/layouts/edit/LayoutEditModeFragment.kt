/*
 * Lets the user reorder and remove the panes of a layout in a grid, then returns the edited layout
 * to the previous screen. On attach it builds the pane adapter and asks the view model to fetch
 * cameras for the layout passed in the navigation arguments. Once the view exists it sets up drag
 * reordering, the grid and the toolbar, then collects the view model's state. Drags and remove
 * taps go to the view model. The save button publishes a fragment result under RESULT_KEY only
 * when the panes differ from the original layout, and both toolbar buttons navigate up.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.ShimmerRecyclerToolbarBinding as FragmentLayoutEditModeBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.player_sdk.PlayerSession
import decoration.SpacingItemDecoration
import layout.GridSpanUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.swipe.ReorderMove
import app.ui.swipe.ReorderTouchHelper

internal class LayoutEditModeFragment : MainBindingFragment<FragmentLayoutEditModeBinding>(
    FragmentLayoutEditModeBinding::inflate
) {

    companion object {
        const val ITEM_SPACING = 4

        /**
         * Serves as both the fragment result request key and the bundle key under which the edited
         * layout is stored.
         */
        const val RESULT_KEY = "layout_edit_mode_result_key"
    }

    private val viewModel: LayoutEditModeViewModel by viewModels()
    private val navArgs: LayoutEditModeFragmentArgs by navArgs()
    private lateinit var adapter: LayoutPaneAdapter
    private lateinit var dewarper: PlayerSession

    /**
     * ReorderTouchHelper reports each drag as a ReorderMove to onItemChanged, and the
     * ItemTouchHelper built from its callback is attached to the recycler in setupViews.
     */
    private val itemChangeListener = ReorderTouchHelper(::onItemChanged)
    private val itemTouchHelper = ItemTouchHelper(itemChangeListener.itemTouchCallback)
    private val onRemoveItem: (Int) -> Unit = { i -> viewModel.removeItem(i) }

    /**
     * The view model order changes before the adapter is notified, which keeps the model and the
     * displayed order the same after every drag step.
     */
    private fun onItemChanged(itemMove: ReorderMove) {
        viewModel.moveItem(itemMove.from, itemMove.to)
        adapter.notifyItemMoved(itemMove.from, itemMove.to)
    }

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        // collectLatest drops handling of an older state when a newer one arrives. Each state
        // first fades the content in, and the loading branch then reverses that. Branch order sets
        // priority: loading wins over data, and data wins over error.
        viewModel.state.collectLatest { state ->
            animateContentFade(false)
            when {
                state.loading -> {
                    animateContentFade(true)
                }

                state.data != null -> {
                    // The adapter is reattached each time data arrives, so the grid stays empty
                    // until the first data state.
                    adapter.items = state.data
                    binding.recycler.adapter = adapter
                }

                state.error != null -> {
                    // A load error shows a short toast and closes the screen.
                    Toast.makeText(context, R.string.error_could_not_load_cameras, Toast.LENGTH_SHORT).show()
                    findNavController().navigateUp()
                }
            }
        }
    }

    fun updateGridColumns() {
        // Columns come from the layout's paneColumns setting, adjusted through the current
        // resources.
        val columns = GridSpanUtil.getSpanCount(resources, navArgs.layout.settings.paneColumns)
        binding.recycler.layoutManager = GridLayoutManager(context, columns)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The session and the adapter are built in onAttach, before any view exists, so
        // collectState can use the adapter as soon as the view is created.
        dewarper = PlayerSession(context)
        adapter = LayoutPaneAdapter(
            viewModel.getTimestampPattern(),
            onRemoveItem,
            dewarper
        )
        // The fetch starts at attach time, so data may already be loading before the view is
        // created.
        viewModel.fetchCamerasIfNeeded(navArgs.layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectState()
    }

    /**
     * Initiates smooth transitions between content and a loading state,
     * adjusting their alpha values accordingly.
     *
     * @param isLoading determines the animation direction and target alpha values.
     *                  When `true`, the content fades out while loading fades in.
     *                  When `false`, the reverse occurs.
     * @return a [ViewPropertyAnimator] for the loader animation.
     */
    fun animateContentFade(isLoading: Boolean) = with(binding) {
        // Animate the content to 0.0f if loading is true, or 1.0f if loading is false.
        recycler.animate().alpha(if (isLoading) 0.0f else 1.0f)

        // Animate the loader to 0.0f if loading is false, or 1.0f if loading is true.
        loader.animate().alpha(if (isLoading) 1.0f else 0.0f)
    }

    private fun setupViews() = with(binding) {
        itemTouchHelper.attachToRecyclerView(recycler)
        setupRecycler()
        updateGridColumns()
        setupToolbar()
    }

    private fun setupRecycler() = with(binding) {
        recycler.setHasFixedSize(true)
        // The same spacing is applied on all four sides of every item.
        val space = ITEM_SPACING
        recycler.addItemDecoration(
            SpacingItemDecoration(space, space, space, space)
        )
    }

    private fun setupToolbar() = with(binding) {
        toolbar.headerText = navArgs.layout.name
        toolbar.listener = object : EenToolbar.ToolbarListener {
            override fun onBackClick() {
                findNavController().navigateUp()
            }

            override fun onTextButtonClick() {
                // When the panes are unchanged, no result is sent and the screen simply closes.
                // When getPanesWithPosition returns null, an empty bundle is still sent under
                // RESULT_KEY.
                if (viewModel.panesChanged(navArgs.layout)) {
                    val bundle = bundleOf()
                    val layout = navArgs.layout
                    val panes = viewModel.getPanesWithPosition()
                    if (panes != null) {
                        bundle.putParcelable(RESULT_KEY, layout.copy(panes = panes))
                    }
                    setFragmentResult(RESULT_KEY, bundle)
                }
                findNavController().navigateUp()
            }

            fun onToggle(enabled: Boolean) {}
            // These toolbar actions do nothing on this screen.
            override fun onCustomStartClick() {}
            override fun onSnapshotClick() {}
            fun onActionClick() {}
            fun onCloseClick() {}
        }
    }
}
