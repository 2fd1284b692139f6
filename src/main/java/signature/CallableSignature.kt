package signature

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo as ParameterInfo

/**
 * Both fields are optional. A null returnType means no return info is recorded, and parametersInfo
 * defaults to empty.
 */
class CallableSignature(
    val returnType: ParameterInfo? = null,
    val parametersInfo: List<ParameterInfo> = listOf()

)
