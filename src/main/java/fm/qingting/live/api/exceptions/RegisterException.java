/*
 * App exception for registration errors that keeps the server's numeric code so it can later be
 * turned into a localized message.
 */
package fm.qingting.live.api.exceptions;

import fm.qingting.live.R;
import fm.qingting.live.util.ToastUtil;

public class RegisterException extends AppException {
    private int errorCode;

    public RegisterException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    /**
     * Maps the stored code to a localized string; for example, 10002 gives the nickname-exists
     * text. Any unlisted code falls back to the generic operation-failed message, not to the
     * server's own text.
     */
    public String getErrorMessage() {
        switch (errorCode) {
            case 400:
                return ToastUtil.getString(R.string.error_input_invalid);
            case 10002:
                return ToastUtil.getString(R.string.error_nickname_exist);
            case 10001:
                return ToastUtil.getString(R.string.error_cellphone_already_exist);
            case 10003:
                return ToastUtil.getString(R.string.error_email_exist);
            case 8001:
                return ToastUtil.getString(R.string.error_id_request_too_freq);
            case 8002:
                return ToastUtil.getString(R.string.error_sms_id_code_invalid);
            case 8003:
                return ToastUtil.getString(R.string.error_sms_id_max_retry);
            case 8004:
                return ToastUtil.getString(R.string.error_sms_id_code_expire);

            default:
                return ToastUtil.getString(R.string.msg_operation_failed);
        }
    }

    /**
     * True only for code 8004, the same code that maps to the expired-SMS-code message above.
     */
    public boolean isSmsCodeExpired() {
        return errorCode == 8004;
    }
}
