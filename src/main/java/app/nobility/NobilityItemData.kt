/*
 * Describes one listed member by name, level, uid and avatar.
 */
package app.nobility

interface NobilityItemData {
    val name: String
    val level: Int
    val uid: String
    val avatar: String
}
