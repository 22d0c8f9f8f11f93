/*
 * Callbacks a relationship row uses for taps and to decide whether to offer following.
 */
package fm.qingting.live.page.relationship

interface RelationshipItemListener {
    fun onItemClick(relationship: UserRelationshipItem)
    fun onFollowClick(relationship: UserRelationshipItem)
    fun isFollowable(relationship: UserRelationshipItem): Boolean
}
