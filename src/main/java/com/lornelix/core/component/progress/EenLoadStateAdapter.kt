/*
 * Supplies the single row that Paging shows for a load state, a progress view sized to the list's
 * scroll direction. onCreateViewHolder inflates the view with the parent so it gets RecyclerView
 * layout params. onBindViewHolder then resizes it and switches its loading state each time the
 * state changes.
 */
package com.lornelix.core.component.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.component.BindingViewHolder
import app.ui.binding.ProgressBinding

class EenLoadStateAdapter(
    val orientation: Int = RecyclerView.VERTICAL
) : LoadStateAdapter<EenLoadStateAdapter.LoadStateViewHolder>() {
    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: LoadState
    ) {
        // Vertical lists get a full-width, content-high row and horizontal lists a content-wide,
        // full-height column. Assigning layoutParams back makes the view request a new layout.
        holder.binding.root.run {
            layoutParams.apply {
                width = if (orientation == RecyclerView.VERTICAL)
                    LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
                height = if (orientation == RecyclerView.VERTICAL)
                    LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
            }.let { layoutParams = it }
            this.setLoading(loadState is LoadState.Loading)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        return LoadStateViewHolder(
            ProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class LoadStateViewHolder(binding: ProgressBinding) :
        BindingViewHolder<ProgressBinding>(binding)
}
