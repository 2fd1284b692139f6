/*
 * Shows the VSP Compose screen inside a view-binding fragment. Once the view exists, it sets
 * VspMainScreen as the root view's content and links that screen's back action to this fragment's
 * navigateUp.
 */
package com.lornelix.core.ui.vsp

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.binding.ComposeHostBinding as FragmentVspMainBinding
import com.lornelix.core.ui.MainBindingFragment

class VspMainFragment :
    MainBindingFragment<FragmentVspMainBinding>(FragmentVspMainBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rootView.setContent {
            VspMainScreen(onBack = { findNavController().navigateUp() })
        }
    }
}
