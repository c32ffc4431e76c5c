/*
 * Binds the "mine" screen layout's views to four variables: a message count, a recently played
 * game, a collapse flag and a MineViewModel. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under a
 * lock and refreshes only the views tied to the changed inputs. The game and view model are also
 * registered as observed objects, so a whole-object change notice marks them dirty through
 * onFieldChange. Sixteen click listeners are attached on a full pass, and every click goes to the
 * view model's itemClick with the tapped view.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

    /**
     * Fills in the abstract binding's view fields from one mapped array and keeps the bound
     * variables in the superclass fields it assigns. It implements the click callback's Listener
     * so the sixteen listener objects can hand clicks back here.
     */
    public class FragmentAppMineBindingImpl extends FragmentAppMineBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

        /**
         * Null means the layout pulls in no included sub-layouts for mapBindings to resolve.
         */
        @Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        /**
         * Maps each view id that has no binding expression to its slot in the bindings array, so
         * mapBindings can place it by id.
         */
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Slots 23 to 73 are filled by id through this table, and the constructor casts each
            // slot back to its view type. A slot number here must match the index the constructor
            // reads, or a view of another type is cast and the cast fails.
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.refreshLayout, 23);
            sViewsWithIds.put(R.id.view_bg_bull, 24);
            sViewsWithIds.put(R.id.toolbarUserInfo, 25);
            sViewsWithIds.put(R.id.tv_mine_title, 26);
            sViewsWithIds.put(R.id.view_title_line, 27);
            sViewsWithIds.put(R.id.nestView_mine, 28);
            sViewsWithIds.put(R.id.avatar, 29);
            sViewsWithIds.put(R.id.tv_nickname, 30);
            sViewsWithIds.put(R.id.tv_phone, 31);
            sViewsWithIds.put(R.id.rl_vip_privilege, 32);
            sViewsWithIds.put(R.id.iv_mine_icvip, 33);
            sViewsWithIds.put(R.id.tv_vip_live, 34);
            sViewsWithIds.put(R.id.menu_shad_nor, 35);
            sViewsWithIds.put(R.id.icon, 36);
            sViewsWithIds.put(R.id.title, 37);
            sViewsWithIds.put(R.id.menu_shad, 38);
            sViewsWithIds.put(R.id.menu_list_recylce, 39);
            sViewsWithIds.put(R.id.banner, 40);
            sViewsWithIds.put(R.id.unique_shad, 41);
            sViewsWithIds.put(R.id.unique_recycler_rl, 42);
            sViewsWithIds.put(R.id.tv_mine_unique, 43);
            sViewsWithIds.put(R.id.tv_dowload_nuber, 44);
            sViewsWithIds.put(R.id.unique_recycler, 45);
            sViewsWithIds.put(R.id.tv_word, 46);
            sViewsWithIds.put(R.id.integral_shad, 47);
            sViewsWithIds.put(R.id.rl_integral, 48);
            sViewsWithIds.put(R.id.tv_my_integral_nuber, 49);
            sViewsWithIds.put(R.id.integarl_line, 50);
            sViewsWithIds.put(R.id.integral_recycler, 51);
            sViewsWithIds.put(R.id.mygame_shad, 52);
            sViewsWithIds.put(R.id.rl_mygame, 53);
            sViewsWithIds.put(R.id.tv_my_game, 54);
            sViewsWithIds.put(R.id.mygame_recycler, 55);
            sViewsWithIds.put(R.id.mygame_conten_title, 56);
            sViewsWithIds.put(R.id.mygame_content_recycler, 57);
            sViewsWithIds.put(R.id.updata_shad, 58);
            sViewsWithIds.put(R.id.tv_updata, 59);
            sViewsWithIds.put(R.id.tv_updata_nuber, 60);
            sViewsWithIds.put(R.id.iv_updata_icon_01, 61);
            sViewsWithIds.put(R.id.iv_updata_icon_02, 62);
            sViewsWithIds.put(R.id.iv_updata_icon_03, 63);
            sViewsWithIds.put(R.id.iv_updata_icon_04, 64);
            sViewsWithIds.put(R.id.iv_updata_icon_05, 65);
            sViewsWithIds.put(R.id.gift_shad, 66);
            sViewsWithIds.put(R.id.rl_gift, 67);
            sViewsWithIds.put(R.id.tv_mine_gift_title, 68);
            sViewsWithIds.put(R.id.gift_recycler, 69);
            sViewsWithIds.put(R.id.coupon_shad, 70);
            sViewsWithIds.put(R.id.rl_coupon, 71);
            sViewsWithIds.put(R.id.tv_mine_coupon_title, 72);
            sViewsWithIds.put(R.id.coupon_recycler, 73);
        }
        /**
         * Each of the sixteen listener fields wraps this binding plus a fixed source id; see the
         * constructor for the ids.
         */
        @Nullable
        private final android.view.View.OnClickListener mCallback112;
        @Nullable
        private final android.view.View.OnClickListener mCallback108;
        @Nullable
        private final android.view.View.OnClickListener mCallback113;
        @Nullable
        private final android.view.View.OnClickListener mCallback109;
        @Nullable
        private final android.view.View.OnClickListener mCallback106;
        @Nullable
        private final android.view.View.OnClickListener mCallback118;
        @Nullable
        private final android.view.View.OnClickListener mCallback110;
        @Nullable
        private final android.view.View.OnClickListener mCallback107;
        @Nullable
        private final android.view.View.OnClickListener mCallback111;
        @Nullable
        private final android.view.View.OnClickListener mCallback119;
        @Nullable
        private final android.view.View.OnClickListener mCallback104;
        @Nullable
        private final android.view.View.OnClickListener mCallback116;
        @Nullable
        private final android.view.View.OnClickListener mCallback117;
        @Nullable
        private final android.view.View.OnClickListener mCallback105;
        @Nullable
        private final android.view.View.OnClickListener mCallback114;
        @Nullable
        private final android.view.View.OnClickListener mCallback115;

        /**
         * Bit 0x1 is gameLately, 0x2 viewModel, 0x4 messageCount, 0x8 isCollapsed and 0x10 a full
         * rebind. The start value -1 is replaced by 0x10 when the constructor calls invalidateAll.
         */
        private long mDirtyFlags = -1L;

        /**
         * Resolves the root's view tree into an array of 74 slots (indices 0 to 73), then hands
         * that array to the private constructor.
         */
        public FragmentAppMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
        }
        /**
         * The 2 passed up is the number of observed local fields: slot 0 holds gameLately and slot
         * 1 holds viewModel, matching the ids used by updateRegistration and onFieldChange.
         */
        private FragmentAppMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 2
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[29]
                , (com.mivarex.bsamagent.core.view.banner.BannerView) bindings[40]
                , (androidx.recyclerview.widget.RecyclerView) bindings[73]
                , (com.lihang.ShadowLayout) bindings[70]
                , (androidx.recyclerview.widget.RecyclerView) bindings[69]
                , (com.lihang.ShadowLayout) bindings[66]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[50]
                , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[51]
                , (com.lihang.ShadowLayout) bindings[47]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.widget.ImageView) bindings[33]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[61]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[62]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[63]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[64]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[65]
                , (android.widget.LinearLayout) bindings[8]
                , (ezy.ui.layout.LoadingLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[39]
                , (com.lihang.ShadowLayout) bindings[38]
                , (com.lihang.ShadowLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[56]
                , (androidx.recyclerview.widget.RecyclerView) bindings[57]
                , (androidx.recyclerview.widget.RecyclerView) bindings[55]
                , (com.lihang.ShadowLayout) bindings[52]
                , (androidx.core.widget.NestedScrollView) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[19]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[71]
                , (android.widget.RelativeLayout) bindings[67]
                , (android.widget.RelativeLayout) bindings[48]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.TextView) bindings[37]
                , (androidx.appcompat.widget.Toolbar) bindings[25]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[46]
                , (androidx.recyclerview.widget.RecyclerView) bindings[45]
                , (android.widget.RelativeLayout) bindings[42]
                , (com.lihang.ShadowLayout) bindings[41]
                , (com.lihang.ShadowLayout) bindings[58]
                , (android.view.View) bindings[24]
                , (com.mivarex.bsamagent.view.BottomLine) bindings[27]
                , (android.view.View) bindings[5]
                );
            // Clears the tag on each view that mapBindings found by tag rather than by id, once it
            // has a field reference.
            this.imageArrow.setTag(null);
            this.ivGameIcon.setTag(null);
            this.ivMineLoader.setTag(null);
            this.ivMsgCenter.setTag(null);
            this.ivSign.setTag(null);
            this.llExpandOrCollapse.setTag(null);
            this.loading.setTag(null);
            this.notifyUnread.setTag(null);
            this.openApp.setTag(null);
            this.rlIntegralTitle.setTag(null);
            this.rlMenuSetting.setTag(null);
            this.rlMineCouponTitle.setTag(null);
            this.rlMineGiftTitle.setTag(null);
            this.rlMineUnique.setTag(null);
            this.rlMygameTitle.setTag(null);
            this.rlUpdata.setTag(null);
            this.rlUserInfo.setTag(null);
            this.tvDesc.setTag(null);
            this.tvGameTitle.setTag(null);
            this.tvHaveSign.setTag(null);
            this.tvMyIntegral.setTag(null);
            this.tvStartTime.setTag(null);
            this.viewVip.setTag(null);
            // Marks the root view with this binding so it can be found again from that view.
            setRootTag(root);
            // listeners
            mCallback112 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 9);
            // Each listener's second argument is the sourceId that _internalCallbackOnClick
            // receives. For example, mCallback112 carries 9 and is attached to tvMyIntegral. All
            // sixteen ids lead to the same itemClick call, so the handler tells sources apart by
            // the View it is passed, not by id.
            mCallback108 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 5);
            mCallback113 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 10);
            mCallback109 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 6);
            mCallback106 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 3);
            mCallback118 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 15);
            mCallback110 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 7);
            mCallback107 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 4);
            mCallback111 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 8);
            mCallback119 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 16);
            mCallback104 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
            mCallback116 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 13);
            mCallback117 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 14);
            mCallback105 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
            mCallback114 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 11);
            mCallback115 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 12);
            // Sets the full-rebind bit so the first executeBindings fills every view and attaches
            // the listeners.
            invalidateAll();
        }

        /**
         * Assigns 0x10 rather than OR-ing it in, which drops any single-variable bits. That loses
         * nothing, because each mask tested in executeBindings includes 0x10 and so a full pass
         * refreshes every group.
         */
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x10L;
            }
            requestRebind();
        }

        /**
         * Reports pending work whenever any bit is set. The check is done under the same lock the
         * setters use to write the flags.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        /**
         * Routes a variable id to its typed setter and returns false for ids this layout does not
         * declare. A value of the wrong type for a known id fails at the cast.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (BR.messageCount == variableId) {
                setMessageCount((com.mivarex.bsamagent.core.data.UnreadMessageCount) variable);
            }
            else if (BR.gameLately == variableId) {
                setGameLately((com.mivarex.bsamagent.core.data.GameLately) variable);
            }
            else if (BR.isCollapsed == variableId) {
                setIsCollapsed((java.lang.Boolean) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.mivarex.bsamagent.mine.MineViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        /**
         * messageCount is not registered for observation, so changes made inside the object show
         * up only when this setter is called again. The 0x4 bit makes the next pass recompute
         * notifyUnread's visibility.
         */
        public void setMessageCount(@Nullable com.mivarex.bsamagent.core.data.UnreadMessageCount MessageCount) {
            this.mMessageCount = MessageCount;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.messageCount);
            super.requestRebind();
        }
        /**
         * Registers the new game at local slot 0, which stops observing the old one, so a later
         * whole-object change notice from it marks 0x1 again.
         */
        public void setGameLately(@Nullable com.mivarex.bsamagent.core.data.GameLately GameLately) {
            updateRegistration(0, GameLately);
            this.mGameLately = GameLately;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.gameLately);
            super.requestRebind();
        }
        /**
         * A null value is allowed here; executeBindings turns it into false with safeUnbox.
         */
        public void setIsCollapsed(@Nullable java.lang.Boolean IsCollapsed) {
            this.mIsCollapsed = IsCollapsed;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.isCollapsed);
            super.requestRebind();
        }
        /**
         * Registers the view model at slot 1 and marks 0x2. No view update tests that bit alone;
         * the view model is read only when a click arrives.
         */
        public void setViewModel(@Nullable com.mivarex.bsamagent.mine.MineViewModel ViewModel) {
            updateRegistration(1, ViewModel);
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }

        /**
         * Called when an observed object reports a change. The slot number picks the handler, and
         * true means a rebind is needed.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeGameLately((com.mivarex.bsamagent.core.data.GameLately) object, fieldId);
                case 1 :
                    return onChangeViewModel((com.mivarex.bsamagent.mine.MineViewModel) object, fieldId);
            }
            return false;
        }
        /**
         * Only a change to the whole object (BR._all) marks the game dirty. A notice for a single
         * property returns false and causes no rebind.
         */
        private boolean onChangeGameLately(com.mivarex.bsamagent.core.data.GameLately GameLately, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        /**
         * Like onChangeGameLately, this reacts only to BR._all and sets bit 0x2. That bit alone
         * leads to no view change in executeBindings.
         */
        private boolean onChangeViewModel(com.mivarex.bsamagent.mine.MineViewModel ViewModel, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        /**
         * Copies the variables into locals first so every view in one pass is updated from the
         * same values. Each group runs when its own bit or the full-rebind bit 0x10 is set.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and causes another pass, so its change is not lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.mivarex.bsamagent.core.data.UnreadMessageCount messageCount = mMessageCount;
            java.lang.String gameLatelyAppIcon = null;
            java.lang.String gameLatelyAppName = null;
            int messageCountMessageNumInt0Int8Int0 = 0;
            boolean messageCountMessageNumInt0Int8Boolean0 = false;
            boolean isCollapsedBoolean = false;
            long gameLatelyTime = 0;
            com.mivarex.bsamagent.core.data.GameLately gameLately = mGameLately;
            java.lang.Boolean isCollapsed = mIsCollapsed;
            com.mivarex.bsamagent.mine.MineViewModel viewModel = mViewModel;

            // Mask 0x14 covers a messageCount change or a full rebind. A null messageCount counts
            // as 0. For example, 3 unread gives 3 > 0, so the badge becomes VISIBLE; 0 or null
            // gives GONE. The int local is reused to hold the resulting visibility constant.
            if ((dirtyFlags & 0x14L) != 0) {



                    // read messageCount != null ? messageCount.getMessageNum() : 0
                    messageCountMessageNumInt0Int8Int0 = (messageCount != null) ? messageCount.getMessageNum() : 0;
                    // read messageCount != null ? messageCount.getMessageNum() : 0 > 0
                    messageCountMessageNumInt0Int8Boolean0 = (messageCountMessageNumInt0Int8Int0) > (0);
                if((dirtyFlags & 0x14L) != 0) {
                    if(messageCountMessageNumInt0Int8Boolean0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read messageCount != null ? messageCount.getMessageNum() : 0 > 0 ? View.VISIBLE : View.GONE
                    messageCountMessageNumInt0Int8Int0 = ((messageCountMessageNumInt0Int8Boolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // When gameLately is null the icon and name stay null and the time stays 0. Those
            // defaults still reach the adapters below, so the row is cleared instead of keeping
            // the previous game.
            if ((dirtyFlags & 0x11L) != 0) {



                if (gameLately != null) {
                    // read gameLately.appIcon, gameLately.appName and gameLately.time
                    gameLatelyAppIcon = gameLately.getAppIcon();
                    gameLatelyAppName = gameLately.getAppName();
                    gameLatelyTime = gameLately.getTime();
                }
            }
            // safeUnbox turns a null Boolean into false, so an unset collapse flag shows the same
            // arrow as false.
            if ((dirtyFlags & 0x18L) != 0) {



                    // read safeUnbox(isCollapsed)
                    isCollapsedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isCollapsed);
            }

            // The same time value feeds two adapters: one for tvDesc and one for tvStartTime.
            if ((dirtyFlags & 0x11L) != 0) {

                com.mivarex.bsamagent.ViewBindingAdapter.loadImageSmallRound(this.ivGameIcon, gameLatelyAppIcon);
                com.mivarex.bsamagent.ViewBindingAdapter.setUsedTitleTime(this.tvDesc, gameLatelyTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, gameLatelyAppName);
                com.mivarex.bsamagent.ViewBindingAdapter.setUsedTime(this.tvStartTime, gameLatelyTime);
            }
            if ((dirtyFlags & 0x18L) != 0) {

                // The arrow image follows the unboxed collapse flag.
                com.mivarex.bsamagent.ViewBindingAdapter.setExpandImage(this.imageArrow, isCollapsedBoolean);
            }
            // Listeners are attached only on a full pass, because the listener objects are final
            // and never change; later single-variable passes skip this block.
            if ((dirtyFlags & 0x10L) != 0) {

                this.ivMineLoader.setOnClickListener(mCallback105);
                this.ivMsgCenter.setOnClickListener(mCallback104);
                this.ivSign.setOnClickListener(mCallback113);
                this.llExpandOrCollapse.setOnClickListener(mCallback110);
                this.openApp.setOnClickListener(mCallback116);
                this.rlIntegralTitle.setOnClickListener(mCallback111);
                this.rlMenuSetting.setOnClickListener(mCallback108);
                this.rlMineCouponTitle.setOnClickListener(mCallback119);
                this.rlMineGiftTitle.setOnClickListener(mCallback118);
                this.rlMineUnique.setOnClickListener(mCallback109);
                this.rlMygameTitle.setOnClickListener(mCallback115);
                this.rlUpdata.setOnClickListener(mCallback117);
                this.rlUserInfo.setOnClickListener(mCallback106);
                this.tvHaveSign.setOnClickListener(mCallback114);
                this.tvMyIntegral.setOnClickListener(mCallback112);
                this.viewVip.setOnClickListener(mCallback107);
            }
            // The visibility worked out in the 0x14 block above is applied here, inside the same
            // mask, so the value is always freshly computed when it is used.
            if ((dirtyFlags & 0x14L) != 0) {

                this.notifyUnread.setVisibility(messageCountMessageNumInt0Int8Int0);
            }
        }
        // every bound click source (1..16) forwards to the view model
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // All sixteen source ids share one branch. Any other id does nothing.
            switch (sourceId) {
                case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8:
                case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: {
                    // localize variables for thread safety
                    // viewModel
                    com.mivarex.bsamagent.mine.MineViewModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    // Reads the view model at click time, so a click before setViewModel, or after
                    // it is set to null, is dropped without error.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Hands over the tapped view, which is the only thing here that tells one
                        // click source from another.
                        viewModel.itemClick(callbackArg_0);
                    }
                    break;
                }
            }
        }
}
