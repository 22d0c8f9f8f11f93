package app.model

/**
 * Every field defaults to null, so GarbeNiaList() with no arguments is valid.
 */
data class GarbeNiaList(
        val items: MutableList<GarbeNiaInfo2>? = null,
        val page: Int? = null,
        val pagesize: Int? = null,
        val total: Int? = null
)
