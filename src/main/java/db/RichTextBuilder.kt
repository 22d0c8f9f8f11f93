/*
 * Assembles a SpannableStringBuilder from plain text, styled runs, clickable rule links and inline
 * images, and exposes it as an RxJava stream. Each append call writes characters into the shared
 * text and attaches spans at offsets taken from its current length, so appends must happen in
 * display order. Images from URLs are preloaded through Glide; when one arrives, its
 * VerticalImageSpan is set on the character reserved for it, and the text is re-emitted on the
 * subject created by build(). Disposing the built stream cancels pending image loads and empties
 * the text.
 */
package db

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.glide.RequestManagers
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import fm.qingting.bj.lib.R
import fm.qingting.bj.lib.entity.Rule
import com.bumptech.glide.request.RequestListener
import java.util.Collections
import io.reactivex.rxjava3.core.Observable
import com.bumptech.glide.load.DataSource
import urls.ImageUrls
import io.reactivex.rxjava3.subjects.BehaviorSubject
import util.NumberUtils
import io.reactivex.rxjava3.functions.Action

/**
 * Not thread safe
 */
open class RichTextBuilder protected constructor(
    private val context: Context,
    builder: SpannableStringBuilder?,
    private val format: String?,
    private val itemFormat: String?
) {

    companion object {

        /**
         * Only the per-item medal template depends on isSimple; the role template is fixed. Each
         * template takes a single %s, which appendRoomUserMedals fills with a rank or level
         * number.
         */
        fun createMedalBuilder(
            context: Context,
            builder: SpannableStringBuilder? = null,
            isSimple: Boolean
        ): RichTextBuilder {
            val format = "https://static.example/pms/config/priv/role/%s@3x.png"
            val itemFormat = if (isSimple) {
                "https://static.example/pms/stg_config/fan_medals/%s@3x.png"
            } else {
                "https://static.example/pms/config/fan_medals/%s@3x.png"
            }
            return create(context, builder, format = format, itemFormat = itemFormat)
        }

        fun create(
            context: Context,
            builder: SpannableStringBuilder?,
            format: String?,
            itemFormat: String?
        ): RichTextBuilder = RichTextBuilder(context, builder, format = format, itemFormat = itemFormat)
    }

    /**
     * Single buffer that every append method writes into and every image callback sets spans on.
     * It may be the caller's builder, in which case appends go after whatever it already holds.
     */
    private val text: SpannableStringBuilder
    /**
     * Glide preload targets, kept so reset() can cancel and release them.
     */
    private val targets = ArrayList<Target<Drawable>>()

    /**
     * Null until build() is called; an image callback that completes before then sets its span
     * without emitting.
     */
    private var buildSubject: BehaviorSubject<SpannableStringBuilder>? = null

    init {
        this.text = builder ?: SpannableStringBuilder()
    }

    /**
     * Append an image to text message
     */
    fun appendImageUrl(
        context: Context?,
        url: String?,
        width: Int,
        height: Int
    ): RichTextBuilder {
        if (context == null || TextUtils.isEmpty(url)) {
            return this
        }
        try {
            // One non-breaking space reserves the image position; with 5 characters already
            // present, the image covers index 5 to 6. The span is set later and only on a
            // successful load, so a failed load leaves just the space.
            val start = text.length
            val end = start + 1
            text.append("\u00a0")
            RequestManagers.getRequestManager(context)?.let { manager ->
                val target = manager.load(url)
                    .fitCenter().listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide; no span is set for
                            // this position.
                            return false
                        }

                        override fun onResourceReady(
                            drawable: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                // Bounds use the loaded image's intrinsic size; VerticalImageSpan
                                // reads these bounds for both width and vertical placement.
                                drawable.setBounds(
                                    0,
                                    0,
                                    drawable.intrinsicWidth,
                                    drawable.intrinsicHeight
                                )
                                val imageSpan = VerticalImageSpan(drawable)

                                // start->end is image tag
                                text.setSpan(
                                    imageSpan,
                                    start,
                                    end,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // Re-emits the same builder instance so subscribers redraw with
                                // the new image.
                                buildSubject?.onNext(text)
                            } catch (e: Exception) {
                                Log.e(javaClass.name, "Catch exception when set image to RichText message")
                            }
                            // Returning true tells Glide the resource was handled here, so the
                            // preload target itself does not receive it.
                            return true
                        }
                    }).preload(width, height)
                // Stored only when a request manager exists; reset() releases these.
                targets.add(target)
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Catch exception when try to appendImage to RichText message")
        }
        return this
    }

    /**
     * Append an image to text message
     */
    fun appendImageRes(
        ctx: Context,
        @DrawableRes resId: Int
    ): RichTextBuilder {
        // Unlike appendImageUrl, the drawable is resolved synchronously and its span is set at
        // once. A missing resource throws from the non-null assertion, and the placeholder is an
        // ordinary space.
        val start = text.length
        val end = start + 1
        text.append(" ")
        val resource = ContextCompat.getDrawable(ctx, resId)
        val params = resource!!
        params.setBounds(0, 0, params.intrinsicWidth, params.intrinsicHeight)
        val imageSpan = VerticalImageSpan(resource)

        // start->end is image tag
        text.setSpan(
            imageSpan,
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return this
    }

    /**
     * Append a styled text into message
     */
    fun appendStyled(text: String?, vararg spans: CharacterStyle): RichTextBuilder {
        // Null or empty text adds nothing and sets no spans.
        if (TextUtils.isEmpty(text)) {
            return this
        }
        val start = this.text.length
        val end = start + text!!.length
        this.text.append(text)
        for (style in spans) {
            // Every span covers exactly the appended run: appending "abc" at length 4 spans 4 to
            // 7.
            this.text.setSpan(style, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * Append mini audience medals in text
     */
    fun appendShortUserMedals(
        nobleLevel: Int,
        userLevel: Int,
        imgWidth: Int = Target.SIZE_ORIGINAL,
        imgHeight: Int = Target.SIZE_ORIGINAL
    ): RichTextBuilder {
        // Medals go in a fixed order, noble then user level, each followed by a spacer; a level of
        // zero or less skips that medal. The noble image height comes from a dimension resource
        // rather than from imgHeight.
        if (nobleLevel > 0) {
            appendImageUrl(
                context,
                ImageUrls.nobleMedalUrl(nobleLevel),
                imgWidth,
                context.resources.getDimensionPixelSize(R.dimen.live_show_lib_nobility_height)
            )
            appendStyled(" ")
        }
        if (userLevel > 0) {
            appendImageUrl(context, ImageUrls.levelIconUrl(userLevel), imgWidth, imgHeight)
            appendStyled(" ")
        }

        return this
    }

    /**
     * Append audience medals in text
     */
    fun appendRoomUserMedals(
        roomRank: Int?, nobleLevel: Int, mediaLevels: List<Int>?, userLevel: Int,
        imgWidth: Int = Target.SIZE_ORIGINAL,
        imgHeight: Int = Target.SIZE_ORIGINAL
    ): RichTextBuilder {
        // Order is room rank, noble, per-item medals, then user level. The rank image needs the
        // role template, so a builder made through create() with a null format skips it.
        if (roomRank != null && roomRank > 0 && format != null) {
            val url = String.format(format, roomRank.toString())
            appendImageUrl(context, url, imgWidth, imgHeight)
            appendStyled(" ")
        }
        if (nobleLevel > 0) {
            appendImageUrl(
                context,
                ImageUrls.nobleMedalUrl(nobleLevel),
                imgWidth,
                context.resources.getDimensionPixelSize(R.dimen.live_show_lib_nobility_height)
            )
            appendStyled(" ")
        }
        if (itemFormat != null && mediaLevels != null) {
            // One medal per list entry, in list order, with duplicates repeated; for example,
            // levels [3, 7] produce two URLs.
            for (l in mediaLevels) {
                val url = String.format(itemFormat, l.toString())
                appendImageUrl(context, url, imgWidth, imgHeight)
                appendStyled(" ")
            }
        }
        if (userLevel > 0) {
            appendImageUrl(context, ImageUrls.levelIconUrl(userLevel), imgWidth, imgHeight)
            appendStyled(" ")
        }

        return this
    }

    /**
     * Append a styled text into message
     */
    fun appendDecorated(
        text: String, rules: List<Rule>?,
        underline: Boolean, color: Int,
        listener: ((String) -> Boolean)?,
        vararg spans: CharacterStyle
    ): RichTextBuilder {
        if (TextUtils.isEmpty(text)) {
            return this
        }
        // Without rules the text is appended as a plain styled run.
        if (rules == null || rules.isEmpty()) {
            appendStyled(text, *spans)
        } else {
            try {
                // Rule ranges must be absolute positions in the whole buffer, so the current
                // length is added to positions found in the text.
                val offset = this.getLength()
                // We should always keep original text for style
                var temp = text
                val rulePings = ArrayList<RuleRange>()
                // Sorting by where each link first occurs in the original text means each later
                // search runs on a string whose earlier links have already become titles, so the
                // positions refer to the final text. The caller's list is sorted in place.
                Collections.sort(rules, RuleLinkComparator(text))
                for (rule in rules) {
                    // Skip rules whose link is not in the text
                    if (temp.indexOf(rule.link?:"") > -1) {
                        val range = RuleRange(rule)
                        // With offset 10, text "see LINK now" and a rule whose link is LINK and
                        // title is Home, the link is found at 4, so the range starts at 14. The
                        // text becomes "see Home now" and the range ends at 18.
                        range.start = temp.indexOf(rule.link?:"") + offset
                        // replace changes every occurrence of the link, but only the first
                        // occurrence gets a clickable range.
                        temp = temp.replace(rule.link?:"", rule.title?:"", false)
                        range.end = range.start + NumberUtils.nullToZero(rule.title?.length)
                        rulePings.add(range)
                    }
                }
                // Append the text first, then put the link spans over it
                this.appendStyled(temp, *spans)
                // Link spans are set after the styled run, so they lie on top of the same
                // characters.
                for (rulePing in rulePings) {
                    this.setSpan(
                        RuleClickableSpan(listener, rulePing, underline, color, rulePing.rule.link),
                        rulePing.start,
                        rulePing.end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                Log.e("RichTextBuilder", "Fail to compose decorated text")
            }
        }

        return this
    }

    /**
     * Each call makes a new subject that immediately replays the current text and replaces any
     * earlier subject used for image updates. Disposing resets the builder, which empties the very
     * instance subscribers received.
     */
    fun build(): Observable<SpannableStringBuilder> {
        return BehaviorSubject.createDefault(text).also {
            buildSubject = it
        }.doOnDispose(object : Action {
            override fun run() {
                reset()
            }
        })
            .hide()
    }

    /**
     * Cancels pending image loads through the request manager and empties the buffer, leaving the
     * builder at length zero.
     */
    private fun reset() {
        // Clear target
        for (t in targets) {
            RequestManagers.getRequestManager(context)?.clear(t)
        }
        targets.clear()
        text.clear()
    }

    fun getLength(): Int {
        return text.length
    }

    /**
     * Offsets are absolute positions in the whole buffer, as returned by getLength().
     */
    fun setSpan(what: Any, start: Int, end: Int, flags: Int): RichTextBuilder {
        this.text.setSpan(what, start, end, flags)
        return this
    }

    /**
     * Absolute start and end of a rule's title within the buffer, filled in by appendDecorated.
     */
    private class RuleRange(val rule: Rule) {
        var start = 0
        var end = 0
    }

    private class RuleLinkComparator(private val origin: String): Comparator<Rule> {

        override fun compare(o1: Rule, o2: Rule): Int {
            val index1 = origin.indexOf(o1.link?:"")
            val index2= origin.indexOf(o2.link?:"")
            // Rules whose link is absent get -1 and sort first; appendDecorated then skips them.
            return index1 - index2
        }
    }

    private class RuleClickableSpan(
        private val listener: ((String) -> Boolean)?,
        private val range: RuleRange,
        private val underline: Boolean,
        private val color: Int,
        url: String?): URLSpan(url) {
        override fun onClick(widget: View) {
            // A listener returning true consumes the click; otherwise URLSpan handles the rule's
            // link.
            if (listener != null && listener.invoke(range.rule.link?:"")) {
                return
            }
            super.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Replaces the default link drawing entirely, so only the given underline flag and
            // color apply.
            ds.isUnderlineText = underline
            ds.color = color
        }
    }
}
