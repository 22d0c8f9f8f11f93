/*
 * Shows a debug screen built with Compose that lists account, device and push details in rows,
 * some with a button. Content reads the injected user manager, device id and toast helper, plus
 * push manager state, and passes each value to ListItem. ListItem draws one row and a divider
 * below it. Button actions either copy a value to the clipboard or change entries in the
 * "APP_PREF" shared preferences.
 */
package fm.qingting.live.page.dev

import app.analytics.AnalyticsPage
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import clipboard.ClipboardUtil
import app.util5.ToastHelper
import app.util5.UserManager
import fm.qingting.live.R
import javax.inject.Inject
import javax.inject.Named
import app.push3.PushManager

class DevActivity: DevBaseActivity(), AnalyticsPage {
	override fun getTitleText(): String {
		return "调试页面"
	}
	
	/**
	 * These fields are lateinit, so reading any of them before injection has filled it throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var userManager: UserManager
	
	@Inject
	@field:Named("deviceId")
	lateinit var deviceId: String
	
	@Inject
	lateinit var toastMaker: ToastHelper
	
	@Composable
	override fun Content() {
		// Only the first 10 characters of the token are shown
		val pushToken = PushManager.instance.channelToken.let {
			// A null or empty token shows a fixed message instead of a shortened token.
			if (it.isNullOrEmpty()) {
				"还未完成注册或注册失败"
			} else {
				(PushManager.instance.channelToken ?: "").subSequence(0, 10).toString() + "..."
			}
		}
		Column {
			ListItem(title = "用户 ID", content = userManager.userId, label = "复制") {
				ClipboardUtil.copy(this@DevActivity, "content", userManager.userId)
			}
			ListItem(
				title = "Device ID",
				content = deviceId,
				label = "复制",
			) { ClipboardUtil.copy(this@DevActivity, "content", deviceId) }
			// Removing the key, rather than writing a value, leaves it unset, so later reads of it
			// get whatever default value the caller passes.
			ListItem(
				title = "清除耳返新手引导状态",
				content = "再次显示耳返引导",
				label = "清除",
			) { this@DevActivity.application.getSharedPreferences("APP_PREF",
				MODE_PRIVATE).edit().remove("KEY_EAR_BACK_TUTORIAL").apply() }
			ListItem(title = "PUSH TYPE", content = PushManager.instance.channelName ?: "")
			// The copy action copies the full token, not the shortened text shown in the row.
			ListItem(
				title = "PUSH TOKEN",
				content = pushToken,
				label = "复制",
			) { ClipboardUtil.copy(this@DevActivity, "content", PushManager.instance.channelToken ?: "") }
			ListItem(title = "CPU ABI", content = Build.SUPPORTED_ABIS.joinToString(","))
			ListItem(
				title = "开关蚂蚁认证功能",
				content = "关闭时候直接走人工认证，方便测试",
				label = "开关",
			) {
				// The read defaults to true, so the first press after a fresh install stores false
				// and shows the first toast message; apply() writes asynchronously.
				val originValue = this@DevActivity.application.getSharedPreferences("APP_PREF",
					MODE_PRIVATE).getBoolean("KEY_USE_ANT", true)
				this@DevActivity.application.getSharedPreferences("APP_PREF",
					MODE_PRIVATE).edit().putBoolean("KEY_USE_ANT", !originValue).apply()
				toastMaker.show(if (originValue)  "关闭蚂蚁认证" else "打开蚂蚁认证")
			}
		}
	}
	
	/**
	 * The button appears only when action is non-null, and a null label gives it empty text; empty
	 * content skips the detail line.
	 */
	@Composable
	fun ListItem(
		title: String,
		content: String,
		label: String? = null,
		action: (() -> Unit)? = null,
	) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.defaultMinSize(minHeight = 64.dp)
				.padding(16.dp, 8.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically,
		) {
			Column {
				Text(text = title, color = colorResource(2131100071), fontSize = 16.sp, maxLines = 1)
				if (content.isNotEmpty()) {
					Text(text = content, color = colorResource(2131100174), fontSize = 12.sp)
				}
			}
			action?.let {
				Button(
					onClick = it
				) {
					Text(text = label ?: "")
				}
			}
		}
		// Every row ends with a full-width divider 1dp high.
		Divider(modifier = Modifier
			.fillMaxWidth()
			.height(1.dp),
			color = colorResource(R.color.qt_divide)
		)
	}
}
