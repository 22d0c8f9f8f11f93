/*
 * Carries an event type and its serialized content through the logging pipeline.
 */
package app.logger

data class Log(val type: String, val content: String, val sec4: String = "2")
