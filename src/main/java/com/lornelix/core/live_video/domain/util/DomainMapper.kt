/*
 * Declares two-way conversion between a source type T and a domain model.
 */
package com.lornelix.core.live_video.domain.util

interface DomainMapper<T, DomainModel> {
    fun mapToDomainModel(model: T): DomainModel

    fun mapFromDomainModel(domainModel: DomainModel): T
}
