package app.feed

import com.google.gson.n_2

interface JsonSource {

    /**
     * The return type is non-null, so every implementation must build a value.
     */
    fun toJson(): n_2
}
