/*
 * Downloads animation files through one cached downloader and hands them to view targets on the
 * main thread. AnimRequest stores a target and calls startLoading, which puts each running
 * subscription into loadingTasks under its URL so that cancelLoad and cancelViewLoad can dispose
 * it. The entry is removed again on success, error or dispose. Preloading is skipped on metered
 * networks, and a change to a metered network clears the preload subscriptions held in
 * disposables. obtainFiles returns the download stream to the caller without tracking it.
 */
package fm.qingting.lib.zhibo.tool

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import fm.qingting.lib.common.tool.NetworkMonitor
import fm.qingting.lib.zhibo.R
import app.util2.observeOnMainObservable
import app.util2.observeOnMainSingle
import app.util3.FileDownloader
import app.util3.LazyValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.FileViewTarget
import app.ui.LottieFileTarget
import java.io.File

/**
 * 动画类文件加载,
 */
class AnimFileManager private constructor(context: Context) {

    /**
     * Gives preload a direct metered check and gives init the stream it watches.
     */
    private val networkMonitor = NetworkMonitor(context.applicationContext)

    private val fileCache = FileDownloader(
        context.applicationContext,
        FileDownloader.NamingStrategy.MD5,
        FileDownloader.ResourceType.CACHE
    )

    private val pendingFiles: HashSet<Observable<File>> = hashSetOf()

    private val disposables = CompositeDisposable()

    /**
     * Keyed by URL, so a second load of the same URL replaces the stored Disposable and cancelLoad
     * then reaches only the newer one.
     */
    private val loadingTasks: HashMap<String, Disposable> = hashMapOf()

    init {
        networkMonitor.meteredObservable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only a change to metered disposes running preloads; clear, unlike dispose,
                    // leaves the composite usable for later adds.
                    if (it) {
                        disposables.clear()
                    }
                },
                {
                    it.printStackTrace()
                }
            )
    }

    /**
     * 加载文件
     *
     * @param url 使用URL当啊在标签
     * @param target 目标
     * @param callback 加载完成回调
     * @param lifecycleOwner 若设置此值，则会在lifecycle销毁时响应取消加载任务
     * */
    private fun startLoading(
        url: String,
        target: FileViewTarget<*>,
        callback: ((File) -> Unit)?,
        lifecycleOwner: LifecycleOwner?
    ) {
        fileCache.download(url, "gift_anim_file")
            .observeOnMainSingle()
            .doOnSubscribe {
                // The tag and the task entry are written at subscribe time, so cancelLoad already
                // works while the download is still running.
                target.setRequestTag(url)
                loadingTasks[url] = it
            }
            .doOnDispose {
                // Each ending path removes the entry, so loadingTasks holds only unfinished
                // downloads.
                loadingTasks.remove(url)
            }
            .doOnSuccess {
                loadingTasks.remove(url)
            }
            .doOnError {
                loadingTasks.remove(url)
            }
            .subscribe(
                {
                    // The callback gets the file before the target loads it.
                    callback?.invoke(it)
                    target.loadFile(it)
                },
                {
                    it.printStackTrace()
                }
            )
        // On ON_DESTROY this cancels by URL; if the download has already finished, no entry
        // remains and cancelLoad does nothing.
        if (lifecycleOwner != null) {
            lifecycleOwner
                .lifecycle
                ?.addObserver(
                    LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            cancelLoad(url)
                        }
                    }
                )
        }
    }

    fun preload(urls: Iterable<String>) {
        // On a metered network the preload is dropped, not deferred.
        if (networkMonitor.isMetered()) {
            return
        }
        // Its subscription goes into disposables so that a later change to metered can dispose it.
        val pendingFile = fileCache.downloadAll(urls, "gift_anim_file")
        pendingFiles.add(pendingFile)
        disposables
            .add(
                pendingFile
                    .observeOnMainObservable()
                    .subscribe(
                        {

                        },
                        {
                            it.printStackTrace()
                        },
                        {
                            pendingFiles.remove(pendingFile)
                        }
                    )
            )
    }

    /**
     * Unlike preload, this ignores metering and leaves subscribing and cancelling to the caller.
     */
    fun obtainFiles(urls: Iterable<String>): Observable<File> {
        return fileCache.downloadAll(urls, "gift_anim_file")
    }

    fun cancelViewLoad(view: View) {
        // Views without a String stored under this tag key are ignored.
        val url = view.getTag(R.id.glide_custom_view_target_tag) as? String ?: return
        loadingTasks[url]?.dispose()
    }

    fun cancelLoad(url: String) {
        loadingTasks[url]?.dispose()
    }

    fun newRequest(url: String): AnimRequest {
        return AnimRequest(url)
    }

    inner class AnimRequest(private val url: String) {
        private var lifecycleOwner: LifecycleOwner? = null
        private var callback: ((File) -> Unit)? = null
        private var target: FileViewTarget<*>? = null

        /**
         * 传递一个LottieAnimationView进行加载
         *
         * @param lottieAnimationView 目标
         * @param isSeq 是否是序列动画
         * */
        fun bindLottieView(
            lottieAnimationView: LottieAnimationView,
            isSeq: Boolean? = null
        ) {
            target = LottieFileTarget(lottieAnimationView, isSeq ?: url.endsWith(".seq.json"))
            load()
        }

        fun <T : View> bindView(v: FileViewTarget<T>) {
            this.target = v
            load()
        }

        private fun load() {
            // Both bind methods assign target before calling this, which the non-null assertion
            // needs.
            startLoading(url, target!!, callback, lifecycleOwner)
        }
    }

    /**
     * With the constructor private, instances come only through this LazyValue factory, which
     * builds the manager from a Context.
     */
    companion object : LazyValue<AnimFileManager, Context>({
        AnimFileManager(it)
    })
}
