/*
 * A row of the mine screen that inflates item_mine into itself and fills its title, introduction
 * and content text from XML attributes. Callers can then set content text directly, or pass a
 * string list to setListData, which switches between the content text and a RecyclerView showing
 * up to three items. Touches released over that list become a click on the row itself.
 */
package com.mivarex.bsamagent.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R

/**
 * Description : 我的界面的列表单个元素项
 */
class MineItemVIew : FrameLayout {

  constructor(context: Context) : this(context, null, 0)
  constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    mView = View.inflate(context, R.layout.item_mine, this)

    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineItemVIew)

    var title = typedArray.getString(R.styleable.MineItemVIew_item_title)
    if (!title.isNullOrEmpty()) {
      // Titles over 23 characters are cut to their first 20 plus an ellipsis. A 25-character title
      // shows 23 characters, while a 23-character title is left whole.
      if (title.length > 23) {
        title = "${title.substring(0,20)}..."
      }
      mView.findViewById<TextView>(R.id.item_title).text = title
    }

    val introduce = typedArray.getString(R.styleable.MineItemVIew_item_introduce)
    if (!introduce.isNullOrEmpty()) {
      mView.findViewById<TextView>(R.id.item_introduce).visibility = VISIBLE
      mView.findViewById<TextView>(R.id.item_introduce).text = introduce
    }

    val content = typedArray.getString(R.styleable.MineItemVIew_item_content)
    if (!content.isNullOrEmpty()) {
      mView.findViewById<RecyclerView>(R.id.recycler).visibility = GONE
      mView.findViewById<TextView>(R.id.item_content).text = content
    }
    mAdapter = ItemAdapter()
    mView.findViewById<RecyclerView>(R.id.recycler).setOnTouchListener(object : OnTouchListener {
      override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null) {
          when (event.action) {
            MotionEvent.ACTION_UP -> {
              mView.performClick()
            }
          }
        }
        // Returning false leaves the event to the RecyclerView, so it still scrolls. Because
        // inflating with this as the root returns this, the release is also a click on the whole
        // row.
        return false
      }
    })
    mView.findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter

    typedArray.recycle()
  }
  fun setRedDot(isSelfUpdate: Boolean) {
    // The red dot shows only on the row whose title equals my_list_5, and only when isSelfUpdate
    // is true. A false value never hides a dot that is already shown.
    if(mView.findViewById<TextView>(R.id.item_title).text == context.getString(R.string.my_list_5) && isSelfUpdate) {
      mView.findViewById<TextView>(R.id.item_read_dot).visibility = View.VISIBLE
    }
  }


  fun setListData(dataList: List<String>?, emptyContent: String) {
    if (dataList == null || dataList.isEmpty()) {
      mView.findViewById<RecyclerView>(R.id.recycler).visibility = GONE
      mView.findViewById<TextView>(R.id.item_content).visibility = View.VISIBLE
      mView.findViewById<TextView>(R.id.item_content).text = emptyContent
    } else {
      // Lists of one or two items are shown in full with the content text hidden. Longer lists
      // show their first three items plus "..." in the content text, even when there are exactly
      // three; for example, five items show three and the ellipsis.
      val newList = if (dataList.size in 1..2) {
        dataList
      } else {
        dataList.subList(0, 3)
      }
      if (dataList.size in 1..2) {
        mView.findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.item_content).visibility = View.GONE
      } else {
        mView.findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.item_content).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.item_content).text = "..."
      }
      mAdapter.submitList(newList)
    }
  }

  fun setContent(content: String) {
    mView.findViewById<TextView>(R.id.item_content).text = content
  }

  fun setIntroduce(introduce: String) {
    mView.findViewById<TextView>(R.id.item_introduce).visibility = VISIBLE
    mView.findViewById<TextView>(R.id.item_introduce).text = introduce
  }

  fun getArrowView(): ImageView {
    return mView.findViewById<ImageView>(R.id.image_arrow)
  }

  private lateinit var mAdapter: ItemAdapter

  private lateinit var mView: View
}
