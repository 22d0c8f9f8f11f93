/*
 * Requests runtime permissions through ActivityResultFragment, with either a callback or a suspend
 * function. The suspend forms wrap the callback forms with suspendCoroutine and resume with the
 * value handed to the callback. Each request builds a new contract and fragment.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import app.result.contract.MultiplePermissionsContract
import app.result.contract.SinglePermissionContract
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 注册权限申请请求
 */
suspend fun FragmentActivity.requestPermissions(permissions: Array<String>): Map<String, Boolean> {
    return suspendCoroutine { cont ->
        requestPermissions(permissions) {
            cont.resume(it)
        }
    }
}

/**
 * @param onResult 请求权限结果
 * 注册权限申请请求
 */
fun FragmentActivity.requestPermissions(
    permissions: Array<String>,
    onResult: (Map<String, Boolean>) -> Unit) {
    // A new fragment for each call; its launch replaces any fragment still held under the shared
    // tag.
    val contract = MultiplePermissionsContract()
    ActivityResultFragment<Array<String>, Map<String, Boolean>>().launch(
        this,
        contract,
        callback = { onResult(it) },
        input = permissions
    )
}

/**
 * 申请单个权限
 */
suspend fun FragmentActivity.requestPermission(permission: String): Boolean = suspendCoroutine { cont ->
    requestPermission(permission) {
        cont.resume(it)
    }
}

/**
 * 申请单个权限
 */
fun FragmentActivity.requestPermission(
    permission: String,
    onResult: (Boolean) -> Unit) {
    val contract = SinglePermissionContract()
    ActivityResultFragment<String, Boolean>().launch(
        this,
        contract,
        callback = { onResult(it) },
        input = permission
    )
}

/** The vararg forms the record and media screens call. */
@JvmName("requestPermissionsVararg")
suspend fun FragmentActivity.requestPermissions(vararg permissions: String): Map<String, Boolean> = requestPermissions(arrayOf(*permissions))

/**
 * Separate JVM names are needed because this function, the vararg extension and the Array overload
 * would otherwise all compile to a method taking a FragmentActivity and a String array.
 */
@JvmName("requestPermissionsOf")
suspend fun requestPermissions(activity: FragmentActivity, vararg permissions: String): Map<String, Boolean> = activity.requestPermissions(arrayOf(*permissions))
