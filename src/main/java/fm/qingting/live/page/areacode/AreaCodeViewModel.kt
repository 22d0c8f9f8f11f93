/*
 * Loads area code groups from the common service, flattens them into rows, and publishes the rows
 * and group titles as LiveData. loadAreaCodes must finish before findPosition is called, since
 * findPosition reads the row list with a non-null assertion.
 */
package fm.qingting.live.page.areacode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.AppCommonService
import javax.inject.Inject
import app.areacode.AreaCode
import app.areacode.AreaCodeGroup
import app.rx2.subscribeIoObserveMain

class AreaCodeViewModel @Inject constructor(
    private val commonApiService: AppCommonService
) : ViewModel() {
    private val mAreaCodeList = MutableLiveData<List<AreaCodeItem>>()
    private val titles = MutableLiveData<List<String>>().apply {
        value = mutableListOf()
    }

    /**
     * Groups A (two countries) and B (null countries) give rows [A header, two A entries, B
     * header] and titles ["A", "B"]; a null title becomes "" in titles.
     */
    private fun buildAreaCodeItems(list: List<AreaCodeGroup>): List<AreaCodeItem> {
        val data = mutableListOf<AreaCodeItem>()
        val titles = mutableListOf<String>()
        list.forEach { group ->
            titles.add(group.title.orEmpty())
            data.add(AreaCodeItem(AreaCode(group.title, ""), true))
            data.addAll((group.countries ?: listOf()).map {
                AreaCodeItem(it, false)
            })
        }
        // postValue, unlike setting value, may be called off the main thread.
        this.titles.postValue(titles)
        return data
    }

    /**
     * Linear scan over header rows only; the first header that matches wins.
     */
    fun findPosition(title: String): Int {
        mAreaCodeList.value!!.forEachIndexed { index, areaCodeItem ->
            if (areaCodeItem.isHeader && areaCodeItem.info.country == title) {
                return index
            }
        }
        return -1
    }

    /**
     * ignoreElement drops the row list from the stream, so callers see only completion or error.
     */
    fun loadAreaCodes() = commonApiService.getAreaCodeList()
        .map(::buildAreaCodeItems)
        .doOnSuccess(mAreaCodeList::postValue)
        .ignoreElement()
        .subscribeIoObserveMain()

    fun getAreaCodeList(): LiveData<List<AreaCodeItem>> = mAreaCodeList
    fun getTitles(): LiveData<List<String>> = titles

}
