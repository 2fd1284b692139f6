/*
 * Mutable counts of layouts, users, downloads and tags, each null until assigned.
 */
package com.lornelix.core.util

class Count {
    var layouts: Int? = null
    var users: Int? = null
    var downloads: Int? = null
    var tags: Int? = null
}
