package app.commentdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import autodispose2.ScopeProvider

/** The message center pages' shared base: inflates the page's layout into [binding]. */
abstract class MessageBindingFragment<B : ViewDataBinding> : MessageFragmentBase() {
    protected lateinit var binding: B

    protected abstract fun layoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
    }
}

/** The message center's first page (MessageCenterFragment). */
abstract class BaseMessageFragment<B : ViewDataBinding> : MessageBindingFragment<B>() {
    abstract fun layoutId(): Int
    override fun layoutRes() = layoutId()
    protected val dataBinding: B get() = binding
    protected fun scope(): ScopeProvider = autoDisposeView()
}

/** A notice or assistant message list (AssistantMessageFragment). */
abstract class BasePageFragment<B : ViewDataBinding> : MessageBindingFragment<B>() {
    abstract val layoutId: Int
    override fun layoutRes() = layoutId
    open val eventName: String get() = javaClass.simpleName
    open val pageName: String get() = eventName
    open fun getChatUserId(): String = ""
}

/** A paged list (CollectMessageFragment). */
abstract class BaseListFragment<B : ViewDataBinding> : MessageBindingFragment<B>() {
    abstract fun layoutId(): Int
    abstract fun pageName(): String
    override fun layoutRes() = layoutId()
    protected val dataBinding: B get() = binding
    protected fun scope(): ScopeProvider = autoDisposeView()
}

/** A page driven by one view model (CommentDetailFragment). */
abstract class BaseVmBindingFragment<B : ViewDataBinding> : MessageBindingFragment<B>() {
    abstract fun getLayoutRes(): Int
    open fun getPageName(): String = javaClass.simpleName
    override fun layoutRes() = getLayoutRes()
}

/** The comment pages (CommentMessageFragment and its tabs, CommentMessageFragment2). */
abstract class BaseBindingFragment<B : ViewDataBinding> : MessageBindingFragment<B>() {
    abstract val layoutId: Int
    override fun layoutRes() = layoutId
    open val eventName: String get() = javaClass.simpleName
    open val pageName: String get() = eventName
}

/** Back from the comment detail page's title bar. */
interface MessageListHandler {
    fun onBack()
}

/** The comment tabs' update calls: the same as FragmentCallback. */
typealias RefreshDataInterface = FragmentCallback
