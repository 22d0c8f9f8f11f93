/*
 * Unchecked exception that carries only a message; OperationFailedException and RegisterException
 * extend it.
 */
package fm.qingting.live.api.exceptions;

public class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }
}
