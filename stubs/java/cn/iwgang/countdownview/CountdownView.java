// Stand-in for iwgang's CountdownView (JCenter only, not served): a TextView that shows the seconds
// left and calls its end listener when the time is up.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
  public interface OnCountdownEndListener {
    void onEnd(CountdownView cv);
  }

  private OnCountdownEndListener endListener;
  private CountDownTimer timer;

  public CountdownView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnCountdownEndListener(OnCountdownEndListener listener) {
    endListener = listener;
  }

  public void start(long millis) {
    stop();
    setText(String.valueOf(millis / 1000));
    timer = new CountDownTimer(millis, 1000) {
      @Override
      public void onTick(long left) {
        setText(String.valueOf((left + 999) / 1000));
      }

      @Override
      public void onFinish() {
        setText("0");
        if (endListener != null) endListener.onEnd(CountdownView.this);
      }
    }.start();
  }

  public void stop() {
    if (timer != null) timer.cancel();
    timer = null;
  }
}
