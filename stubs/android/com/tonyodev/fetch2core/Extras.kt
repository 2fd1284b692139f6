/* Stand-in for Fetch 2's core types (com.tonyodev.fetch2core; not served): a request's string extras and a download block. */
package com.tonyodev.fetch2core

class Extras(private val map: Map<String, String>) {
    fun getMap(): Map<String, String> = map.toMap()
}

interface DownloadBlock {
    val downloadId: Int
    val downloadedBytes: Long
}
