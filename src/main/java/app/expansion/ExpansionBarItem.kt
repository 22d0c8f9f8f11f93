/*
 * Wraps one MenuInfo for a row binding, adding LiveData for visibility and badge state and a
 * tracking payload keyed by the menu code.
 */
package app.expansion

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.autotrack.AutoTrackData
import app.model.MenuInfo
import app.util2.booleanOrFalse

class ExpansionBarItem constructor(val menu: MenuInfo) {

   /**
    * Starts true.
    */
   val visibleLiveData = MediatorLiveData<Boolean>().apply { value = true }

   val showBadgeLiveData: MutableLiveData<Boolean> = MutableLiveData(menu.showBadge.booleanOrFalse())
   val exposureParams = AutoTrackData(
      eventId = "expansion_bar_icon",
      primaryId = menu.code,
      primaryType = "expansion_icon_type"
   )
}
