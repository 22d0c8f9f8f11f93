/*
 * Casts whatever Glide.t returns for the context to GlideRequests, throwing ClassCastException for
 * any other type.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideProvider {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.t(context);
    }
}
