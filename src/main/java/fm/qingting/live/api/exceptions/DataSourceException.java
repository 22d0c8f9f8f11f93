/*
 * Unchecked exception for data-source failures that may carry a numeric error code; the code stays
 * 0 when only a message is given.
 */
package fm.qingting.live.api.exceptions;

public class DataSourceException extends RuntimeException {
    private int errorCode;

    public DataSourceException(String errorMessage) {
        super(errorMessage);
    }

    public DataSourceException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
