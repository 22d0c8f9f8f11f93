/*
 * Checks whether any requested runtime permission that the app's manifest declares is still
 * denied. If so, it starts PermissionRequestActivity with the code and permissions, then passes
 * both to PermissionRequestActivity.setPending. Otherwise it calls the activity's
 * onRequestPermissionsResult straight away with the current grant states.
 */
package fm.qingting.live.aop

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

object PermissionAspect {

    @JvmStatic
    fun ensurePermissions(activity:Activity,permissionArr:Array<String>,requestCode:Int){
        val packageInfo=activity.packageManager.getPackageInfo(activity.getPackageName(),
            PackageManager.GET_PERMISSIONS)
        //需要动态权限判断的
        var needRequest=false
        val manifestPermissions=packageInfo.requestedPermissions ?: emptyArray()
        for(permission in permissionArr){
            // A permission missing from the manifest never triggers a request, even when denied,
            // and only its current state is reported.
            if(manifestPermissions.contains(permission)&&
                activity.checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED
            ){
                needRequest=true
                break
            }
        }
        if(needRequest){
            val start= Intent(activity, PermissionRequestActivity::class.java)
            start.putExtra("requestCode",requestCode)
            start.putExtra("permissions",permissionArr)
            activity.startActivity(start)
            PermissionRequestActivity.setPending(requestCode,activity)
        }else{
            // Nothing to request: report the current state of every permission directly
            val grantResult = IntArray(permissionArr.size) { activity.checkSelfPermission(permissionArr[it]) }
            activity.onRequestPermissionsResult(requestCode, permissionArr, grantResult)
        }
    }

}
