/*
 * Turns each page of home-feed modules into the flat item list that a GameListFragment's adapter
 * shows, and drives the refresh, load-more and loading views from the result. On a refresh it
 * resets the fragment's list and counters first; on a load-more it appends to what is already
 * there. Each module's modelType decides whether it becomes a title row, its own row, a run of its
 * banners, or a trigger for a further load on the fragment's model. The rows it appends are
 * counted in mSize so that only that range is announced to the adapter afterwards. It reads and
 * writes the fragment's items, loadSize, businessType and binding directly, so it must run on the
 * main thread while the fragment's views exist.
 */
package com.mivarex.bsamagent.list

import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.data.SingleTitle
import com.mivarex.bsamagent.detail.ui.delegate.LoadMoreRegister
import com.mivarex.bsamagent.home.AppHomeFragment
import com.blankj.utilcode.util.ToastUtils

/**
 * Holds the fragment it updates and is passed on to GameListLoadMoreListener when a modelType 29
 * module is met.
 */
class GameListDataObserver(val gameListFragment: GameListFragment) :
    Observer<ListDataUiState<Home>> {
    /**
     * isRefresh separates a first or pull-to-refresh load from a page appended at the bottom; the
     * success and failure branches both finish the matching indicator.
     */
    override fun onChanged(it: ListDataUiState<Home>) {
        if (it.isSuccess) {
            val listData = it.listData
            Log.i("GameListFragment", "listData = ${listData.size}")
            // When isParenTop is set, the parent fragment, cast to AppHomeFragment, owns the
            // refresh indicator; otherwise the fragment's own refreshLayout is finished.
            if (it.isRefresh) {
                if (gameListFragment.isParenTop) {
                    if (gameListFragment.parentFragment != null) {
                        (gameListFragment.parentFragment as AppHomeFragment).finishRefresh()
                    }
                } else {
                    gameListFragment.binding.refreshLayout.finishRefresh()
                }
                // Takes the removeAll path with UnreadMessageFilter only when the list starts with
                // an UnreadMessageCount; in every other case the list is emptied outright.
                if (gameListFragment.items.isNotEmpty() && gameListFragment.items[0] is UnreadMessageCount) {
                    gameListFragment.items.removeAll(UnreadMessageFilter)
                } else {
                    gameListFragment.items.clear()
                }
                // loadSize restarts at 10 on refresh and grows by 10 for each appended page, so
                // after a refresh and two load-mores it is 30.
                gameListFragment.loadSize = 10
                gameListFragment.adapter.notifyDataSetChanged()
                // Items can still be present here after the filtered removal above, and only then,
                // on the follow tab, is the recycler moved back to the top.
                if (gameListFragment.items.size > 0) {
                    if (gameListFragment.isFollowTab()) {
                        gameListFragment.binding.recycler.scrollToPosition(0)
                    }
                }
                // An empty first page marks the footer as having no more data, so load-more is not
                // offered on an empty feed.
                if (listData!!.size == 0) {
                    gameListFragment.binding.refreshLayout.setNoMoreData(true)
                }
            } else {
                gameListFragment.loadSize = gameListFragment.loadSize + 10
                // An empty appended page ends paging; a non-empty one only closes the footer so
                // the next page can be asked for.
                if (listData!!.size == 0) {
                    gameListFragment.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    gameListFragment.binding.refreshLayout.finishLoadMore(true)
                }
            }
            // mSize counts the entries appended during this call and is later used to work out
            // where the new range starts.
            var mSize = 0
            for (i in listData!!.indices) {
                // The module checks below are separate ifs, not else branches, so a module can
                // match more than one; modelType 9 does. Types 2, 6, 12 and 20 add no row for the
                // module itself: each of their banners goes straight into the list.
                if (listData!![i].modelType == 2 ||
                    listData!![i].modelType == 6 ||
                    listData!![i].modelType == 12
                ) {
                    listData!![i].propagateChildren()
                    mSize += if (listData!![i].banners == null) {
                        gameListFragment.items.addAll(emptyList<Home>()!!)
                        0
                    } else {
                        gameListFragment.items.addAll(listData!![i].banners!!)
                        listData!![i].banners!!.size
                    }
                }
                if (listData!![i].modelType == 20) {
                    listData!![i].propagateChildren()
                    mSize += if (listData!![i].banners == null) {
                        gameListFragment.items.addAll(emptyList<Home>()!!)
                        0
                    } else {
                        gameListFragment.items.addAll(listData!![i].banners!!)
                        listData!![i].banners!!.size
                    }
                }

                // Types 7 and 11 add a SingleTitle header built from the module's fields and then
                // flatten the banners under it, adding one plus the banner count to mSize.
                if (listData!![i].modelType == 7) {
                    gameListFragment.items.add(
                        SingleTitle(
                            listData!![i].name,
                            listData!![i].moreTitle, listData!![i].isMore,
                            listData!![i].resourceId,
                            listData!![i].floorPageType,
                            listData!![i].modelType,
                            gameListFragment.feedId, listData!![i].id
                        )
                    )
                    mSize += 1
                    listData!![i].propagateChildren()
                    if (listData!![i].banners == null) {
                        gameListFragment.items.addAll(emptyList<Home>())
                        mSize += 0
                    } else {
                        gameListFragment.items.addAll(listData!![i].banners!!)
                        mSize += listData!![i].banners!!.size
                    }
                }
                // A modelType 9 module with at least six banners gets a header here and then also
                // matches the 9/10 check below, so it adds two entries; with five banners it adds
                // none.
                if (listData!![i].modelType == 9) {
                    if (listData!![i].banners != null && listData!![i].banners!!.size >= 6) {
                        gameListFragment.items.add(
                            SingleTitle(
                                listData!![i].name,
                                listData!![i].moreTitle,
                                listData!![i].isMore,
                                listData!![i].resourceId,
                                listData!![i].floorPageType,
                                listData!![i].modelType,
                                gameListFragment.feedId, listData!![i].id
                            )
                        )
                        mSize += 1
                    }
                }

                // Types 9 and 10 are kept as one row holding the whole module, and only when at
                // least six banners are present.
                if (listData!![i].modelType == 10 || listData!![i].modelType == 9) {
                    if (listData!![i].banners != null && listData!![i].banners!!.size >= 6) {
                        listData!![i].propagateChildren()
                        gameListFragment.items.add(listData!![i])
                        mSize += 1
                    }

                }

                if (listData!![i].modelType == 11) {
                    gameListFragment.items.add(
                        SingleTitle(
                            listData!![i].name,
                            listData!![i].moreTitle,
                            listData!![i].isMore,
                            listData!![i].resourceId,
                            listData!![i].floorPageType,
                            listData!![i].modelType,
                            gameListFragment.feedId,
                            listData!![i].id
                        )
                    )
                    mSize += 1
                    listData!![i].propagateChildren()
                    if (listData!![i].banners == null) {
                        gameListFragment.items.addAll(emptyList<Home>())
                        mSize += 0
                    } else {
                        gameListFragment.items.addAll(listData!![i].banners!!)
                        mSize += listData!![i].banners!!.size
                    }
                }
                // Types 19, 1, 13, 14, 24 and 25 are each added as one row with no banner-count
                // check, even when banners is null.
                if (listData!![i].modelType == 19) {
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                if (listData!![i].modelType == 1) {
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                if (listData!![i].modelType == 13) {
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                if (listData!![i].modelType == 14) {
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                if (listData!![i].modelType == 24) {
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                if (listData!![i].modelType == 25) {
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                // Type 21 always gets a header whose isMore is false and which is built without
                // the module id, followed by the module row, so mSize grows by two.
                if (listData!![i].modelType == 21) {
                    gameListFragment.items.add(
                        SingleTitle(
                            listData!![i].name,
                            listData!![i].moreTitle, false,
                            listData!![i].resourceId,
                            listData!![i].floorPageType,
                            listData!![i].modelType,
                            gameListFragment.feedId
                        )
                    )
                    mSize += 1
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                // Type 4 needs at least two banners, type 32 at least one and type 28 more than
                // one before the module row is added.
                if (listData!![i].modelType == 4) {
                    if (listData!![i].banners != null && listData!![i].banners!!.size >= 2) {
                        listData!![i].propagateChildren()
                        gameListFragment.items.add(listData!![i])
                        mSize += 1
                    }
                }
                // Types 22 and 23 show only their first banner as a row; any further banners are
                // dropped, and propagateChild is called on that one banner instead of
                // propagateChildren.
                if (listData!![i].modelType == 22 || listData!![i].modelType == 23) {
                    if (listData!![i].banners != null && listData!![i].banners!!.size > 0) {
                        listData!![i].propagateChild(listData!![i].banners!![0])
                        gameListFragment.items.add(listData!![i].banners!![0])
                        mSize += 1
                    }
                }

                // Type 27 always adds a header and the module row, two entries in all.
                if (listData!![i].modelType == 27) {
                    gameListFragment.items.add(
                        SingleTitle(
                            listData!![i].name,
                            listData!![i].moreTitle, listData!![i].isMore,
                            listData!![i].resourceId,
                            listData!![i].floorPageType,
                            listData!![i].modelType,
                            gameListFragment.feedId,
                            listData!![i].id
                        )
                    )
                    mSize += 1
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                if (listData!![i].modelType == 32) {
                    if (listData!![i].banners != null && listData!![i].banners!!.isNotEmpty()) {
                        listData!![i].propagateChildren()
                        gameListFragment.items.add(listData!![i])
                        mSize += 1
                    }
                }

                if (listData!![i].modelType == 28) {
                    if (listData!![i].banners != null && listData!![i].banners!!.size > 1) {
                        listData!![i].propagateChildren()
                        gameListFragment.items.add(listData!![i])
                        mSize += 1
                    }
                }
                // For types 30, 31 and 33 the header appears only when isShowModelTitle or isMore
                // is set; type 30 then flattens its banners, while type 31 adds the module as one
                // row.
                if (listData!![i].modelType == 30) {
                    if (listData!![i]!!.isShowModelTitle || listData!![i]!!.isMore) {
                        gameListFragment.items.add(
                            SingleTitle(
                                listData!![i].name,
                                listData!![i].moreTitle, listData!![i].isMore,
                                listData!![i].resourceId,
                                listData!![i].floorPageType,
                                listData!![i].modelType,
                                gameListFragment.feedId,
                                listData!![i].id,
                                false,
                                listData!![i].isShowModelTitle
                            )
                        )
                        mSize += 1
                    }
                    listData!![i].propagateChildren()
                    if (listData!![i].banners == null) {
                        gameListFragment.items.addAll(emptyList<Home>())
                        mSize += 0
                    } else {
                        gameListFragment.items.addAll(listData!![i].banners!!)
                        mSize += listData!![i].banners!!.size
                    }
                }
                // Type 26 asks the fragment's model for followed-circle data from offset 0 with a
                // page of 10. The request carries the current mSize, and mSize then grows by one
                // although no item is added to the list in this step.
                if (listData!![i].modelType == 26) {
                    var loadMoreRequest: LoadMoreRegister.LoadMoreRequest =
                        LoadMoreRegister.LoadMoreRequest(mSize, 0)
                    gameListFragment.model.loadCircleFollowedData(
                        true,
                        0,
                        10,
                        loadMoreRequest
                    )
                    mSize += 1
                }
                // Type 29 stores its resourceId as the fragment's businessType, asks the model for
                // the first page of posts with that type and the fragment's categoryId, and counts
                // one entry without adding one here.
                if (listData!![i].modelType == 29) {
                    gameListFragment.businessType = listData!![i].resourceId
                    gameListFragment.model.loadPostData(true, 0,
                        10,
                        gameListFragment.businessType,
                        0, gameListFragment.categoryId
                    )
                    // Replaces the refresh layout's load-more listener with one bound to this
                    // observer for the rest of the feed's paging.
                    gameListFragment.binding.refreshLayout!!.setOnLoadMoreListener(
                        GameListLoadMoreListener(this@GameListDataObserver))
                    mSize += 1
                }

                if (listData!![i].modelType == 31) {
                    if (listData!![i]!!.isShowModelTitle || listData!![i]!!.isMore) {
                        gameListFragment.items.add(
                            SingleTitle(
                                listData!![i].name,
                                listData!![i].moreTitle, listData!![i].isMore,
                                listData!![i].resourceId,
                                listData!![i].floorPageType,
                                listData!![i].modelType,
                                gameListFragment.feedId,
                                listData!![i].id,
                                false,
                                listData!![i].isShowModelTitle
                            )
                        )
                        mSize += 1
                    }
                    listData!![i].propagateChildren()
                    gameListFragment.items.add(listData!![i])
                    mSize += 1
                }
                // Type 33 adds nothing at all, header included, unless it has at least one banner,
                // so the null check inside always finds banners present.
                if (listData!![i].modelType == 33) {

                    if (listData!![i].banners != null && listData!![i].banners!!.isNotEmpty()) {
                        if (listData!![i]!!.isShowModelTitle || listData!![i]!!.isMore) {
                            gameListFragment.items.add(
                                SingleTitle(
                                    listData!![i].name,
                                    listData!![i].moreTitle, listData!![i].isMore,
                                    listData!![i].resourceId,
                                    listData!![i].floorPageType,
                                    listData!![i].modelType,
                                    gameListFragment.feedId,
                                    listData!![i].id,
                                    false,
                                    listData!![i].isShowModelTitle
                                )
                            )
                            mSize += 1
                        }
                        listData!![i].propagateChildren()
                        if (listData!![i].banners == null) {
                            gameListFragment.items.addAll(emptyList<Home>())
                            mSize += 0
                        } else {
                            gameListFragment.items.addAll(listData!![i].banners!!)
                            mSize += listData!![i].banners!!.size
                        }
                    }
                }
            }
            // 将页面主题配置下发到所有列表项
            for (item in gameListFragment.items) {
                if (item is Home) {
                    item.pageConfig = gameListFragment.pageThemeConfigTag
                }

                if (item is Banner) {
                    item.pageConfig = gameListFragment.pageThemeConfigTag
                }

                if (item is SingleTitle) {
                    item.pageConfig = gameListFragment.pageThemeConfigTag
                }
                if (item is PostWithUserWithGame) {
                    item.pageConfig = gameListFragment.pageThemeConfigTag
                }
            }

            // An empty list after this page shows the empty state. Otherwise the new entries are
            // announced as the last mSize positions: with 4 entries kept and 6 appended, size is
            // 10 and the inserted range starts at 4 with a count of 6.
            if (gameListFragment.items.isEmpty()) {
                gameListFragment.binding.loading.showEmpty()
            } else {
                gameListFragment.binding.loading.showContent()
                gameListFragment.adapter.notifyItemRangeInserted(
                    gameListFragment.items.size - mSize, mSize
                )
            }
            AnimationUtil.stopLoadingAnimation(
                gameListFragment.binding.loading.findViewById<View>(
                    R.id.load_image))
        } else {
            // On failure the indicator that was active is closed; load-more is finished with false
            // so the footer shows a failed load.
            if (it.isRefresh) {
                if (gameListFragment.isParenTop) {
                    if (gameListFragment.parentFragment != null) {
                        (gameListFragment.parentFragment as AppHomeFragment).finishRefresh()
                    }
                } else {
                    gameListFragment.binding.refreshLayout!!.finishRefresh()
                }
                gameListFragment.binding.refreshLayout!!.finishRefresh()
            } else {
                gameListFragment.binding.refreshLayout!!.finishLoadMore(false)
            }
            // The network-error view replaces the list only when nothing was loaded before, so a
            // failed page keeps the content already shown.
            if (gameListFragment.items.isEmpty()) {
                gameListFragment.binding.loading.showNetError()
            }
            AnimationUtil.stopLoadingAnimation(
                gameListFragment.binding.loading.findViewById<View>(
                    R.id.load_image))
            // A short toast is shown on every failure and the exception is printed, whether or not
            // the error view was shown.
            ToastUtils.showShort(R.string.network_error_tips)
            it.exception.printStackTrace()
        }
    }

}
