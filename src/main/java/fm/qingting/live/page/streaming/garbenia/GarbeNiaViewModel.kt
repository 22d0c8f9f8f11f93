package fm.qingting.live.page.streaming.garbenia

import androidx.lifecycle.MutableLiveData
import garbenia.ConnectionStage
import garbenia.PkConnectState

class GarbeNiaViewModel {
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
