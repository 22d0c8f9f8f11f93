/*
 * Pairs a user relationship with its source tab and whether it is the signed-in user.
 */
package fm.qingting.live.page.relationship

import fm.qingting.live.page.relationship.RelationshipActivity.RelationshipType
import app.model.UserRelationship

data class UserRelationshipItem(
    val data: UserRelationship,
    val type: RelationshipType,
    val isMe: Boolean
) {
    /**
     * Only Recommend or Fans rows not already followed qualify; a null following counts as not
     * followed, so FANS with null gives true.
     */
    val canFollow: Boolean
        get() {
            val isFanType = type == RelationshipType.RELATIONSHIP_RECOMMEND || type == RelationshipType.RELATIONSHIP_FANS
            return isFanType && data.following != true
        }
}
