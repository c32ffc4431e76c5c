/*
 * Lays out the full-screen editor where mapping buttons are placed, dragged, deleted and tuned,
 * and writes every change back through the MapperManager singleton. Buttons come either from
 * MapperManager's gamePadMapperKeyList via createMapperButtons, or from a long press on a key pad
 * item, after which the key pad RecyclerView's touch stream is forwarded to ryMoveEvent so the new
 * button follows the finger. Each button's touch listener sets selectMapperButton, the shared
 * selection that the delete bubble, its two buttons and the joystick settings board act on. On
 * release, a button's screen center and its screen-to-parent offset are stored in its MapperInfo
 * and pushed with updateMapperInfo. baseKeyButtons lists the buttons added as children and is used
 * for duplicate checks and bulk removal.
 */
package com.cyroren.gamepad_floating_window.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.cyroren.gamepad_floating_window.R;
import com.cyroren.gamepad_floating_window.model.MapperInfo;
import com.cyroren.gamepad_floating_window.model.MapperKeyBean;
import com.cyroren.gamepad_floating_window.model.MapperManager;

import io.flutter.Log;

import java.util.ArrayList;
import java.util.List;

public class MappingConfigurationView extends RelativeLayout {

    MenuView menuView;
    DeleteBubble deleteBubble;
    HandTouchView testView;
    Context mContext;
    Button hideMenuButton;
    KeyPad keyPad;
    public String configFilePath = "";
    /**
     * Mapping buttons currently added as children; addMapperKeyButton refuses a MapperInfo whose
     * keys match one already here.
     */
    List<MapperButton> baseKeyButtons = new ArrayList<>();
    /**
     * Last button touched. showDeleteBubble, the bubble's layout listener and
     * showJoystickSettingBoard read it directly, so a button must have been touched before they
     * run.
     */
    MapperButton selectMapperButton;
    private boolean showKeyPadView;

    /**
     * Creates the key pad on first call and attaches its listeners then; later calls return the
     * same instance, so the listeners are attached once.
     */
    public KeyPad getKeyPad(){
        if(keyPad == null){
            keyPad = new KeyPad(getContext());

            keyPad.adapter.setOnItemLongClickListener(new KeyPadAdapter.OnItemLongClickListener() {
                @Override
                public void onItemClickEvent(View view, int position) {

                    // A long press turns a key pad item into a new mapping button that the same
                    // finger then drags.
                    MapperInfo mapperInfo = keyPad.dataList.get(position);

                    // Nothing is copied when MapperManager already reports a center for the item's
                    // first key.
                    if(MapperManager.getMapperCenterWithKey(mapperInfo.keys.get(0)) != null){
                        return;
                    }

                    // Stores the item's center plus the saved offset, so addMapperKeyButton, which
                    // subtracts size/2 and the offset again, places the button over the item: an
                    // item at x=20 that is 60 wide, with offset 0 and size 60, gives locationX 50
                    // and button x 20.
                    mapperInfo.setLocationInfoY((int) view.getY() + view.getHeight()/2 + mapperInfo.getLocationInfoOffsetY());
                    mapperInfo.setLocationInfoX((int)view.getX() + view.getWidth()/2  + mapperInfo.getLocationInfoOffsetX());


                    // copyMapperItem returns null for a duplicate, which keeps onTouchEvent from
                    // forwarding anything; clearing ryCanScroll makes the RecyclerView intercept
                    // the rest of the gesture.
                    copyMapperButton = copyMapperItem(mapperInfo);
                    itemPress = true;
                    ryCanScroll = false;


                }
            });
            keyPad.findViewById(R.id.keypad_close_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyPad(false);
                }
            });

