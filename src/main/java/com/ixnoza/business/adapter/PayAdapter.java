/*
 * Lists the payment types of an OrderFinishBean, each with its name and a check image, and shows
 * the checked image only at the selected position. Taps report position and name to the listener;
 * the owner moves the selection with setIndex and then refreshes the list itself.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.OrderFinishBean;

public class PayAdapter extends BaseAdapter<OrderFinishBean.DataBean.PayTypeListBean, PayAdapter.InflateViewHolder> {

    /**
     * -1 matches no position, so nothing is checked until setIndex is called.
     */
    private int index = -1;
    private OnPayItemClickListner onItemClickListner;

    public PayAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnItemClickListner(OnPayItemClickListner listner) {
        this.onItemClickListner = listner;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new InflateViewHolder(itemView);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final OrderFinishBean.DataBean.PayTypeListBean item, final int position) {
        holder.name.setText(item.getNameStr());
        // One of the two images is set on every bind, so a recycled holder never keeps the check
        // from another row.
        if (position == index) {
            holder.check.setBackgroundResource(R.mipmap.check);
        } else {
            holder.check.setBackgroundResource(R.mipmap.uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a row is tapped, or this throws
                // NullPointerException.
                onItemClickListner.onPayClick(position, item.getNameStr());
            }
        });
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.inflate_pay;
    }

    public interface OnPayItemClickListner {
        void onPayClick(int index, String payName);
    }

    public class InflateViewHolder extends BaseViewHolder {

        TextView name;
        ImageView check;

        public InflateViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.inflate_pay_name);
            check = itemView.findViewById(R.id.inflate_pay_check);
        }
    }
}
