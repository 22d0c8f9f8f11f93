package app.body

import v7.c_2

/**
 * Both fields are required non-null strings; emptiness is not checked.
 */
data class SendEmotionBody(val name: String, @c_2("user_id") val userId: String)
