package fm.qingting.live.aop

/**
 * @description 权限信息
 */
data class PermissionDesInfo (val permissionLabel:String, val traceType:String, val permissiondes:String)
