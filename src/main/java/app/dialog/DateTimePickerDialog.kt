/*
 * Three-wheel picker for a date and time: a 30-day date wheel, a 24-hour wheel and a 60-minute
 * wheel are built from currentTime when the dialog is created, each starting on the matching
 * entry. The confirm action reads the three labels back, parses month, day, hour and minute out of
 * them, and hands a DateTime in the default zone to the callback. setCurrentTime must be called
 * before the dialog is created, because the wheels are filled only in onCreate.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.DateTimeZone
import com.contrarywind.adapter.WheelAdapter
import java.util.Calendar

class DateTimePickerDialog(context: Context) : WheelDialog(context) {
    private var currentTime: DateTime = DateTime()
    private var onDateTimeSelected: ((DateTime) -> Unit)? = null
    /**
     * Millis of the first listed day, saved in populateDays; the confirm handler uses its month
     * and year to place labels that carry no year.
     */
    private var daysStartMillis: Long = 0L

    fun setCurrentTime(currentTime: DateTime): DateTimePickerDialog {
        this.currentTime = currentTime
        return this
    }

    fun setOnDateTimeSelected(onDateTimeSelected: ((DateTime) -> Unit)?): DateTimePickerDialog {
        this.onDateTimeSelected = onDateTimeSelected
        return this
    }

    /**
     * Appends every value of the range, zero-padded to two digits, and returns the value equal to
     * current, or 0 when none matches. Both callers pass ranges starting at 0, so that value is
     * also its list index: for example, 7 gives "07" at index 7.
     */
    private fun fillRange(range:IntRange , list: MutableList<String>,current:Int): Int {
        var currentIndex = 0
        (range.first..range.last).forEach {
            list.add(if (it < 10) "0$it" else it.toString())
            if (current == it) {
                currentIndex = it
            }
        }
        return currentIndex

    }

    private fun populateDays() {
        val items = mutableListOf<String>()
        val day = 24 * 60 * 60 * 1000L
        // 起始日期，如果当前时间比设置的时间还大，则用设置时间，否则用当前时间
        var startDay = Calendar.getInstance()
        if (System.currentTimeMillis() > currentTime.millis) {
            startDay.timeInMillis = currentTime.millis
        }
        val currentDay = Calendar.getInstance()
        currentDay.timeInMillis = currentTime.millis
        val startTime = startDay.timeInMillis
        daysStartMillis = startTime
        var currentIndex = 0
        (0 until 30).forEach { i ->
            startDay.timeInMillis = startTime + i * day
            items.add((startDay.get(Calendar.MONTH) + 1).toString() + "月" + startDay.get(Calendar.DAY_OF_MONTH)
                .toString() + "日")
            // Only month and day are compared, so the initial index is the listed day matching
            // currentTime's calendar day; if none of the 30 days matches, the wheel starts at 0.
            if (startDay.get(Calendar.MONTH) == currentDay.get(Calendar.MONTH) && startDay.get(
                    Calendar.DAY_OF_MONTH
                ) == currentDay.get(Calendar.DAY_OF_MONTH)
            ) {
                currentIndex = i
            }
        }
        this.addWheel(
            StringListAdapter(items),
            5,
            currentIndex
        )
    }

    private fun populateHours() {
        val items = mutableListOf<String>()
        val currentDay = Calendar.getInstance()
        currentDay.timeInMillis = currentTime.millis
        val curHour = currentDay.get(Calendar.HOUR_OF_DAY)
        val currentIndex = fillRange(IntRange(0, 23), items, curHour)
        this.addWheel(
            StringListAdapter(items),
            3,
            currentIndex
        )
    }

    private fun populateMinutes() {
        val items = mutableListOf<String>()
        val currentDay = Calendar.getInstance()
        currentDay.timeInMillis = currentTime.millis
        val currentMin = currentDay.get(Calendar.MINUTE)
        val currentIndex = fillRange(IntRange(0, 59), items, currentMin)
        this.addWheel(
            StringListAdapter(items),
            3,
            currentIndex
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 填充日期
        populateDays()
        // 填充小时
        populateHours()
        // 填充分钟
        populateMinutes()
        // The wheels are added before super.onCreate, in the order date, hour, minute, which the
        // confirm handler reads back as indices 0, 1 and 2.
        super.onCreate(savedInstanceState)
        title = context.resources.getString(R.string.set_start_time)

        setOnConfirm {
            val dateIndex = wheels[0].wheelView!!.currentItem
            val hourIndex = wheels[1].wheelView!!.currentItem
            val minIndex = wheels[2].wheelView!!.currentItem

            val dateItem = wheels[0].adapter.getItem(dateIndex) as String
            val hourItem = wheels[1].adapter.getItem(hourIndex) as String
            val minItem = wheels[2].adapter.getItem(minIndex) as String

            // 构造DateTime
            val monthString = dateItem.substring(0, dateItem.indexOf("月"))
            // A label such as "3月15日" yields month 3 from the text before 月 and day 15 from the
            // text between 月 and 日.
            val month = monthString.toInt()
            val dayString = dateItem.substring(
                dateItem.indexOf("月") + 1,
                dateItem.indexOf("日")
            )
            val day = dayString.toInt()
            // Labels hold no year. A month earlier than the first listed day's month is taken as next year,
            // e.g. a list starting in December and "1月5日" gives January 5 of the following year.
            val startDate = DateTime(daysStartMillis)
            val year = if (month < startDate.get(DateTimeFieldType.monthOfYear())) {
                startDate.get(DateTimeFieldType.year()) + 1
            } else {
                startDate.get(DateTimeFieldType.year())
            }
            // Hour and minute labels are zero-padded numbers, so "07" parses to 7.
            val hour = hourItem.toInt()
            val min = minItem.toInt()
            onDateTimeSelected?.invoke(DateTime(year, month, day, hour, min, DateTimeZone.getDefault()))
        }
        val separatorView = TextView(context)
        separatorView.text = ":"
        separatorView.setTextColor(Color.BLACK)
        separatorView.textSize = 20F
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4F,
            context.resources.displayMetrics
        )
            .toInt()
        lp.gravity = Gravity.CENTER
        separatorView.layoutParams = lp
        // Inserted at child index 2, which requires the container to already hold at least two
        // children at this point.
        mBinding.container.addView(separatorView, 2)
    }

    class StringListAdapter(private val list: List<String>) :
        WheelAdapter<String> {

        override fun getItem(position: Int): String {
            // Positions outside the list return an empty string instead of throwing.
            return if (position in 0..(list.size - 1)) {
                list[position]
            } else {
                ""
            }
        }

        override fun getCount(): Int {
            return list.size
        }
    }
}
