/*
 * Binds an hourly forecast drawn as a connected line: each row shows the time, temperature and
 * weather text, plus one LineCellView point. The two change methods set the bounds that map
 * temperatures to a 0..1 level. Each cell also receives its neighbours' levels, so adjacent cells
 * draw matching half segments. Set the bounds before binding, since levels are computed in
 * onBindViewHolder.
 */
package com.jallenia.tools.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.model.FutureWeather

/**
 * Hourly temperature line: one column per hour. The line's vertical scale runs from the low
 * bound to the high bound set by changeAfternoonSkyconNum / changeMorningSkyconNum.
 */
class FutureWeatherLineAdapter(private val list: List<FutureWeather>, private val dark: Boolean) :
    RecyclerView.Adapter<FutureWeatherLineAdapter.Holder>() {

    /**
     * top is the high bound and bottom the low one. Both start at 0, which makes every level 0.5
     * until they are set.
     */
    private var top = 0
    private var bottom = 0

    fun changeMorningSkyconNum(maxTop: Int) {
        top = maxTop
    }

    fun changeAfternoonSkyconNum(minTop: Int) {
        bottom = minTop
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tv_line_time)
        val temp: TextView = view.findViewById(R.id.tv_line_temp)
        val weather: TextView = view.findViewById(R.id.tv_line_weather)
        val cell: LineCellView = view.findViewById(R.id.line_cell)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_tools_future_line, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.time.text = item.time
        holder.temp.text = "${item.temperature}°"
        holder.weather.text = WeatherIconMapper.getWeatherDesc(item.skyconNum)
        val color = if (dark) Color.WHITE else Color.parseColor("#2962FF")
        // Neighbour levels are null at the ends of the list, so the first and last cells draw only
        // one half segment.
        holder.cell.set(
            level(item.temperature),
            list.getOrNull(position - 1)?.let { level(it.temperature) },
            list.getOrNull(position + 1)?.let { level(it.temperature) },
            color
        )
    }

    /** 0 at the low bound, 1 at the high bound. */
    private fun level(temperature: Int): Float {
        val range = top - bottom
        // With bottom 20 and top 30, a temperature of 25 gives 0.5 and 35 is clamped to 1. An
        // empty or inverted range draws a flat line at mid height.
        return if (range <= 0) 0.5f else ((temperature - bottom).toFloat() / range).coerceIn(0f, 1f)
    }

    override fun getItemCount(): Int = list.size

    /** One column of the line: its point and the half segments towards its neighbours. */
    class LineCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * resources.displayMetrics.density }
        private var level = 0.5f
        private var prev: Float? = null
        private var next: Float? = null

        fun set(level: Float, prev: Float?, next: Float?, color: Int) {
            this.level = level
            this.prev = prev
            this.next = next
            paint.color = color
            invalidate()
        }

        private fun y(l: Float): Float {
            val pad = 6 * resources.displayMetrics.density
            // Level 1 maps to 6 dp from the top and level 0 to 6 dp from the bottom, which keeps
            // the dot inside the view.
            return pad + (height - 2 * pad) * (1 - l)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val cx = width / 2f
            val cy = y(level)
            // Each half segment ends at the midpoint of the two cells' heights on their shared
            // edge. The neighbour's matching half meets it there, so the line looks unbroken.
            prev?.let { canvas.drawLine(0f, (y(it) + cy) / 2, cx, cy, paint) }
            next?.let { canvas.drawLine(cx, cy, width.toFloat(), (y(it) + cy) / 2, paint) }
            canvas.drawCircle(cx, cy, 3 * resources.displayMetrics.density, paint)
        }
    }
}
