/*
 * Builds a path such as filesDir/datastore/a for the name "a", always under the application
 * context.
 */
package app.storage

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
