/*
 * Requests runtime permissions one at a time for another activity, showing a Compose overlay that
 * explains each permission while its prompt is up. A caller registers with setPending, then starts
 * this activity with a request code and a permission array as extras. onCreate proceeds only if
 * the pending request code matches. requestNext walks the reordered list, and
 * onRequestPermissionsResult stores each denial and advances. finish reports the grant state of
 * the original list to the caller under the original request code.
 */
package fm.qingting.live.aop

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import app.databinding.ComposeBinding
import fm.qingting.live.R
import javax.inject.Inject
import app.util5.SharedPreferencesManager

class PermissionRequestActivity : PermissionRequestBaseActivity<ComposeBinding>() {
    companion object {
        /**
         * Static holder for the one caller awaiting a result; cleared in finish.
         */
        private var pendingResult: Pair<Int, Activity>? = null

        /**
         * Must be called before starting this activity, with the same request code as the intent
         * extra, or onCreate finishes at once.
         */
        fun setPending(requestCode: Int, activity: Activity) {
            pendingResult = requestCode to activity
        }

        fun clearPending() {
            pendingResult = null
        }

    }

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Stays -1 when the intent has no requestCode extra.
     */
    private var requestCode = -1
    private lateinit var permissionsRaw: Array<String>
    /**
     * Same permissions as permissionsRaw, but when READ_EXTERNAL_STORAGE came before
     * WRITE_EXTERNAL_STORAGE the two are swapped, so write is always asked first.
     */
    private lateinit var permissionsReorder: Array<String>
    private var callerActivity: Activity? = null

