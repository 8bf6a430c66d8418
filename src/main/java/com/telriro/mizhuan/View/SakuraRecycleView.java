/*
 * setAdapter wraps the caller's adapter in WrapAdapter, which lists shown data rows plus one
 * footer row and forwards all data rows to the inner adapter. shown is a snapshot of the inner
 * count that only the constructor and refresh() take. Each inner change event funnels into
 * refresh, which retakes the snapshot and calls notifyDataSetChanged, so the count and the
 * notification stay in step. Footer state (footStatus, loading, canLoadMore) is set by the
 * page-result methods and read by checkLoadMore and by the footer bind.
 */
package com.telriro.mizhuan.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.fangx.haorefresh.LoadMoreListener;

// One footer row (loading / end / empty text). Load-more fires (posted) after any scroll or layout
// that shows the last data row, while allowed and nothing is loading.
public class SakuraRecycleView extends RecyclerView {
    /**
     * Inner adapters must not use this value as a view type, or their rows would be built as empty
     * footers.
     */
    private static final int FOOTER_TYPE = -1024;
    private static final int NONE = 0, LOADING = 1, END = 2, EMPTY = 3;
    private int footStatus = NONE;
    /**
     * Starts true so load-more can fire before the first setFooterViewStatus.
     */
    private boolean canLoadMore = true;
    /**
     * Set when load-more fires. Cleared by loadMoreComplete, loadMoreEnd, clearFootViewStatus and
     * setFooterViewStatus, so one of them must follow every onLoadMore or no further load will
     * fire.
     */
    private boolean loading;
    private String emptyText = "";
    private View loadingView;
    private View endView;
    private TextView emptyView;
    private LoadMoreListener loadMoreListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private WrapAdapter wrapAdapter;

    private final Runnable checkLoadMore = new Runnable() {
        @Override
        public void run() {
            if (loadMoreListener == null || !canLoadMore || loading || wrapAdapter == null
                    || !(getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // The last data row is at shown - 1, and the footer at shown also qualifies. For
            // example, with 20 rows a last visible position of 19 or 20 fires. An empty list
            // (shown 0) never fires.
            if (wrapAdapter.shown > 0 && last >= wrapAdapter.shown - 1) {
                // The flag is set before the callback so scrolls during the load cannot fire
                // again.
                loading = true;
                setStatus(LOADING);
                loadMoreListener.onLoadMore();
            }
        }
    };

    private final OnClickListener rowClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getChildAdapterPosition(v);
            // The bounds check drops taps on the footer and on views no longer bound. The listener
            // gets a null parent and the position doubles as the id.
            if (itemClickListener != null && position >= 0 && position < wrapAdapter.shown) {
                itemClickListener.onItemClick(null, v, position, position);
            }
        }
    };

    public SakuraRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // super receives the wrapper, so getAdapter() returns the WrapAdapter rather than the
        // caller's adapter.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Removing before posting collapses many scroll events in one frame into a single check
        // that runs after the frame.
        removeCallbacks(checkLoadMore);
        post(checkLoadMore);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setFootLoadingView(View view) {
        loadingView = view;
    }

    public void setFootEndView(View view) {
        endView = view;
    }

    public void setCanloadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void clearFootViewStatus() {
        loading = false;
        // canLoadMore is left as it was.
        setStatus(NONE);
    }

    //结束本次加载；调用方随后 setDatas 追加的数据在下一帧显示
    public void loadMoreComplete() {
        loading = false;
        // The footer is cleared without its own notify because the posted refresh rebinds
        // everything, including rows the caller appends right after this call.
        footStatus = NONE;
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void loadMoreEnd() {
        loading = false;
        // canLoadMore is left as it was.
        setStatus(END);
    }

    public void setEmptyStatus(boolean empty) {
        // Passing false clears only EMPTY and keeps any other state. For example, LOADING with
        // false stays LOADING.
        setStatus(empty ? EMPTY : (footStatus == EMPTY ? NONE : footStatus));
    }

    //第0页无数据显示 emptyText；不足一页显示结束；否则允许加载更多
    public void setFooterViewStatus(int pageIndex, int count, String emptyText, int pageSize) {
        loading = false;
        this.emptyText = emptyText;
        if (pageIndex == 0 && count == 0) {
            footStatus = EMPTY;
            canLoadMore = false;
        } else if (count < pageSize) {
            footStatus = END;
            canLoadMore = false;
        } else {
            footStatus = NONE;
            canLoadMore = true;
        }
        refresh();
    }

    private void setStatus(int status) {
        footStatus = status;
        // Notifying while RecyclerView computes a layout throws IllegalStateException. In that
        // case only the field changes and the footer shows it at its next bind. The last wrapper
        // position is the footer, at shown.
        if (wrapAdapter != null && !isComputingLayout()) {
            wrapAdapter.notifyItemChanged(wrapAdapter.getItemCount() - 1);
        }
    }

    private void refresh() {
        if (wrapAdapter != null) {
            // The snapshot is taken right before notifying, so the count RecyclerView sees matches
            // the rows it is told about.
            wrapAdapter.shown = wrapAdapter.inner.getItemCount();
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loading and end views are built on first use and reused, and views passed in by the caller
     * are used as they are. NONE, and EMPTY with no text, return null and leave the footer blank.
     */
    private View footerContent() {
        if (footStatus == LOADING) {
            if (loadingView == null) {
                loadingView = textView("加载中...");
            }
            return loadingView;
        } else if (footStatus == END) {
            if (endView == null) {
                endView = textView("-暂无更多-");
            }
            return endView;
        } else if (footStatus == EMPTY && emptyText != null && emptyText.length() > 0) {
            if (emptyView == null) {
                emptyView = textView(emptyText);
            }
            // Reset on each bind because emptyText can change between pages while the view is
            // reused.
            emptyView.setText(emptyText);
            return emptyView;
        }
        return null;
    }

    private TextView textView(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xff999999);
        // 12 dp of padding, converted to pixels with the screen density.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        /**
         * Inner item count as of the last refresh. Data rows occupy 0..shown-1.
         */
        int shown;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            shown = inner.getItemCount();
            // Every change kind, range or not, becomes a full refresh, so individual insert and
            // remove animations are replaced by a full rebind.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refresh();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    refresh();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    refresh();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    refresh();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    refresh();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The footer row is always counted, even when it has nothing to show.
            return shown + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < shown ? inner.getItemViewType(position) : FOOTER_TYPE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != FOOTER_TYPE) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The body is empty because ViewHolder is abstract and only needs subclassing.
            return new ViewHolder(footer) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < shown) {
                inner.onBindViewHolder(holder, position);
                // A click listener the inner adapter set while binding takes precedence, and
                // rowClick is attached only where there is none.
                if (!holder.itemView.hasOnClickListeners()) {
                    holder.itemView.setOnClickListener(rowClick);
                }
                return;
            }
            FrameLayout footer = (FrameLayout) holder.itemView;
            // Footer content views are single shared instances. Another footer holder may still
            // hold one, and addView throws if a child already has a parent, so it is detached
            // first.
            footer.removeAllViews();
            View content = footerContent();
            if (content != null) {
                if (content.getParent() != null) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                footer.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
    }
}
