// Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served): shows one text of a
// list at a time and turns to the next every few seconds while started; a click reports the text
// shown and its position.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView {
    private final List<String> datas = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITextBannerItemClickListener listener;
    private int position;
    private boolean running;
    /**
     * Turns to the next text with no animation and at a fixed 3000 ms. It ignores the interval and
     * animation attributes that the library reads.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                show((position + 1) % datas.size());
                handler.postDelayed(this, 3000);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && position < datas.size()) {
                listener.onItemClick(datas.get(position), position);
            }
        });
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        show(0);
        if (running) startViewAnimator();
    }

    public void startViewAnimator() {
        running = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, 3000);
    }

    public void stopViewAnimator() {
        running = false;
        handler.removeCallbacks(turn);
    }

    private void show(int index) {
        position = index;
        setText(index < datas.size() ? datas.get(index) : "");
    }
}
