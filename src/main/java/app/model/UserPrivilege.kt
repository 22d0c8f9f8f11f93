/*
 * Wraps one nullable privilege read by Gson from the zhibo_privilege JSON key.
 */
package app.model

import app.message2.UserProfile
import com.google.gson.annotations.SerializedName

data class UserPrivilege(
    @SerializedName("zhibo_privilege")
    val zhiboPrivilege: UserProfile.ZhiboInfo.Privilege?
) {
    /**
     * The output is labelled User rather than UserPrivilege.
     */
    override fun toString(): String = "User(zhiboPrivilege=$zhiboPrivilege)"
}
