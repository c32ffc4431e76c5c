/*
 * Shows a list of vendor key strings as icons in a RecyclerView and hands the key of a tapped row
 * to the caller's callback. Each row is inflated from item_vendor_entry, and its holder looks up
 * vendorIconIv inside it. Binding then picks a drawable from the row's key.
 */
package com.mivarex.bsaccount.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsaccount.R

class ThirdVendorListAdapter(
    private val mContext: Context,
    private val vendorList: List<String>,
    private val callback: (vendor: String) -> Unit
) : RecyclerView.Adapter<ThirdVendorListAdapter.VendorViewHolder>() {
    companion object {
        const val TAG = "ThirdVendorListAdapter"
    }

    /**
     * The inflated root must itself be an ImageView, or the cast throws. attachToRoot is false
     * because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VendorViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vendor_entry, parent, false) as ImageView)

    override fun getItemCount() = vendorList.size

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        val vendor = vendorList[position]
        // Keys are matched exactly and are case-sensitive. Any other key is logged, and this
        // method clears the icon for it.
        when(vendor) {
            "wechat" -> holder.vendorIconIv.setImageResource(R.drawable.icon_wechat)
            "weibo" -> holder.vendorIconIv.setImageResource(R.drawable.icon_weibo)
            "qq" -> holder.vendorIconIv.setImageResource(R.drawable.icon_qq)
            "xiaomi" -> holder.vendorIconIv.setImageResource(R.drawable.icon_xiaomi)
            else -> {
                Log.i(TAG, "unknown vendor")
                holder.vendorIconIv.setImageDrawable(null)
            }
        }

        // A new listener is set on every bind, replacing the one from the holder's earlier
        // position, and it passes the key at the position bound here.
        holder.itemView.setOnClickListener {
            callback.invoke(vendorList[position])
        }
    }

    class VendorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vendorIconIv: ImageView = itemView.findViewById<ImageView>(R.id.vendorIconIv)
    }
}
