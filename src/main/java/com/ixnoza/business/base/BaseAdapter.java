/*
 * Base for the app's RecyclerView adapters: subclasses give the row layout id, build a holder and
 * fill it, while this class inflates rows, holds the list and drives paging. When the last row is
 * bound and more pages exist, onLoadMore fires once; further triggers are ignored until setData,
 * appendData or hasMore clears the loading flag.
 */
package com.ixnoza.business.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private boolean hasMore;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    protected abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void onBindData(VH holder, T item, int position);

    protected abstract int itemViewId(int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(itemViewId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindData(holder, data.get(position), position);
        // Example: with 20 items and hasMore true, binding position 19 fires onLoadMore; binding
        // it again before new data arrives does nothing, because loading is now true.
        if (position == data.size() - 1 && hasMore && !loading && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<T> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // gives an empty list.
        data = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still clears loading and refreshes, so the next bind of the
     * last row can request the page again.
     */
    public void appendData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Call with false once the last page has arrived, so reaching the end stops requesting more;
     * it does not refresh the list.
     */
    public void hasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
