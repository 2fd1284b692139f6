package com.lornelix.core.repository

import android.util.Xml
import com.lornelix.core.State
import com.lornelix.core.network.FeedApiHolder
import com.lornelix.core.network.FeedUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import java.io.IOException

/** One release note: its page's title and HTML. */
data class ReleaseNote(val title: String, val content: String)

/**
 * The release notes of an app version, from the vendor's site feed ([FeedUrls.feedUrl], RSS): the
 * feed searched for the version lists the notes' pages, and a page holds the note.
 */
class ReleaseNotesRepository(private val client: OkHttpClient = FeedApiHolder.client) {

    /** The links of the feed's items for the version; Failed when there are none. */
    fun getReleaseNotes(version: String): Flow<State<List<String>>> = flow<State<List<String>>> {
        emit(State.loading())
        val url = FeedUrls.feedUrl.toHttpUrl().newBuilder().addQueryParameter("s", version).build()
        val links = itemLinks(get(url.toString()))
        emit(if (links.isEmpty()) State.failed("No release notes for $version") else State.success(links))
    }.catch { emit(State.failed(it.message.orEmpty())) }.flowOn(Dispatchers.IO)

    /** The first page of the list as a note: its <title> and the whole HTML. */
    fun getReleaseNote(urls: List<String>): Flow<State<ReleaseNote>> = flow<State<ReleaseNote>> {
        emit(State.loading())
        val page = get(urls.first())
        val title = TITLE.find(page)?.groupValues?.get(1)?.trim().orEmpty()
        emit(State.success(ReleaseNote(title, page)))
    }.catch { emit(State.failed(it.message.orEmpty())) }.flowOn(Dispatchers.IO)

    private fun get(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
            it.body!!.string()
        }

    private fun itemLinks(rss: String): List<String> {
        val parser = Xml.newPullParser()
        parser.setInput(rss.reader())
        val links = mutableListOf<String>()
        var inItem = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") inItem = true
            if (parser.eventType == XmlPullParser.END_TAG && parser.name == "item") inItem = false
            if (inItem && parser.eventType == XmlPullParser.START_TAG && parser.name == "link") {
                links.add(parser.nextText().trim())
            }
        }
        return links
    }

    private companion object {
        val TITLE = Regex("<title>(.*?)</title>", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
    }
}
