/*
 * Supplies layout items to the shared ResourceAccessViewModel, which is fixed to the LAYOUT grant
 * type. The update use case and session manager are passed straight to the base class. Defaults
 * let the view model be built with no arguments, while tests can pass their own use cases.
 */
package com.lornelix.core.ui.users.layout_access

import androidx.paging.PagingData
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Sort
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import com.lornelix.core.ui.users.ResourceAccessViewModel
import com.lornelix.core.use_case.api.users.resource.LayoutGrantsUseCase
import com.lornelix.core.use_case.api.users.resource.UpdateResourceGrantsUseCase
import kotlinx.coroutines.flow.Flow

class LayoutAccessViewModel(
    val getLayouts: LayoutGrantsUseCase = LayoutGrantsUseCase(),
    updateResourceGrants: UpdateResourceGrantsUseCase = UpdateResourceGrantsUseCase(),
    sessionManager: SessionManager = SessionManager,
) : ResourceAccessViewModel<LayoutV3>(
    type = ResourceGrant.Type.LAYOUT,
    updateResourceGrants = updateResourceGrants,
    sessionManager = sessionManager,
) {
    /**
     * Returns the paged flow from pagedLayoutGrants, built from the user id and the search text.
     */
    override fun fetchItems(
        userId: String?,
        search: String?,
        sort: Sort?,
    ): Flow<PagingData<ItemToResourceGrant<LayoutV3>>> = getLayouts.pagedLayoutGrants(userId, search)
}
