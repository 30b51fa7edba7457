/*
 * Stand-in for the recorder library's TouchView (not served): a view the finger drags, which tells
 * its listeners when the touch point leaves or re-enters the limits (screen coordinates).
 */
package com.zhaoss.weixinrecorded.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class TouchView extends View {

    public interface OnLimitsListener {
        void OnInnerLimits(float x, float y);

        void OnOutLimits(float x, float y);
    }

    public interface OnTouchListener {
        void onDown(TouchView view, MotionEvent event);

        void onMove(TouchView view, MotionEvent event);

        void onUp(TouchView view, MotionEvent event);
    }

    private float minX, maxX, minY, maxY;
    private float lastX, lastY;
    private boolean outLimits;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;

    public TouchView(Context context) {
        super(context);
    }

    public void setLimitsX(float min, float max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(float min, float max) {
        minY = min;
        maxY = max;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public boolean isOutLimits() {
        return outLimits;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                if (touchListener != null) touchListener.onDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + x - lastX);
                setTranslationY(getTranslationY() + y - lastY);
                lastX = x;
                lastY = y;
                boolean out = x < minX || x > maxX || y < minY || y > maxY;
                if (out != outLimits && limitsListener != null) {
                    if (out) limitsListener.OnOutLimits(x, y);
                    else limitsListener.OnInnerLimits(x, y);
                }
                outLimits = out;
                if (touchListener != null) touchListener.onMove(this, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) touchListener.onUp(this, event);
                break;
        }
        return true;
    }
}
