/*
 * Shows a ball image as an overlay window and moves it by rewriting that window's LayoutParams,
 * then calling `updateViewLayout`. `showBall`, the touch handler, `removeBall`, `screenRotate` and
 * `snapToEdge` all act on the same `ballView` and `mParams`. `ballView` and `mIsAdded` together
 * record whether the window is on screen, and `showBall` does nothing while it is. A tap removes
 * the ball before calling the listener, so the ball stays hidden until `showBall` runs again.
 */
package com.mivarex.toolbox.floating_window.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.util.ScreenUtils;
import com.mivarex.toolbox.floating_window.util.ViewUtils;

/**
 * Owns a single draggable ball window added through WindowManager. A tap calls the listener; a
 * drag ends with the ball snapped to the nearer side edge.
 */
public class FloatingBallView {
    private static final int BALL_SIZE_DP = 48;
    /**
     * Raw pixels, not dp, measured on each axis separately.
     */
    private static final int MAX_CLICK_DISTANCE = 15;
    private Context mContext;
    private WindowManager mWindowManager;
    private View ballView;
    private WindowManager.LayoutParams mParams;
    private boolean mIsAdded;
    private ActionListener mActionListener;

    public FloatingBallView(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mIsAdded = false;
    }

    public void showBall() {
        if (ballView != null) {
            return;
        }
        int size = ViewUtils.dp2px(mContext, BALL_SIZE_DP);
        // `FLAG_NOT_FOCUSABLE` leaves key input to the window below. `FLAG_LAYOUT_NO_LIMITS`
        // allows the window to be placed past the screen edges while it is dragged. An application
        // overlay window needs the draw-over-other-apps permission.
        mParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Cutout modes exist from API 28; short-edges mode lets the ball lie in the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            mParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // With top-start gravity, `x` and `y` are offsets from the top-left corner, which the drag
        // and snap arithmetic relies on.
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.x = 0;
        mParams.y = ViewUtils.dp2px(mContext, 100);
        mParams.setTitle("show-ball");
        ImageView ball = new ImageView(mContext);
        ball.setImageResource(R.drawable.shark_kit);
        ball.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The window position and raw finger position at touch-down are the base
                        // that each move adds its delta to, so the ball keeps its offset under the
                        // finger.
                        initialX = mParams.x;
                        initialY = mParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are relative to the screen, so they stay valid while the
                        // view itself moves. For example, a touch-down at raw x 300 with window x
                        // 0, followed by a move to 340, puts the window at x 40.
                        mParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        mParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                        mWindowManager.updateViewLayout(ballView, mParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A release closer than 15 px to the touch-down point on both axes counts
                        // as a tap. A shift of 10 and 12 is a tap; 20 on x is a drag and ends in a
                        // snap.
                        if (Math.abs(event.getRawX() - initialTouchX) < MAX_CLICK_DISTANCE
                                && Math.abs(event.getRawY() - initialTouchY) < MAX_CLICK_DISTANCE) {
                            // The ball gives way to what the listener shows.
                            removeBall();
                            if (mActionListener != null) {
                                mActionListener.onClickBall();
                            }
                        } else {
                            snapToEdge();
                        }
                        return true;
                }
                // Other actions, such as cancel, are not consumed and leave the ball where it is.
                return false;
            }
        });
        // Set only after addView returns, so a throwing addView leaves showBall free to try again.
        mWindowManager.addView(ball, mParams);
        ballView = ball;
        mIsAdded = true;
    }

    public void removeBall() {
        // Calling this before `showBall` or a second time does nothing.
        if (ballView == null || !mIsAdded) {
            return;
        }
        mWindowManager.removeView(ballView);
        ballView = null;
        mIsAdded = false;
    }

    public boolean isAdded() {
        return mIsAdded;
    }

    /**
     * After a rotation the ball is snapped again, so it stays on screen.
     */
    public void screenRotate() {
        if (ballView != null && mIsAdded) {
            snapToEdge();
        }
    }

    private void snapToEdge() {
        // Real metrics are used, so the edges include the system bars that the overlay can cover.
        ScreenUtils screenUtils = new ScreenUtils();
        int screenWidth = screenUtils.getScreenWidth(mContext);
        int screenHeight = screenUtils.getScreenHeight(mContext);
        // Compares the ball's centre with the screen's centre. On a 1080 px screen with a 144 px
        // ball, x 400 gives a centre of 472, which is below 540, so x becomes 0. X 500 gives a
        // centre of 572, so x becomes 936.
        mParams.x = mParams.x + mParams.width / 2 < screenWidth / 2 ? 0 : screenWidth - mParams.width;
        // Clamps y to 0..screenHeight minus ball height: on a 2400 px screen, y 2350 becomes 2256
        // and a negative y becomes 0.
        mParams.y = Math.max(0, Math.min(mParams.y, screenHeight - mParams.height));
        mWindowManager.updateViewLayout(ballView, mParams);
    }

    public interface ActionListener {
        void onClickBall();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }
}
