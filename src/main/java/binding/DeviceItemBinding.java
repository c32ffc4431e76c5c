/*
 * Data-binding holder for one device list row. inflate builds the row from the ai_item_device
 * layout. The concrete subclass made for that layout fills nameText, statusText and rootLayout,
 * and implements bind to push a DeviceListItem into them.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selviro.ai.R;
import com.selviro.ai.data.DeviceListItem;



public abstract class DeviceItemBinding extends ViewDataBinding {

  public DeviceListItem item;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public DeviceItemBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView nameText, TextView statusText) {
    // The 0 tells ViewDataBinding that this binding tracks no observable local fields for change
    // notification.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;this.nameText = nameText;
    this.statusText = statusText;
  }

  public abstract void bind(@Nullable DeviceListItem item);


  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so root only supplies layout parameters and the caller must add the
    // returned root view itself, as a list adapter does.
    return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ai_item_device, root, false, defaultComponent);
  }
}
