package com.lornelix.core.component

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Simple [RecyclerView.ViewHolder] with a [ViewBinding]
 */
open class BindingViewHolder<T : ViewBinding>(
    val binding: T,
) : RecyclerView.ViewHolder(binding.root)