            keyPad.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    // While a copy is being dragged, every event is intercepted and delivered to
                    // onTouchEvent instead of scrolling the list.
                    return !ryCanScroll;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    Log.i("触摸事件", e.toString());
                    // ryMoveEvent clears both itemPress and copyMapperButton on up or cancel,
                    // which ends the forwarding.
                    if (copyMapperButton != null  && itemPress) {
                        ryMoveEvent(copyMapperButton, e);
                    }
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });

            // Lets the key pad panel itself be dragged by the finger.
            keyPad.setOnTouchListener(new View.OnTouchListener() {
                private float lastTouchX;
                private float lastTouchY;

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchX = event.getRawX();
                            lastTouchY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Deltas are taken from the previous event's raw position, so each
                            // move shifts the panel only by the distance since the last event.
                            float deltaX = event.getRawX() - lastTouchX;
                            float deltaY = event.getRawY() - lastTouchY;

                            ViewGroup parentView = (ViewGroup) v.getParent();
                            int paddingLeft = parentView.getPaddingLeft();
                            int paddingRight = parentView.getPaddingRight();
                            int paddingTop = parentView.getPaddingTop();
                            int paddingBottom = parentView.getPaddingBottom();
                            int parentWidth = parentView.getWidth();
                            int parentHeight = parentView.getHeight();
                            int viewWidth = v.getWidth();
                            int viewHeight = v.getHeight();

                            float newX = v.getX() + deltaX;
                            float newY = v.getY() + deltaY;

                            // Clamps to the parent's padded area; the upper bound reduces to
                            // parentWidth - paddingRight - viewWidth, so a 400 px pad in a 1080 px
                            // parent with no padding stays within x 0 to 680.
                            newX = Math.max(paddingLeft, Math.min(newX, paddingLeft + parentWidth - paddingLeft - paddingRight - viewWidth));
                            newY = Math.max(paddingTop, Math.min(newY, paddingTop + parentHeight - paddingTop - paddingBottom - viewHeight));

                            v.setX(newX);
                            v.setY(newY);

                            lastTouchX = event.getRawX();
                            lastTouchY = event.getRawY();
                            return true;
                    }
                    // Events other than down and move are not consumed.
                    return false;
                }
            });

        }

        return keyPad;
    }
    public MappingConfigurationView(Context context) {
        super(context);
        init(context);
    }

    public MappingConfigurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MappingConfigurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MappingConfigurationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        setId(View.generateViewId());
        mContext = context;
        // Inflates the layout directly into this view, before the menu and other children are
        // added on top of it.
        LayoutInflater.from(context).inflate(R.layout.mapping_configuration_view_layout,this,true);

        // Semi-transparent black backdrop over whatever lies behind the editor.
        setBackgroundColor(0x1E000000);
        menuView = new MenuView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(menuView,lp);
        // Created once here but attached only by updateTestView.
        testView = new HandTouchView(context);
        // 添加删除泡泡
        deleteBubble = new DeleteBubble(context);
        // Kept transparent until the layout listener has placed it, so it never shows at a stale
        // position.
        deleteBubble.setAlpha(0f);
        // Deletes the selected mapping from MapperManager, from the view and from baseKeyButtons,
        // then refreshes the key pad.
        deleteBubble.deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectMapperButton != null){
                    MapperManager.getInstance().removeMapperInfo(selectMapperButton.mapperInfo);
                    removeView(selectMapperButton);
                    hideDeleteBubble();
                    baseKeyButtons.remove(selectMapperButton);
                    selectMapperButton = null;
                    getKeyPad().update();
                }
            }
        });

        // The advanced-settings button swaps the bubble for the joystick settings board of the
        // selected button.
        deleteBubble.advSettingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDeleteBubble();
                showJoystickSettingBoard();
            }
        });

        // Positions the bubble once its real size is known, centered above the selected button and
        // 5 px above it. With a measured width of 480 and a button at x=300 that is 80 wide, the
        // bubble goes to x = 300 - (480 - 80)/2 = 100. The listener removes itself, so it acts
        // only on the first layout pass.
        deleteBubble.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float width = deleteBubble.getWidth();
                float height = deleteBubble.getHeight();
                Log.i("宽",String.valueOf(width));
                Log.i("高",String.valueOf(height));
                // An unmeasured bubble falls back to 240 by 126 dp.
                if(width == 0){
                    width = changeDp(240);
                }
                if(height == 0){
                    height = changeDp(126);
                }
                float mapperX =  selectMapperButton.getX();
                float mapperY = selectMapperButton.getY();
                float mapperWidth =  selectMapperButton.getWidth();
                float mapperHeight = selectMapperButton.getHeight();

                // The settings button is shown for every mapper type except Key.
                deleteBubble.setSettingVisibility(selectMapperButton.mapperInfo.mapperType != MapperInfo.MapperType.Key);

                deleteBubble.setX(mapperX - (width - mapperWidth)/2);
                deleteBubble.setY(mapperY -height - 5);
                deleteBubble.setAlpha(1.0f);
                // 移除观察对象
                deleteBubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Applies the system window insets as padding, which also narrows the area the key pad can
        // be dragged within.
        setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {

                Rect windowInsets = new Rect();
                // With null insets, the padding is set to zero.
                if(insets != null){
                    windowInsets.left = insets.getSystemWindowInsetLeft();
                    windowInsets.top = insets.getSystemWindowInsetTop();
                    windowInsets.right = insets.getSystemWindowInsetRight();
                    windowInsets.bottom = insets.getSystemWindowInsetBottom();
                }

                // 可以使用获取到的inset值来调整视图布局
                v.setPadding(windowInsets.left, windowInsets.top, windowInsets.right, windowInsets.bottom);
                return insets;
            }
        });



        // 添加隐藏按钮
        hideMenuButton = new Button(context);
        hideMenuButton.setBackgroundResource(R.drawable.menu_show);
        hideMenuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the menu; showing it again also removes the test overlay, ending test
                // mode.
                menuView.setHide(menuView.isHide ? false : true);
                if(menuView.isHide == false){
                    updateTestView(false);
                }
                // The arrow is flipped 180 degrees while the menu is hidden.
                hideMenuButton.animate().rotationX(menuView.isHide ? 180 : 0).setDuration(300).start();
            }
        });

        // Size and margin are raw pixels, not dp: 144 by 48, top-centered, 36 px from the top.
        LayoutParams lp1 = new LayoutParams(144,48);
        lp1.addRule(ALIGN_PARENT_TOP);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp1.setMargins(0,36,0,0);
        addView(hideMenuButton,lp1);

    }

    /**
     * Uses the same placement as the layout listener. Before the bubble has ever been laid out its
     * size is 0, so the dp fallback is used.
     */
    void showDeleteBubble(){
        float width = deleteBubble.getWidth();
        float height = deleteBubble.getHeight();
        Log.i("宽",String.valueOf(width));
        Log.i("高",String.valueOf(height));
        if(width == 0){
            width = changeDp(240);
        }
        if(height == 0){
            height = changeDp(126);
        }
        float mapperX =  selectMapperButton.getX();
        float mapperY = selectMapperButton.getY();
        float mapperWidth =  selectMapperButton.getWidth();
        float mapperHeight = selectMapperButton.getHeight();
        deleteBubble.setSettingVisibility(selectMapperButton.mapperInfo.mapperType != MapperInfo.MapperType.Key);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteBubble.setX(mapperX - (width - mapperWidth)/2);
        deleteBubble.setY(mapperY - height - 5);
        deleteBubble.setVisibility(View.VISIBLE);
        // hideDeleteBubble both hides and detaches the bubble, so it has no parent when the button
        // click toggles it back on.
        addView(deleteBubble,lp);
    }

    boolean isShowDeleteBubble(){
        // True only when the bubble is both attached and visible.
        return deleteBubble.getParent() != null && deleteBubble.getVisibility() == View.VISIBLE;
    }

    void hideDeleteBubble(){
        deleteBubble.setVisibility(GONE);
        removeView(deleteBubble);
    }

    /**
     * Rebuilds all buttons from MapperManager's list, starting from an empty editor; an empty or
     * null list leaves it empty.
     */
    public void createMapperButtons(){
        reStore();
        List<MapperInfo> keyboardMapperList = MapperManager.getInstance().gamePadMapperKeyList;
        if(keyboardMapperList == null || keyboardMapperList.size() == 0){
            return;
        }
        for (int i = 0; i < keyboardMapperList.size(); i++) {
            MapperInfo info = keyboardMapperList.get(i);
            addMapperKeyButton(info);
        }
    }

    public void updateTestView(boolean isVisible){
        // Posted, so the change runs on the view's thread after the current pass.
        post(()->{
            if(isVisible){
                //测试模式
                hideDeleteBubble();
                // The parent check keeps the overlay from being added twice.
                if(testView.getParent() == null) {
                    LayoutParams lp1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    addView(testView, lp1);
                }
                // Keeps the toggle button above the full-screen overlay, so tapping it can reopen
                // the menu and leave test mode.
                hideMenuButton.bringToFront();
                hideMenuButton.animate().rotationX(180).setDuration(300).start();
            }else{
                //删除
                removeView(testView);
            }
            invalidate();
        });
    }

    /**
     * The first show attaches the pad at (0, 140). Later shows and hides only change its
     * visibility, so a dragged position is kept.
     */
    public void showKeyPad(boolean show){
        if(show) {
            if (getKeyPad().getParent() == null) {
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                getKeyPad().setX(0);
                getKeyPad().setY(140);
                addView(getKeyPad(), lp);
            } else {
                getKeyPad().setVisibility(VISIBLE);
            }
        }else{
            getKeyPad().setVisibility(GONE);
        }


    }

    void showJoystickSettingBoard(){

        MapperInfo mapperInfo = selectMapperButton.mapperInfo;
        Log.i("mapperInfo1", String.valueOf(mapperInfo.getKeyBean().D2));
        // The callback stores the edited key bean on the selected mapping and pushes the update to
        // MapperManager.
        JoystickSettingBoard joystickSettingBoard = new JoystickSettingBoard(getContext(), mapperInfo.getKeyBean(), new JoystickSettingBoard.JoystickSettingBoardCallBack() {
            @Override
            public void onSetting(MapperKeyBean mapperKeyBean) {
                mapperInfo.setKeyBean(mapperKeyBean);
                MapperManager.getInstance().updateMapperInfo(mapperInfo);
            }
        });

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centered in this layout; a new board is created and added on every call.
        lp.addRule(CENTER_IN_PARENT,-1);
        addView(joystickSettingBoard,lp);
    }

    /**
     * Converts dp to pixels and truncates: 240 dp at density 2.0 gives 480.
     */
    int changeDp(int value){
        return (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * False while a copied key pad item is being dragged, which makes the key pad list intercept
     * touches.
     */
    private boolean ryCanScroll = true;
    private boolean itemPress;
    MapperButton copyMapperButton;

    /**
     * Registers the entry with MapperManager, then adds its button hidden (GONE); ryMoveEvent
     * shows it on the first move. Returns null when a button with the same keys exists.
     */
    private MapperButton copyMapperItem(MapperInfo mapperInfo){
        Log.i("复制",mapperInfo.toJson());

        MapperManager.getInstance().addMapperInfo(mapperInfo);
        return addMapperKeyButton(mapperInfo,false);
    }

    public MapperButton addMapperKeyButton(MapperInfo info){
        return addMapperKeyButton(info,true);
    }

    /**
     * Returns null without adding anything when an existing button's MapperInfo has the same keys
     * as info.
     */
    public MapperButton addMapperKeyButton(MapperInfo info,boolean isVisibility){

        for(int i = 0; i < baseKeyButtons.size();i++){
            MapperInfo mapperInfo = baseKeyButtons.get(i).mapperInfo;
            if(mapperInfo.isSameKeys(info)){
                return null;
            }
        }

        // 创建 MapperButton 视图
        MapperButton button = new MapperButton(getContext());
        button.setId(View.generateViewId()); // 设置 ID
        button.setVisibility(isVisibility ? View.VISIBLE : View.GONE);

        // 设置 OnClickListener
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a button toggles the delete bubble.
                if(!isShowDeleteBubble()){
                    showDeleteBubble();
                }else{
                    hideDeleteBubble();
                }
            }
        });

        // Resets this layout's own click listener on each call; tapping empty space closes the
        // bubble.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowDeleteBubble()){
                    hideDeleteBubble();
                }
            }
        });


        // 设置 OnTouchListener
        button.setOnTouchListener(new View.OnTouchListener() {
            private float dX, dY;
            private float startX, startY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                MapperButton mapperButton = (MapperButton) v;
                // Any touch makes this button the current selection.
                selectMapperButton = mapperButton;
                MapperInfo mapperInfo = mapperButton.mapperInfo;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeps the offset between the finger and the button's corner, so the
                        // button does not jump to the finger.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        startX = v.getX();
                        startY = v.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float x = event.getRawX() + dX;
                        float y = event.getRawY() + dY;

                        // 确保视图不会移动到父视图之外
                        if (x < 0) x = 0;
                        if (y < 0) y = 0;
                        if (x + v.getWidth() > ((View) v.getParent()).getWidth())
                            x = ((View) v.getParent()).getWidth() - v.getWidth();
                        if (y + v.getHeight() > ((View) v.getParent()).getHeight())
                            y = ((View) v.getParent()).getHeight() - v.getHeight();

                        v.setX(x);
                        v.setY(y);

                        float endX = v.getX();
                        float endY = v.getY();
                        float deltaX = Math.abs(endX - startX);
                        float deltaY = Math.abs(endY - startY);
                        // Moving more than 10 px from the start closes the bubble, which would
                        // otherwise stay at the old spot.
                        if (deltaX > 10 || deltaY > 10) {
                            if(isShowDeleteBubble()){
                                hideDeleteBubble();
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 获取按钮在屏幕上的真实坐标
                        int translationXBt = button.getLocationOnScreen()[0];
                        int translationYBt = button.getLocationOnScreen()[1];

                        // Stores the screen center and the gap between the screen and parent
                        // coordinates. At screen x 150, getX 100 and width 80, this gives offset
                        // 50 and locationX 190.
                        mapperInfo.setLocationInfoX(translationXBt + v.getWidth()/2);
                        mapperInfo.setLocationInfoY(translationYBt + v.getHeight()/2);
                        mapperInfo.setLocationInfoOffsetX( translationXBt - (int)button.getX());
                        mapperInfo.setLocationInfoOffsetY(translationYBt - (int)button.getY());

                        MapperManager.getInstance().updateMapperInfo(mapperInfo);

                        break;

                    default:
                        return true;
                }

                return false;
            }
        });

        // 将 MapperButton 添加到集合中
        baseKeyButtons.add(button);

        // 设置位置
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reverses that mapping: with size 80, 190 - 40 - 50 puts the button back at x 100.
        button.setX(info.getLocationInfoX() - info.getLocationInfoSize()/2 - info.getLocationInfoOffsetX());
        button.setY(info.getLocationInfoY() - info.getLocationInfoSize()/2 - info.getLocationInfoOffsetY());
        // 添加按钮到视图层次结构
        addView(button, lp);

        // 更新基本键映射
        button.setMapperInfo(info, false);

        return button;

    }

    /**
     * Changes the background of the first button whose MapperInfo id matches.
     */
    public void updateMapperKeyText(MapperInfo mapperInfo){
        for(int i = 0; i < baseKeyButtons.size();i++){
            MapperButton button = baseKeyButtons.get(i);
            MapperInfo mapperInfo1 = button.mapperInfo;
            if(mapperInfo1.id == mapperInfo.id){
                button.setBackgroundResource(mapperInfo.getImage());
                break;
            }
        }
    }

    /**
     * Removes every mapping button from the view and the list, closes the bubble and refreshes the
     * key pad, creating it if needed.
     */
    public void reStore(){

        if(!baseKeyButtons.isEmpty()) {
            for (int i = 0; i < baseKeyButtons.size(); i++) {
                removeView(baseKeyButtons.get(i));
            }
            baseKeyButtons.clear();
        }
        hideDeleteBubble();
        getKeyPad().update();
    }
    /**
     * True when the button's center lies inside the key pad's bounds.
     */
    public static boolean isCenterInsideView(MapperButton childView, KeyPad parentView) {
        int[] center = childView.getCenterPosition();
        return parentView.getViewBounds().contains(center[0], center[1]);
    }

    /**
     * Drives a copied key pad item with the forwarded list events. keyPad is non-null here because
     * only its RecyclerView forwards events.
     */
    private void ryMoveEvent(MapperButton mapperButton,MotionEvent e){

        if(mapperButton == null)return;

        MapperInfo mapperInfo = mapperButton.mapperInfo;

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 获取拖动位置
                // 调整位置，使按钮中心与触摸点对齐
                if(mapperButton.getVisibility() == View.GONE){
                    mapperButton.setVisibility(View.VISIBLE);
                }
                // Centers the button under the finger in this view's coordinates: at raw x 500,
                // offset 50 and width 80, x = 500 - 50 - 40 = 410.
                float x = e.getRawX() - mapperInfo.getLocationInfoOffsetX() - mapperButton.getWidth() / 2 ;
                float y = e.getRawY() - mapperInfo.getLocationInfoOffsetY() - mapperButton.getHeight() / 2;

                // 确保视图不会移动到父视图之外
                if (x < 0) x = 0;
                if (y < 0) y = 0;
                if (x + mapperButton.getWidth() > ((View) mapperButton.getParent()).getWidth())
                    x = ((View) mapperButton.getParent()).getWidth() - mapperButton.getWidth();
                if (y + mapperButton.getHeight() > ((View) mapperButton.getParent()).getHeight())
                    y = ((View) mapperButton.getParent()).getHeight() - mapperButton.getHeight();

                // 设置位置
                mapperButton.setX(x);
                mapperButton.setY(y);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Restores normal list scrolling for the next gesture.
                itemPress = false;
                ryCanScroll = true;

                boolean isInsideParent = isCenterInsideView(mapperButton, keyPad);
                // Dropping outside the key pad keeps the button and saves its position. Dropping
                // on the pad discards it from the view, from baseKeyButtons and from
                // MapperManager.
                if(!isInsideParent){
                    // 获取按钮在屏幕上的真实坐标
                    int translationXBt = mapperButton.getLocationOnScreen()[0];
                    int translationYBt = mapperButton.getLocationOnScreen()[1];

                    mapperInfo.setLocationInfoX(translationXBt + mapperButton.getWidth()/2);
                    mapperInfo.setLocationInfoY(translationYBt + mapperButton.getHeight()/2);
                    mapperInfo.setLocationInfoOffsetX( translationXBt - (int)mapperButton.getX());
                    mapperInfo.setLocationInfoOffsetY(translationYBt - (int)mapperButton.getY());

                    MapperManager.getInstance().updateMapperInfo(mapperInfo);
                }else{
                    removeView(mapperButton);
                    baseKeyButtons.remove(mapperButton);
                    MapperManager.getInstance().removeMapperInfo(mapperInfo);
                }
                copyMapperButton = null;
                getKeyPad().update();
                break;
        }

    }


    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    public static  int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
