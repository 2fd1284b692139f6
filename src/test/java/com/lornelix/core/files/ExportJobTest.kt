/*
 * Runs a video export through ExportVideoUseCase against the started test server, then lists the
 * signed-in user's download jobs through the same ApiClient to check that the export became a job
 * with the expected destination and title. The job list is passed to ExportsCache.addStartedJobIds
 * before removeJob is called, so the last assertion depends on that job's id having been recorded
 * first.
 */
package com.lornelix.core.files

import com.lornelix.core.api.exports.ExportsApi
import com.lornelix.core.api.exports.ExportsRepositoryV3
import com.lornelix.core.api.jobs.DownloadJobsApi
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.ui.files.progress.ExportsCache
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportVideoUseCase
import com.lornelix.core.util.CallState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExportJobTest {

    @Test
    fun exportFromTheUseCaseBecomesAStartedJobOfTheUser() = runBlocking {
        SignedIn.asUser(Cloud.start())
        val userId = SessionManager.userV3!!.id
        val end = DateTime.now()
        val details = ExportDetails(
            deviceId = "1000f0a1", type = ExportDetails.Type.Video,
            period = ExportDetails.Period(end.minusMinutes(5), end),
            info = ExportDetails.Info(name = "Gate clip", directory = "Incidents")
        )
        // toList collects the flow until it completes, so the job lookup below runs only after the
        // export call has finished, and Idle is expected as its final state.
        val states = ExportVideoUseCase(ExportsRepositoryV3(ApiClient.retrofit.create(ExportsApi::class.java)))
            .export(details, keepOriginal = false).toList()
        assertEquals(CallState.Idle, states.last())

        val jobs = ApiClient.retrofit.create(DownloadJobsApi::class.java)
            .getDownloadJobs(100, null, userId, "-createTimestamp", null)!!.results
        val job = jobs.first()
        assertEquals("export://archive/Incidents/Gate clip", job.arguments.destination)
        assertEquals("Gate clip", job.title)
        ExportsCache.addStartedJobIds(jobs)
        assertEquals(true, ExportsCache.removeJob(job))
    }
}
