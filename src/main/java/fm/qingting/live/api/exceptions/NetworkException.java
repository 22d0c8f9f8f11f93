/*
 * Unchecked exception with no message, cause or fields, so only its type carries meaning.
 */
package fm.qingting.live.api.exceptions;

public class NetworkException extends RuntimeException {
}
