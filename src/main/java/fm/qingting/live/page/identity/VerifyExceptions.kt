package fm.qingting.live.page.identity

/**
 * The face check failed or could not start; the user is sent to the manual route.
 */
class AntVerifyException(message: String? = null) : Exception(message)

/**
 * The face check failed but left a face image, which is still reported with its certifyId.
 */
class AntVerifyFaceException(message: String?, val certifyId: String, val faceData: ByteArray?) : Exception(message)

/**
 * The server asks for manual verification instead of the face check.
 */
class ManualVerifyException : Exception()
