/*
 * Base view model that holds the accessory items and a loading flag as LiveData, with an empty
 * list and false as start values.
 */
package app.accessory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class AccessoryListViewModel : ViewModel() {

    val items = MutableLiveData<List<AccessoryItem>>(listOf())

    val loading = MutableLiveData(false)

    private var page = 1

}
