/*
 * Hosts room-management fragments in one frame container and hides the base title bar.
 * showFragment either replaces the container's content for a root page, or adds the fragment on
 * top with custom animations and a back-stack entry so Back removes it. On a fresh start onCreate
 * shows a RoomManageFragment as the root.
 */
package fm.qingting.live.page.roommanage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.BaseFrameBinding
import fm.qingting.live.R
import app.hilt.RoomManageFragment

class RoomManageActivity : RoomManageActivityHiltBase<BaseFrameBinding>() {

    private fun showFragment(fragment: Fragment, isRoot: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (isRoot) {
            transaction.replace(R.id.base_frame_container, fragment)
        } else {
            transaction
                .setCustomAnimations(2130772004, 2130772005, 2130772004, 2130772005)
                .add(R.id.base_frame_container, fragment)
                .addToBackStack(null)
        }
        transaction.commit()
    }

    override fun getLayoutId(): Int {
        return 2131492923
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! assumes the template binding exists once super.onCreate has run.
        templateBinding!!.titleBar.visibility = View.GONE
        // Shown as root, so no custom animations are set. A restore keeps the restored pages.
        if (savedInstanceState == null) {
            showFragment(RoomManageFragment(), true)
        }
    }
}
