/*
 * Scroll view that stops intercepting gestures that are mostly horizontal or that change the
 * spread between two fingers, leaving those to child views, and otherwise lets ScrollView decide.
 * The running distances and the two-finger base spread are reset on ACTION_DOWN and updated on
 * each ACTION_MOVE.
 */
package com.drarilin.mwclg_e.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    /**
     * Running sums of absolute movement since the last down, the last touch position, and the
     * first two-finger spread seen in the gesture, which is 0 until two fingers move.
     */
    private float xDistance, yDistance, xLast, yLast, baseValue;

    public VerticalScrollView(Context context) {
        this(context, null);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX, curY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDistance = xDistance = 0f;
                baseValue=0;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curX = ev.getX();
                curY = ev.getY();
                // The totals only grow, so a gesture whose summed sideways movement exceeds its
                // vertical movement keeps being left to children. For example, moves of (8,3) and
                // then (2,4) give 10 against 7.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);

                xLast = curX;
                yLast = curY;
                float moveGet = 0;
                if (ev.getPointerCount() == 2) {
                    float x = ev.getX(0) - ev.getX(1);
                    float y = ev.getY(0) - ev.getY(1);
                    moveGet = (float) Math.sqrt(x * x + y * y);
                    // The first two-finger spread seen in the gesture becomes the reference for
                    // later moves.
                    if (baseValue == 0) {
                        baseValue = moveGet;
                    }
                }
                if (xDistance > yDistance) {
                    return false;
                }
                //此处的10是当两只手指上下移动时，计算的两点间距离的变化值，
                // 最小值可根据情况进行调试
                if (moveGet - baseValue >= 10 || moveGet - baseValue <= -10) {
                    return false;
                }
                break;
        }
        // Only events not rejected above reach ScrollView's own interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}
