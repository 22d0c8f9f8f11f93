/*
 * Builds the seat grid binding lazily for HostInView. It inflates the recycler layout with the
 * host view as parent for layout params but leaves it unattached, because renderSpeakers adds the
 * root itself. It then sets a four-column vertical grid, so eight seats fill two rows.
 */
package fm.qingting.live.page.streaming.hostin

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding
import fm.qingting.live.R

internal class GridBindingInitializer(
    private val context: Context,
    private val hostView: HostInView
) : Function0<RecyclerBinding> {
    override fun invoke(): RecyclerBinding {
        return DataBindingUtil.inflate<RecyclerBinding>(
            LayoutInflater.from(context), R.layout.recycler, hostView, false
        ).apply {
            recyclerView.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        }
    }
}
