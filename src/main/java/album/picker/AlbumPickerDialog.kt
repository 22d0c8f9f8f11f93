/*
 * Presents two linked wheels, one for categories and one for attributes, and reports the pair
 * shown when the user confirms. setAlbums rebuilds both wheels and fills the second wheel from the
 * first category's attributes. bindWheels then hooks the first wheel, so each scroll gives the
 * second wheel that category's listAttrs and moves it back to the top. On confirm, each wheel
 * yields its current entry, or null if the position is at or past its item count.
 */
package album.picker

import fm.qingting.live.R
import android.content.Context
import android.os.Bundle
import app.dialog.WheelDialog
import app.message2.AlbumClassifyInfo
import com.contrarywind.adapter.WheelAdapter

class AlbumPickerDialog(context: Context) : WheelDialog(context) {
    private var listener: ((AlbumClassifyInfo?, AlbumAttrInfo?) -> Unit)? = null
    private var albums: List<AlbumClassifyInfo>? = null

    /**
     * Setting both the stored adapter and the view's adapter keeps the confirm handler, which
     * reads wheels[1].adapter, in step with what is shown.
     */
    private fun handleClassifySelected(selected: Int) {
        val attrWheel = wheels[1]
        val list = albums!![selected].listAttrs!!
        attrWheel.adapter = AttrAdapter(list)
        attrWheel.wheelView!!.adapter = attrWheel.adapter
        attrWheel.wheelView!!.currentItem = 0
    }

    override fun bindWheels() {
        super.bindWheels()
        if (wheels.size > 0) {
            wheels[0].wheelView!!.setOnItemSelectedListener { index ->
                handleClassifySelected(index)
            }
        }
    }

    /**
     * Expects a non-empty list whose entries all have non-null listAttrs. If the dialog is already
     * showing, the new wheels are bound at once.
     */
    fun setAlbums(list: List<AlbumClassifyInfo>) : AlbumPickerDialog {
        albums = list
        wheels.clear()
        val classify = ClassifyAdapter(albums!!)
        addWheel(classify, 1)
        addWheel(AttrAdapter(albums!![0].listAttrs!!), 1)
        if (isShowing) {
            bindWheels()
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnConfirm {
            val classify = wheels[0].let { wheel ->
                if (wheel.wheelView!!.currentItem >= wheel.wheelView!!.itemsCount) {
                    null
                } else {
                    wheel.adapter.getItem(wheels[0].wheelView!!.currentItem) as AlbumClassifyInfo
                }
            }
            val attr = wheels[1].let { wheel ->
                if (wheel.wheelView!!.currentItem >= wheel.wheelView!!.itemsCount) {
                    null
                } else {
                    wheel.adapter.getItem(wheel.wheelView!!.currentItem) as AlbumAttrInfo
                }
            }

            listener?.invoke(classify, attr)
        }
        setTitle(context.getString(R.string.dialog_album_classify_title))
    }

    fun setListener(listener: (AlbumClassifyInfo?, AlbumAttrInfo?) -> Unit ) : AlbumPickerDialog {
        this.listener = listener
        return this
    }

    class ClassifyAdapter(private val list: List<AlbumClassifyInfo>) : WheelAdapter<AlbumClassifyInfo> {
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): AlbumClassifyInfo {
            return list[position]
        }
    }

    class AttrAdapter(private val list: List<AlbumAttrInfo>) : WheelAdapter<AlbumAttrInfo> {
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): AlbumAttrInfo {
            return list[position]
        }
    }
}
