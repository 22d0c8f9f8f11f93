/*
 * Narrows the return type of the inherited option methods to AppRequestOptions, so a chain of
 * option calls stays typed as this class with no cast at the call site. Every override passes its
 * arguments unchanged to h6.h_2 and casts what comes back, and none adds behaviour. GlideRequests
 * wraps options of any other type in a new instance of this class before passing them on.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each cast checks the runtime class of the superclass result. If that result is ever not an
 * AppRequestOptions, the matching override throws ClassCastException instead of returning.
 */
public final class AppRequestOptions extends h6.h_2 {

    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    public AppRequestOptions U(int width, int height) {
        return (AppRequestOptions) super.U(width, height);
    }

    @Override
    public AppRequestOptions V(Drawable drawable) {
        return (AppRequestOptions) super.V(drawable);
    }

    @Override
    public AppRequestOptions W(Priority priority) {
        return (AppRequestOptions) super.W(priority);
    }

    @Override
    public <Y> AppRequestOptions c0(q5.g_2<Y> option, Y value) {
        return (AppRequestOptions) super.c0(option, value);
    }

    @Override
    public AppRequestOptions d0(q5.e_2 signature) {
        return (AppRequestOptions) super.d0(signature);
    }

    @Override
    public AppRequestOptions e0(float sizeMultiplier) {
        return (AppRequestOptions) super.e0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions f0(boolean flag) {
        return (AppRequestOptions) super.f0(flag);
    }

    @Override
    public AppRequestOptions i0(q5.l_2<Bitmap> transformation) {
        return (AppRequestOptions) super.i0(transformation);
    }

    @Override
    public AppRequestOptions l0(boolean flag) {
        return (AppRequestOptions) super.l0(flag);
    }

    @Override
    public AppRequestOptions b(h6.a_2<?> options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * Overriding clone with a covariant return lets callers copy options and keep the
     * AppRequestOptions type without casting.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions g(Class<?> resourceClass) {
        return (AppRequestOptions) super.g(resourceClass);
    }

    @Override
    public AppRequestOptions h(s5.a_2 strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @Override
    public AppRequestOptions i(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    @Override
    public AppRequestOptions j(Drawable drawable) {
        return (AppRequestOptions) super.j(drawable);
    }

    @Override
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }
}
