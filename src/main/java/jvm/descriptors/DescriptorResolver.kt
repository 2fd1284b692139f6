package jvm.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import resolution.JavaDescriptorResolver
import structure.JavaClass

class DescriptorResolver : ClassResolver {
    /**
     * Must be assigned before resolveClass is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resolver: JavaDescriptorResolver

    override fun resolveClass(javaClass: JavaClass): ClassDescriptor? =
            resolver.resolveClass(javaClass)
}
