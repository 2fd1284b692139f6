/*
 * Maps a Java type parameter to its Kotlin descriptor, where null means it has no mapping.
 */
package jvm.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter

interface TypeParameterResolver {
    fun mapTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    object NoTypeParameterResolver : TypeParameterResolver {
        override fun mapTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? =
                null
    }
}
