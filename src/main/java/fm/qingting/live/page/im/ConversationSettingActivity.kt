package fm.qingting.live.page.im

import android.os.Bundle
import app.databinding.ContainerBinding2
import fm.qingting.live.R

/**
 * Settings of a private conversation (Navigator.openConversationSettings, extra target_user_id):
 * the block switch, and the report page over it. Both pages share the activity's
 * ConversationSettingViewModel.
 */
class ConversationSettingActivity : ConversationSettingBaseActivity<ContainerBinding2>() {

    override fun isPlainLayout(): Boolean = true

    override fun getLayoutId(): Int = R.layout.container_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("target_user_id").isNullOrEmpty()) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, ConversationClearFragment.create(::showReport)).commit()
        }
    }

    private fun showReport() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, ConversationReportFragment())
            .addToBackStack(null)
            .commit()
    }
}
