package app.model

import app.message2.UserProfile
import v7.c_2

/**
 * zhiboPrivilege is nullable but has no default, so callers must pass it.
 */
data class UserPrivilege(
    @c_2("zhibo_privilege")
    val zhiboPrivilege: UserProfile.ZhiboInfo.Privilege?
) {
    override fun toString(): String = "User(zhiboPrivilege=$zhiboPrivilege)"
}
