/*
 * App exception whose message is always the localized operation-failed string, resolved when it is
 * constructed.
 */
package fm.qingting.live.api.exceptions;

import fm.qingting.live.R;
import fm.qingting.live.util.ToastUtil;

public class OperationFailedException extends AppException {
    public OperationFailedException() {
        super(ToastUtil.getString(R.string.msg_operation_failed));
    }
}
