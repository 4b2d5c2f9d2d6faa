/*
 * Lists YueBean rows, each with title, creation time and amount as the bean returns them, and
 * passes the tapped row's order id to OnGotoOrderDetailsListener. Inflation, storage and paging
 * come from BaseAdapter.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.YueBean;

public class YueAdapter extends BaseAdapter<YueBean.DataBean.RowsBean, YueAdapter.InflateViewHolder> {

    private OnGotoOrderDetailsListener onGotoOrderDetailsListener;

    public YueAdapter(Context context) {
        super(context);
    }

    public void setOnGotoOrderDetailsListener(OnGotoOrderDetailsListener listener) {
        this.onGotoOrderDetailsListener = listener;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new InflateViewHolder(itemView);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final YueBean.DataBean.RowsBean item, int position) {
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreateTime());
        holder.amount.setText(item.getAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item captured at bind time; the listener must be set before any tap, or
                // this throws NullPointerException.
                onGotoOrderDetailsListener.onGotoOrderDetails(item.getOrderId());
            }
        });
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.inflate_yue;
    }

    public interface OnGotoOrderDetailsListener {
        void onGotoOrderDetails(String orderId);
    }

    /**
     * Caches the three text views once per inflated row, so binding does no lookups.
     */
    public class InflateViewHolder extends BaseViewHolder {

        TextView title;
        TextView time;
        TextView amount;

        public InflateViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.inflate_yue_title);
            time = itemView.findViewById(R.id.inflate_yue_time);
            amount = itemView.findViewById(R.id.inflate_yue_amount);
        }
    }
}
