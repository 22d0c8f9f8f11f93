/*
 * Holds the state of a label-editing screen as LiveData: keyword search results, the server's act
 * label groups with their selection, labels added by hand, and the keyword currently in focus. The
 * Rx methods return Completables whose only effect is to fill these holders, so nothing happens
 * until a caller subscribes. List holders are edited in place and then reassigned to themselves so
 * that observers are notified. getSelectedLabels merges the two selection sources into the result.
 */
package fm.qingting.live.page.createprogram

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fm.qingting.live.db.albumdraft.LabelData
import app.util2.orTrue
import io.reactivex.rxjava3.core.Completable
import app.rx2.observeOnMain
import api2.PodcasterApi
import app.message2.Keywords

class EditLabelViewModel(private val apiService: PodcasterApi) : ViewModel() {
    /**
     * Search suggestions; the list starts empty and is cleared and refilled in place rather than
     * replaced.
     */
    private val keywordItems = MutableLiveData<MutableList<KeywordItem>>(mutableListOf())
    /**
     * Label groups from fetchActLabels; the value stays null until the first fetch succeeds.
     */
    private val labelItems = MutableLiveData<List<LabelItem>?>()
    /**
     * Labels added by hand or copied from non-act items; kept apart from labelItems and appended
     * after them in getSelectedLabels.
     */
    private val selectedItems = MutableLiveData<MutableList<LabelItem>>(mutableListOf())
    private val currentKeyword = MutableLiveData<Keywords?>()

    /**
     * Each getter hands out the mutable holder typed as read-only LiveData, so only this class
     * writes values.
     */
    val labelLiveData: LiveData<List<LabelItem>?>
        get() {
            return labelItems
        }

    val keywordLiveData: LiveData<MutableList<KeywordItem>>
        get() {
            return keywordItems
        }

    val selectedLiveData: LiveData<MutableList<LabelItem>>
        get() {
            return selectedItems
        }

    val currentKeywordLiveData: LiveData<Keywords?>
        get() {
            return currentKeyword
        }

    /**
     * A null items list from the server becomes an empty list, so the holder is cleared either
     * way. The write runs after observeOnMain because setValue must be called on the main thread.
     */
    fun searchKeywords(key: String): Completable {
        return apiService.searchLabelKey(key)
            .map {
                val items = it.items?.map { KeywordItem(it) }
                items ?: emptyList()
            }
            .observeOnMain()
            .doOnSuccess { list ->
                with(keywordItems) {
                    value?.clear()
                    value?.addAll(list)
                    // Reassigning the same list instance notifies observers; the in-place edits
                    // alone would not.
                    value = value
                }
            }
            .ignoreElement()
    }

    /**
     * Toggles the chosen child tag of each group, given the tag id just tapped, over tags or the
     * stored list when tags is null. A group containing the id that already holds it, where a null
     * state counts as selected, is deselected and shows its aggregation title again. Any other
     * group containing the id selects it and shows that tag's title. Example: a group titled Music
     * with children a and b; calling with b selects it titled b, and calling with b again
     * deselects it titled Music.
     */
    fun updateTagStates(
        previousTag: String?,
        tags: List<LabelItem>? = null
    ) {
        (tags ?: labelItems.value)?.forEach {
            val tag = it.label.tags?.firstOrNull { tag -> tag.id == previousTag }
            if (tag != null) {
                if (it.selectedState.get().orTrue() && previousTag == it.tagId) {
                    // 更新选中tag的名称为聚合标题
                    it.titleState.set(
                        if (!it.label.aggregationTitle.isNullOrEmpty()) it.label.aggregationTitle else tag.title
                    )
                    // 自己聚合
                    it.tagId = null
                    it.selectedState.set(false)
                } else {
                    // 原先未选中其他tag，反转当前聚合标题选中状态
                    it.selectedState.set(true)
                    it.tagId = previousTag
                    // 配置聚合标题
                    it.titleState.set(tag.title)
                }
            } else {
                // Groups without the tapped id lose their selection, so a tap in one group resets
                // all the others.
                it.selectedState.set(false)
                it.tagId = null
                // 恢复默认标题
                val tagTitle =
                    it.label.takeUnless {
                        it.aggregationTitle.isNullOrEmpty()
                    }?.aggregationTitle ?: it.label.tags?.get(0)?.title.orEmpty()
                it.titleState.set(tagTitle)
            }
        }
    }

    // 从添加列表添加tag
    fun addSelectedLabel(label: LabelData): Boolean {
        // 先检查重复性
        if (selectedItems.value?.any { it.tagId == label.id } == true) {
            // A duplicate is any selected entry whose tagId equals the new label's id; returning
            // false leaves both the list and currentKeyword untouched.
            return false
        }
        selectedItems.value?.add(
            LabelItem(label)
                        .apply {
                            tagId = label.id
                            selectedState.set(true)
                            titleState.set(label.title)
                        }
        )
        selectedItems.value = selectedItems.value
        // currentKeyword is reset only after a successful add.
        currentKeyword.value = null
        return true
    }

