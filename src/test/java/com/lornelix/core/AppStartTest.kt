/*
 * Starts MainActivity with nobody signed in and checks that the first screen is the login
 * destination. It checks this both in the nav controller's current destination and as the primary
 * fragment actually shown. It also checks that the Application object is an AppCoordinator, the
 * type the other tests cast it to.
 */
package com.lornelix.core

import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.ui.login.view.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {
    @Test
    fun startShowsTheLoginScreen() {
        // Runs before the activity is built, so that start-up sees the signed-out state.
        com.lornelix.core.testing.SignedIn.out()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(RuntimeEnvironment.getApplication() is AppCoordinator)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LoginFragment)
    }
}
