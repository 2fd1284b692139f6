/*
 * Parcelable pairing of an idle circuit state with the id of its port.
 */
package com.lornelix.core.model.io

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdleCircuitStateWrapper(
    val state: IOPort.IdleCircuitState,
    val portId: String
) : Parcelable
