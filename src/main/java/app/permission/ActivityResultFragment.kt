/*
 * Headless fragment that registers an activity-result launcher for a given contract and fires it
 * once it has been added. launch stores the contract and callback, which onCreate needs for
 * registration. It then adds the fragment under a fixed tag, replacing any fragment already there,
 * and launches the input after the commit.
 */
package app.permission

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.result.contract.ActivityResultContract
import app.result.contract.AndroidxContract

class ActivityResultFragment<I, O>: Fragment() {
    private lateinit var launcher: ActivityResultLauncher<I>
    private lateinit var callback: ActivityResultCallback<O>
    private lateinit var contract: ActivityResultContract<I, O>
    
    fun launch (
        activity: FragmentActivity,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
        input: I
    ): ActivityResultFragment<I, O> {
        this.contract = contract
        this.callback = callback
        val fm = activity.supportFragmentManager
        
        fm.beginTransaction().apply {
            (fm.findFragmentByTag(TAG))?.let {
                remove(it)
            }
            add(this@ActivityResultFragment, TAG)
            // The launch waits for the commit because launcher is assigned only in onCreate.
            runOnCommit { launcher.launch(input) }
            commitAllowingStateLoss()
        }
        return this
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        launcher = registerForActivityResult(AndroidxContract(contract), callback)
    }
    
    companion object {
        private const val TAG = "ActivityResultCallerFragment"
    }
}
