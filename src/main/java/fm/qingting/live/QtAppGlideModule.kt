/*
 * An annotated AppGlideModule so Glide's annotation processor generates the app's Glide API.
 */
package fm.qingting.live

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class QtAppGlideModule : AppGlideModule() {

}
