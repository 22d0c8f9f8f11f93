/*
 * Unchecked exception whose message is always a fixed prompt telling the user to log in again.
 */
package fm.qingting.live.api.exceptions;

public class InvalidUserException extends RuntimeException {
    @Override
    public String getMessage() {
        return "用户信息错误,请重新登录!";
    }
}
