/*
 * Immersive video-player controller that adds title, like, avatar, back and play/pause controls on
 * top of VideoPlayerController and forwards their taps to one ControllerImmerseListener. The
 * constructor wires click handlers and mirrors the text of two ExoPositionView widgets into extra
 * position and duration labels. The setters update the title, like icon and like count, while
 * hideNoProgressOther and setVideoPlayLands switch between a bare bottom-progress look and the
 * full landscape overlay. onDestroy drops the listener reference after the superclass teardown.
 */
package com.mivarex.bsamagent.core.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivarex.bsamagent.core.R;

import java.text.DecimalFormat;

public class VideoPlayerControllerImmerse extends VideoPlayerController {
    /**
     * Receives every tap from the overlay; it is set through setControllerImmerseListener and
     * nulled in onDestroy.
     */
    private ControllerImmerseListener controllerImmerseListener;
    /**
     * These initializers run right after the superclass constructor returns, so each lookup only
     * finds views already in the hierarchy by then.
     */
    private ImageView postLike = findViewById(R.id.iv_like);
    private TextView tvTitle = findViewById(R.id.tv_title);
    private ImageView ivPortrait = findViewById(R.id.iv_portrait);
    private ImageView ivBack = findViewById(R.id.iv_back);
    private TextView tvLikeCount = findViewById(R.id.tv_like_count);
    private FrameLayout flFullscreenControl = findViewById(R.id.fl_fullscreen_control);
    /**
     * Labels filled from ExoPositionView text callbacks rather than driven by the player directly.
     */
    private TextView mediaPosition;
    private TextView tvPositionBot;
    private TextView tvDurationBot;

    public VideoPlayerControllerImmerse(Context context) {
        this(context, null);
    }

