/*
 * Turns an incoming Uri into a navigation event. create accepts only "een" or "https" links whose
 * text contains the expected host, removes "/#", matches the first path segment against
 * DeepLinkNavigator entries and builds the matching subclass through its Uri constructor. Any
 * exception during creation returns null. Subclasses read pathParameters and the named query
 * parameters, and getNavigationEvent calls createNavigationEvent only when those are complete.
 */
package com.lornelix.core.model.deeplink

import android.net.Uri
import navigation.NavigationEvent

abstract class EENDeepLink(
    val uri: Uri,
    private val paramKeys: List<String> = emptyList(),
    private val pathParametersCount: Int = 0,
) {
    /**
     * Drops the first segment, which selects the link type: a path /x/abc/123 gives [abc, 123],
     * and a path with zero or one segment gives an empty list.
     */
    val pathParameters: List<String> =
        if (uri.pathSegments.size > 1) uri.pathSegments.subList(1, uri.pathSegments.size) else emptyList()

    val parameters: Map<String, String> =
        buildMap {
            paramKeys.forEach {
                put(it, uri.getQueryParameter(it))
            }
        }

    /**
     * Every key must have a query value, and extra path segments beyond the required count are
     * allowed.
     */
    private fun isParamsValid(): Boolean =
        paramKeys.all { parameters[it] != null } &&
                (pathParameters.size >= pathParametersCount)

    abstract fun createNavigationEvent(): NavigationEvent?

    fun getNavigationEvent(): NavigationEvent? =
        if (isParamsValid()) createNavigationEvent() else null

    companion object {
        fun create(uri: Uri?): EENDeepLink? {
            if (!isValidUri(uri)) return null
            return try {
                // Removing "/#" lets hash-style links be read as plain path segments
                val uri = Uri.parse("${uri.toString().replace("/#", "")}")
                // An empty path makes index 0 throw, and the catch below turns that into null.
                val navigationItem = DeepLinkNavigator.entries.firstOrNull { it.key == uri.pathSegments[0] }
                val deepLinkInstance = navigationItem?.clazz?.getConstructor(Uri::class.java)
                if (navigationItem != null && deepLinkInstance != null) {
                    deepLinkInstance.newInstance(uri) as? EENDeepLink
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun isValidUri(uri: Uri?): Boolean =
            (uri?.scheme == "een" || (uri?.scheme == "https")) &&
                    uri.toString().contains("videocloud.example")
    }
}
