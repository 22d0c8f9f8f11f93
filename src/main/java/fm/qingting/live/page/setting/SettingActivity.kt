/*
 * Builds the settings screen in Compose. Content stacks the rows in a fixed order inside a
 * scrollable grey column and ends with a logout image. Each row builds a DialogConfig from a
 * factory and passes it to SettingItem, and most rows simply hand their click to the injected
 * Navigator. The privilege row is the only one that depends on state. It reads the view model's
 * status LiveData to choose its text, colour and click. On click it refreshes that status in
 * lifecycleScope and then shows the agreement dialog or the identity page. The dialog and error
 * handler are injected through dagger Lazy, so neither is created until its first get().
 */
package fm.qingting.live.page.setting

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.dialog.WebViewDialog
import fm.qingting.live.R
import app.headframe.ContractStatus
import app.headframe.LiveShowUrls
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.util5.ErrorHandler

class SettingActivity : BaseSettingActivity() {

    /**
     * viewModels() scopes the view model to this activity, so status and appVersion outlive
     * recompositions and configuration changes.
     */
    private val viewModel: SettingViewModel by viewModels()
    /**
     * The dialog is created only when a tap actually reaches the TO_OPEN branch. Later get() calls
     * on this Lazy return the same instance.
     */
    @Inject
    lateinit var agreementDialog: Lazy<WebViewDialog>

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    @Inject
    lateinit var activityNavigator: Navigator

    override fun getTitleText(): String {
        return getString(R.string.setting_page_title)
    }

    @Composable
    override fun Content() {

        // settingSpacer separates groups of rows and settingDivider separates rows within a group.
        // Reordering these calls changes both the on-screen order and the grouping.
        Column(
            modifier = Modifier
                .background(Color(0xFFF7F7F7))
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            SnsSettingItem()
            settingSpacer()
            ModifyPasswordSettingItem()
            settingDivider()
            IdentitySettingItem()
            settingDivider()
            PrivilegeSettingItem()
            settingDivider()
            ServiceSettingItem()

            settingSpacer()

            PrivacyAbstractItem() // 隐私概要
            settingSpacer()

            PrivacyCollectItem() // 个人信息收集清单
            settingSpacer()

            OtherSDKInfoCollectItem() // 第三方信息共享清单
            settingSpacer()

            LawItem() // 法律
            settingSpacer()

            // 关于我们
            AboutSettingItem()
            settingSpacer()
            // 开源许可
            LicenseSettingItem()

            // The 100dp gap sets the logout image apart from the list. Because the column scrolls
            // vertically, it is still reachable on short screens.
            Spacer(modifier = Modifier.height(100.dp))
            LogoutButton()

        }
    }

