package fm.qingting.live.page.streaming.garbenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garbenia.ConnectionStage
import garbenia.PkConnectState
import app.model.PkRankMatchEntrance
import fm.qingting.lib.zhibo.entity.GarbeNiaInfo
import fm.qingting.lib.zhibo.entity.PkCreditInfo
import fm.qingting.lib.zhibo.entity.PkUserInfo

class GarbeNiaViewModel : ViewModel() {
    /** The room's PK state. */
    var mode = PkConnectState.NORMAL

    /** The link with another host's room. */
    val connection = Connection()

    class Connection {
        var stage = ConnectionStage.INIT
    }

    private val showGarbeNiaData = MutableLiveData(false)
    private val showPodPkData = MutableLiveData(false)
    private val normalConnectionCheck = NormalConnectionCheck(showGarbeNiaData, this)
    private val pkConnectionCheck = PkConnectionCheck(showPodPkData, this)

    /** Whether the link with another host shows (normal mode, connecting or connected). */
    val showGarbeNia: LiveData<Boolean> get() = showGarbeNiaData

    /** Whether the PK board shows. */
    val showPodPk: LiveData<Boolean> get() = showPodPkData

    // What the link and PK views of the room show; empty while there is no link.
    val leftGarbeNiaInfo = MutableLiveData<GarbeNiaInfo>()
    val rightGarbeNiaInfo = MutableLiveData<GarbeNiaInfo>()
    val leftRippleState = MutableLiveData(false)
    val rightRippleState = MutableLiveData(false)
    val micOpen = MutableLiveData(true)
    val continuingTime = MutableLiveData<String>()
    val pkUserLeft = MutableLiveData<PkUserInfo>()
    val pkUserRight = MutableLiveData<PkUserInfo>()
    val pkCreditInfoLeft = MutableLiveData<PkCreditInfo>()
    val pkCreditInfoRight = MutableLiveData<PkCreditInfo>()
    val medalIconLeft = MutableLiveData<String>()
    val medalIconRight = MutableLiveData<String>()
    val isPkQualifying = MutableLiveData(false)
    val pkRankMatchEntrance = MutableLiveData<PkRankMatchEntrance>()

    /** Moves the link to a new mode and stage and recomputes what shows. */
    fun updateConnection(mode: PkConnectState, stage: ConnectionStage) {
        this.mode = mode
        connection.stage = stage
        normalConnectionCheck.invoke()
        pkConnectionCheck.invoke()
    }

    private class PkConnectionCheck(
        private val liveData: MutableLiveData<Boolean>,
        private val model: GarbeNiaViewModel
    ) : Function0<Unit> {
        /**
         * Invoking only recomputes the flag.
         */
        override fun invoke() {
            updateValue()
        }

        fun updateValue() {
            // True while a PK link is connecting and the stage is connected or connecting either
            // way, and always once PK is connected, whatever the stage.
            liveData.value = model.mode == PkConnectState.PK_CONNECTING && (
                    model.connection.stage == ConnectionStage.CONNECTED ||
                            model.connection.stage == ConnectionStage.SEND_CONNECTING || model.connection.stage == ConnectionStage.RECEIVE_CONNECTING) || model.mode == PkConnectState.PK_CONNECTED
        }
    }

    private class NormalConnectionCheck(
        private val liveData: MutableLiveData<Boolean>,
        private val model: GarbeNiaViewModel
    ) : Function0<Unit> {
        override fun invoke() {
            updateValue()
        }

        fun updateValue() {
            // True only in normal mode with the stage connected or connecting either way; any PK
            // mode gives false.
            liveData.value = model.mode == PkConnectState.NORMAL && (
                    model.connection.stage == ConnectionStage.CONNECTED ||
                            model.connection.stage == ConnectionStage.RECEIVE_CONNECTING || model.connection.stage == ConnectionStage.SEND_CONNECTING)
        }
    }
}