    // 清空搜索结果
    fun clearKeywords() {
        with(keywordItems) {
            // An already empty or null list returns early, so observers are not notified of a
            // non-change.
            if (value.isNullOrEmpty()) return
            value?.clear()
            value = value
        }
    }

    // 添加搜索结果，直接选中
    fun addNonActLabels(list: List<LabelItem>?) {
        // Only labels whose isAct is explicitly false are copied; a null isAct counts as true and
        // is skipped. Each copy keeps the source's title and tagId and shows as selected, and
        // observers are notified once after the loop.
        list?.forEach { item ->
            if (!item.label.isAct.orTrue()) {
                selectedItems.value?.let {
                    it.add(
                        LabelItem(item.label.copy()).apply {
                            selectedState.set(true)
                            titleState.set(item.titleState.get())
                            tagId = item.tagId
                        }
                    )
                }
            }
        }
        selectedItems.value = selectedItems.value
    }

    // 移除已选标签
    fun removeSelectedLabel(label: LabelItem?) {
        // A null argument returns without notifying observers.
        label ?: return
        selectedItems.value?.remove(label)
        selectedItems.value = selectedItems.value
    }

    // 构建结果数据
    fun getSelectedLabels(): List<LabelItem> {
        // Selected groups from labelItems come first, each rebuilt so that the label's id and
        // title become the chosen child tag id and the displayed title, with tags dropped. The
        // hand-added items follow as the same instances, and as a side effect their selectedState
        // is switched to false.
        return mutableListOf<LabelItem>().apply {
            labelItems.value?.filter {
                // Only a stored true counts; a null state is not selected here, unlike the orTrue
                // check in updateTagStates.
                it.selectedState.get() == true
            }?.map {
                LabelItem(it.label.copy(id = it.tagId, title = it.titleState.get(), tags = null)).apply {
                    selectedState.set(true)
                    titleState.set(it.titleState.get())
                    tagId = it.tagId
                }
            }?.let {
                addAll(it)
            }
            selectedItems.value?.map {
                it.selectedState.set(false)
                it
            }?.let {
                addAll(it)
            }
        }
    }

    fun setCurrentKeyword(keywords: Keywords?) {
        currentKeyword.value = keywords
    }

    fun fetchKeywordRelations(keywordId: Int) = apiService.getKeywordRelations(keywordId)

    /**
     * Fetches act labels and marks each one isAct. When currentLabel is given, a group already
     * containing its id is selected through updateTagStates; otherwise currentLabel is inserted at
     * the front as a one-child group. The list is published with postValue, which can be called
     * from any thread.
     */
    fun fetchActLabels(currentLabel: LabelData?): Completable {
        return apiService.getActLabels()
            .map {
                it.items
                    ?.map { it.copy(isAct = true) }
                    ?.map { LabelItem(it) }
                    .orEmpty().toMutableList()
                    .apply {
                        if (currentLabel != null) {
                            // 获得服务器端标签数据，找到当前标签的父级别再进行处理
                            val current = this?.any { item ->
                                item.label.tags?.firstOrNull { it.id == currentLabel.id } != null
                            } ?: false

                            // current is also false when the server list is null; in that case the
                            // current label becomes the only entry.
                            if (!current) {
                                val tags = mutableListOf<LabelData>()
                                // The new entry's only child is the current label itself, so the
                                // item's initial title comes from it.
                                tags.add(LabelData(id = currentLabel.id, title = currentLabel.title))

                                // 作为新的条目加入
                                this?.add(
                                    0,
                                    LabelItem(
                                        currentLabel.copy(isAct = true, aggregationTitle = null, tags = tags)
                                    )
                                        .apply {
                                            selectedState.set(true)
                                            // A label with an aggregation title selects its first
                                            // tag's id, or an empty string when there are no tags
                                            // or no id; any other label selects its own id.
                                            tagId = if (!currentLabel.aggregationTitle.isNullOrEmpty()) {
                                                currentLabel.tags?.get(0)?.id ?: ""
                                            } else {
                                                currentLabel.id
                                            }
                                            titleState.set(currentLabel.title)
                                            checked = true
                                        }
                                )
                            } else {
                                // New items start unselected, so the group holding the id takes
                                // the select branch and every other group is reset.
                                updateTagStates(
                                    previousTag = currentLabel.id,
                                    tags = this
                                )
                            }
                        }
                    }
            }
            .doOnSuccess { list ->
                with(labelItems) {
                    postValue(list)
                }
            }
            .ignoreElement()
    }

}