    @Composable
    fun IdentitySettingItem() {
        // withAction pairs a label with a click lambda. Here a tap only navigates, and the lambda
        // reads no state.
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_identity)
        ) {
            activityNavigator.openIdentityPage()
        }
        SettingItem(config = config)
    }

     @Composable
     fun LicenseSettingItem() {
        // withMessage pairs the label with a fixed text and supplies no click lambda, so this row
        // only displays text.
        val config = DialogConfig.factory.withMessage(
            stringResource(id = R.string.setting_item_license),
            stringResource(id = R.string.setting_item_license_open)
        )
        SettingItem(config = config)
    }

    @Composable
    fun AboutSettingItem() {
        val config = DialogConfig.factory.withMessage(
            stringResource(id = R.string.setting_item_about),
            viewModel.appVersion
        )
        SettingItem(config = config)
    }

    @Composable
    fun PrivilegeSettingItem() {
        // observeAsState yields null until the LiveData first emits. A null status falls into
        // every else branch below: empty text, hint colour and a row with no click.
        val status by viewModel.status.observeAsState()
        // For example, TO_IDENTIFY maps to the toidentify text here, the accent colour below and a
        // clickable row.
        val statusValue = when (status) {
            ContractStatus.OPENED -> stringResource(id = R.string.setting_item_privilege_opened)
            ContractStatus.TO_OPEN -> stringResource(id = R.string.setting_item_privilege_toopen)
            ContractStatus.TO_IDENTIFY ->
                stringResource(id = R.string.setting_item_privilege_toidentify)
            else -> ""
        }
        val statusColor = when (status) {
            ContractStatus.TO_OPEN, ContractStatus.TO_IDENTIFY ->
                colorResource(id = R.color.colorAccent)
            else -> colorResource(id = R.color.hint)
        }

        // Only TO_OPEN and TO_IDENTIFY get a click handler. OPENED and null produce a plain
        // coloured message.
        val config = if (status == ContractStatus.TO_OPEN || status == ContractStatus.TO_IDENTIFY) {
            DialogConfig.factory.withColoredAction(
                stringResource(id = R.string.setting_item_privilege),
                statusValue,
                statusColor
            ) {
                // errorHandler.get() is passed as the coroutine context of this launch.
                // lifecycleScope cancels the work when the activity is destroyed.
                lifecycleScope.launch(errorHandler.get()) {
                    // The refresh suspends before the branch runs, so the choice uses status.value
                    // as it stands after the refresh, not the status captured at composition. If
                    // the refreshed value is OPENED, the tap does nothing.
                    viewModel.getLatestPrivilegeStatus()
                    when (viewModel.status.value) {
                        ContractStatus.TO_OPEN -> {
                            // The dialog loads the protocol URL. confirmOpen runs only if the
                            // result listener receives true.
                            agreementDialog.get()
                                .setUrl(LiveShowUrls.protocolLiveshowUrl)
                                .setResultListener { toOpen ->
                                    if (toOpen) {
                                        // A new coroutine is launched because the result listener
                                        // is a plain callback, and confirmOpen has to run in a
                                        // coroutine. It uses the same error handler as the outer
                                        // launch.
                                        lifecycleScope.launch(errorHandler.get()) {
                                            viewModel.confirmOpen()
                                        }
                                    }
                                }
                                .show()
                        }
                        ContractStatus.TO_IDENTIFY -> {
                            // This goes to the same destination as the identity row above.
                            activityNavigator.openIdentityPage()
                        }
                        else -> Unit
                    }
                }
            }
        } else {
            // This branch keeps the label, text and colour but supplies no click, matching the
            // else branches above.
            DialogConfig.factory.withColoredMessage(
                stringResource(id = R.string.setting_item_privilege),
                statusValue,
                statusColor
            )
        }
        SettingItem(config = config)
    }

    @Composable
    fun ModifyPasswordSettingItem() {
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_modify_password)
        ) {
            activityNavigator.openModifyPassword()
        }

        SettingItem(config = config)
    }

    @Composable
    fun ServiceSettingItem() {
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_service)
        ) {
            // Unlike the other action rows, this one starts a chat rather than opening a page.
            activityNavigator.startUdeskChat()
        }
        SettingItem(config = config)
    }


    @Composable
    fun PrivacyCollectItem() {
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_privacy_collect)
        ) {
            activityNavigator.openPrivacyCollect()
        }
        SettingItem(config = config)
    }

    @Composable
    fun PrivacyAbstractItem() {
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_privacy_abstract)
        ) {
            activityNavigator.openContract()
        }
        SettingItem(config = config)
    }



    @Composable
    fun OtherSDKInfoCollectItem() {
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_other_sdk)
        ) {
            activityNavigator.openPrivacyPolicy()
        }
        SettingItem(config = config)
    }

    @Composable
    fun LawItem() {
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_law)
        ) {
            activityNavigator.openLaw()
        }
        SettingItem(config = config)
    }

    @Composable
    fun SnsSettingItem() {
        val config = DialogConfig.factory.withAction(
            stringResource(id = R.string.setting_item_bindsns)
        ) {
            activityNavigator.openSnsBind()
        }
        SettingItem(config = config)
    }

    @Composable
    fun LogoutButton() {
        // The drawable itself acts as the logout button and has an empty contentDescription. The
        // 12dp bottom padding keeps it off the bottom edge.
        Image(painter = painterResource(R.drawable.setting_logout),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp, end = 0.dp,
                    top = 0.dp, bottom = 12.dp
                )
                .clickable {
                    // Logout is called directly on tap, and this code shows no confirmation step.
                    activityNavigator.logout()
                }
        )
    }

}
