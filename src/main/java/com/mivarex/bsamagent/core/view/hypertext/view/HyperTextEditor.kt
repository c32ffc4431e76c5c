/*
 * Implements a scrolling rich editor that stacks text fields and image or video views in one
 * vertical LinearLayout and turns them into a list of HyperEditorData. Shared listeners are built
 * once in initListener and attached to every text field that createEditText makes. They keep
 * @mentions whole: the text watcher deletes an entire mention when one of its characters is
 * erased, and the selection listener moves the caret or selection off a mention's interior.
 * Inserting media splits the focused field around the new view, while deleting media or
 * backspacing at a field's start merges neighbouring fields. Character, image and video totals are
 * recomputed on each text change and reported to OnHyperEditorListener, and an edit that pushes
 * the total past maxLength is reverted.
 */
package com.mivarex.bsamagent.core.view.hypertext.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.data.ImageType
import com.mivarex.bsamagent.core.view.hypertext.data.TextData
import com.mivarex.bsamagent.core.view.hypertext.inter.OnHyperEditorListener
import com.mivarex.bsamagent.core.view.hypertext.inter.SelectionChangeListener
import com.mivarex.bsamagent.core.view.hypertext.span.AtClickSpan
import com.mivarex.bsamagent.core.view.hypertext.span.BoldStyleSpan
import com.mivarex.bsamagent.core.view.hypertext.span.ItalicStyleSpan
import com.mivarex.bsamagent.core.view.hypertext.span.SpanTextHelper
import com.mivarex.bsamagent.core.view.hypertext.utils.HyperUtils
import com.blankj.utilcode.util.KeyboardUtils

class HyperTextEditor : ScrollView {

    /**
     * Left and right padding of every text field created by createEditText.
     */
    private val editNormalPadding: Int = 0
    /**
     * Top and bottom padding of text fields in dp; it is converted to pixels with
     * HyperUtils.dip2px each time a field is created.
     */
    private val editVerticalPadding = 2.55f
    /**
     * Incremented by both createEditText and createMediaResourceView, so text fields and media
     * views draw from one sequence.
     */
    private var viewTagIndex = 1 //新生的view都会打一个tag，对每个view来说，这个tag是唯一的。
    /**
     * Vertical container holding every text field and media view in document order. Its child
     * indexes are the positions used by buildEditData, deleteMediaResource and
     * insertMediaResource.
     */
    private lateinit var layout: LinearLayout
    private val inflater: LayoutInflater
    private var onHyperEditorListener: OnHyperEditorListener? = null
    /**
     * Target for insertions, mentions, style commands and the keyboard. It is set when a field
     * gains focus, when a field is added, and after a backspace merge.
     */
    var lastFocusEdit: EditText? = null
        private set //最近被聚焦的EditText
    /******* 文本输入的属性 */
    private var rtImageBottom = 10
    /**
     * Hint for the first field, from the editor_text_init_hint attribute; initFirstEditText falls
     * back to an empty hint when the attribute is missing.
     */
    private var rtTextInitHint: String? = ""
    /**
     * Text size in pixels, applied with COMPLEX_UNIT_PX in createEditText.
     */
    private var rtTextSize = 16
    private var cursorColor: Int = 0 //设置光标颜色
    private var rtTextColor = Color.parseColor("#757575")
    private var rtHintTextColor = Color.parseColor("#B0B1B8")
    /**
     * Extra line spacing in pixels, passed to setLineSpacing with a multiplier of 1.
     */
    private var rtTextLineSpace = 8 //行间距
    /**
     * Container padding read from attributes; it must be read before initLayoutView applies it.
     */
    private var topAndBottom: Int = 0
    private var leftAndRight: Int = 0
    /******* 文本输入的属性 */
    /******* 图片的属性 */
    private var rtImageHeight: Int = 0
    /**
     * Limit checked against characters plus images plus videos in afterTextChanged, and against
     * characters plus images in addHyperEditorChangeListener. It is 0 when the attribute is
     * absent.
     */
    private var maxLength: Int = 0
    /******* 图片的属性 */

    var atClickSpan: AtClickSpan? = null   //被@的好友

    //Atfriend
    val atUnionIdList: ArrayList<String> = arrayListOf()

    /**
     * Reset and recounted on every getAtFriendCount call.
     */
    private var atFriendCount: Int = 0
    /**
     * Totals filled by getContentAndImageCount. afterTextChanged uses the values that
     * onTextChanged computed for the same edit.
     */
    private var contentLength: Int = 0
    private var imageLength: Int = 0
    private var videoLength: Int = 0

    /**
     * 是否为删除操作
     */
    var mIsDeletePress = false

