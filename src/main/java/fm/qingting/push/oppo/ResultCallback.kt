/*
 * Implements the Heytap callback interface with empty bodies, so register ids, status codes and
 * errors are all ignored. The token is read separately through getRegisterID.
 */
package fm.qingting.push.oppo

import com.heytap.msp.push.callback.ICallBackResultService

internal class ResultCallback : ICallBackResultService {
    override fun onGetPushStatus(code: Int, status: Int) {}
    override fun onGetNotificationStatus(code: Int, status: Int) {}
    override fun onRegister(code: Int, registerId: String?) {}

    override fun onUnRegister(code: Int) {}

    override fun onSetPushTime(code: Int, result: String?) {}

    override fun onError(code: Int, message: String?) {}
}
