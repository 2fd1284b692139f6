/*
 * Gives every n_2 the shared SerializationDefault.DEFAULT as its default value.
 */
package app.utils

import app.serialization.SerializationDefault
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.n_2

val n_2.defaultValue get() = SerializationDefault.DEFAULT
