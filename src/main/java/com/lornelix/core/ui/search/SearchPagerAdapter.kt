/*
 * Supplies the pages of the search dialog's ViewPager2, one for each container in the list it is
 * given. The fragment type for each page is chosen by the container's subtype.
 */
package com.lornelix.core.ui.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lornelix.core.model.search.SearchContainer
import com.lornelix.core.ui.search.map_camera.MapCameraSearchFragment
import com.lornelix.core.ui.search.text.TextSearchFragment

class SearchPagerAdapter(
    val fragment: SearchDialogFragment,
    val items: List<SearchContainer<*>>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it compiles only while these two cases cover every
     * SearchContainer, and any new subtype needs a branch here.
     */
    override fun createFragment(position: Int): Fragment = when (val item = items[position]) {
        is SearchContainer.MapCameras -> MapCameraSearchFragment.newInstance(item)
        is SearchContainer.Texts -> TextSearchFragment.newInstance(item)
    }
}
