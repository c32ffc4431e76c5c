/*
 * Shows a list of event-type/JSON pairs in a RecyclerView, one item_report row per entry. setData
 * replaces the whole backing list and redraws every row. onBindViewHolder writes the two strings
 * into the row's text view and, if a listener has been registered, reports taps with the item and
 * its position. Rows bound before setOnClickListener is called get no tap handler until they are
 * bound again.
 */
package com.mivarex.hostapi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.hostapi.R
import com.mivarex.hostapi.bean.AnalyticsJsonData

class ReportAdapter(var context: Context?) :
    RecyclerView.Adapter<ReportAdapter.ViewReportHolder>() {
    /**
     * The adapter's own list: setData clears it and refills it, so it never holds the caller's
     * list object.
     */
    var mData: ArrayList<AnalyticsJsonData> = ArrayList()

    fun setData(data: ArrayList<AnalyticsJsonData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    private lateinit var listener: SetOnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewReportHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false)
        return ViewReportHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewReportHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_content).also {
            // Joins the event type and JSON text with a separator character padded by spaces.
            it.text =  "${mData[position].eventType} \uff1a ${mData[position].jsonData}"
            // The click handler is only attached once a listener has been set
            if (this::listener.isInitialized) {
                it.setOnClickListener {
                    // Uses the position captured when this row was bound.
                    listener.onItemClickListener(mData[position], position)
                }
            }
        }
    }

    /**
     * Holds no view references, so tv_content is looked up on every bind.
     */
    class ViewReportHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    interface SetOnClickListener {
        fun onItemClickListener(data: AnalyticsJsonData, position: Int)
    }

    fun setOnClickListener(onClickListener: SetOnClickListener) {
        this.listener = onClickListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
