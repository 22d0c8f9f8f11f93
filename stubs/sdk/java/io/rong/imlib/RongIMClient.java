// Stand-in for the IM SDK (2.x, io.rong.*), which no registry here serves: the callback types and
// error codes of the IM client. The in-memory service itself is io.rong.imkit.RongIM.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public final class RongIMClient {
    private RongIMClient() {}

    public enum ErrorCode {
        /** No user is connected. */
        NOT_CONNECTED,
        /** An argument is missing, or a message type was never registered. */
        PARAMETER_ERROR,
        /** The token names no user. */
        TOKEN_INCORRECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: messages still queued after this one (always 0 here: delivery is immediate). */
        boolean onReceived(Message message, int left);
    }
}
