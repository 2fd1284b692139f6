/*
 * Builds ViewModels by passing the application's VMSDatabase instance to their constructor.
 */
package com.lornelix.core.db

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.CreationExtras

class VMSDatabaseViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Fails if extras lack the application; getConstructor also throws unless the class has a
        // public VMSDatabase constructor.
        val application = checkNotNull(extras[APPLICATION_KEY])
        return modelClass.getConstructor(VMSDatabase::class.java).newInstance(VMSDatabase.getInstance(application))
    }
}
