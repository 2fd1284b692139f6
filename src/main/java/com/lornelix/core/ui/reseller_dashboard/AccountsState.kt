package com.lornelix.core.ui.reseller_dashboard

enum class Status { SUCCESS, ERROR, LOADING }

/** A load's state for the reseller dashboard: its status, the data so far and an error message. */
data class AccountsState<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): AccountsState<T> = AccountsState(Status.SUCCESS, data, null)
        fun <T> error(message: String, data: T?): AccountsState<T> = AccountsState(Status.ERROR, data, message)
        fun <T> loading(data: T?): AccountsState<T> = AccountsState(Status.LOADING, data, null)
    }
}
