/*
 * Shows a scrollable legal page with three entries: user protocol, privacy agreement and service
 * terms. Each entry is built by SettingItem from a DialogConfig made with a title string and a
 * click action. Each action calls the injected Navigator to open the matching page. A SettingItem
 * call with no arguments sits between each pair of entries.
 */
package fm.qingting.live.page.law

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import fm.qingting.live.R
import fm.qingting.live.page.setting.DialogConfig
import fm.qingting.live.page.setting.SettingItem
import javax.inject.Inject
import app.navigation.Navigator

class LawActivity : LawBaseActivity() {
    @Composable
    override fun Content() {
        // The fixed light grey background and vertical scroll apply to the whole column, so the
        // entries scroll together if they overflow the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F7))
                .verticalScroll(rememberScrollState())
        ) {
            LiveshowProtocolSettingItem()
            SettingItem()
            PrivacyProtocolSettingItem()
            SettingItem()
            PodcasterProtocolSettingItem()
        }
    }

    @Composable
    fun LiveshowProtocolSettingItem() {
        SettingItem(
            DialogConfig.factory.withAction(
                stringResource(R.string.user_protocol)
            ){
                // activityNavigator is read when the entry is clicked, not when it is composed, so
                // field injection only has to finish before the first click.
                activityNavigator.openUserAgreement()
            })
    }

    @Composable
    fun PodcasterProtocolSettingItem() {
        SettingItem(
            DialogConfig.factory.withAction(
                stringResource(R.string.service_term)
            ){
                // The service terms entry opens the service terms page through the same navigator
                // as the other entries.
                activityNavigator.openServiceTerms()
            })
    }

    @Composable
    fun PrivacyProtocolSettingItem() {
        SettingItem(
            DialogConfig.factory.withAction(
                stringResource(R.string.law_page_item_privacy_agreement_title)
            ){
                // The privacy agreement entry opens the disclaimer page through the navigator.
                activityNavigator.openDisclaimer()
            })
    }

    override fun getTitleText(): String = getString(R.string.setting_page_item_legislation)

    /**
     * Lateinit and field-injected, so any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityNavigator : Navigator
}
