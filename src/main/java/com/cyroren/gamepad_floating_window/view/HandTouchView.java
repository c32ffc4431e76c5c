/*
 * Translucent overlay surface that shows touches. Each touch event clears the surface and, unless
 * the action is ACTION_UP, draws a blue circle of radius 60 at every pointer, up to 10. Drawing
 * happens only in onTouchEvent; the surface callbacks are registered but do nothing.
 */
package com.cyroren.gamepad_floating_window.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class HandTouchView extends SurfaceView implements SurfaceHolder.Callback {
    private static String TAG = "HandTouchView";
    private Paint paint;
    private int pointerCount = 0;
    private Canvas canvas;
    private static final int MAX_TOUCHPOINTS = 10;

    public HandTouchView(Context context) {
        super(context);
        init();
    }

    public HandTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.argb(125, 0, 0, 0));
        // Puts the surface above the window so the circles show over other content, and the
        // TRANSLUCENT format below keeps cleared areas see-through.
        setZOrderOnTop(true);
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
        paint = new Paint();
        paint.setColor(Color.BLUE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, event.toString());
        // Capped at MAX_TOUCHPOINTS, so pointers beyond the tenth are not drawn.
        pointerCount = event.getPointerCount();
        if(pointerCount>MAX_TOUCHPOINTS){
            pointerCount = MAX_TOUCHPOINTS;
        }
        // 获取SurfaceHolder
        SurfaceHolder surfaceHolder = getHolder();
        // 锁定Canvas
        canvas = surfaceHolder.lockCanvas();
        // lockCanvas can return null, for example before the surface exists; the event is then
        // still consumed but nothing is drawn.
        if (canvas != null) {
            // 清除画布
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            int actionMasked = event.getAction();
            if (actionMasked != MotionEvent.ACTION_UP) {
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = event.getPointerId(i);
                    float x = event.getX(i);
                    float y = event.getY(i);
                    drawCircle(x, y, paint, canvas);
                }
            }
            // 解锁Canvas并更新绘制内容
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
        // Returning true consumes every event, so later moves of the same gesture keep arriving
        // here.
        return true;
    }

    private void drawCircle(float x, float y, Paint paint, Canvas canvas) {
        float r = 60;
        canvas.drawCircle(x, y, r, paint);
    }

}
