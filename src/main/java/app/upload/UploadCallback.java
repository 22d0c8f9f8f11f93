/*
 * Extends BaseCallback with hooks for start (given the request), progress, success, cached
 * success, error and finish, each typed to the response type T.
 */
package app.upload;

import a9.Progress;
import a9.Response;

import app.net.request.Request;

import w8.BaseCallback;

public interface UploadCallback<T> extends BaseCallback<T> {

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void onStart(Request<T, ? extends Request> request);

}
