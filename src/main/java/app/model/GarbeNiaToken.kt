package app.model

import v7.c_2

/**
 * Every field defaults to null, so check the token before using it.
 */
data class GarbeNiaToken(
        val channel:String? = null,
        val uid:String? = null,
        @c_2("agora_token")
        val token:String? = null
)
