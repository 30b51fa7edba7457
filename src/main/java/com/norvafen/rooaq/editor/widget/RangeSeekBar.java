package com.norvafen.rooaq.editor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs over 0..max (milliseconds). The listener hears both values whenever
 * either thumb moves.
 */
public class RangeSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onChanged(int left, int right);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int maxValue = 100;
    private int left;
    private int right = 100;
    private int minDiff;
    private boolean draggingLeft;
    private OnSeekBarChangeListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    public void setLeftProgress(int progress) {
        left = Math.max(0, Math.min(progress, right - minDiff));
        changed();
    }

    public void setRightProgress(int progress) {
        right = Math.min(maxValue, Math.max(progress, left + minDiff));
        changed();
    }

    public void setProgressMinDiff(int minDiff) {
        this.minDiff = minDiff;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onChanged(left, right);
        }
    }

    private float toX(int value) {
        return thumbRadius + (getWidth() - 2 * thumbRadius) * value / maxValue;
    }

    private int toValue(float x) {
        float value = (x - thumbRadius) * maxValue / Math.max(1f, getWidth() - 2 * thumbRadius);
        return Math.round(Math.max(0, Math.min(maxValue, value)));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(x - toX(left)) <= Math.abs(x - toX(right));
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE
                && event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (draggingLeft) {
            setLeftProgress(toValue(x));
        } else {
            setRightProgress(toValue(x));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(toX(left), y, toX(right), y, paint);
        canvas.drawCircle(toX(left), y, thumbRadius, paint);
        canvas.drawCircle(toX(right), y, thumbRadius, paint);
    }
}
