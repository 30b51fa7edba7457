package com.norvafen.rooaq.editor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The graffiti layer: finger strokes drawn in color with graffitiWidth, or erased with eraserWidth
 * while isEraser, into a bitmap of the size given by setGraffitiSize.
 */
public class GraffitiView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private int color = Color.BLACK;
    private float graffitiWidth = 10f;
    private float eraserWidth = 30f;
    private boolean eraser;
    private boolean paint_;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setGraffitiSize(int width, int height) {
        paintBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        paintCanvas = new Canvas(paintBit);
        paint_ = false;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintCanvas == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                if (eraser) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    paint.setStrokeWidth(eraserWidth);
                } else {
                    paint.setXfermode(null);
                    paint.setColor(color);
                    paint.setStrokeWidth(graffitiWidth);
                    paint_ = true;
                }
                paintCanvas.drawPath(path, paint);
                path.reset();
                path.moveTo(event.getX(), event.getY());
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }

    public boolean isPaint() {
        return paint_;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }
}
