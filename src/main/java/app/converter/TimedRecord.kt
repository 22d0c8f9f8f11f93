/*
 * Serializable base class whose createAt defaults to the moment of construction.
 */
package app.converter

import java.io.Serializable
import java.util.Date

open class TimedRecord(
    var createAt: Date = Date()
) : Serializable
