/*
 * Shows a card dialog whose background image comes from its arguments and whose buttons come from
 * setButtons, which must be called before the view is created. A "post" button sends its link
 * through PodcasterApi.generalCardPost, and the reply either shows a toast, opens a URL through
 * UrlRouter, or opens a new GeneralCardDialog with the returned image and buttons. A "redirect"
 * button opens its URL directly, and "close" just dismisses. After any successful reply, this
 * dialog dismisses itself. Failed requests go to ErrorHandler, and the dialog stays open.
 */
package app.streaming.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import api2.PodcasterApi
import app.R
import app.databinding.QtCardListBinding
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import app.util5.ScreenMetrics
import app.util5.ToastHelper
import app.util5.UrlRouter
import autodispose2.androidx.lifecycle.scope
import autodispose2.autoDispose
import fm.qingting.lib.zhibo.view.card.QtCardView
import javax.inject.Inject
import javax.inject.Provider

class GeneralCardDialog : BaseDialogFragment<QtCardListBinding>() {
    @Inject lateinit var displayHelper: ScreenMetrics
    @Inject lateinit var papiApiService: Provider<PodcasterApi>
    @Inject lateinit var toastMaker: Provider<ToastHelper>
    @Inject lateinit var router: Provider<UrlRouter>
    @Inject lateinit var mErrorHandler: Provider<ErrorHandler>

    /**
     * Buttons live only in this field, not in the arguments bundle, so a freshly built instance
     * starts with an empty list.
     */
    private val buttons: MutableList<QtCardView.QtCardItem> = ArrayList()

    /**
     * Used only by "post" buttons. An empty link counts as a network error and closes the dialog
     * without a request.
     */
    private fun requestCard(actionUrl: String) {
        if (actionUrl.isEmpty()) {
            toastMaker.get().showRes(R.string.network_error)
            this.dismiss()
            return
        }

        // The reply is handled on the main thread and dropped once the lifecycle scope ends, so no
        // UI work runs after the view is gone.
        papiApiService.get()
            .generalCardPost(actionUrl)
            .observeOnMain()
            .autoDispose(scope())
            .subscribe(
                { onResponse ->
                    if (onResponse.isToastType()) {
                        // msg goes through toString, so a null msg shows as the text "null".
                        toastMaker.get().showText(onResponse.data.msg.toString())
                    } else {
                        if (onResponse.isRedirect()) {
                            router.get().openUrl(
                                parentFragmentManager, onResponse.data.actionScheme
                                    ?: "", onResponse.data.actionUrl ?: ""
                            )
                        } else if (onResponse.isCard()) {
                            // A card reply opens another instance of this same dialog, so chains
                            // of cards can follow one another.
                            val dialogCard = newInstance(onResponse.data.imgUrl ?: "")
                            // If btns is null, the map yields null, and setButtons then leaves the
                            // new dialog with no buttons.
                            val response = onResponse.data.btns?.map {
                                QtCardView.QtCardItem(
                                    it.imgUrl,
                                    it.action,
                                    it.actionUrl,
                                    it.actionScheme
                                )
                            }

                            // The new card is shown on the same parent manager before this dialog
                            // dismisses itself.
                            dialogCard.setButtons(response).show(parentFragmentManager)
                        }
                    }

                    // Runs for every reply, including types that are not toast, redirect or card.
                    dismiss()
                },
                mErrorHandler.get()::showDefaultError
            )
    }

    /**
     * Width example: a short side of 1080 gives 1080 * 320 / 375 = 921. Multiplying first keeps
     * the integer precision.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the key written by newInstance, so the title is null when the fragment was built
        // without it.
        requireBinding().setTitle(arguments?.getString("background_img"))
        requireBinding().setCards(buttons)
        // Type names other than "post", "redirect" and "close" are ignored.
        requireBinding().cardView.setBtnClickListener { button, _ ->
            when (button.getTypeName()) {
                "post" -> requestCard(button.link ?: "")
                "redirect" -> {
                    // button.title fills the same argument that actionScheme fills in requestCard.
                    router.get().openUrl(
                        parentFragmentManager,
                        button.title ?: "",
                        button.link ?: ""
                    )

                    dismiss()
                }
                "close" -> dismiss()
            }
        }

        // Card width is 320/375 of the screen measure
        requireBinding().cardView.layoutParams = LinearLayout.LayoutParams(
            displayHelper.getScreenShortSide() * 320 / 375,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Replaces rather than appends. Passing null clears the list. Returns this so it can be
     * chained after newInstance.
     */
    fun setButtons(buttons: List<QtCardView.QtCardItem>?): GeneralCardDialog {
        this.buttons.clear()
        if (null != buttons) {
            this.buttons.addAll(buttons)
        }
        return this
    }

    override fun isFullScreen(): Boolean = false
    override fun getLayoutId(): Int = R.layout.qt_card_list

    companion object CardDialogFactory {
        /**
         * Stores the background under the "background_img" key, which onViewCreated reads back.
         */
        fun newInstance(backgroundImg: String): GeneralCardDialog {
            val fragment = GeneralCardDialog()
            val args = Bundle()
            args.putString("background_img", backgroundImg)
            fragment.arguments = args

            return fragment
        }
    }
}
