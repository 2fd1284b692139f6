/*
 * Helpers that find the navigation controller and the current fragment, and send a user to the
 * right first screen.
 */
package com.lornelix.core.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.model.users.User

fun FragmentActivity.getNavController(@IdRes resId: Int = R.id.navHostFragment): NavController? {
    // MainActivity's host is main_nav_host_fragment; it answers when no host has resId.
    val fragment = supportFragmentManager.findFragmentById(resId)
        ?: supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
    // Null when neither id finds a fragment or the fragment found is not a NavHostFragment.
    return (fragment as? NavHostFragment)?.navController
}

/**
 * Also null when no primary navigation fragment is set.
 */
fun FragmentManager.getLastChildFragment(): Fragment? {
    // lastOrNull() returns null on an empty fragment list.
    return this.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()
}

fun NavController.applyStartDestination(user: User?) {
    // Goes to the business portal only when permissions exist and the reseller check passes, which
    // is also the only case that logs; a null user goes home.
    val navDirection = user?.permissions?.takeIf { it.checkIfResellerHaveOnlyAccessToBusinessPortal() }?.let {
        Tracker.logNavigationReseller()
        MainNavDirections.actions.businessPortal()
    } ?: MainNavDirections.actions.home()
    navigate(navDirection)
}
