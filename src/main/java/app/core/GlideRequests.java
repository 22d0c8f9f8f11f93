/*
 * Subclasses Glide's RequestManager so that requests it starts come back as GlideRequest and the
 * options it passes on are AppRequestOptions. a builds each typed GlideRequest itself. The other
 * request methods call RequestManager and cast the result to GlideRequest with the matching
 * resource type, which is Bitmap, Drawable, File or c6.c_2.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class GlideRequests extends RequestManager {

    // Options of any other type are wrapped so that the app's own options type is always stored.
    @Override
    protected void s(h6.h_2 requestOptions) {
        // Options that already are AppRequestOptions go through as they are, with no extra copy.
        if (requestOptions instanceof AppRequestOptions) {
            super.s(requestOptions);
        } else {
            // Otherwise the given options are passed to b on a new AppRequestOptions, and that
            // result, typed AppRequestOptions, goes to the superclass instead.
            super.s(new AppRequestOptions().b(requestOptions));
        }
    }

    public GlideRequests(
        Glide glide,
        e6.h_2 lifecycle,
        e6.m_2 treeNode,
        Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest<c6.c_2> e() {
        return (GlideRequest<c6.c_2>) super.e();
    }

    @Override
    public GlideRequest<File> g() {
        return (GlideRequest<File>) super.g();
    }

    @Override
    public GlideRequest<Drawable> k(Drawable drawable) {
        return (GlideRequest<Drawable>) super.k(drawable);
    }

    @Override
    public GlideRequest<Drawable> l(Uri uri) {
        return (GlideRequest<Drawable>) super.l(uri);
    }

    @Override
    public GlideRequest<Drawable> m(Integer resourceId) {
        return (GlideRequest<Drawable>) super.m(resourceId);
    }

    @Override
    public GlideRequest<Drawable> n(String url) {
        return (GlideRequest<Drawable>) super.n(url);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceClass) {
        // Creates the request directly instead of delegating, handing this manager and the
        // inherited fields a and b to the package-private GlideRequest constructor.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @Override
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @Override
    public GlideRequest<File> d() {
        return (GlideRequest<File>) super.d();
    }
}
