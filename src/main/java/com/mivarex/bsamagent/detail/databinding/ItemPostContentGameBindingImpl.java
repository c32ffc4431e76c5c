/*
 * Keeps the game row of a post in sync with its data. Each setter stores a variable, sets a dirty
 * bit and requests a rebind; executeBindings later takes and clears those bits and updates only
 * the views they affect. The post is observed as local field 0 and its first game as local field
 * 1, so change reports from either set further bits through onFieldChange. The first game drives
 * the button state, the whole game list feeds the icon and name, and the post's comment flag
 * toggles two views. Two click callbacks route back through _internalCallbackOnClick to the click
 * adapter.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.generated.callback.OnClickListener;

public class ItemPostContentGameBindingImpl extends ItemPostContentGameBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the arrow image is located by id rather than by binding tag; it is given slot 7 of the
    // bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_arrow_right, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.view.View mboundView5;
  @NonNull
  private final android.widget.Space mboundView6;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback69;
  @Nullable
  private final android.view.View.OnClickListener mCallback68;

  public ItemPostContentGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 8 slots, one per tagged view plus the arrow at 7, which the
    // private constructor then casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemPostContentGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the count of observed objects: the post (field 0) and its first game (field 1).
    super(bindingComponent, root, 2
      , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      );
    // Tags are reset to null once the views are held in fields.
    this.appButton.setTag(null);
    this.ivGameIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.view.View) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.Space) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback69 = new OnClickListener(this, 2);
    mCallback68 = new OnClickListener(this, 1);
    // Sets the initial flag so the first executeBindings writes every view and attaches the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-refresh flag; it replaces rather than ORs the bits, and the 0x33, 0x21
        // and 0x20 masks tested in executeBindings all include it, so every block runs.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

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
   * Dispatches a variable by its BR id to the matching setter; any other id returns false to
   * report it was not used here.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.param == variableId) {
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

  /**
   * Param is only read in click callbacks: its bit 0x4 is in no mask of executeBindings, so a
   * change causes no view update. The same holds for onClick and 0x8.
   */
  public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
    this.mParam = Param;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }
  public void setData(@Nullable com.mivarex.bsamagent.core.data.PostDetails Data) {
    // Moves the observer from the old post to the new one so later change reports from it arrive
    // as local field 0.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
    // Field 0 is the post and field 1 its first game; returning true tells the base class a rebind
    // is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeData((com.mivarex.bsamagent.core.data.PostDetails) object, fieldId);
      case 1 :
        return onChangeDataGameInfoGetInt0((com.mivarex.bsamagent.core.data.Game) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(com.mivarex.bsamagent.core.data.PostDetails Data, int fieldId) {
    // Only a whole-object change of the post counts; reports for single properties of it are
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDataGameInfoGetInt0(com.mivarex.bsamagent.core.data.Game DataGameInfoGetInt0, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.appStatus) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock, so a setter running meanwhile marks a fresh pass
    // instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
    com.mivarex.bsamagent.core.data.PostDetails data = mData;
    com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;

    int dataGameInfoSize = 0;
    int tvAppContentVisibilityDataIsShowCommentGoneVISIBLE = 0;
    boolean dataIsShowComment = false;
    java.util.List<com.mivarex.bsamagent.core.data.Game> dataGameInfo = null;
    com.mivarex.bsamagent.core.data.Game dataGameInfoGetInt0 = null;
    com.mivarex.bsamagent.butler.data.APPStatus dataGameInfoGetInt0AppStatus = null;
    int dataGameInfoGetInt0ReleaseType = 0;
    boolean dataGameInfoGetInt0ReleaseType1 = false;
    boolean dataGameInfoGetInt0IsSubscribe = false;
    com.mivarex.bsamagent.butler.data.APPStatus dataGameInfoIsZeroAppStatus = null;
    boolean dataGameInfoIsZeroReleaseType1 = false;
    boolean dataGameInfoIsZeroIsSubscribe = false;
    int tvAppContentVisibilityDataIsShowCommentVISIBLEGone = 0;
    boolean dataGameInfoIsZero = false;

    // 0x33 covers post, first game, its appStatus and full refresh; any of them makes the game
    // list be read again.
    if ((dirtyFlags & 0x33L) != 0) {

        // The two comment-dependent visibilities depend only on the post, so this part runs just
        // for 0x1 or 0x20.
        if ((dirtyFlags & 0x21L) != 0) {

                if (data != null) {
                    // read data.isShowComment
                    dataIsShowComment = data.isShowComment();
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(dataIsShowComment) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }

                // read data.isShowComment ? View.GONE : View.VISIBLE
                tvAppContentVisibilityDataIsShowCommentGoneVISIBLE = ((dataIsShowComment) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.isShowComment ? View.VISIBLE : View.GONE
                tvAppContentVisibilityDataIsShowCommentVISIBLEGone = ((dataIsShowComment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

            // A null post or a null list leaves the size at 0, so both count as an empty list.
            if (data != null) {
                // read data.gameInfo
                dataGameInfo = data.getGameInfo();
            }

            if (dataGameInfo != null) {
                // read data.getGameInfo().size()
                dataGameInfoSize = dataGameInfo.size();
            }

            // read data.getGameInfo().size() == 0
            dataGameInfoIsZero = (dataGameInfoSize) == (0);
        // Chooses which per-game reads run. For an empty list it sets 0x80, 0x200 and 0x800, and
        // no game is read. Otherwise it sets 0x40, 0x100 and 0x400 to request the status, the
        // release type and the subscription.
        if((dirtyFlags & 0x33L) != 0) {
            if(dataGameInfoIsZero) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
        }
    }
    // 0x540 is the OR of 0x40, 0x100 and 0x400, so this block runs only for a non-empty list and
    // get(0) is in range; for example a list of 2 games gives size 2, takes the else branch above,
    // and reads get(0).
    if ((dirtyFlags & 0x540L) != 0) {

            if (dataGameInfo != null) {
                // read data.gameInfo.get(0)
                dataGameInfoGetInt0 = dataGameInfo.get(0);
            }
            // Moves the observer to whichever game is now first, so its later appStatus changes
            // reach onChangeDataGameInfoGetInt0.
            updateRegistration(1, dataGameInfoGetInt0);

        if((dirtyFlags & 0x40L) != 0) {
            if(dataGameInfoGetInt0 != null) {
                // read data.gameInfo.get(0).getAppStatus()
                dataGameInfoGetInt0AppStatus = dataGameInfoGetInt0.getAppStatus();
            }
        }
        if((dirtyFlags & 0x400L) != 0) {
            if(dataGameInfoGetInt0 != null) {
                // read data.gameInfo.get(0).getIsSubscribe()
                dataGameInfoGetInt0IsSubscribe = dataGameInfoGetInt0.getIsSubscribe();
            }
        }
        if((dirtyFlags & 0x100L) != 0) {
            if(dataGameInfoGetInt0 != null) {
                // read data.gameInfo.get(0).getReleaseType()
                dataGameInfoGetInt0ReleaseType = dataGameInfoGetInt0.getReleaseType();
            }

                // read data.gameInfo.get(0).getReleaseType() == 1
                dataGameInfoGetInt0ReleaseType1 = (dataGameInfoGetInt0ReleaseType) == (1);
        }
    }

    // An empty list forces a null status and two false flags; a post with no games hands
    // updateBtnStatus (null, false, false).
    if ((dirtyFlags & 0x33L) != 0) {
            // read data.getGameInfo().size() == 0 ? null : data.gameInfo.get(0).getAppStatus()
            dataGameInfoIsZeroAppStatus = ((dataGameInfoIsZero) ? (null) : (dataGameInfoGetInt0AppStatus));
            // read data.getGameInfo().size() == 0 ? false : data.gameInfo.get(0).getReleaseType() == 1
            dataGameInfoIsZeroReleaseType1 = ((dataGameInfoIsZero) ? (false) : (dataGameInfoGetInt0ReleaseType1));
            // read data.getGameInfo().size() == 0 ? false : data.gameInfo.get(0).getIsSubscribe()
            dataGameInfoIsZeroIsSubscribe = ((dataGameInfoIsZero) ? (false) : (dataGameInfoGetInt0IsSubscribe));
    }

    // Listeners are set only on a full refresh, since the callback objects never change; they read
    // the current variables at click time.
    if ((dirtyFlags & 0x20L) != 0) {
            this.appButton.setOnClickListener(mCallback69);
            this.mboundView1.setOnClickListener(mCallback68);
    }
    if ((dirtyFlags & 0x33L) != 0) {
            // The final false is passed as a constant on every call.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.appButton, dataGameInfoIsZeroAppStatus, dataGameInfoIsZeroReleaseType1, dataGameInfoIsZeroIsSubscribe, false);
    }
    if ((dirtyFlags & 0x21L) != 0) {
            // These adapters receive the list or post as it stands, which may be null.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setRelatedAppIcon(this.ivGameIcon, dataGameInfo);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostDetailGameVisibility(this.mboundView1, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setRelatedAppName(this.mboundView3, dataGameInfo);
            // The two views get opposite visibilities. With comments shown, mboundView5 is gone
            // and mboundView6 is visible; otherwise it is the reverse.
            this.mboundView5.setVisibility(tvAppContentVisibilityDataIsShowCommentGoneVISIBLE);
            this.mboundView6.setVisibility(tvAppContentVisibilityDataIsShowCommentVISIBLEGone);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

    // Each case copies the fields into locals first, so a setter running meanwhile cannot change
    // them mid-call.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // data
        com.mivarex.bsamagent.core.data.PostDetails data = mData;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {


                // param != null
                boolean paramJavaLangObjectNull = (param) != (null);
                // onClick != null && param != null
                boolean onClickJavaLangObjectNullParamJavaLangObjectNull = (onClickJavaLangObjectNull) && (paramJavaLangObjectNull);
            // Row clicks need both onClick and param, since param supplies the page URL and model
            // id; otherwise the click does nothing.
            if(onClickJavaLangObjectNullParamJavaLangObjectNull) {



                    onClick.goGameDetail(callbackArg_0, data, param.getPageUrl(), param.getModelId(), param);
            }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // data
        com.mivarex.bsamagent.core.data.PostDetails data = mData;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;


        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {



                    // Only onClick is checked here, so downloadGame may receive a null data or
                    // param.
                    onClick.downloadGame(callbackArg_0, data, param);
        }
        break;
      }
    }
  }
  // dirty flag
  private   long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): data.gameInfo.get(0)
      flag 2 (0x4L): param
      flag 3 (0x8L): onClick
      flag 4 (0x10L): data.gameInfo.get(0).appStatus
      flag 5 (0x20L): null
    flag mapping end*/
}
