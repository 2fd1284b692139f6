/*
 * Holds a layout message whose id may carry JSON text after it; initValues cuts id at the first
 * brace and parses values for name.
 */
package com.lornelix.core.websocket

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class WebSocketLayoutResponse(
    @SerializedName("layoutid")
    var id: String,
    val values: String,
    // below is filled from LayoutValues class
    var name: String?
) {
    fun initValues(gson: Gson): WebSocketLayoutResponse {
        val jsonbegin = id.indexOf("{")
        if (jsonbegin != -1) {
            // E.g. "L1{...}" becomes "L1"; with no brace, nothing is parsed and name keeps its
            // current value.
            id = id.substring(0, jsonbegin);
            try {
                val r = gson.fromJson(values, LayoutValues::class.java)
                name = r.name
            }
            catch (e: Exception) {
                System.out.println("Error @ JSON : ${e.localizedMessage}" );
            }
        }
        return this
    }
}
