/*
 * Calls the layout use cases directly, without UI, against a fresh server per test. An update by
 * the default signed-in user succeeds and reads back through GetLayoutsUseCase with the new name,
 * column count and edit permission. An update by the second seeded user on another user's layout
 * returns Result3.Failure and leaves the stored name unchanged.
 */
package com.lornelix.core.ui.layouts_tags_new

import com.lornelix.core.model.layout.LayoutSettingsV3
import com.lornelix.core.model.layout.LayoutUpdate
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.layout.GetLayoutsUseCase
import com.lornelix.core.use_case.api.layout.UpdateLayoutUseCase
import com.lornelix.core.util.Result3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Layout changes through the app's use cases: the stand-in keeps them, and only editors may make them. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LayoutRulesTest {
    private val server = Cloud.start()

    @Test
    fun anAdministratorsLayoutChangeIsKept() = runBlocking {
        SignedIn.asUser(server)
        val update = LayoutUpdate(name = "Gate", settings = LayoutSettingsV3(paneColumns = 3))

        assertEquals(Result3.Success, UpdateLayoutUseCase()("a1a70001-0000-4000-8000-000000000001", update))

        // Fetches up to 10 layouts with the other arguments null and picks the edited one by id;
        // single fails if that layout is missing or appears twice.
        val layout = GetLayoutsUseCase()(null, null, 10, null).results.single { it.id == "a1a70001-0000-4000-8000-000000000001" }
        assertEquals("Gate", layout.name)
        assertEquals(3, layout.settings.paneColumns)
        assertEquals(true, layout.effectivePermissions?.edit)
    }

    @Test
    fun aViewerCannotChangeSomeoneElsesLayout() = runBlocking {
        SignedIn.asUser(server, "ben@harbor.example", "ben-pass-2")

        val result = UpdateLayoutUseCase()("a1a70002-0000-4000-8000-000000000002", LayoutUpdate(name = "Mine now"))

        assertTrue(result is Result3.Failure)
        // The store still holds the seeded name, so the refused update changed nothing on the
        // server.
        assertEquals("Inside", server.store.byId("layouts", "a1a70002-0000-4000-8000-000000000002").get("name").asString)
    }
}
