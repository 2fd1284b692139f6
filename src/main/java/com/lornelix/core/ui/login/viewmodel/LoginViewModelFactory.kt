/*
 * Builds any requested view model by reflection, handing the factory's AuthorizationService to the
 * class constructor.
 */
package com.lornelix.core.ui.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.openid.appauth.AuthorizationService
import androidx.lifecycle.viewmodel.CreationExtras

class LoginViewModelFactory(
    private val authorizationService: AuthorizationService
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // getConstructor finds only a public constructor that takes exactly one
        // AuthorizationService; otherwise it throws NoSuchMethodException.
        return modelClass.getConstructor(AuthorizationService::class.java)
            .newInstance(authorizationService)
    }
}