    /**
     * Position in permissionsReorder of the permission being requested; starts at -1 so the first
     * requestNext moves to 0.
     */
    private var reorderIndex = -1
    /**
     * Rationale per permission set. A permission in no set is still requested, just without an
     * overlay.
     */
    private val permissionGroups = listOf(
        setOf(Manifest.permission.CAMERA) to PermissionDesInfo(
            "相机", "photo",
            "用于修改头像、实名认证上传证件、编辑专辑/节目封面时拍摄照片提供封面/图片，如拒绝授权此权限您将无法使用以上功能，但并不影响您正常使用其他功能。"
        ),
        setOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) to PermissionDesInfo(
            "存储空间", "memory",
            "用于录制节目、修改头像时存储文档/文件，如拒绝授权此权限您将无法使用以上功能，但并不影响您正常使用其他功能。"
        ),
        setOf(Manifest.permission.RECORD_AUDIO) to PermissionDesInfo(
            "麦克风", "microphone",
            "用于录制节目时录制声音，如拒绝授权此权限您将无法使用该功能，但并不影响您正常使用其他功能。"
        ),
    ).toMutableList().apply {
        // The phone-state rationale is added only below Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            add(
                setOf(Manifest.permission.READ_PHONE_STATE) to PermissionDesInfo(
                    "手机信息", "phone",
                    "用于直播流获取IMSI/IMEI标识设备（仅Android10以下），如拒绝授权此权限您将无法使用以上功能，但并不影响您正常使用其他功能。"
                )
            )
        }
    }

    /**
     * True only when the system would not show a rationale and an earlier result stored a denial.
     * A never-requested permission also returns false from shouldShowRequestPermissionRationale,
     * and the stored flag tells the two apart.
     */
    private fun isPermanentlyDenied(permission: String): Boolean {
        val isPermanentlyReject =
            !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        val before = sharedPreferencesManager.isPermissionDenied(permission)
        return isPermanentlyReject && before
    }

    private fun requestNext() {
        // Finishes after the last index. Granted permissions are skipped by recursion, so with all
        // n granted this recurses n times and then finishes.
        reorderIndex++
        if (reorderIndex == permissionsReorder.size) {
            finish()
            return
        }
        val permission = permissionsReorder[reorderIndex]
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            requestNext()
            return
        }
        // Sets the overlay text before the request so it matches the permission being asked.
        permissionGroups.firstOrNull { permission in it.first }?.second?.let {
            rationaleTitle = it.permissionLabel
            rationaleText = it.permissiondes
            // Delayed so that an immediate denial cancels the rationale before it shows
            if (isPermanentlyDenied(permission)) {
                binding.composeView.postDelayed(rationaleDelayedTask, 400)
            } else {
                showRationaleDialog()
            }
        }
        // Each permission gets its own code: base plus index plus one. For example, base 100 gives
        // 101 for index 0 and 103 for index 2, and onRequestPermissionsResult checks the same
        // formula.
        requestPermissions(arrayOf(permission), requestCode + reorderIndex + 1)
    }


    /**
     * A single stored instance, so removeCallbacks cancels exactly the task that was posted.
     */
    private var rationaleDelayedTask = Runnable { showRationaleDialog() }

    /**
     * Compose state read by Content, so assigning these recomposes the overlay.
     */
    private var rationaleText by mutableStateOf(value = "")
    private var showRationale by mutableStateOf(value = false)

    private var rationaleTitle by mutableStateOf(value = "")

    @Composable
    fun Content() {
        // The dimmed backdrop always fills the screen; the white card appears only while
        // showRationale is true.
        Column(
            modifier =
                Modifier.background(Color(0x99000000))
                    .fillMaxSize()
        ) {
            if (showRationale) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .padding(14.dp)
                ) {
                    Text(
                        rationaleTitle + "权限使用说明：",
                        color = Color(0xFF222222),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        rationaleText,
                        modifier = Modifier.padding(top = 2.dp),
                        color = Color(0xFF666666),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    override fun finish() {
        // Releases the static caller reference before reporting.
        Companion.clearPending()
        // Checks every original permission now, in the original order, so a permission granted
        // before this activity started is reported as granted too.
        val results = permissionsRaw.map { checkSelfPermission(it) }.toIntArray()
        callerActivity?.onRequestPermissionsResult(
            requestCode,
            permissionsRaw,
            results
        )
        callerActivity = null
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            requestCode = it.getIntExtra("requestCode", -1)
            // A missing extra throws. An empty array reaches requestNext, which finishes at once
            // because index 0 equals size 0.
            permissionsRaw = it.getStringArrayExtra("permissions")
                ?: throw IllegalArgumentException("At least one permission is required")
            val writeIndex = permissionsRaw.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val readIndex = permissionsRaw.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            // For example, [READ, CAMERA, WRITE] becomes [WRITE, CAMERA, READ], while [WRITE,
            // READ] is kept as is.
            permissionsReorder =
                if (writeIndex != -1 && readIndex != -1 && readIndex < writeIndex) {
                    permissionsRaw.map {
                        when (it) {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
                            Manifest.permission.READ_EXTERNAL_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                            else -> it
                        }
                    }.toTypedArray()
                } else {
                    permissionsRaw
                }
            // With no pending caller, or one for a different code, this finishes before requesting
            // anything, and finish reports to no caller.
            pendingResult?.let {
                if (it.first==requestCode) {
                    callerActivity = it.second
                } else {
                    finish()
                    return
                }
            } ?: run {
                finish()
                return
            }
        }
        // The overlay is set before the first request so a rationale can appear for it.
        binding.composeView.setContent {
            Content()
        }
        requestNext()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches only the code of the permission currently being requested; any other code ends
        // the whole flow.
        if (requestCode == this.requestCode + reorderIndex + 1) {
            // Hides the overlay and cancels a rationale still waiting on its delay.
            showRationale = false
            binding.composeView.removeCallbacks(rationaleDelayedTask)
            // An empty result returns without advancing or finishing.
            if (permissions.isEmpty() || grantResults.isEmpty()) {
                return
            }
            val result = grantResults.first()
            // Stores this permission's denial so isPermanentlyDenied can read it on a later
            // request.
            sharedPreferencesManager.setPermissionDenied(
                permissions.first(),
                result == PackageManager.PERMISSION_DENIED
            )
            requestNext()
        } else {
            finish()
        }

    }

    private fun showRationaleDialog() {
        showRationale = true
    }

    override fun getLayoutId(): Int  = R.layout.compose
}
