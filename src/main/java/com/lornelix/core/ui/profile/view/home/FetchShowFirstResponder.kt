/*
 * Private suspend extension on ProfileViewModel whose body is one no-argument
 * fetchShowFirstResponder call.
 */
package com.lornelix.core.ui.profile.view.home

private suspend fun ProfileViewModel.fetchShowFirstResponder() {
    fetchShowFirstResponder()
}
