/*
 * Base class for requests that carry a body. buildRequestBody picks the body from whichever source
 * is set, signing the URL first when encryption is on, and buildRequestBuilder adds a
 * Content-Length header before applying the headers. Custom serialization writes the transient
 * MediaType as its string form and parses it back on read.
 */
package app.net.request;

import android.text.TextUtils;

import app.net.util.Logger;
import app.net.util.RequestHelper;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends BaseRequest<T,R> {
    private static final long serialVersionUID = -6459175248476927501L;
    // MediaType is transient, so it is written and read back as its string form.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String str = (String) in.readObject();
        // An empty string is what writeObject writes for a null mediaType, so it leaves the field
        // null.
        if(!TextUtils.isEmpty(str)){
            mediaType    = MediaType.parse(str);
        }
    }

    private void writeObject(ObjectOutputStream out)throws IOException {
        out.defaultWriteObject();
        // Writes the type after the default fields, so readObject must read it back in the same
        // position.
        out.writeObject(mediaType==null?"":mediaType.toString());
    }

    protected RequestBody       body;
    protected String            content;
    protected boolean           uploadEnabled = false;
    protected boolean           encrypted = false;
    protected byte[]            bytes;
    protected transient MediaType   mediaType;
    /**
     * Transient and not written by writeObject, so a deserialized request always has a null file.
     */
    protected transient File    file;


    public BodyRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody buildRequestBody() {
        // Signing happens on every call, even when a body is returned next.
        if(encrypted) signedUrl  = RequestHelper.signUrl(url, params.secret);
        // Sources are tried in order: body, content, bytes, file, then params. With both content
        // and bytes set, only content is sent, and each typed source is skipped while mediaType is
        // null.
        if (body != null) return body;
        if (content != null && mediaType != null){
            return RequestBody.create(mediaType, content);
        }
        if(bytes != null&& mediaType != null) return RequestBody.create(mediaType, bytes);
        if(file!=null&& mediaType != null) return RequestBody.create(mediaType, file);
        // Reached when no typed source applies, including after setFile, which adds to params
        // rather than to file.
        return RequestHelper.buildBody(params, uploadEnabled);
    }
    protected Request.Builder buildRequestBuilder(RequestBody body) {

        try {
            // If contentLength throws, the error is logged and the header is left out, but the
            // builder is still returned.
            addHeader("Content-Length", String.valueOf(body.contentLength()));
        } catch (IOException e) {
            Logger.log(e);
        }
        return RequestHelper.applyHeaders(new Request.Builder(), headers);
    }
    public R setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
        // An unchecked cast of this to R, so chained calls keep the subclass's type.
        return (R) this;
    }
    public R setFile(String key, File file) {
        params.putFile(key, file);
        return (R) this;
    }
}