    /**
     * Touch-down position that onTouchEvent uses to tell a tap from a drag.
     */
    private var downX = 0f

    private var downY = 0f

    /**
     * 要删除mediaView所在的位置
     */
    private var deletedMediaResourceIndex: Int = 0

    /**
     * Text length just before the current edit; afterTextChanged treats a shorter result as a
     * delete.
     */
    var previousLength: Int = 0 //之前长度

    /**
     * Text before the current edit, restored together with cursorPositionLast when an edit exceeds
     * maxLength.
     */
    var textLast: String? = null

    /**
     * When set, the next beforeTextChanged resets the mention-delete state, skips recording and
     * clears this flag, so edits made by the editor itself are not handled as user deletes.
     */
    var bypass = false // 是否需要拦截TextWatcher处理

    /**
     * Range removed when a mention is erased; beforeTextChanged widens it to cover the mention and
     * its trailing space.
     */
    var startSelection = 0 //删除位置

    var endSelection = 0 //删除位置

    /**
     * Set when the edit replaces a range selection, so afterTextChanged does not also cut a
     * mention for that edit.
     */
    var selectedDeleteState = false   //mention被选中

    var cursorPositionLast: Int = 0    //光标位置记录

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Attributes are read first because initLayoutView uses the padding. initListener must run
     * before initFirstEditText, since createEditText attaches the lateinit listeners it assigns.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextEditorStyle)

        try {
            // The defaults given to getDimensionPixelSize are in pixels, not dp.
            topAndBottom = typedArray?.getDimensionPixelSize(R.styleable.RichTextEditorStyle_editor_layout_top_bottom, 15) ?: 0
            leftAndRight = typedArray?.getDimensionPixelSize(R.styleable.RichTextEditorStyle_editor_layout_right_left, 40) ?: 0
            rtImageHeight = typedArray?.getDimensionPixelSize(R.styleable.RichTextEditorStyle_editor_image_height, 250) ?: 0
            rtImageBottom = typedArray!!.getDimensionPixelSize(R.styleable.RichTextEditorStyle_editor_image_bottom, 10)
            rtTextSize = typedArray.getDimensionPixelSize(R.styleable.RichTextEditorStyle_editor_text_size, 16)
            rtTextLineSpace = typedArray.getDimensionPixelSize(R.styleable.RichTextEditorStyle_editor_text_line_space, 8)
            rtTextColor = typedArray.getColor(R.styleable.RichTextEditorStyle_editor_text_color, Color.parseColor("#757575"))
            rtHintTextColor = typedArray.getColor(R.styleable.RichTextEditorStyle_editor_hint_text_color, Color.parseColor("#B0B1B8"))
            rtTextInitHint = typedArray.getString(R.styleable.RichTextEditorStyle_editor_text_init_hint)
            cursorColor = typedArray.getColor(R.styleable.RichTextEditorStyle_editor_text_cursor_color, Color.parseColor("#FF434F"))

            maxLength = typedArray.getInt(R.styleable.RichTextEditorStyle_editor_max_length, 0)
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            typedArray?.recycle()
        }

        isClickable = true
        inflater = LayoutInflater.from(context)
        initLayoutView(context)
        initListener()
        initFirstEditText(context)
    }

    /**
     * 初始化容器
     */
    private fun initLayoutView(context: Context?) {
        // A ScrollView hosts a single child, so all fields and media views live in this
        // LinearLayout. With WRAP_CONTENT height it grows with its content and scrolls inside the
        // editor.
        layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layout.setPadding(leftAndRight, topAndBottom, leftAndRight, topAndBottom)
        addView(layout, layoutParams)
    }

    /**
     * 基础监听
     */
    private fun initListener() {

        /** 文本删除键的监听器  */
        keyListener = View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Backspace is handled on key down only. Returning false below still lets the
                // field perform its own deletion; the merge logic acts only when the caret is at
                // 0.
                if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    val editTextDeleteListener = v as EditText
                    onBackspacePress(editTextDeleteListener)
                }
            }
            false
        }

        /** 焦点监听 焦点切换事件 */
        focusListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Every field shares this listener, so lastFocusEdit follows the field the user
                // moves into.
                lastFocusEdit = v as EditText
            }
        }

        textWatcher = object : TextWatcher {

            // Records the pre-edit text, caret and length. If the change touches an AtClickSpan,
            // it widens startSelection..endSelection to the whole mention plus one character for
            // its trailing space.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Consumes the flag set before edits made by afterTextChanged, mergeEditText or
                // insertMediaResource, and returns without recording anything.
                if (bypass) {
                    bypass = false
                    atClickSpan = null
                    mIsDeletePress = false
                    previousLength = 0
                    startSelection = 0
                    endSelection = 0
                    return
                }
                textLast = s.toString()
                cursorPositionLast = Selection.getSelectionStart(s)
                startSelection = Selection.getSelectionStart(s)    //光标起始位置
                endSelection = Selection.getSelectionEnd(s)//光标结束位置
                // A range selection sets selectedDeleteState, which stops afterTextChanged from
                // cutting a whole mention in this one change.
                if(startSelection != endSelection){
                    selectedDeleteState = true
                }
                previousLength = s.length
                //获取当前@span的索引，atClickSpans.length是当前输入框的atdata集合，不代表@好友的下标
                val atSpans = (s as Spannable).getSpans(start - 1,
                        start + 1,
                        AtClickSpan::class.java)
                // Mention handling applies only when exactly one span overlaps start-1..start+1;
                // with none, or with two adjacent mentions, the range is not widened.
                if (atSpans.size == 1) {
                    atClickSpan = atSpans[0]
                    val spanStart: Int = s.getSpanStart(atClickSpan) //高亮Span位置
                    // Example: in "hi @Ann x" the span covers 3..7 and the space is at 7. A
                    // backspace with the caret at 7 gives start 6, so startSelection becomes 3 and
                    // endSelection becomes 8.
                    val spanEnd: Int = s.getSpanEnd(atClickSpan) + 1 //高亮Span位置
                    if (startSelection > spanStart) {//起始位置大于span位置
                        startSelection = spanStart
                    }
                    if (endSelection < spanEnd) {//结束位置小于span位置
                        endSelection = spanEnd
                    }
                }
            }

            // Recounts content and notifies the listener on every edit, before afterTextChanged
            // checks those same totals against maxLength.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addHyperEditorChangeListener()
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit that leaves the text shorter than previousLength counts as a delete.
                mIsDeletePress = previousLength > s.length
                if (atClickSpan != null && mIsDeletePress && !selectedDeleteState) {//触发@ 并且 cut掉@字符串  selectedDeleteState处理是锁定@好友时，会拦截删除@字符串
                    bypass = true
                    selectedDeleteState = false
                    // The user's backspace has already removed one character, so the mention now
                    // ends one position earlier, and deleting to endSelection - 1 removes the rest
                    // of it plus the trailing space. Continuing the example, "hi @An x" loses 3..7
                    // and becomes "hi x".
                    s.delete(startSelection, endSelection - 1)
                } else {
                    // Any other edit drops the pending mention state so that it cannot carry over
                    // into the next change.
                    atClickSpan = null
                    startSelection = 0
                    endSelection = 0
                    selectedDeleteState = false
                }
                // Reverts the whole edit by replacing the text with textLast and restoring the old
                // caret position.
                if (contentLength + imageLength + videoLength > maxLength) {
                    bypass = true
                    //清空输入信息
                    s.clear()
                    // Set again because the clear() above triggered its own beforeTextChanged,
                    // which consumed the flag; the append must also be skipped.
                    bypass = true
                    s.append(textLast)
                    Selection.setSelection(s, cursorPositionLast)
                }
            }
        }

        /**光标位置变化监听**/
        selectionChangeListener = object : SelectionChangeListener {
            // Keeps mentions whole in the focused field. A caret strictly inside a mention jumps
            // past its trailing space, and a selection edge inside a mention is pushed out to
            // cover the whole mention.
            override fun onSelectionChange(selStart: Int, selEnd: Int) {
                //判断当前输入框是否包含@span，包含则处理
                val editable = lastFocusEdit?.text ?: return
                val spans = editable.getSpans(0, editable.length, AtClickSpan::class.java)
                for (span in spans) {
                    val start = editable.getSpanStart(span)
                    // Past the span's trailing space, but no further than the text's end when the
                    // mention ends the text with no space after it.
                    val end = minOf(editable.getSpanEnd(span) + 1, editable.length)
                    // Example: a mention at 3..7 in a 10-character text gives end 8. A caret at 5
                    // moves to 8, while a caret at 3, just before the @, stays put because start +
                    // 1 is 4.
                    if (selStart == selEnd) {//处理光标，让span段变为整体
                        var select = -1
                        if (selStart < lastFocusEdit?.text?.length ?: 0 && start + 1 <= selStart && end > selStart) {
                            select = end
                            lastFocusEdit?.setSelection(select)
                        }
                    } else {//处理选中段，让span段变为整体
                        // A selection start inside the mention moves back to the mention's start
                        // and keeps selEnd.
                        if (selStart < lastFocusEdit?.text?.length ?: 0 && start + 1 <= selStart && end > selStart) {
                            lastFocusEdit?.setSelection(start, selEnd)
                        }
                        // A selection end inside the mention moves forward past the trailing space
                        // and keeps selStart.
                        if (selEnd < lastFocusEdit?.text?.length ?: 0 && start + 1 <= selEnd && end > selEnd) {
                            lastFocusEdit?.setSelection(selStart, end)
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理点击事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base call still runs so that the ScrollView can scroll.
        super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val cX = Math.abs(event.x - downX)
                val cY = Math.abs(event.y - downY)
                // Movement under 5 pixels on both axes counts as a tap, which refocuses the last
                // edited field and opens the soft keyboard.
                if ((cX < 5) && (cY < 5)) {//防抖处理
                    lastFocusEdit?.isFocusable = true
                    lastFocusEdit?.requestFocus()
                    KeyboardUtils.showSoftInput(lastFocusEdit!!)
                }
            }
            else -> {
            }
        }

        //一定要返回true，不然获取不到完整的事件流
        return true
    }

    /**
     * Reports the click as handled without running the base implementation.
     */
    override fun performClick(): Boolean {
        return true
    }

    /**
     * 合并删除mEditView位置的EditText
     */
    private fun mergeEditText() {
        try {
            val index = deletedMediaResourceIndex
            val view1 = layout.getChildAt(index - 1)
            val view2 = layout.getChildAt(deletedMediaResourceIndex)
            // Nothing is merged unless both neighbours are text fields; for example,
            // getChildAt(-1) returns null when the removed view was the first child.
            if (view1 is EditText && view2 is EditText) {
                val etStr1 = view1.text.toString()
                val etStr2 = view2.text.toString()
                var mergeText = etStr1
                // trimIndent removes common leading indentation and blank first and last lines
                // from the joined text.
                if (etStr2.isNotEmpty()) mergeText = (mergeText + etStr2).trimIndent()
                // Layout transitions are switched off before the removal so the merge is not
                // animated.
                layout.layoutTransition = null
                layout.removeView(view2)
                // The watcher is bypassed: a merge is not a delete next to a mention.
                bypass = true
                view1.setText(mergeText)
                view1.requestFocus()
                // The caret lands at the join point, which is the end of the upper field's
                // original text.
                view1.setSelection(etStr1.length, etStr1.length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editText 光标所在的文本输入框
     */
    private fun onBackspacePress(editText: EditText?) {
        var editText = editText ?: return
        try {
            //获取光标所在位置
            val cursorIndex = editText.selectionStart
            //只有在光标已经顶到文本输入框的最前方，在判定是否删除之前的图片，或两个View合并
            if (cursorIndex == 0) {
                val editIndex = layout.indexOfChild(editText)
                val preView = layout.getChildAt(editIndex - 1) //如果editIndex-1<0,
                // 则返回的是null,就不用再次判断是否index<0了
                //len > 1, editText不是第一个
                if (preView != null) {
                    if (preView is EditText) {
                        val preEditText = preView as EditText?
                        var preEditStr = preEditText!!.text.toString()
                        val editStr = editText.text.toString()
                        // The lower field is removed first. Its text is then appended to the upper
                        // field, whose setText passes through the shared text watcher like any
                        // other edit.
                        layout.removeView(editText)
                        preEditText.setText(preEditStr + editStr)
                        //获取焦点，并将光标画到指定位置
                        preEditText.requestFocus()
                        preEditText.setSelection(preEditStr.length, preEditStr.length)
                        lastFocusEdit = preEditText
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除图片或者是视频
     * @param view
     */
    fun deleteMediaResource(view: View?) {
        try {
            deletedMediaResourceIndex = layout.indexOfChild(view)
            var bean = buildEditData()[deletedMediaResourceIndex]
            if (bean.imagePath != null) {
                val videoPath = bean.videoPath
                // A video reports both paths and an image reports a null video path; an entry
                // without imagePath reports nothing.
                if (videoPath != null && onHyperEditorListener != null) {
                    onHyperEditorListener!!.onMediaResourceDeleteSuccess(bean.imagePath!!, videoPath)
                } else {
                    onHyperEditorListener?.onMediaResourceDeleteSuccess(bean.imagePath!!, null)
                }
            }
            layout.removeView(view)
            // Runs after the removal, so the fields that were above and below the media view are
            // now adjacent.
            mergeEditText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 替换图片或者是视频view的资源
     * @param imagePath
     * @param videoPath
     */
    fun replaceMediaResource(view: View, imagePath: String, videoPath: String, uri: Uri, imageType: ImageType) {
        // A view of any other type makes the cast throw; the exception is caught and printed.
        try {
            val voiceEditTx = view as MediaResourceView
            voiceEditTx.replace(imagePath, videoPath, uri, imageType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts AtClickSpan spans across every text field, not only the focused one.
     */
    fun getAtFriendCount(): Int {
        atFriendCount = 0
        try {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val itemView = layout.getChildAt(i)
                if (itemView is EditText && itemView.text != null) {
                    val lastEdit = itemView as EditText
                    val atSpans = lastEdit.text.getSpans(0, lastEdit.text.length, AtClickSpan::class.java)
                    atFriendCount += atSpans.size
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return atFriendCount
    }

    /**
     * 获取内容的字数和图片数量，和视频数量
     */
    private fun getContentAndImageCount() {
        contentLength = 0
        imageLength = 0
        videoLength = 0
        try {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val itemView = layout.getChildAt(i)
                if (itemView is EditText && itemView.text != null) {
                    val lastEdit = itemView as EditText
                    var inputStr = lastEdit.text.toString()
                    if (i == 0) {
                        inputStr = inputStr.trimStart()
                    }
                    if (i == childCount - 1) {
                        inputStr = inputStr.trimEnd();
                    }
                    contentLength += inputStr.length
                } else if (itemView is MediaResourceView) {
                    val voiceEditTxt = itemView as MediaResourceView
                    if (voiceEditTxt.resourceData.imageType == ImageType.IMAGE) {
                        imageLength++
                    } else {
                        videoLength++
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 添加rich content监听
     */
    private fun addHyperEditorChangeListener() {
        getContentAndImageCount()
        if (contentLength + imageLength < maxLength) {
            onHyperEditorListener?.onHyperLengthChange(contentLength, imageLength, videoLength, false)
        } else {
            onHyperEditorListener?.onHyperLengthChange(contentLength, imageLength, videoLength, true)
        }
    }

    /**
     * 释放资源，重置编辑器
     */
    fun release() {
        layout.removeAllViews()
        onHyperEditorListener?.onHyperLengthChange(0, 0, 0, false)
        initFirstEditText(context)
        atUnionIdList.clear()
    }

    /**
     * 生成编辑数据
     *
     * @return
     */
    fun buildEditData(): List<HyperEditorData> {
        val dataList: MutableList<HyperEditorData> = ArrayList()
        atUnionIdList.clear()
        try {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val itemView = layout.getChildAt(i)
                val editData = HyperEditorData(1)
                if (itemView is EditText) {
                    val editText = itemView as EditText?
                    if (editText!!.editableText.length > 0) {
                        editData.type = 1
                        editData.inputStr = classifySpanStyle(editText.editableText)
                    }
                } else if (itemView is MediaResourceView) {
                    val mediaResourceView = itemView as MediaResourceView?
                    if (mediaResourceView!!.resourceData.imageType == ImageType.IMAGE) {
                        editData.imagePath = mediaResourceView.resourceData.imageUrlPath
                        editData.type = 2
                    } else {
                        editData.imagePath = mediaResourceView.resourceData.imageUrlPath
                        editData.videoPath = mediaResourceView.resourceData.videoUrlPath
                        editData.type = 3
                    }
                }
                dataList.add(editData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataList
    }

    /**
     * 插入@好友
     */
    fun appendAtFriend(userInfo: UserInfoEx) {
        // Builds "@nickname" carrying an AtClickSpan, followed by a plain space outside the span,
        // and inserts it at the focused field's selection end. That space is the extra character
        // that the watcher and the selection listener add after getSpanEnd.
        val ssb = SpannableStringBuilder()
        val clickSpan = SpannableString("@" + userInfo.nickname)
        val sp = AtClickSpan(userInfo.unionId, null)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the mention.
        clickSpan.setSpan(sp, 0, clickSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(clickSpan).append(" ")
        val index: Int = lastFocusEdit?.selectionEnd ?: 0
        lastFocusEdit?.text?.insert(index, ssb)
    }

    /**
     * 将输入内容按照span类型进行分类
     * 每一小段类型相同的一起输出
     * 方便后台识别处理
     *
     * @param input 输入的字符串
     * @return
     */
    private fun classifySpanStyle(input: Editable): List<TextData> {
        val textDataList: MutableList<TextData> = ArrayList()
        val boldList = calculateRangeArray(BoldStyleSpan::class.java, input)
        val italicList = calculateRangeArray(ItalicStyleSpan::class.java, input)
        val strikethroughList = calculateRangeArray(StrikethroughSpan::class.java, input)
        val underlineList = calculateRangeArray(UnderlineSpan::class.java, input)
        // Index where this field's mention ids begin in the list; it must be read before the
        // AtClickSpan call below appends them.
        val atStart = atUnionIdList.size
        // Only this call adds ids, because calculateRangeArray appends only for AtClickSpan spans.
        val atList: MutableList<Range>? = calculateRangeArray(AtClickSpan::class.java, input)
        //将各个span类型进行判断分类
        val spanTypeList: MutableList<String> = ArrayList()//保存输入内容各个文字的类型
        val length = input.length
        for (i in 0 until length) {
            val sb = StringBuilder("")
            val boldStr = judgeStringHasStyle(i, boldList)
            if (boldStr) {
                if (sb.isEmpty()) {
                    sb.append("1")
                } else {
                    sb.append(",1")
                }
            }
            //斜体
            val italicStr = judgeStringHasStyle(i, italicList)
            if (italicStr) {
                if (sb.isEmpty()) {
                    sb.append("2")
                } else {
                    sb.append(",2")
                }
            }
            //删除线
            val strikethroughStr = judgeStringHasStyle(i, strikethroughList)
            if (strikethroughStr) {
                if (sb.isEmpty()) {
                    sb.append("3")
                } else {
                    sb.append(",3")
                }
            }
            //下划线
            val underlineStr = judgeStringHasStyle(i, underlineList)
            if (underlineStr) {
                if (sb.isEmpty()) {
                    sb.append("4")
                } else {
                    sb.append(",4")
                }
            }
            //@
            val atStr = judgeStringHasStyle(i, atList)
            if (atStr) {
                if (sb.isEmpty()) {
                    sb.append("5")
                } else {
                    sb.append(",5")
                }
            }
            if (sb.isEmpty()) {
                sb.append("0")
            }
            spanTypeList.add(sb.toString())
        }
        // A run ends at i when the next code differs or i is the last character, and it covers
        // startIndex..i inclusive.
        var startIndex = 0 //开始索引的位置
        for (i in spanTypeList.indices) {
            if (i < spanTypeList.size - 1) {
                if (spanTypeList[i] == spanTypeList[i + 1]) {
                    continue
                }
            }
            // Turns the run's code string back into integers; for example, "1,5" becomes [1, 5].
            val typeArray: MutableList<Int> = ArrayList()
            val split = spanTypeList[i].split(",").toTypedArray()
            for (k in split) {
                typeArray.add(k.toInt())
            }
            // This local list shadows the field of the same name, which the code below reaches as
            // this.atUnionIdList.
            var atUnionIdList: MutableList<String>? = null
            var textData: TextData? = null
            if (atList != null) {
                // The run's last character decides whether the run is a mention; when it lies
                // inside mention k, the TextData also carries an id list.
                for (k in atList.indices) {
                    if (i >= atList[k].start && i < atList[k].end) {
                        atUnionIdList = arrayListOf()
                        for (j in 0 until spanTypeList[i].length) { //考虑 包括@xxx的情况
                            if (spanTypeList[i] == "5") {
                                // The k-th mention range indexes this.atUnionIdList from atStart,
                                // where calculateRangeArray appends this field's ids in span order.
                                // One entry is added per character of the code string: the union id
                                // only when the code is exactly "5", otherwise "".
                                atUnionIdList.add(this.atUnionIdList[atStart + k])
                            } else {
                                atUnionIdList.add("")
                            }
                        }
                        textData = TextData(typeArray, input.subSequence(startIndex, i + 1).toString(), atUnionIdList)
                    }
                }
            }

            // Runs outside any mention use the constructor without ids.
            if (textData == null) {
                textData = TextData(typeArray, input.subSequence(startIndex, i + 1).toString())
            }
            startIndex = i + 1
            textDataList.add(textData)
        }
        return textDataList
    }

    /**
     * Half-open range [start, end) of one span, taken from getSpanStart and getSpanEnd.
     */
    inner class Range {
        var start = 0
        var end = 0
    }

    /**
     * 计算各个类型的span的位置集合
     *
     * @param cls       当前计算span的类型
     * @param textView  输入的内容
     * @param <T>
     * @return
     */
    private fun <T> calculateRangeArray(cls: Class<T>, textView: Editable): MutableList<Range>? {
        val textLen = textView.length
        val spans = textView.getSpans(0, textLen, cls)
        var rangeList: MutableList<Range>? = null
        if (spans != null && spans.isNotEmpty()) {
            rangeList = arrayListOf()
            for (span in spans) {
                var range: Range = Range()
                range.start = textView.getSpanStart(span)
                range.end = textView.getSpanEnd(span)
                rangeList.add(range)
                if (span is AtClickSpan) { //记录atunionid
                    // buildEditData clears the list first, so it holds each field's ids once, in
                    // field order.
                    atUnionIdList.add(span.unionId)
                }
            }
        }
        return rangeList
    }

    /**
     * 检查当前遍历的文字是否有span存在
     *
     * @param index 当前遍历文字的索引
     * @param list  当前类型span的位置集合
     * @return
     */
    private fun judgeStringHasStyle(index: Int, list: List<Range>?): Boolean {
        if (list != null) {
            for (i in list) {
                if (index >= i.start && index < i.end) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /********************  图片、视频与文字交互的核心  */
    /**
     * 初始化时会有个空的EditText
     *
     * @param context
     */
    private fun initFirstEditText(context: Context) {
        // Full-height params let the lone first field fill the container. The method is used at
        // construction and by release.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val firstEditText = createEditText(rtTextInitHint ?: "",
                HyperUtils.dip2px(context, editVerticalPadding))
        layout.addView(firstEditText, params)
        lastFocusEdit = firstEditText
    }

    /**
     * Shared by every text field and assigned in initListener, which therefore has to run before
     * any createEditText call.
     */
    private lateinit var keyListener: View.OnKeyListener
    private lateinit var focusListener: View.OnFocusChangeListener
    private lateinit var textWatcher: TextWatcher
    private var selectionChangeListener: SelectionChangeListener? = null

    /**
     * 生成文本输入框
     */
    private fun createEditText(hint: String, paddingTop: Int): EditText {
        // Every field gets the shared key, focus, text and selection listeners, so mention and
        // length handling applies to all of them. The 16sp size and grey colour set first are
        // replaced below by rtTextSize and rtTextColor.
        val editText = DeletableEditText(context)
        editText.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        editText.setTextSize(16f)
        editText.setTextColor(Color.parseColor("#616161"))
        editText.isCursorVisible = true
        editText.background = null
        editText.setOnKeyListener(keyListener)
        editText.onFocusChangeListener = focusListener
        editText.addTextChangedListener(textWatcher)
        editText.setOnSelectionChangeListener(selectionChangeListener!!)
        editText.tag = viewTagIndex++
        editText.setPadding(editNormalPadding, paddingTop, editNormalPadding, paddingTop)
        editText.setHint(hint)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rtTextSize.toFloat())
        editText.setTextColor(rtTextColor)
        editText.setHintTextColor(rtHintTextColor)
        editText.setLineSpacing(rtTextLineSpace.toFloat(), 1f)
        return editText
    }

    /**
     * 生成图片或者是视频View
     *
     * @param imagePath
     * @param videoPath
     * @return
     */
    private fun createMediaResourceView(imagePath: String, videoPath: String, uri: Uri, imageType: ImageType): MediaResourceView {
        // Inflated without a parent and attached later by addMediaResourceAtIndex; it receives
        // whatever listener is set at this moment.
        val mediaResourceView = inflater.inflate(R.layout.layout_hyper_media_resource, null) as MediaResourceView
        mediaResourceView.initView(onHyperEditorListener, imagePath, videoPath, uri, imageType)
        mediaResourceView.tag = viewTagIndex++
        return mediaResourceView
    }
    /***************** 对外提供的API  */
    /**
     * 在特定位置插入MediaResouce
     *
     * @param imagePath 图片路径
     * @param videoPath 视频路径
     * @param imageType 属性类型，自定义，用于上传类型该值
     */
    @Synchronized
    fun insertMediaResource(imagePath: String, videoPath: String, uri: Uri, imageType: ImageType) {
        if (TextUtils.isEmpty(imagePath)) return
        try {
            val focusEditStr = lastFocusEdit!!.text.toString()
            val cursorIndex = lastFocusEdit!!.selectionStart
            val editStr1 = focusEditStr.substring(0, cursorIndex).trim { it <= ' ' }
            val editStr2 = focusEditStr.substring(cursorIndex).trim { it <= ' ' }
            val lastFocusIndex = layout.indexOfChild(lastFocusEdit)
            if (focusEditStr.isEmpty()) {
                //如果EditText内容为空
                if (lastFocusIndex == 0) {
                    lastFocusEdit!!.hint = ""
                }
                addEditTextAtIndex(lastFocusIndex + 1, "")
                addMediaResourceAtIndex(lastFocusIndex + 1, imagePath, videoPath, uri, imageType)
            } else if (editStr1.isEmpty()) {
                //如果焦点前我的editText为空，则直接插入
                addMediaResourceAtIndex(lastFocusIndex, imagePath, videoPath, uri, imageType)
                addEditTextAtIndex(lastFocusIndex + 1, "")
            } else if (editStr2.isEmpty()) {
                //如果焦点后我的editText为空，则直接插入
                addEditTextAtIndex(lastFocusIndex + 1, "")
                addMediaResourceAtIndex(lastFocusIndex + 1, imagePath, videoPath, uri, imageType)
            } else {
                //一般情况,分拆EditText,然后插入
                // The watcher is bypassed: a plain split is not a delete next to a mention.
                bypass = true
                // The field keeps only the text before the caret; the text after it moves into a
                // new field below.
                lastFocusEdit!!.setText(editStr1)
                addEditTextAtIndex(lastFocusIndex + 1, editStr2)
                addEditTextAtIndex(lastFocusIndex + 1, "")
                addMediaResourceAtIndex(lastFocusIndex + 1, imagePath, videoPath, uri, imageType)
            }
            // Totals are reported because the image or video count has changed.
            hideKeyBoard()
            addHyperEditorChangeListener()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (lastFocusEdit != null ) {
            imm.hideSoftInputFromWindow(lastFocusEdit?.windowToken, 0)
        }
    }

    /**
     * 在特定位置添加EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     */
    @Synchronized
    fun addEditTextAtIndex(index: Int, editStr: CharSequence) {
        // The new field is inserted at index, shifting later children down, and becomes the focus
        // target with the caret at the end of editStr.
        try {
            val editText = createEditText("", HyperUtils.dip2px(context, editVerticalPadding))
            // Text is set before the field is attached, while it already carries the shared
            // watcher.
            editText.setText(editStr)
            layout.addView(editText, index)
            lastFocusEdit = editText
            lastFocusEdit!!.requestFocus()
            lastFocusEdit!!.setSelection(editStr.length, editStr.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在特定位置添加ImageView或VideoView
     *
     * @param index 位置
     */
    @Synchronized
    private fun addMediaResourceAtIndex(index: Int, imagePath: String, videoPath: String, uri: Uri, imageType: ImageType) {
        try {
            val mediaResourceView = createMediaResourceView(imagePath, videoPath, uri, imageType)
            layout.addView(mediaResourceView, index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 异步上传成功后调用
     * @param url
     * @param localPath
     */
    fun setImageOrVideoUrl(url: String, localPath: String) {
        // Stores the URL on the first media view whose local path matches and whose URL is still
        // unset. An image finishes at once. A video has separate cover and file uploads, so only
        // the second URL to arrive calls loadingFinished.
        try {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val itemView = layout.getChildAt(i)
                if (itemView is MediaResourceView) {
                    val mediaResourceView = itemView as MediaResourceView?
                    val data = mediaResourceView!!.resourceData
                    if (data.imageType == ImageType.IMAGE) {
                        if (data.localImagePath == localPath && data.imageUrlPath == null) {
                            data.imageUrlPath = url
                            mediaResourceView.loadingFinished()
                            break
                        }
                    } else if (data.imageType == ImageType.VIDEO) {
                        // For a video, localPath is matched against the cover image first and then
                        // against the video file.
                        if (data.localImagePath == localPath && data.imageUrlPath == null) {
                            data.imageUrlPath = url
                            if (!data.videoUrlPath.isNullOrBlank()) {
                                mediaResourceView.loadingFinished()
                            }
                            break
                        }
                        if (data.localVideoPath == localPath && data.videoUrlPath == null) {
                            data.videoUrlPath = url
                            if (!data.imageUrlPath.isNullOrBlank()) {
                                mediaResourceView.loadingFinished()
                            }
                            break
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 上传进度
     * @param localPath
     * @param progress
     */
    fun setUploadProgress(localPath: String, progress: Float) {
        // Forwards progress to the first pending upload with this local path; for videos only the
        // video file is matched, so cover uploads get no progress here.
        try {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val itemView = layout.getChildAt(i)
                if (itemView is MediaResourceView) {
                    val mediaResourceView = itemView as MediaResourceView?
                    val data = mediaResourceView!!.resourceData
                    if (data.imageType == ImageType.IMAGE) {
                        if (data.localImagePath == localPath && data.imageUrlPath == null) {
                            mediaResourceView.loading(progress)
                            break
                        }
                    } else if (data.imageType == ImageType.VIDEO) {
                        if (data.localVideoPath == localPath && data.videoUrlPath == null) {
                            mediaResourceView.loading(progress)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 外部调用接口
     * @param listener
     */
    fun setOnHyperEditorListener(listener: OnHyperEditorListener) {
        // Media views created earlier keep the listener that was passed to them at creation.
        this.onHyperEditorListener = listener
    }

    /**
     * Style commands act on the field that last had focus, and classifySpanStyle later reads the
     * style spans back by class to build TextData codes.
     */
    fun bold() {
        SpanTextHelper.bold(lastFocusEdit!!)
    }

    fun italic() {
        SpanTextHelper.italic(lastFocusEdit!!)
    }

    fun strikeThrough() {
        SpanTextHelper.strikeThrough(lastFocusEdit!!)
    }

    fun underline() {
        SpanTextHelper.underline(lastFocusEdit!!)
    }
}
