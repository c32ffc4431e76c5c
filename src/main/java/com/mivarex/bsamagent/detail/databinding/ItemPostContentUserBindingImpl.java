/*
 * Binds a post's author data to the author-row views and sends taps on those views back to the
 * click adapter or the view model. Each setter records its change as a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits and clears them, then
 * updates only the view groups whose bits are set. The data and model variables are also
 * registered as observables, so a change to data.userFollowStatus restyles just the follow button.
 * Three click listeners share one dispatch method, and that method reads the current variables
 * when the tap happens, not when binding runs.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the callback Listener so that all three click listeners can route to
 * _internalCallbackOnClick with their numeric source id.
 */
public class ItemPostContentUserBindingImpl extends ItemPostContentUserBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are null: this layout has no included layouts and no views that are looked up
     * by id alone, so mapBindings finds every bound view through its layout tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Click listeners built once in the constructor and attached during the first full bind; their
     * ids are 1 for the avatar, 2 for the name and 3 for the follow button.
     */
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;

    public ItemPostContentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of six views indexed by the layout's binding order: 0 root,
        // 1 avatar, 2 name, 3 tag, 4 follow button, 5 time/view-count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPostContentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves two observable slots, 0 for the model and 1 for the data, matching
        // the updateRegistration calls in setModel and setData.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that marked these views for mapping; they are not needed once the views
        // have been found.
        this.ivUserAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPostTimeViewCount.setTag(null);
        this.tvUserFollow.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones field initializer with 0x20, so the first executeBindings runs
        // every branch, including the one that attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit; both masks used in executeBindings (0x32 and 0x22)
                // include it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the model (0x1), param (0x4) and onClick
            // (0x8) bits, even though executeBindings checks none of them for view updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id to the typed setter; a false return tells the caller this
        // layout has no variable with that id. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostDetails) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostDetailViewModel Model) {
        // Observes the new model in slot 0 and drops the observer from any previous model, so
        // onFieldChange with localFieldId 0 refers to this instance.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Both model and param are read only inside the click handler, so setting either one alone
        // changes no view content during the rebind.
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // Param is not registered as an observable, so changes inside the entity are seen only
        // when a later tap reads mParam.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostDetails Data) {
        // Observes the data in slot 1, so that a userFollowStatus notification from the data
        // reaches onChangeData.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot chosen in updateRegistration; returning true marks the binding
        // dirty and schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) object, fieldId);
            case 1 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.PostDetailViewModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) from the model is handled; notifications for
        // single model properties return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostDetails Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userFollowStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock; a setter that runs while the views are
        // being bound sets fresh bits that the next pass will handle.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserInfoNickName = null;
        boolean dataUserFollowStatus = false;
        java.lang.String dataUserInfoHeadImg = null;
        long dataCreatedAt = 0;
        android.graphics.drawable.Drawable dataUserFollowStatusTvUserFollowAndroidDrawableBgUserFollowedTvUserFollowAndroidDrawableBgUserFollow = null;
        com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        int viewCount = 0;
        com.mivarex.bsamagent.core.data.PostDetails data = mData;
        boolean dataSelf = false;
        java.lang.String dataUserFollowStatusTvUserFollowAndroidStringFollowedTvUserFollowAndroidStringFollow = null;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        int dataUserFollowStatusTvUserFollowAndroidColorFollowedTvUserFollowAndroidColorFollow = 0;
        int dataSelfViewGONEViewVISIBLE = 0;

        // 0x32 = full rebind (0x20) | followStatus (0x10) | data (0x02). Example: after setData
        // alone the flags are 0x2, and 0x2 & 0x32 = 0x2, so this block runs.
        if ((dirtyFlags & 0x32L) != 0) {



                // With null data the status stays false, so the button shows the not-followed
                // drawable, string and colour.
                if (data != null) {
                    // read data.userFollowStatus
                    dataUserFollowStatus = data.isUserFollowStatus();
                }
            // The bits from 0x40 upward only record which branch was taken, and they are set on
            // the local copy alone.
            if ((dirtyFlags & 0x32L) != 0) {
                if(dataUserFollowStatus) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read data.userFollowStatus ? @color/followed : @color/follow
                dataUserFollowStatusTvUserFollowAndroidColorFollowedTvUserFollowAndroidColorFollow = ((dataUserFollowStatus) ? (getColorFromResource(tvUserFollow, R.color.followed)) : (getColorFromResource(tvUserFollow, R.color.follow)));
                // read data.userFollowStatus ? @string/followed : @string/follow
                dataUserFollowStatusTvUserFollowAndroidStringFollowedTvUserFollowAndroidStringFollow = ((dataUserFollowStatus) ? (tvUserFollow.getResources().getString(R.string.followed)) : (tvUserFollow.getResources().getString(R.string.follow)));
                // read data.userFollowStatus ? @drawable/bg_user_followed : @drawable/bg_user_follow
                dataUserFollowStatusTvUserFollowAndroidDrawableBgUserFollowedTvUserFollowAndroidDrawableBgUserFollow = ((dataUserFollowStatus) ? (getDrawableFromResource(tvUserFollow, R.drawable.bg_user_followed)) : (getDrawableFromResource(tvUserFollow, R.drawable.bg_user_follow)));

            // 0x22 = full rebind | data. A change to followStatus alone (0x10) gives 0x10 & 0x22 =
            // 0, so the user fields are not read again.
            if ((dirtyFlags & 0x22L) != 0) {




                    // With null data, createdAt and viewCount stay 0, self stays false and
                    // userInfo stays null, and these defaults are still written to the views
                    // below.
                    if (data != null) {
                        // read data.userInfo
                        dataUserInfo = data.getUserInfo();
                        // read data.createdAt
                        dataCreatedAt = data.getCreatedAt();
                        // read data.self
                        dataSelf = data.isSelf();
                        // read data.viewCount
                        viewCount = data.getViewCount();
                    }
                if ((dirtyFlags & 0x22L) != 0) {
                    if(dataSelf) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // A null userInfo leaves the nickname and avatar path null; the name is set to
                    // null and loadHeadImg receives null.
                    if (dataUserInfo != null) {
                        // read data.userInfo.nickName
                        dataUserInfoNickName = dataUserInfo.getNickName();
                        // read data.userInfo.headImg
                        dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    }

                    // read data.self ? View.GONE : View.VISIBLE
                    dataSelfViewGONEViewVISIBLE = ((dataSelf) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // The listeners are attached only on a full rebind, because the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivUserAvatar.setOnClickListener(mCallback15);
            this.tvUserFollow.setOnClickListener(mCallback17);
            this.tvUserName.setOnClickListener(mCallback16);
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // Because each value is computed above under the same 0x32 condition, these three
            // setters never receive values left over from an earlier state.
            ViewBindingAdapter.setBackground(this.tvUserFollow, dataUserFollowStatusTvUserFollowAndroidDrawableBgUserFollowedTvUserFollowAndroidDrawableBgUserFollow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserFollow, dataUserFollowStatusTvUserFollowAndroidStringFollowedTvUserFollowAndroidStringFollow);
            this.tvUserFollow.setTextColor(dataUserFollowStatusTvUserFollowAndroidColorFollowedTvUserFollowAndroidColorFollow);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // These adapter functions receive null or zero values when the data is null, so they
            // must tolerate those inputs.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTimeAndViewCount(this.tvPostTimeViewCount, dataCreatedAt, viewCount);
            this.tvUserFollow.setVisibility(dataSelfViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the constructor: 1 is the avatar, 2 is the name and 3 is the follow
        // button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.PostDetails data = mData;
                // param != null, guarding onClick.viewUserInfo(v, data.getUserInfo(), param.getPageUrl())
                boolean onClickViewUserInfoDataGetUserInfoParamGetPageUrlAndroidDatabindingBooleanFalse = false;
                // param.getPageUrl()
                java.lang.String paramGetPageUrl = null;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null && data != null
                boolean onClickJavaLangObjectNullDataJavaLangObjectNull = false;
                // param != null
                boolean paramJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data.getUserInfo()
                com.mivarex.bsamagent.core.data.UserInfo dataGetUserInfo = null;



                // For the avatar tap, both the click adapter and the data must be set; otherwise
                // the tap does nothing.
                onClickJavaLangObjectNull = (onClick) != (null);
                dataJavaLangObjectNull = (data) != (null);
                onClickJavaLangObjectNullDataJavaLangObjectNull = (onClickJavaLangObjectNull) && (dataJavaLangObjectNull);
                if (onClickJavaLangObjectNullDataJavaLangObjectNull) {


                    dataGetUserInfo = data.getUserInfo();
                    // Param must also be non-null because its page URL is passed on; the user info
                    // itself may still be null.
                    paramJavaLangObjectNull = (param) != (null);
                    onClickViewUserInfoDataGetUserInfoParamGetPageUrlAndroidDatabindingBooleanFalse = (paramJavaLangObjectNull) != (false);
                    if (onClickViewUserInfoDataGetUserInfoParamGetPageUrlAndroidDatabindingBooleanFalse) {


                        paramGetPageUrl = param.getPageUrl();


                        // Passes the tapped view, the post's userInfo (possibly null) and the page
                        // URL to the click adapter.
                        onClick.viewUserInfo(callbackArg_0, dataGetUserInfo, paramGetPageUrl);
                    }
                }
                break;
            }
            // Same as case 1: tapping the name opens the same user info as tapping the avatar.
            case 2: {
                // localize variables for thread safety
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.PostDetails data = mData;
                // param != null, guarding onClick.viewUserInfo(v, data.getUserInfo(), param.getPageUrl())
                boolean onClickViewUserInfoDataGetUserInfoParamGetPageUrlAndroidDatabindingBooleanFalse = false;
                // param.getPageUrl()
                java.lang.String paramGetPageUrl = null;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null && data != null
                boolean onClickJavaLangObjectNullDataJavaLangObjectNull = false;
                // param != null
                boolean paramJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data.getUserInfo()
                com.mivarex.bsamagent.core.data.UserInfo dataGetUserInfo = null;



                onClickJavaLangObjectNull = (onClick) != (null);
                dataJavaLangObjectNull = (data) != (null);
                onClickJavaLangObjectNullDataJavaLangObjectNull = (onClickJavaLangObjectNull) && (dataJavaLangObjectNull);
                if (onClickJavaLangObjectNullDataJavaLangObjectNull) {


                    dataGetUserInfo = data.getUserInfo();
                    paramJavaLangObjectNull = (param) != (null);
                    onClickViewUserInfoDataGetUserInfoParamGetPageUrlAndroidDatabindingBooleanFalse = (paramJavaLangObjectNull) != (false);
                    if (onClickViewUserInfoDataGetUserInfoParamGetPageUrlAndroidDatabindingBooleanFalse) {


                        paramGetPageUrl = param.getPageUrl();


                        onClick.viewUserInfo(callbackArg_0, dataGetUserInfo, paramGetPageUrl);
                    }
                }
                break;
            }
            // Follow button: the model handles the follow action instead of the click adapter.
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model != null && data != null
                boolean modelJavaLangObjectNullDataJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
                // data
                com.mivarex.bsamagent.core.data.PostDetails data = mData;



                modelJavaLangObjectNull = (model) != (null);
                dataJavaLangObjectNull = (data) != (null);
                modelJavaLangObjectNullDataJavaLangObjectNull = (modelJavaLangObjectNull) && (dataJavaLangObjectNull);
                // Requires both model and data; unlike the avatar case, a null param does not stop
                // the call.
                if (modelJavaLangObjectNullDataJavaLangObjectNull) {


                    // param
                    com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                    // data.userFollowStatus
                    boolean dataUserFollowStatus = data.isUserFollowStatus();

                    model.userFollow(data, dataUserFollowStatus, param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
