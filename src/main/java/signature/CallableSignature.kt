package signature

/**
 * Both fields are optional. A null returnType means no return info is recorded, and parametersInfo
 * defaults to empty.
 */
class CallableSignature(
    val returnType: ParameterInfo? = null,
    val parametersInfo: List<ParameterInfo> = listOf()

)
