/*
 * Confirm dialog about the user's identity status that sets its title and a single danger-styled
 * button before the base dialog is created. A pending identity gets a type-specific title and a
 * button with an empty action. Otherwise, the button opens the identity screen through the
 * navigator.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.R
import app.navigation.Navigator
import app.message2.UserIdentity
import utils.BooleanUtils

class IdentityStatusDialog(context: Context, private val mActivityNavigator: Navigator) : ConfirmDialog(context) {
    private var identity: UserIdentity? = null

    /**
     * setIdentity must be called before the dialog is created, since the title and button are
     * chosen here from that field; a pending identity of any other type gets an empty title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (BooleanUtils.isTrue(this.identity?.isPending())) {
            val content = when {
                identity?.type == UserIdentity.IdentityType.PERSON ->
                    context.getString(R.string.identity_verify_person)
                identity?.type == UserIdentity.IdentityType.ORG ->
                    context.getString(R.string.identity_verify_org)
                else -> ""
            }
            this.titleText = content
            this.addTypedButton({}, ButtonConfig.ButtonType.DANGER, R.string.confirm_text)
        } else {
            val content =context.getString(R.string.dialog_identity_none_title)
            this.titleText = content
            this.addTypedButton(
                { mActivityNavigator.openIdentity(this.identity) },
                ButtonConfig.ButtonType.DANGER,
                R.string.add_identity_text
            )
        }
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
    }

    fun setIdentity(identity: UserIdentity?): IdentityStatusDialog {
        this.identity = identity
        return this
    }
}
