/*
 * Draws the rows and separators of a settings screen with Jetpack Compose. A row reads a
 * DialogConfig: its title sits at the left, and a weighted spacer pushes any message, arrow and
 * switch to the right edge. Which of those trailing parts appear depends only on which config
 * fields are set, and they can appear together. Two separator styles, a thick grey gap and a thin
 * inset line, are also exposed under shorter alias names.
 */
package fm.qingting.live.page.setting

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fm.qingting.live.R
import app.util2.booleanOrFalse

//分隔条
@Composable
fun ClassifyDivider() {
    // A full-width 10dp light-grey band, used as the gap between groups of rows.
    Divider(
        modifier = Modifier
            .fillMaxWidth(),
        color = Color(0xFFF7F7F7),
        thickness = 10.dp
    )
}

@Composable
fun LightDivider() {
    // The white Row behind the line keeps the 16dp side insets white instead of showing the
    // parent's background, while the line itself is translucent black.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(1.dp),
            color = Color(0x0A000000)
        )
    }
}

// The screens' names for the two separators: a group gap and a line between rows.
@Composable
fun settingSpacer() = ClassifyDivider()

@Composable
fun settingDivider() = LightDivider()

/**
 * This zero-argument overload shares the row's name but draws only the thin line, so SettingItem()
 * without a config yields a divider, not a row.
 */
@Composable
fun SettingItem() = LightDivider()

//设置子项
@Composable
fun SettingItem(config: DialogConfig) {
    val settingItemBean = config
    // The whole 54dp row is clickable even when onClick is null; a tap then does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .background(Color.White)
            .composed {
                // click without ripple indication
                clickable(
                    interactionSource = remember {
                        // remember keeps one interaction source across recompositions, and with a
                        // null indication a tap shows no visual feedback.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = {
                        if (settingItemBean.onClick != null) settingItemBean.onClick.invoke()
                    }
                )
            },
        verticalAlignment = Alignment.CenterVertically

    ) {

        //index_title
        Text(
            text = settingItemBean.title,
            modifier = Modifier.padding(start = 16.dp),
            fontSize = 14.sp,
            color = colorResource(id = R.color.index_title),
            maxLines = 1
        )
        // weight(1f) takes all width left over by the fixed children, so the trailing parts end up
        // at the right edge.
        Spacer(modifier = Modifier.weight(1f))
        //message

        if (!TextUtils.isEmpty(settingItemBean.message)) {
            // A non-null messageColor colours the message text; otherwise the message falls back
            // to common_red.
            val color = settingItemBean.messageColor ?: colorResource(id = R.color.common_red)
            // The !! relies on the isEmpty check above, which is true for null, so this branch
            // runs only with a non-empty message.
            Text(
                text = settingItemBean.message!!,
                fontSize = 13.sp,
                modifier = Modifier.padding(end = 16.dp),
                color = color,
                maxLines = 1
            )
        }
        // The arrow appears only on rows that have a click handler, followed by its own 16dp end
        // gap.
        if (settingItemBean.onClick != null) {
            Image(
                painter = painterResource(id = R.drawable.icon_into_arrow),
                contentDescription = "",
                modifier = Modifier
                    .width(6.dp)
                    .height(11.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        if (settingItemBean.onToggle != null) {
            // Switch is controlled: it shows checked and reports the new value to onToggle, so it
            // only flips once the caller updates checked.
            Switch(
                checked = settingItemBean.checked.booleanOrFalse,
                onCheckedChange = settingItemBean.onToggle,
                colors = SwitchDefaults.colors(checkedThumbColor = colorResource(id = 2131100066))
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
