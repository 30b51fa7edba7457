/*
 * Collects strokes in an off-screen bitmap and draws that bitmap unscaled at the view's origin, so
 * touch coordinates map directly to bitmap pixels. Nothing is drawn and no touch is handled until
 * setGraffitiSize creates the bitmap and its canvas.
 */
package com.norvafen.rooaq.editor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.*
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The graffiti layer: finger strokes drawn in color with graffitiWidth, or erased with eraserWidth
 * while isEraser, into paintBit, a bitmap of the size given by setGraffitiSize.
 */
class GraffitiView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var color = Color.BLACK
    var graffitiWidth = 10f
    var eraserWidth = 30f
    var isEraser = false
    var isPaint = false
        private set
    lateinit var paintBit: Bitmap
        private set
    private var paintCanvas: Canvas? = null
    private var lastX = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    fun setGraffitiSize(width: Int, height: Int) {
        paintBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        paintCanvas = Canvas(paintBit)
        // A new bitmap starts empty, so isPaint is cleared along with it.
        isPaint = false
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val canvas = paintCanvas ?: return false
        // Only moves draw, each one a line from the last recorded point. A down event just records
        // where the stroke starts, so a tap leaves no mark.
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // CLEAR makes the touched pixels of the ARGB bitmap transparent, so the colour set
            // next has no effect while erasing.
            paint.xfermode = if (isEraser) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
            paint.color = color
            paint.strokeWidth = if (isEraser) eraserWidth else graffitiWidth
            canvas.drawLine(lastX, lastY, event.x, event.y, paint)
            // isPaint becomes true with the first coloured stroke, and erasing never turns it back
            // to false.
            isPaint = isPaint || !isEraser
            invalidate()
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        paintCanvas?.let { canvas.drawBitmap(paintBit, 0f, 0f, null) }
    }
}
