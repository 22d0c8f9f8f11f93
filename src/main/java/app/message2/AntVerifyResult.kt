/*
 * Pairs a certify ID with its Alipay face-verification ZIMResponse.
 */
package app.message2

import com.alipay.face.api.ZIMResponse

data class AntVerifyResult(val certifyId: String, val zimResponse: ZIMResponse)
