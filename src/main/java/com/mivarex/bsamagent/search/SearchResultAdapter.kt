/*
 * Feeds a RecyclerView one list built from two sources: a header row at position 0, then one row
 * per entry of game, then one row per string of keyWordsListData. getItemViewType maps each
 * position to a row kind. onCreateViewHolder picks the layout for that kind, and onBindViewHolder
 * fills it through the matching inner holder. isSearch switches the header texts and also chooses
 * which analytics template content rows take through clone(): the one set by setResultParams or
 * the one set by setAssociationParams. Keyword rows highlight keyWords inside each suggestion and
 * report taps to footerItemClickListener.
 */
package com.mivarex.bsamagent.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.databinding.LayoutItemSearchResultListBinding
import com.mivarex.bsamagent.databinding.SearchResultPictureBinding
import com.mivarex.bsamagent.databinding.SearchResultTextItemBinding
import com.blankj.utilcode.util.SizeUtils

/**
 * game may mix Game objects with other values: an Int 0 becomes a picture row, and any other
 * non-Game value becomes a header row placed inside the list.
 */
class SearchResultAdapter(
        var context: Context?,
        var isSearch: Boolean = false,
        val game: MutableList<Any?>,
        val keyWordsListData: MutableList<String>,
        var keyWords: String?,
        private val footerItemClickListener: FooterItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = SearchResultAdapter::class.java.simpleName

    /**
     * These are the view-type codes returned by getItemViewType. Any code other than header,
     * content or picture falls to the last branch of onCreateViewHolder, which is how
     * SEARCH_RESULT_KEYWORD rows get their holder.
     */
    private var SEARCH_RESULT_HEADER = 0
    private val SEARCH_RESULT_CONTENT = 1
    private val SEARCH_RESULT_KEYWORD = 2
    private val SEARCH_RESULT_PICTURE = 3

    /**
     * These are the analytics templates for content rows. mResultParams is read when isSearch is
     * true and mAssociationParams otherwise, and each bound row works on the clone() result rather
     * than on the stored object.
     */
    private var mResultParams: AnalyticsExposureClickEntity? = null
    private var mAssociationParams: AnalyticsExposureClickEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SEARCH_RESULT_HEADER) {
            val binding = DataBindingUtil.inflate<SearchResultTextItemBinding>(LayoutInflater.from(context), R.layout.search_result_text_item, parent, false)
            ViewHeaderHolder(binding)
        } else if (viewType == SEARCH_RESULT_CONTENT) {
            val binding = DataBindingUtil.inflate<LayoutItemSearchResultListBinding>(LayoutInflater.from(context), R.layout.layout_item_search_result_list, parent, false)
            ViewContentHolder(binding)
        } else if (viewType == SEARCH_RESULT_PICTURE) {
            val binding = DataBindingUtil.inflate<SearchResultPictureBinding>(LayoutInflater.from(context), R.layout.search_result_picture, parent, false)
            PictureHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<SearchResultTextItemBinding>(LayoutInflater.from(context), R.layout.search_result_text_item, parent, false)
            binding.iconSearch.visibility = View.VISIBLE
            ViewFooterHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header, positions 1 to game.size read game[position - 1], and
        // every later position is a keyword row. With two games and three keywords, positions 1–2
        // are game rows and positions 3–5 are keyword rows.
        return if (position == 0) {
            SEARCH_RESULT_HEADER
        } else if (position <= this.game.size) {
            if (game[position - 1] is Game) {
                SEARCH_RESULT_CONTENT
            } else  if(game[position - 1] ==0){
                SEARCH_RESULT_PICTURE
            }else{
                SEARCH_RESULT_HEADER
            }
        } else {
            SEARCH_RESULT_KEYWORD
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewContentHolder) {
            viewHolder.bind(game[position - 1] as Game)
        }
        if (viewHolder is ViewHeaderHolder) {
            // With isSearch, position 0 binds key_8 with its title hidden, while any later header
            // (a non-Game entry in game) shows the game_like text with its title visible. Outside
            // search, key_7 is shown. Nothing is bound while context is null.
            if (isSearch) {
                if (position == 0) {
                    if (context != null)
                        viewHolder.bind(context!!.getString(R.string.text_search_key_8), true)
                } else {
                    // 猜你喜欢
                    if (context != null)
                        viewHolder.bind(context!!.getString(R.string.game_like), false)
                }
            } else {
                if (context != null)
                    viewHolder.bind(context!!.getString(R.string.text_search_key_7), isSearch)
            }
        }
        if (viewHolder is ViewFooterHolder) {
            // Keyword rows start after the header and all game entries, hence the index position -
            // 1 - game.size. With two games, position 3 reads keyWordsListData[0].
            viewHolder.bind(keyWordsListData[position - 1 - game.size], keyWords)
        }
        if (viewHolder is PictureHolder) {
            if (context != null)
                viewHolder.bind(context!!.getString(R.string.text_search_key_11))
        }
    }

    /**
     * Counts the game rows and keyword rows plus one for the header, but returns 0 when both lists
     * are empty so that no lone header is shown. Two games and three keywords give 6.
     */
    override fun getItemCount(): Int {
        var amount = 0

        if (game.isNotEmpty()) {
            if (keyWordsListData.isEmpty()) {
                amount = game.size
            } else {
                amount = game.size + keyWordsListData.size
            }
        } else if (keyWordsListData.isNotEmpty()) {
            amount = keyWordsListData.size
        }else{
            return 0
        }
        return amount + 1
    }

    /**
     * Both setters return this so they can be chained. Content-row binding in either mode reads
     * the template stored here.
     */
    fun setResultParams(params: AnalyticsExposureClickEntity): SearchResultAdapter {
        this.mResultParams = params
        return this
    }

    fun setAssociationParams(params: AnalyticsExposureClickEntity): SearchResultAdapter {
        this.mAssociationParams = params
        return this
    }

    fun getResultParams(): AnalyticsExposureClickEntity? {
        return mResultParams
    }

    fun getAssociationParams(): AnalyticsExposureClickEntity? {
        return mAssociationParams
    }

    inner class ViewContentHolder(var binding: LayoutItemSearchResultListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Game) {
            // adapterPosition counts the header row, so the first game gets position 1. It is
            // written both on the Game and on the cloned params.
            data.searchPos = adapterPosition
            binding.model = (GameModel(data))
            binding.onClick = (OnClickAdapter.sharedInstance)

            if (isSearch) {
                val params = mResultParams?.clone() as AnalyticsExposureClickEntity
                params?.searchPos = adapterPosition
                params?.recommendGame = data.IsControl == true
                params?.searchId = data.searchID
                binding.param = params
                // isRecommend equal to 1 selects the search_game_like name; any other value
                // selects search_result.
                if(data.isRecommend.equals(1)){
                    binding.fixedName = "search_game_like"
                }else{
                    binding.fixedName = "search_result"
                }
            } else {
                val params = mAssociationParams?.clone() as AnalyticsExposureClickEntity
                params?.searchPos = adapterPosition
                params?.recommendGame = data.IsControl == true
                params?.searchId = data.searchID
                binding.param = params
                binding.fixedName = "search_association_app"
            }
            binding.executePendingBindings()
        }

    }

    inner class ViewHeaderHolder(var binding: SearchResultTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(title: String, isSearch: Boolean) {
            // The cast requires linearSearch's layout params to be RecyclerView.LayoutParams. The
            // top margin is 10.18dp when isSearch is passed as true and 7.27dp otherwise.
            val params = binding.linearSearch.layoutParams as RecyclerView.LayoutParams
            if (isSearch) {
                binding.textTitle.visibility = View.GONE
                params.topMargin = SizeUtils.dp2px(10.18f)
                binding.linearSearch.layoutParams = params
            } else {
                binding.textTitle.visibility = View.VISIBLE
                binding.textTitle.text = title
                params.topMargin = SizeUtils.dp2px(7.27f)
                binding.linearSearch.layoutParams = params
            }
            // The search icon is hidden here, whereas onCreateViewHolder shows it for keyword rows
            // that share this layout.
            binding.iconSearch.visibility = View.GONE
            binding.executePendingBindings()
        }
    }

    inner class ViewFooterHolder(var binding: SearchResultTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(title: String, keyWord: String?) {
            // 关键字高亮显示
            var value: CharSequence = Html.escapeHtml(title)
            // Every occurrence of keyWord, not just the first, is wrapped in a colour tag for
            // Html.fromHtml.
            if (keyWord != null && (title.contains(keyWord))) {
                //利用 split 与 joinToString 将 keyword 替换掉
                // 通过拼接HTML文本使 keyword 高亮
                value = title.split(keyWord).joinToString("<font color=\"#00D062\">${Html.escapeHtml(keyWord)}</font>") { Html.escapeHtml(it) }
            }
            // 展示在相应 TextView 上
            binding.textTitle.setTextColor(Color.parseColor("#000000"))
            binding.textTitle.textSize = 16.7f
            binding.textTitle.text = Html.fromHtml(value.toString())

            // The click reports the raw title, not the escaped or highlighted text.
            binding.linearSearch.setOnClickListener {
                footerItemClickListener.click(title)
            }
            binding.executePendingBindings()
        }
    }

    inner class PictureHolder(var binding: SearchResultPictureBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(title: String) {
            // title is ignored, so the row shows only what its layout defines.
            binding.executePendingBindings()
        }
    }

    /**
     * Receives the full suggestion text of a tapped keyword row.
     */
    interface FooterItemClickListener {

        fun click(keyWord: String)
    }

}
