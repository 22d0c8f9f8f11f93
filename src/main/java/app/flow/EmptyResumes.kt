/*
 * A shared zero-length continuation array, for results where nothing needs resuming.
 */
package app.flow

import kotlin.coroutines.Continuation

@JvmField
internal val EMPTY_RESUMES: Array<Continuation<Unit>?> = arrayOfNulls(0)
