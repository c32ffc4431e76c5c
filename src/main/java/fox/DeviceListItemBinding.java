/*
 * Data-binding implementation for a device list row that shows a DeviceListItem's device name and
 * MAC text. bind stores the item, marks bit 0 dirty and schedules a rebind; the framework later
 * calls executeBindings, which takes and clears the flags under the lock and then writes both
 * texts. invalidateAll forces the same writes through bit 1, and the constructor calls it so the
 * first pass fills both views.
 */
package fox;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selviro.ai.data.DeviceListItem;

public final class DeviceListItemBinding extends binding.DeviceItemBinding {
    // Bit 0: item changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;

    /**
     * mapBindings collects 3 views from the tagged layout into the array that the private
     * constructor unpacks by index 0 to 2.
     */
    public DeviceListItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private DeviceListItemBinding(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 2, so the first executeBindings writes both texts even
        // before bind is called, using nulls if no item has been set.
        invalidateAll();
    }

    @Override
    public final void bind(DeviceListItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceListItem item = this.item;
        // Masking with 3 accepts either bit: after bind alone flags is 1 and 1 & 3 = 1, after
        // invalidateAll it is 2 and 2 & 3 = 2, and both lead to a text update.
        long itemDirty = flags & 3L;
        String mac;
        String deviceName;
        // A null item with pending flags clears both texts instead of keeping the previous values.
        if (itemDirty != 0L && item != null) {
            mac = item.getMac();
            deviceName = item.getDeviceName();
        } else {
            mac = null;
            deviceName = null;
        }
        if (itemDirty != 0L) {
            // nameText shows the device name and statusText the MAC.
            TextViewBindingAdapter.setText(this.nameText, deviceName);
            TextViewBindingAdapter.setText(this.statusText, mac);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is overwritten, but the mask in
            // executeBindings still triggers the same full update.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 1 is handled; other ids return false so the caller knows the value was
        // not applied, and a value that is not a DeviceListItem throws ClassCastException here.
        if (1 == i) {
            bind((DeviceListItem) obj);
            return true;
        }
        return false;
    }
}
