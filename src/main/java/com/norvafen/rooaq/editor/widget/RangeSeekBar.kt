/*
 * Keeps two values, start and end, within 0..maxValue and at least minDiff apart, and maps them
 * onto a track inset by the thumb radius. A touch moves whichever thumb was nearer at the down
 * event. Every change, whether from a touch or a setter, redraws the view and calls the listener
 * with both values.
 */
package com.norvafen.rooaq.editor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A seek bar with two thumbs over 0..max (milliseconds); the listener hears both values whenever
 * either thumb moves.
 */
class RangeSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 10 * resources.displayMetrics.density
    private var maxValue = 100
    private var start = 0
    private var end = 100
    private var minDiff = 0
    private var draggingLeft = true
    private var listener: ((Int, Int) -> Unit)? = null

    fun setSeekBarChangeListener(listener: (left: Int, right: Int) -> Unit) {
        this.listener = listener
    }

    fun setMaxValue(value: Int) {
        // The value is at least 1, because toX and the touch mapping divide by it. Values already
        // set are not clamped to the new maximum.
        maxValue = value.coerceAtLeast(1)
    }

    fun setLeftProgress(progress: Int) {
        // With end 3000 and minDiff 1000, a request of 2500 becomes 2000. The floor of 0 keeps the
        // coerceIn range valid when minDiff exceeds end.
        start = progress.coerceIn(0, (end - minDiff).coerceAtLeast(0))
        changed()
    }

    fun setRightProgress(progress: Int) {
        // With start 1000, minDiff 500 and max 4000, a request of 1200 becomes 1500. Capping the
        // lower bound at maxValue keeps the range valid.
        end = progress.coerceIn((start + minDiff).coerceAtMost(maxValue), maxValue)
        changed()
    }

    fun setProgressMinDiff(diff: Int) {
        minDiff = diff
    }

    private fun changed() {
        invalidate()
        listener?.invoke(start, end)
    }

    /**
     * With width 220 px, radius 10 px and max 4000, the value 2000 lands at 10 + 200 * 2000 / 4000
     * = 110.
     */
    private fun toX(value: Int) = radius + (width - 2 * radius) * value / maxValue

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // If both thumbs are equally near, the left one is taken.
            draggingLeft = abs(event.x - toX(start)) <= abs(event.x - toX(end))
        }
        // This is the inverse of toX, rounded, and it applies to every event including up; in the
        // example above, x = 110 gives back 2000.
        val value = ((event.x - radius) * maxValue / (width - 2 * radius).coerceAtLeast(1f)).roundToInt()
        if (draggingLeft) setLeftProgress(value) else setRightProgress(value)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = radius / 2
        paint.color = Color.GRAY
        canvas.drawLine(radius, y, width - radius, y, paint)
        paint.color = Color.WHITE
        canvas.drawLine(toX(start), y, toX(end), y, paint)
        canvas.drawCircle(toX(start), y, radius, paint)
        canvas.drawCircle(toX(end), y, radius, paint)
    }
}
