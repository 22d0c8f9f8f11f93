package app.base

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.R
import app.databinding.ComposeBinding

abstract class ComposeActivity: BaseDataBindingActivity<ComposeBinding>() {
    override fun getLayoutId(): Int = R.layout.compose

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned in super.onCreate, so it must run first. Content() renders
        // inside composeView.
        binding.composeView.setContent {
            Content()
        }
    }
}