    public VideoPlayerControllerImmerse(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerControllerImmerse(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    /**
     * The three shorter constructors all end here and pass attrs twice, once as attrs and once as
     * attributeSet.
     */
    public VideoPlayerControllerImmerse(Context context, AttributeSet attrs,
                                        int defStyleAttr, AttributeSet attributeSet) {
        super(context, attrs, defStyleAttr, attributeSet);
        // Each click handler dereferences controllerImmerseListener directly, so a listener must
        // be registered before these views can be tapped.
        postLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerImmerseListener.onPostLike();
            }
        });

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerImmerseListener.onBack();
            }
        });

        ivPortrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerImmerseListener.onPortrait();
            }
        });


        flFullscreenControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerImmerseListener.onPauseOrPlay();
            }
        });

        mediaPosition = findViewById(R.id.media_position);
        tvPositionBot = findViewById(R.id.tv_position);
        ExoPositionView exoPosition = findViewById(R.id.exo_position);
        // Every position update is copied to both the centre label and the bottom label; each is
        // null-checked so a layout may omit either one.
        exoPosition.setOnTextChangeListener(new ExoPositionView.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                if (mediaPosition != null) {
                    mediaPosition.setText(text);
                }

                if (tvPositionBot != null) {
                    tvPositionBot.setText(text);
                }
            }
        });

        tvDurationBot = findViewById(R.id.tv_duration);
        // The duration mirror is only hooked up when the layout has a tv_duration label to receive
        // it.
        if (tvDurationBot != null) {
            ExoPositionView tvDuration = findViewById(R.id.exo_duration);
            tvDuration.setOnTextChangeListener(new ExoPositionView.OnTextChangeListener() {
                @Override
                public void onTextChanged(CharSequence text) {
                    tvDurationBot.setText(text);
                }
            });
        }
    }


    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * like is auto-unboxed, so passing a null Boolean throws; true shows the like drawable, false
     * the praise drawable.
     */
    public void setPostLikeStatus(Boolean like) {
        if (like) {
            postLike.setImageResource(R.drawable.ic_icon_video_palyer_like);
        } else {
            postLike.setImageResource(R.drawable.ic_icon_video_palyer_praise);
        }
    }

    /**
     * Zero or negative counts hide the label entirely, and counts below 10000 are shown as plain
     * integers.
     */
    public void setPostLikeCount(int like) {
        if (like > 0) {
            tvLikeCount.setVisibility(VISIBLE);
            if (like < 10000) {
                tvLikeCount.setText(like + "");
            } else {
                // Larger counts are scaled to units of ten thousand with at most one decimal, e.g.
                // 12345 becomes 1.2345, formats as "1.2" and shows "1.2w+"; 10000 formats as "1"
                // and shows "1w+".
                DecimalFormat df = new DecimalFormat("#.#");
                String text = df.format(like / 10000F) + "w+";
                tvLikeCount.setText(text);
            }
        } else {
            tvLikeCount.setVisibility(GONE);
        }
    }


    public void setControllerImmerseListener(ControllerImmerseListener controllerImmerseListener) {
        this.controllerImmerseListener = controllerImmerseListener;
    }


    public interface ControllerImmerseListener {
        void onPostLike();

        void onBack();

        void onPortrait();

        void onPauseOrPlay();
    }

    /**
     * Hides the title, centre position, play button, bottom time labels, volume, like block,
     * avatar and back button, leaving only the vbottom progress view visible.
     */
    public void hideNoProgressOther(){
        //标题
        TextView tvTitle=findViewById(R.id.tv_title);
        tvTitle.setVisibility(GONE);
        LinearLayout llPostionCenter=findViewById(R.id.ll_positon_center);
        llPostionCenter.setVisibility(GONE);

        FrameLayout flPlay=findViewById(R.id.fl_play);
        flPlay.setVisibility(GONE);
        //底部进度条
        TextView tvPosition=findViewById(R.id.tv_position);
        tvPosition.setVisibility(GONE);
        TextView tvDuration=findViewById(R.id.tv_duration);
        tvDuration.setVisibility(GONE);
        //声音控制
        ImageView exoVoice=findViewById(R.id.exo_voice);
        exoVoice.setVisibility(GONE);
        //点赞
        FrameLayout flLike =findViewById(R.id.fl_like);
       flLike.setVisibility(GONE);

        //头像
        ivPortrait.setVisibility(GONE);
        //返回
        ivBack.setVisibility(GONE);
        //显示底部进度条
        findViewById(R.id.vbottom).setVisibility(VISIBLE);
    }

    /**
     * Reverses hideNoProgressOther for the landscape overlay by showing the title, position, play,
     * time and like controls plus the avatar and back button, and hiding vbottom.
     */
    public void setVideoPlayLands(){
        //标题
        TextView tvTitle=findViewById(R.id.tv_title);
        tvTitle.setVisibility(VISIBLE);
        LinearLayout llPostionCenter=findViewById(R.id.ll_positon_center);
        llPostionCenter.setVisibility(VISIBLE);

        FrameLayout flPlay=findViewById(R.id.fl_play);
        flPlay.setVisibility(VISIBLE);
        //底部进度条
        TextView tvPosition=findViewById(R.id.tv_position);
        tvPosition.setVisibility(VISIBLE);
        TextView tvDuration=findViewById(R.id.tv_duration);
        tvDuration.setVisibility(VISIBLE);
        //声音控制
        ImageView exoVoice=findViewById(R.id.exo_voice);
        // Volume stays hidden here just as in hideNoProgressOther, so neither mode shows it.
        exoVoice.setVisibility(GONE);

        // The small-window control is hidden only in this mode; hideNoProgressOther leaves its
        // visibility unchanged.
        FrameLayout frameLayout=findViewById(R.id.fl_small_window_control);
        frameLayout.setVisibility(GONE);

        //点赞
        FrameLayout flLike =findViewById(R.id.fl_like);
        flLike.setVisibility(VISIBLE);

        //头像
        ivPortrait.setVisibility(VISIBLE);
        //返回
        ivBack.setVisibility(VISIBLE);
        //隐藏底部进度条
        findViewById(R.id.vbottom).setVisibility(GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setControllerImmerseListener(null);
    }
}
