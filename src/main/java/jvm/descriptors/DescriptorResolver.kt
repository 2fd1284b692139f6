/*
 * Answers class lookups for Java classes by handing each one to a JavaDescriptorResolver assigned
 * after construction.
 */
package jvm.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver

class DescriptorResolver : ModuleClassResolver {
    /**
     * Must be assigned before resolveClass is first called, or the lateinit access throws.
     */
    lateinit var resolver: JavaDescriptorResolver

    override fun resolveClass(javaClass: JavaClass): ClassDescriptor? =
            resolver.resolveClass(javaClass)
}
