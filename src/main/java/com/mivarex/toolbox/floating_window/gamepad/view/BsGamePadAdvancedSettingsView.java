/*
 * A settings panel for a gamepad floating window that creates one sub-view per advanced feature on
 * first use and forwards changes from those sub-views to one outer listener. The caller first
 * passes an AdvancedSettingItem to setAdvancedSettingItem, which also runs initView to find the
 * child views that every other method uses. The product id, app name and theme flag should be set
 * before a card is first shown, because they are read when its layout is chosen.
 * setRotationSettingsView, setBodilySettingsView and setOtherSettingsView fill the content area.
 * setRightPadSettingView swaps between two cards in the right pad area and highlights the matching
 * left tab. A rotation toggle from the rotation card flows back into the mouse card, which is
 * redrawn at 0 or 270 degrees.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPad;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the back button and the two right pad tabs. The feature list
 * items in setOtherSettingsView get their own anonymous listeners instead.
 */
public class BsGamePadAdvancedSettingsView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "GamePadAdvancedSetting";
    private View mRootView;

    private TextView mTitleView;
    private ImageView mBackView;

    private ViewGroup mAdvancedSettingsItemLayout; // 高级设置列表
    private ViewGroup mAdvancedSettingsContentLayout; // 高级设置具体内容，替换上面的菜单内容

    /**
     * Made visible by setRightPadSettingView. The next field holds the inflated mouse and touch
     * pad cards as children, which are switched by visibility.
     */
    private ViewGroup mRightPadSettingsLayout;
    private ViewGroup mRightPadRightLayout;

    private View mItemBodilyView;
    private View mItemContinuousView;
    private View mItemLongPressView;
    private View mItemUpDownView;

    private View mItemTouchPadView;
    private View mItemGameMouseView;

    /**
     * Left tabs in the order initView adds them: mouse tab first, then touch pad tab.
     * updateLeftView walks this list to set the highlight.
     */
    private List<View> mLeftViews = new ArrayList<>();
    /**
     * Null until the first right pad card is shown. Through it, the previously shown card is
     * hidden before the next one is made visible.
     */
    private View mRightPadCurrentShowView; // 当前显示的功能设置卡片

    /**
     * Compared with a hard-coded package name to pick themed layouts and to force rotation off. A
     * null value never matches, because equals is called on the literal.
     */
    private String mCurrentAppName = null; // 当前调起高级设置的app名称

    /**
     * Passed unchanged to the rotation card's updateView. It stays 0 until setProductId is called.
     */
    private int productId = 0;

    /**
     * Holds a view id, not an index: the id of the selected right pad tab, which updateLeftView
     * compares with each left item's getId().
     */
    private int mCurrentTabId = 0;

    // 当前是否使用绝地求生定制 UI 主题
    private boolean mUsePubgTheme;
    // 当前是否处于腾讯 Gatt 模式
    private boolean mIsInTencentGattMode;

    /**
     * Inflation constructor. Child views are not looked up here but in initView, which runs only
     * when setAdvancedSettingItem is called.
     */
    public BsGamePadAdvancedSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * The context the view was built with, used to inflate sub-views and read strings, colors and
     * drawables.
     */
    private Context mContext;

    /**
     * Each of these feature cards stays null until first shown. After that it is kept and
     * refreshed on later visits rather than inflated again.
     */
    private BsGamePadBodilySensationSettingView mBodilySettingsView; // 体感
    private BsGamePadContinuousClickSettingView mContinuousClickSettingsView; // 连点
    private BsGamePadLongPressSettingView mLongPressSettingsView; // 长按
    private BsGamePadPressUpSettingView mDownUpSettingsView; // 按下和抬起

    private BsGamePadAdvancedRotationSettingsView mRotationSettingsView; // 方向设置
    private BsGamePadAdvancedGameMouseSettingsView mGameMouseSettingsView; // 函键设置
    private BsGamePadAdvancedTouchPadSettingsView mTouchPadSettingsView; // 转向设置

    /**
     * The single receiver for all forwarded events. Every forwarding call checks it for null, so
     * events are dropped silently until a listener is set.
     */
    private OnGamePadAdvancedSettingsListener onGamePadAdvancedSettingsListener;

    /**
     * Shared settings data read by all show methods. setRotationSettingsView may clear its
     * rotationItem in place.
     */
    private BsGamePadAdvancedWindowManager.AdvancedSettingItem mAdvancedSettingItem;

    /**
     * Must be called before any show method, because it runs initView and the other methods need
     * non-null child views. The item must not be null, since its fields are dereferenced for
     * logging straight away.
     */
    public void setAdvancedSettingItem(BsGamePadAdvancedWindowManager.AdvancedSettingItem mAdvancedSettingItem, boolean mIsInTencentGattMode) {
        this.mAdvancedSettingItem = mAdvancedSettingItem;

        Log.d(TAG, "mAdvancedSettingItem.rotationItem = " + mAdvancedSettingItem.rotationItem);
        Log.d(TAG, "mAdvancedSettingItem.touchPadItem = " + mAdvancedSettingItem.touchPadItem);
        Log.d(TAG, "mAdvancedSettingItem.mouseItem = " + mAdvancedSettingItem.mouseItem);

        this.mIsInTencentGattMode = mIsInTencentGattMode;

        initView();
    }

    /**
     * Only delegates to super; child lookup waits for initView.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void initView() {
        mRootView = findViewById(R.id.root_view);
        mRootView.setRotation(0);

        mTitleView = (TextView) findViewById(R.id.advanced_setting_title);
        mBackView = (ImageView) findViewById(R.id.advanced_settings_back);
        mBackView.setOnClickListener(this);
        mAdvancedSettingsItemLayout = (ViewGroup) findViewById(R.id.game_pad_advanced_settings_item);
        mAdvancedSettingsContentLayout = (ViewGroup) findViewById(R.id.game_pad_advanced_settings_content);

        // 高级设置列表项
        mItemBodilyView = findViewById(R.id.item_bodily); // 体感
        mItemContinuousView = findViewById(R.id.item_continuous); // 连点
        mItemLongPressView = findViewById(R.id.item_long_press); // 长按
        mItemUpDownView = findViewById(R.id.item_down_up); // 按下和抬起

        // The mouse tab is the default, so the first updateLeftView highlights it unless
        // setRightPadSettingView picks the other tab.
        mCurrentTabId = R.id.game_hand_layout;

        mRightPadSettingsLayout = (ViewGroup) findViewById(R.id.game_pad_right_play_layout);
        mRightPadRightLayout = (ViewGroup) findViewById(R.id.right_layout);

        mItemGameMouseView = findViewById(R.id.game_hand_layout); // 韩键，左边列表
        // Both tabs are forced visible whatever the layout says. They are then registered in
        // mLeftViews for highlighting and routed to this class's onClick.
        mItemGameMouseView.setVisibility(View.VISIBLE);
        mLeftViews.add(mItemGameMouseView);
        mItemGameMouseView.setOnClickListener(this);

        mItemTouchPadView = findViewById(R.id.game_right_play_layout); // 转向，左边列表
        mItemTouchPadView.setVisibility(View.VISIBLE);
        mLeftViews.add(mItemTouchPadView);
        mItemTouchPadView.setOnClickListener(this);
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setCurrentAppName(String appName) {
        mCurrentAppName = appName;
    }

    public void setUsePubgTheme(boolean usePubgTheme) {
        this.mUsePubgTheme = usePubgTheme;
    }

    /**
     * Shows the rotation card in the content area. On the first call it picks the themed layout
     * only when the app name matches, the theme flag is set and the mode flag from
     * setAdvancedSettingItem is on.
     */
    public void setRotationSettingsView() {
        mTitleView.setText(mContext.getResources().getString(R.string.game_pad_advanced_landscape_play_mode));
        if (mRotationSettingsView == null) {
            // 方向设置
            if ("com.tencent.tmgp.pubgmhd".equals(mCurrentAppName) && mUsePubgTheme && mIsInTencentGattMode) {
                mRotationSettingsView = (BsGamePadAdvancedRotationSettingsView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_advanced_left_play_layout_for_pubg, mRightPadRightLayout, false);
            } else {
                mRotationSettingsView = (BsGamePadAdvancedRotationSettingsView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_advanced_left_play_layout, mAdvancedSettingsContentLayout, false);
            }

            // Added only when the card is first created. Later calls reuse the same child, so the
            // container never holds two rotation cards.
            mAdvancedSettingsContentLayout.addView(mRotationSettingsView);
            mAdvancedSettingsContentLayout.setVisibility(View.VISIBLE);
            // Changes from this card return through onLeftPlaySettingsListener, which may override
            // the toggle and redraws the mouse card.
            mRotationSettingsView.setOnRotationSettingsListener(onLeftPlaySettingsListener);
        }

        // With the matching app and the mode flag on, rotationItem is cleared on the shared item
        // before the card is refreshed. The card then receives null, and setRightPadSettingView
        // later falls back to rotation 0. Unlike the inflation check, this step ignores the theme
        // flag.
        if ("com.tencent.tmgp.pubgmhd".equals(mCurrentAppName) && mIsInTencentGattMode) {
            if (mAdvancedSettingItem.rotationItem != null) {
                mAdvancedSettingItem.rotationItem = null;
            }
        }

        mRotationSettingsView.updateView(mAdvancedSettingItem.rotationItem, productId);
        // Made visible on every call, because the first-creation block is the only other place
        // that does so.
        mAdvancedSettingsContentLayout.setVisibility(View.VISIBLE);
        mRotationSettingsView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the bodily card directly and hides the feature list, with the same steps as the bodily
     * list item click in setOtherSettingsView.
     */
    public void setBodilySettingsView() {
        mTitleView.setText(mContext.getResources().getString(R.string.gamepad_bodily));
        mAdvancedSettingsItemLayout.setVisibility(View.GONE);      //隐藏功能列表
        mAdvancedSettingsContentLayout.setVisibility(View.VISIBLE);//显示功能视图

        if (mBodilySettingsView == null) {
            // Inflated with attachToRoot false so the card gets the container's layout params,
            // then added explicitly once.
            mBodilySettingsView = (BsGamePadBodilySensationSettingView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_setting_bodily_view, mAdvancedSettingsContentLayout, false);
            mAdvancedSettingsContentLayout.addView(mBodilySettingsView);
            // Wraps the card's callback so that a changed key item is sent out as
            // onAdvancedSettingChange.
            mBodilySettingsView.setOnBodilySensationSettingsListener(new BsGamePadBodilySensationSettingView.OnBodilySensationSettingsListener() {
                @Override
                public void onBodilyChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem mKeyAdvancedSettingItem) {
                    if (onGamePadAdvancedSettingsListener != null) {
                        onGamePadAdvancedSettingsListener.onAdvancedSettingChange(mKeyAdvancedSettingItem);
                    }
                }
            });
        }

        // Refreshed from the current key item on every call, not only on creation, so a reused
        // card shows the latest data.
        mBodilySettingsView.setGamePadBodilyMap(mAdvancedSettingItem.keyAdvancedSettingItem);
    }

    /**
     * 非方向不韩键设置视图
     */
    public void setOtherSettingsView() {
        // Shows the feature list for one key and marks the entry that matches its key type. It
        // then installs click handlers that each open a feature card in place of the list.
        mTitleView.setText(mContext.getResources().getString(R.string.gamepad_advanced_settings));
        mAdvancedSettingsItemLayout.setVisibility(View.VISIBLE); //显示功能列表视图

        // keyAdvancedSettingItem and its buttonPadMap must be non-null here. getKeyType must also
        // return non-null, because a switch on a null string throws.
        updateAdvancedSettingItemView(mAdvancedSettingItem.keyAdvancedSettingItem.buttonPadMap.getKeyType());

        //体感设置
        mItemBodilyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleView.setText(mContext.getResources().getString(R.string.gamepad_bodily));
                mAdvancedSettingsItemLayout.setVisibility(View.GONE);      //隐藏功能列表
                mAdvancedSettingsContentLayout.setVisibility(View.VISIBLE);//显示功能视图

                if (mBodilySettingsView == null) {
                    mBodilySettingsView = (BsGamePadBodilySensationSettingView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_setting_bodily_view, mAdvancedSettingsContentLayout, false);
                    mAdvancedSettingsContentLayout.addView(mBodilySettingsView);
                    mBodilySettingsView.setOnBodilySensationSettingsListener(new BsGamePadBodilySensationSettingView.OnBodilySensationSettingsListener() {
                        @Override
                        public void onBodilyChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem mKeyAdvancedSettingItem) {
                            if (onGamePadAdvancedSettingsListener != null) {
                                onGamePadAdvancedSettingsListener.onAdvancedSettingChange(mKeyAdvancedSettingItem);
                            }
                        }
                    });
                }

                mBodilySettingsView.setGamePadBodilyMap(mAdvancedSettingItem.keyAdvancedSettingItem);
            }
        });

        //连点设置
        mItemContinuousView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleView.setText(mContext.getResources().getString(R.string.gamepad_continuous_click));
                mAdvancedSettingsItemLayout.setVisibility(View.GONE);      //隐藏功能列表
                mAdvancedSettingsContentLayout.setVisibility(View.VISIBLE);//显示功能视图

                // Same pattern as the bodily card: create lazily, add once, then refresh from the
                // key item on every click.
                if (mContinuousClickSettingsView == null) {
                    mContinuousClickSettingsView = (BsGamePadContinuousClickSettingView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_setting_continuous_click_view, mAdvancedSettingsContentLayout, false);
                    mAdvancedSettingsContentLayout.addView(mContinuousClickSettingsView);
                    mContinuousClickSettingsView.setOnContinuousSettingsListener(new BsGamePadContinuousClickSettingView.OnContinuousSettingsListener() {
                        @Override
                        public void onContinuousChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem mKeyAdvancedSettingItem) {
                            if (onGamePadAdvancedSettingsListener != null) {
                                onGamePadAdvancedSettingsListener.onAdvancedSettingChange(mKeyAdvancedSettingItem);
                            }
                        }
                    });
                }
                mContinuousClickSettingsView.setContinuousClickMap(mAdvancedSettingItem.keyAdvancedSettingItem);
            }
        });

        //长按设置
        mItemLongPressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mTitleView.setText(mContext.getResources().getString(R.string.gamepad_long_press));
                mAdvancedSettingsItemLayout.setVisibility(View.GONE);      //隐藏功能列表
                mAdvancedSettingsContentLayout.setVisibility(View.VISIBLE);//显示功能视图

                if (mLongPressSettingsView == null) {
                    mLongPressSettingsView = (BsGamePadLongPressSettingView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_long_press_view, mAdvancedSettingsContentLayout, false);
                    mAdvancedSettingsContentLayout.addView(mLongPressSettingsView);
                    mLongPressSettingsView.setOnLongPressSettingListener(new BsGamePadLongPressSettingView.OnLongPressSettingListener() {
                        @Override
                        public void onLongPressChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem mKeyAdvancedSettingItem) {
                            if (onGamePadAdvancedSettingsListener != null) {
                                onGamePadAdvancedSettingsListener.onAdvancedSettingChange(mKeyAdvancedSettingItem);
                            }
                        }
                    });
                }

                // Loads the current key item into the long press card each time its list entry is
                // clicked.
                mLongPressSettingsView.setLongPressMap(mAdvancedSettingItem.keyAdvancedSettingItem);
            }
        });

        //按下与抬起设置
        mItemUpDownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleView.setText(mContext.getResources().getString(R.string.gamepad_down_up));
                mAdvancedSettingsItemLayout.setVisibility(View.GONE);      //隐藏功能列表
                mAdvancedSettingsContentLayout.setVisibility(View.VISIBLE);//显示功能视图
                if (mDownUpSettingsView == null) {
                    mDownUpSettingsView = (BsGamePadPressUpSettingView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_down_up_click_view, mAdvancedSettingsContentLayout, false);
                    mAdvancedSettingsContentLayout.addView(mDownUpSettingsView);
                }
            }
        });
    }

    /**
     * Maps a key type string to a list position, then marks the matching list item selected. For
     * example, "type_up" maps to 4 and "type_press" to 3, and both select the down-up item.
     * "type_general" maps to 5, which selects nothing, and any other string gives -1 and only
     * logs.
     */
    private void updateAdvancedSettingItemView(String keyType) {
        int position;
        switch (keyType) {
            case "type_bodily":
                position = 0;
                break;
            case "type_continuous_click":
                position = 1;
                break;
            case "type_hold_click":
                position = 2;
                break;
            case "type_press":
                position = 3;
                break;
            case "type_general":
                position = 5;
                break;
            case "type_up":
                position = 4;
                break;
            default:
                position = -1;
                break;
        }
        // Only sets selection to true; no other item is cleared here.
        switch (position) {
            case 0:
                mItemBodilyView.setSelected(true);
                break;
            case 1:
                mItemContinuousView.setSelected(true);
                break;
            case 2:
                mItemLongPressView.setSelected(true);
                break;
            case 3:
            case 4:
                mItemUpDownView.setSelected(true);
                break;
            case 5:
                break;
            default:
                Log.i(TAG, "unknown key type");
                break;
        }
    }

    /**
     * 右手设置
     */
    public void setRightPadSettingView(int viewid) {
        // Shows one of the two right pad cards, chosen by view id, and highlights its tab. Any
        // other id only updates the title, the stored tab id and the container's visibility.
        mTitleView.setText(mContext.getResources().getString(R.string.gamepad_right_pad_play));
        // Stored before updateLeftView runs, so the highlight follows the requested tab.
        mCurrentTabId = viewid;
        mRightPadSettingsLayout.setVisibility(View.VISIBLE);

        if (viewid == R.id.game_hand_layout) {

            // 函键布局
            updateLeftView();

            // Hides whichever card was showing, so at most one card in the right layout is visible
            // at a time.
            if (mRightPadCurrentShowView != null) {
                mRightPadCurrentShowView.setVisibility(View.GONE);
            }

            // The themed layout here depends only on the app name and the theme flag, not on the
            // mode flag.
            if (mGameMouseSettingsView == null) {
                // 函键设置
                if ("com.tencent.tmgp.pubgmhd".equals(mCurrentAppName) && mUsePubgTheme) {
                    mGameMouseSettingsView = (BsGamePadAdvancedGameMouseSettingsView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_advanceds_hand_layout_for_pubg, mRightPadRightLayout, false);
                } else {
                    mGameMouseSettingsView = (BsGamePadAdvancedGameMouseSettingsView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_advanceds_hand_layout, mRightPadRightLayout, false);
                }
                mRightPadRightLayout.addView(mGameMouseSettingsView);
                mGameMouseSettingsView.setOnGameMouseSettingsListener(onGameMouseSettingsListener);
            }

            // Falls back to 0 when rotationItem is null, which includes the case where
            // setRotationSettingsView cleared it.
            int rotation = 0;

            if (mAdvancedSettingItem.rotationItem != null) {
                rotation = mAdvancedSettingItem.rotationItem.rotation;
            }

            // Refreshed with the mouse item and the current rotation each time the tab is shown.
            mGameMouseSettingsView.updateView(mAdvancedSettingItem.mouseItem, rotation);
            mGameMouseSettingsView.setVisibility(View.VISIBLE);
            // Remembered so that the next tab switch can hide it.
            mRightPadCurrentShowView = mGameMouseSettingsView;
        } else if (viewid == R.id.game_right_play_layout) {
            // 右手方向布局
            updateLeftView();

            if (mRightPadCurrentShowView != null) {
                mRightPadCurrentShowView.setVisibility(View.GONE);
            }

            if (mTouchPadSettingsView == null) {
                if ("com.tencent.tmgp.pubgmhd".equals(mCurrentAppName) && mUsePubgTheme) {
                    mTouchPadSettingsView = (BsGamePadAdvancedTouchPadSettingsView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_advanced_right_play_layout_for_pubg, mRightPadRightLayout, false);
                } else {
                    mTouchPadSettingsView = (BsGamePadAdvancedTouchPadSettingsView) LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_advanced_right_play_layout, mRightPadRightLayout, false);
                }
                mRightPadRightLayout.addView(mTouchPadSettingsView);
                mTouchPadSettingsView.setOnTouchPadSettingsListener(onRightPlaySettingsListener);
            }

            // touchPadItem is passed as it is; the touch pad card receives no rotation.
            mTouchPadSettingsView.updateView(mAdvancedSettingItem.touchPadItem);
            mTouchPadSettingsView.setVisibility(View.VISIBLE);
            mRightPadCurrentShowView = mTouchPadSettingsView;
        }
    }

    /**
     * The back button asks the outer listener to close, and the two left tabs switch cards. Clicks
     * on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.advanced_settings_back) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.closeAdvancedSettingsView();
            }
        } else if (v.getId() == R.id.game_hand_layout || v.getId() == R.id.game_right_play_layout) {
            setRightPadSettingView(v.getId());
        }
    }

    /**
     * 根据当前选中的tab，更新左侧高亮
     */
    private void updateLeftView() {
        // For each left tab, the one whose id equals mCurrentTabId gets the hover background and a
        // highlight color, themed when the app matches and the theme flag is set. All others get
        // the plain color and no background. Each item must contain an item_text TextView.
        for (int i = 0; i < mLeftViews.size(); i++) {
            View itemView = mLeftViews.get(i);
            TextView textView = (TextView) itemView.findViewById(R.id.item_text);
            if (mCurrentTabId == itemView.getId()) {
                itemView.setBackground(mContext.getResources().getDrawable(R.drawable.menu_hover));

                if ("com.tencent.tmgp.pubgmhd".equals(mCurrentAppName) && mUsePubgTheme) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.game_pad_advanced_settings_left_title_highlight_text_color_for_pubg));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.game_pad_advanced_settings_left_title_highlight_text_color));
                }
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.game_pad_advanced_settings_left_title_text_color));
                itemView.setBackground(null);
            }
        }
    }

    /**
     * Replaces any previous listener; passing null stops all forwarding.
     */
    public void setOnGamePadAdvancedSettingsListener(OnGamePadAdvancedSettingsListener l) {
        onGamePadAdvancedSettingsListener = l;
    }

    /**
     * Implemented by the owner. It receives the back press and the settings events forwarded from
     * the feature cards.
     */
    public interface OnGamePadAdvancedSettingsListener {

        /**
         * 方向变化
         *
         */
        void onRotationChange(boolean rotationChecked);

        /**
         * 函键切换键变化
         *
         * @param buttonPad 单个按键map
         */
        void onSwitchKeyChange(ButtonPad buttonPad);

        /**
         * 鼠标切换设置
         *
         * @param isShow
         */
        void onGameMouseEnabled(boolean isShow);

        /**
         * 快速切换设置
         *
         * @param isCheck
         */
        void onSwiftSwitchEnabled(boolean isCheck);

        /**
         * 函键设置变化
         *
         */
        void onGameMouseSensitivityChange(int progress);

        /**
         * 恢复默认设置
         */
        void onTouchPadRestoreDefault();

        /**
         * 水平灵敏度
         *
         * @param progress
         */
        void onHorizontalSensitivitySeekBarChange(float progress);

        /**
         * 垂直灵敏度
         *
         * @param progress
         */
        void onVerticalSensitivitySeekBarChange(float progress);

        /**
         * 转向灵敏度
         *
         * @param progress
         */
        void onChiralitySeekBarChange(int progress);

        /**
         * 平稳度
         *
         * @param progress
         */
        void onStabilitySeekBarChange(int progress);

        /**
         * 高级设置关闭
         */
        void closeAdvancedSettingsView();

        /**
         * 高级设置项变化
         *
         */
        void onAdvancedSettingChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem mKeyAdvancedSettingItem);

    }


    /**
     * 函键接口
     */
    public BsGamePadAdvancedGameMouseSettingsView.OnGameMouseSettingsListener onGameMouseSettingsListener = new BsGamePadAdvancedGameMouseSettingsView.OnGameMouseSettingsListener() {
        // Each mouse card event is passed through unchanged when an outer listener is set.
        @Override
        public void onGameMouseEnabled(boolean isChecked) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onGameMouseEnabled(isChecked);
            }
        }

        @Override
        public void onSwitchKeyChange(ButtonPad buttonPad) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onSwitchKeyChange(buttonPad);
            }
        }

        @Override
        public void onSwiftSwitchEnabled(boolean isCheck) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onSwiftSwitchEnabled(isCheck);
            }
        }

        @Override
        public void onGameMouseSensitivityChange(int progress) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onGameMouseSensitivityChange(progress);
            }
        }
    };

    /**
     * 方向接口
     */
    public BsGamePadAdvancedRotationSettingsView.OnRotationSettingsListener onLeftPlaySettingsListener = new BsGamePadAdvancedRotationSettingsView.OnRotationSettingsListener() {
        // Forwards the rotation toggle, then redraws the mouse card for the resulting orientation.
        @Override
        public void onRotationChange(boolean rotationChecked) {

            // 绝地求生在 Tencent Gatt 模式下，不允许旋转
            boolean isHorizontalDisabled = "com.tencent.tmgp.pubgmhd".equals(mCurrentAppName)
                    && mIsInTencentGattMode;

            // With the matching app and the mode flag on, a checked toggle is turned into false
            // before forwarding, so the outer listener never sees rotation on in that case.
            if (isHorizontalDisabled) {
                rotationChecked = false;
            }

            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onRotationChange(rotationChecked);
            }

            // true maps to 270 degrees and false to 0. For example, a check with the mode flag off
            // leads to updateGameMouseViewByRotation(270).
            updateGameMouseViewByRotation(rotationChecked ? 270 : 0);
        }
    };

    /**
     * 转向接口
     */
    public BsGamePadAdvancedTouchPadSettingsView.OnTouchPadSettingsListener onRightPlaySettingsListener = new BsGamePadAdvancedTouchPadSettingsView.OnTouchPadSettingsListener() {

        // Each touch pad callback is forwarded unchanged when an outer listener is set.
        @Override
        public void onTouchPadRestoreDefault() {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onTouchPadRestoreDefault();
            }
        }

        @Override
        public void onHorizontalSensitivitySeekBarChange(float progress) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onHorizontalSensitivitySeekBarChange(progress);
            }
        }

        @Override
        public void onVerticalSensitivitySeekBarChange(float progress) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onVerticalSensitivitySeekBarChange(progress);
            }
        }

        @Override
        public void onChiralitySeekBarChange(int progress) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onChiralitySeekBarChange(progress);
            }
        }

        @Override
        public void onStabilitySeekBarChange(int progress) {
            if (onGamePadAdvancedSettingsListener != null) {
                onGamePadAdvancedSettingsListener.onStabilitySeekBarChange(progress);
            }
        }
    };


    /**
     * 更新函键按键视图
     *
     */
    private void updateGameMouseViewByRotation(int rotation) {
        // Does nothing until setRightPadSettingView has created the mouse card. Otherwise it
        // refreshes the card with the given rotation rather than the value in rotationItem.
        if (null != mGameMouseSettingsView) {
            mGameMouseSettingsView.updateView(mAdvancedSettingItem.mouseItem, rotation);
            // 重新点击当前选中项以刷新显示
            if(mGameMouseSettingsView.getCurrentSelectedView()!=null){
                // Runs after updateView, so the replayed click's handler sees the new rotation.
                // Nothing is replayed when no child is selected.
                mGameMouseSettingsView.getCurrentSelectedView().performClick();
            }
        }

    }
}
