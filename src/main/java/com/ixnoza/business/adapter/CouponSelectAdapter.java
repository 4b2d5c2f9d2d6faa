/*
 * Lists an order's coupons as selectable rows in inflate_coupon_select, giving the row whose
 * position equals index the check image and every other row the uncheck image. Tapping a row's
 * button reports its position, couponId and id to the listener. The adapter never changes index
 * itself, so the owner must call setIndex and rebind the rows for the mark to move.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.OrderFinishBean;

public class CouponSelectAdapter extends BaseAdapter<OrderFinishBean.DataBean.CouponListBean, CouponSelectAdapter.InflateViewHolder> {

    /**
     * -1 matches no position, because positions start at 0, so no row is checked until setIndex is
     * called.
     */
    private int index = -1;
    private OnCouponSelectItemClickListner onItemClickListner;

    public void setOnCouponItemClickListner(OnCouponSelectItemClickListner listner) {
        this.onItemClickListner = listner;
    }

    public CouponSelectAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected CouponSelectAdapter.InflateViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new CouponSelectAdapter.InflateViewHolder(itemView);
    }

    @Override
    protected void onBindData(CouponSelectAdapter.InflateViewHolder holder, final OrderFinishBean.DataBean.CouponListBean item, final int position) {
        holder.name.setText(item.getTitle());
        // For example, index 2 checks the third row and unchecks all the others, including
        // recycled rows that were checked before.
        if (position == index) {
            holder.check.setBackgroundResource(R.mipmap.check);
        } else {
            holder.check.setBackgroundResource(R.mipmap.uncheck);
        }

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the listener must be set before any
                // button is tapped.
                onItemClickListner.onCouponClick(position, item.getCouponId(), item.getId());
            }
        });
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.inflate_coupon_select;
    }

    public interface OnCouponSelectItemClickListner {
        void onCouponClick(int position, String couponId, String id);
    }

    public class InflateViewHolder extends BaseViewHolder {

        TextView name;
        ImageView check;
        Button button;

        public InflateViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.inflate_coupon_name);
            check = itemView.findViewById(R.id.inflate_coupon_check);
            button = itemView.findViewById(R.id.inflate_coupon_button);
        }
    }

}
