/*
 * Publishes the user's live-streaming contract status as LiveData, derived from identity approval
 * and the zhibo permission flag held by the user manager. On creation the status is first computed
 * from cached data and then again after a network refresh. confirmOpen confirms opening on the
 * server and then recomputes the status. Each of these two flows runs through its own TaskRunner.
 * Every write to the status goes through updatePrivilegeStatus.
 */
package fm.qingting.live.page.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.isTrue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import runner.TaskRunner
import app.headframe.ContractStatus
import app.util5.UserManager

class SettingViewModel(private val mUserManager: UserManager,
                       private val mDefaultCoroutineExceptionHandler: CoroutineExceptionHandler,
                       private val mMainDispatcher: CoroutineDispatcher,
                       val appVersion: String
) : ViewModel() {
    private val privilegeStatusRunner = TaskRunner<Unit>()
    private val confirmOpenRunner = TaskRunner<Unit>()

    private val mutableStatus = MutableLiveData<ContractStatus>()
    val status: LiveData<ContractStatus>
        get() = mutableStatus

    init {
        // The cached status is published first so observers get a value before the network refresh
        // returns, and failures from either step go to the injected handler.
        viewModelScope.launch(mDefaultCoroutineExceptionHandler) {
            updatePrivilegeStatus()
            getLatestPrivilegeStatus()
        }
    }

    /**
     * Runs on the main dispatcher because LiveData.value may only be set on the main thread. With
     * approval and permission the status is OPENED, with approval but no permission it is TO_OPEN,
     * and otherwise, including a null identity, it is TO_IDENTIFY.
     */
    private suspend fun updatePrivilegeStatus() = withContext(mMainDispatcher) {
        if (mUserManager.identity?.isApproved().isTrue()
            && mUserManager.userInfo?.zhibo?.hasPermission.isTrue()
        ) {
            mutableStatus.value = ContractStatus.OPENED
        } else {
            val result = if (mUserManager.identity?.isApproved().isTrue())
                if (mUserManager.userInfo?.zhibo?.hasPermission.isTrue())
                    ContractStatus.TO_IDENTIFY
                else ContractStatus.TO_OPEN
            else ContractStatus.TO_IDENTIFY
            mutableStatus.value = result
        }
    }

    suspend fun confirmOpen() {
        // The status is recomputed only after the server call completes, so a failed call
        // propagates its error and leaves the status unchanged.
        confirmOpenRunner.execute {
            mUserManager.confirmOpenZhibo2().await()

            updatePrivilegeStatus()
        }
    }

    suspend fun getLatestPrivilegeStatus() {
        privilegeStatusRunner.execute {
            // Refresh user info and identity in parallel before recomputing the status
            supervisorScope {
                listOf(
                    async { mUserManager.fetchUserInfo().await() },
                    async { mUserManager.fetchIdentity().await() }
                ).awaitAll()

                updatePrivilegeStatus()
            }
        }
    }
}
