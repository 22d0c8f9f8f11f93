/*
 * One page of PodHostInInfo2 items, with its page, pagesize and total.
 */
package app.model

/**
 * Every field may be null, so readers need a fallback.
 */
data class PodHostInList(
        val items: MutableList<PodHostInInfo2>? = null,
        val page: Int? = null,
        val pagesize: Int? = null,
        val total: Int? = null
)
