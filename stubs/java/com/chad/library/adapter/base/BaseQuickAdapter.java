// Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library, JitPack only, not served):
// BaseQuickAdapter, a RecyclerView adapter over a list of items, each bound by convert in a view
// inflated from one layout, with item clicks, DiffUtil updates and, for adapters that implement
// LoadMoreModule, a load-more footer after the last item.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int LOAD_MORE_VIEW = 0x10000333;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private DiffUtil.ItemCallback<T> diffCallback;
    private OnItemClickListener onItemClickListener;
    private BaseLoadMoreModule loadMoreModule;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
        if (this instanceof LoadMoreModule) {
            loadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    @NonNull
    public Context getContext() {
        if (recyclerView == null) {
            throw new IllegalStateException("the adapter is not attached to a RecyclerView");
        }
        return recyclerView.getContext();
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @NonNull
    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException("Please first implements LoadMoreModule");
        }
        return loadMoreModule;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Nullable
    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDiffCallback(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /** Replaces the list as it is (no copy) and starts paging again. */
    public void setNewInstance(@Nullable List<T> list) {
        data = list != null ? list : new ArrayList<>();
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Replaces the list, telling the list only what the diff callback finds changed. */
    public void setDiffNewData(@Nullable List<T> list) {
        if (diffCallback == null) {
            throw new IllegalStateException("Please set setDiffCallback() or setDiffConfig() first!");
        }
        final List<T> oldList = data;
        final List<T> newList = list != null ? list : new ArrayList<>();
        // Computes the diff synchronously on the calling thread and swaps data before dispatching,
        // whereas the library hands the new list to an AsyncListDiffer that diffs on a background
        // thread and applies it later.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areItemsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areContentsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }
        });
        data = newList;
        result.dispatchUpdatesTo(this);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    @Override
    public int getItemCount() {
        return data.size() + (loadMoreModule != null && loadMoreModule.hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreModule != null && loadMoreModule.hasLoadMoreView()
                && position == loadMoreModule.getLoadMoreViewPosition()) {
            return LOAD_MORE_VIEW;
        }
        // Every data row gets type 0 here, while the library sends data rows through an
        // overridable getDefItemViewType.
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_VIEW) {
            VH holder = (VH) new BaseViewHolder(loadMoreModule.getLoadMoreView().getRootView(parent));
            holder.itemView.setOnClickListener(v -> {
                if (loadMoreModule.getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail) {
                    loadMoreModule.loadMoreToLoading();
                }
            });
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Always builds a plain BaseViewHolder and casts it, so an adapter whose VH is a subclass
        // fails with a ClassCastException once the holder is used as that subclass; the library
        // creates an instance of the declared VH class.
        VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (loadMoreModule != null) {
            loadMoreModule.autoLoadMore(position);
        }
        if (holder.getItemViewType() == LOAD_MORE_VIEW) {
            loadMoreModule.convert(holder);
            return;
        }
        convert(holder, getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
