/*
 * Fetches one page of the signed-in user's fans for the Fans tab. It awaits the Rx API call inside
 * a coroutine, tags each row RELATIONSHIP_FANS, and sets isMe when the row's user id equals the
 * signed-in user's id. A null items list gives an empty page rather than an error.
 */
package fm.qingting.live.page.relationship.viewmodel

import app.api2.ApiService as ZhiboApiService
import fm.qingting.live.page.relationship.RelationshipActivity.RelationshipType
import fm.qingting.live.page.relationship.UserRelationshipItem
import kotlinx.coroutines.rx3.await
import app.util5.UserManager

class RelationshipFansViewModel(
    zhiboApiService: ZhiboApiService,
    userManager: UserManager
) : UserRelationshipListViewModel(zhiboApiService, userManager) {

    override suspend fun load(cursor: Long?, pageSize: Int): List<UserRelationshipItem> {
        val userId = userManager.userId
        return zhiboApiService.getRelationshipFans(userId, cursor, pageSize).await().items?.map {
            UserRelationshipItem(it, RelationshipType.RELATIONSHIP_FANS, it.userId == userManager.userId)
        }.orEmpty()
    }

}
