/*
 * Supplies help center cookies; the getter calls the use case's execute on each read and stores
 * nothing in the view model.
 */
package com.lornelix.core.ui.help_center

import androidx.lifecycle.ViewModel
import com.lornelix.core.model.Cookie
import usecase.HelpCenterCookiesUseCase

internal class HelpCenterViewModel(
    private val getHelpCenterCookiesUseCase: HelpCenterCookiesUseCase = HelpCenterCookiesUseCase(),
) : ViewModel() {

    /*************************** COOKIES ***************************/

    val cookies: List<Cookie> get() = getHelpCenterCookiesUseCase.execute()

}
