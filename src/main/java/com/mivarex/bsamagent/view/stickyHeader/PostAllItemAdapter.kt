/*
 * Shows a list of forum posts in a RecyclerView, inflating a data-bound item layout per row and
 * filling it from the matching AllForumBend. onCreateViewHolder builds the binding, and
 * onBindViewHolder passes the list item at that position to ViewHolder.bind. The row count comes
 * from the cursor, while all section lookups for fast scrolling go to the given ContactsIndexer.
 */
package com.mivarex.bsamagent.view.stickyHeader

import android.app.Activity
import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.AllForumBend
import com.mivarex.bsamagent.databinding.LayoutItemAllForumContentBinding
import com.mivarex.bsamagent.viewmodels.HotCircleModel

class PostAllItemAdapter  constructor(
    private val context: Activity,
    private val mCursor: Cursor,
    private val mContactsIndexer: ContactsIndexer,
    private val data: ArrayList<AllForumBend>
) : RecyclerView.Adapter<PostAllItemAdapter.ViewHolder>(), SectionIndexer {

    /**
     * Holds one row's binding so each rebind only replaces its variables instead of inflating a
     * new layout.
     */
    inner class ViewHolder(private var binding: LayoutItemAllForumContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AllForumBend) {
            binding.data = data
            binding.onClick = OnClickAdapter.sharedInstance
            binding.valuePage = "/all_circle"
            binding.model = HotCircleModel()
            // Game circles show the game's name and icon, other circles their own
            binding.subName =
                if (data.subInfo.isGameSub) (data.game?.appName ?: "") else data.subInfo.title
            // A game circle with no game gets an empty icon URL, just as its name falls back to an
            // empty string.
            binding.subIcon =
                if (data.subInfo.isGameSub) (data.game?.appIcon ?: "") else data.subInfo.iconUrl
            // Applies the new values right away, so a recycled row never shows the previous item's
            // data.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)

        // With a null parent and no attach, the row is not added to the list here; the
        // RecyclerView attaches it itself.
        val binding = DataBindingUtil.inflate<LayoutItemAllForumContentBinding>(
            view,
            R.layout.layout_item_all_forum_content,
            null,
            false
        )

        val holder = ViewHolder(binding)

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes the list by the cursor-derived position, so data must hold at least as many
        // items as the cursor has rows.
        val binding = data[position]
        holder.bind(binding)
    }

    // The item count comes from the cursor, not from the data list
    override fun getItemCount(): Int {
        return if (mCursor != null) mCursor!!.getCount() else 0
    }


    /**
     * The section methods return the indexer's answers unchanged, so its positions must match this
     * adapter's rows.
     */
    override fun getSections(): Array<Any> {
        return mContactsIndexer.getSections()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        return mContactsIndexer.getPositionForSection(sectionIndex)
    }

    override fun getSectionForPosition(position: Int): Int {
        return mContactsIndexer.getSectionForPosition(position)
    }




}
