/*
 * Watches the view model's state and shows the demo dialog for each emitted state with
 * showDialogForDemo set; its other fields are ignored here.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import kotlinx.coroutines.flow.FlowCollector

private class ViewModelStateCollector(val fragment: LayoutsHomeFragment) : FlowCollector<LayoutsHomeViewModel.State> {

    override suspend fun emit(value: LayoutsHomeViewModel.State) {
        onViewModelState(value)
    }

    private fun onViewModelState(state: LayoutsHomeViewModel.State) {
        if (state.showDialogForDemo) {
            fragment.showDemoDialog()
        }
    }
}
