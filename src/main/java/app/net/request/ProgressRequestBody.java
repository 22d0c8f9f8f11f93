/*
 * Wraps another RequestBody so that writing it reports upload progress. writeTo puts a
 * CountingSink between the real sink and the delegate, and each chunk written updates a
 * ProgressInfo. Progress then goes to the UploadProgressListener if one is set, and otherwise to
 * the UploadCallback through RequestHelper.dispatch.
 */
package app.net.request;

import app.net.model.ProgressInfo;

import app.upload.UploadCallback;

import app.net.util.Logger;
import app.net.util.RequestHelper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody<T> extends RequestBody {

    private RequestBody requestBody;
    private UploadCallback<T> callback;

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * Package-private, so only classes in this package can wrap a body this way.
     */
    ProgressRequestBody(RequestBody delegate,UploadCallback<T> callback) {
        this.requestBody = delegate;
        this.callback = callback;
    }

    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            Logger.log(e);
            // A length that can't be read becomes -1, which CountingSink then uses as the total.
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is made for each writeTo call, so a retried write counts again from a
        // fresh ProgressInfo.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the bytes still buffered through the counting sink before writeTo
        // returns; without it, the tail of the body would go neither to the network nor to the
        // progress count.
        bufferedSink.flush();
    }

    private void notifyProgress(ProgressInfo progressInfo){
        RequestHelper.dispatch(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task, so a null callback just drops the update.
                if(callback != null) callback.uploadProgress(progressInfo);
            }
        });
    }

    private final class CountingSink extends ForwardingSink {

        private ProgressInfo progressInfo = new ProgressInfo();

        CountingSink(Sink delegate) {
            super(delegate);
            // The total is read once, when the sink is created, and is not refreshed later.
            progressInfo.totalBytes = ProgressRequestBody.this.contentLength();
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            // Forwards the bytes first, so progress is reported only after the delegate has
            // accepted them.
            super.write(source, byteCount);
            ProgressInfo.update(progressInfo, byteCount, new ProgressInfo.Listener() {
                @Override
                public void onProgress(final ProgressInfo progress) {
                    // A set listener takes precedence and is called directly on the writing
                    // thread; only without one does the callback get the update through dispatch.
                    if(progressListener != null) {
                        progressListener.uploadProgress(progress);
                    }else notifyProgress(progress);
                }
            });
        }
    }
    /**
     * Read on every chunk, so a listener set during an upload takes effect from the next chunk.
     */
    private UploadProgressListener progressListener;
    public void setProgressListener(UploadProgressListener listener) {
        this.progressListener = listener;
    }

    public static interface UploadProgressListener {
        void uploadProgress(ProgressInfo progressInfo);
    }
}
