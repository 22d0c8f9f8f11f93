/*
 * Extends Glide's RequestBuilder so that chained builder calls return GlideRequest<TranscodeType>
 * instead of the base type, keeping a fluent chain on the app's own request class. Every override
 * passes its arguments unchanged to RequestBuilder and casts the result. thumbnail and transition
 * are added methods that expose K0 and L0 under descriptive names. GlideRequests.a creates
 * instances, and GlideRequests casts its other request results to this class.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The casts here are unchecked. Erasure leaves only the raw GlideRequest class to test at run
 * time, so the TranscodeType argument of the result is never verified.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only app.core code such as GlideRequests.a can create one. All four
     * arguments go straight to RequestBuilder.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> m0(h6.g_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.m0(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> b(h6.a_2<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.b(requestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @Override
    public GlideRequest<TranscodeType> e() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    /**
     * A covariant clone lets a copied request keep its GlideRequest type, while RequestBuilder
     * does the copying itself.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> g(Class<?> decodeClass) {
        return (GlideRequest<TranscodeType>) super.g(decodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> h(s5.a_2 strategy) {
        return (GlideRequest<TranscodeType>) super.h(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> i(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.i(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> j(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.j(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    @Override
    public GlideRequest<TranscodeType> z0(h6.g_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.z0(requestListener);
    }

    /**
     * A0 through E0 take the request's source as a Drawable, a Uri, an Integer resource id, any
     * Object or a String. Each returns a GlideRequest so further options can follow.
     */
    @Override
    public GlideRequest<TranscodeType> A0(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.A0(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> B0(Uri uri) {
        return (GlideRequest<TranscodeType>) super.B0(uri);
    }

    @Override
    public GlideRequest<TranscodeType> C0(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.C0(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> D0(Object model) {
        return (GlideRequest<TranscodeType>) super.D0(model);
    }

    @Override
    public GlideRequest<TranscodeType> E0(String url) {
        return (GlideRequest<TranscodeType>) super.E0(url);
    }

    @Override
    public GlideRequest<TranscodeType> O() {
        return (GlideRequest<TranscodeType>) super.O();
    }

    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequest<TranscodeType> U(int width, int height) {
        return (GlideRequest<TranscodeType>) super.U(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> V(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.V(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> W(Priority priority) {
        return (GlideRequest<TranscodeType>) super.W(priority);
    }

    /**
     * As in the options class, Y forces the value to match the option's type, and this is checked
     * at compile time.
     */
    @Override
    public <Y> GlideRequest<TranscodeType> c0(q5.g_2<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.c0(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> d0(q5.e_2 signature) {
        return (GlideRequest<TranscodeType>) super.d0(signature);
    }

    @Override
    public GlideRequest<TranscodeType> e0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.e0(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> f0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.f0(flag);
    }

    /**
     * Not an override but a new method: it forwards the float multiplier to K0 and casts the
     * result, so callers can keep chaining without a cast.
     */
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.K0(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> i0(q5.l_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.i0(transformation);
    }

    /**
     * Accepts any number of bitmap transformations in one call; Java packs them into one array
     * that is passed on to the superclass.
     */
    @Override
    public GlideRequest<TranscodeType> k0(q5.l_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.k0(transformations);
    }

    /**
     * Also a new method, forwarding to L0. The lower-bounded wildcard admits options built for any
     * supertype, for example TransitionOptions typed for Drawable work on a
     * GlideRequest<BitmapDrawable>.
     */
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.L0(options);
    }

    @Override
    public GlideRequest<TranscodeType> l0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.l0(flag);
    }
}
