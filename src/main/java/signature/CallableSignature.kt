/*
 * Holds optional return-type enhancement info and per-parameter info, defaulting to empty.
 */
package signature

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo

class CallableSignature(
    val returnType: TypeEnhancementInfo? = null,
    val parametersInfo: List<TypeEnhancementInfo> = listOf()

)
