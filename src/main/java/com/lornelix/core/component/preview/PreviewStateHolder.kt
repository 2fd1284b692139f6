/*
 * Keeps one global, reassignable String condition, initially a ProfileChangeEmailNavArgs.
 */
package com.lornelix.core.component.preview

import state.ConfirmEmptyCondition
import state.ProfileChangeEmailNavArgs

object PreviewStateHolder {
    var textState: ConfirmEmptyCondition<String> = ProfileChangeEmailNavArgs()
}
