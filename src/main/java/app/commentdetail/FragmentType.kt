/*
 * Enumerates two fragment kinds, each carrying a string equal to its constant name.
 */
package app.commentdetail

enum class FragmentType(val type: String) {
    FRAGMENT_NOTICE("FRAGMENT_NOTICE"),
    FRAGMENT_ASSISTANT("FRAGMENT_ASSISTANT"),
}
