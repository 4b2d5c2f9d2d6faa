/*
 * Standalone RecyclerView adapter for coupon_item rows that renders the same fields and rules as
 * CouponAdapter, with a take button that reports the clicked coupon. add() appends a batch and
 * announces only the inserted range. refresh() empties the held list in place and refills it from
 * a new batch. setList only swaps the reference, so a caller must notify the RecyclerView itself
 * afterwards.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.bean.CouponBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponNewAdapter extends RecyclerView.Adapter<CouponNewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor keeps the caller's list itself, so add and refresh change that same list and
     * the caller sees the changes.
     */
    private List<CouponBean.DataBean> mList;

    public List<CouponBean.DataBean> getList() {
        return mList;
    }

    public void setList(List<CouponBean.DataBean> mList) {
        this.mList = mList;
    }

    public CouponNewAdapter(Context mContext, List<CouponBean.DataBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public interface OnTakeCouponClickListener {
        void onTakeCouponClick(CouponBean.DataBean data);
    }

    private OnTakeCouponClickListener onTakeCouponClickListener;

    public void setOnTakeCouponClickListener(OnTakeCouponClickListener onTakeCouponClickListener) {
        this.onTakeCouponClickListener = onTakeCouponClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the parent's layout params
        // and RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_item, parent, false); //加载item布局
        return new ViewHolder(view); //加载ViewHolder
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponBean.DataBean data = mList.get(position);
        if (data.getType() == 1) {
            holder.type.setText("平台-满减券");
            holder.value.setText("¥" + data.getUsedAmount().toBigInteger());
            holder.use_rule.setText("满" + data.getWithAmount().toBigInteger() + "减" + data.getUsedAmount().toBigInteger());
        } else {
            holder.type.setText("平台-满折券");
            holder.value.setText(data.getQuota() + "折");
            holder.use_rule.setText("满" + data.getWithAmount().toBigInteger() + "打" + data.getQuota() + "折");
        }
        // A count of 0 shows 开始领取 and anything else shows 领取.
        if (data.getCustomerGetCount().equals(0)) {
            holder.take_coupon.setText("开始领取");
        } else {
            holder.take_coupon.setText("领取");
        }
        // Holders are reused, so the zero case must clear the listener explicitly, or a recycled
        // row would keep a handler from an earlier coupon.
        if (data.getCustomerCount().equals(0)) {
            holder.take_coupon.setText("领取完毕");
            holder.take_coupon.setOnClickListener(null);
        } else {
            holder.take_coupon.setOnClickListener((view) -> {
                // Reads the coupon at the position captured when the row was bound; the listener
                // must be set before any take button is tapped.
                CouponBean.DataBean bean = mList.get(position);
                onTakeCouponClickListener.onTakeCouponClick(bean);
            });
        }
        holder.rule.setText("满" + data.getWithAmount().toBigInteger() + "元使用");
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd").format(data.getValidStartTime()) + "至" + new SimpleDateFormat("yyyy-MM-dd").format(data.getValidEndTime()));
        holder.coupon_note.setText("您已领取" + data.getCustomerGetCount() + "张，还可以领取" + data.getCustomerCount() + "张");
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since both the count and every bind read it directly.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView value;
        TextView rule;
        TextView type;
        TextView use_rule;
        TextView time;
        TextView take_coupon;
        TextView coupon_note;

        public ViewHolder(View itemView) {
            super(itemView);
            value = itemView.findViewById(R.id.tv_coupon_value);
            rule = itemView.findViewById(R.id.tv_coupon_rule);
            type = itemView.findViewById(R.id.tv_coupon_type);
            use_rule = itemView.findViewById(R.id.tv_coupon_use_rule);
            time = itemView.findViewById(R.id.tv_coupon_time);
            take_coupon = itemView.findViewById(R.id.tv_take_coupon);
            coupon_note = itemView.findViewById(R.id.tv_coupon_note);
        }
    }

    public void add(List<CouponBean.DataBean> data) {
        // For example, with 10 items held, adding 5 inserts them at 10 and notifies the range (10,
        // 5), so existing rows are not rebound.
        int position = mList.size();
        mList.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void refresh(List<CouponBean.DataBean> data) {
        // removeAll with the list itself removes every element, emptying it in place so the shared
        // reference stays the same.
        mList.removeAll(mList);
        mList.addAll(data);
        notifyDataSetChanged();
    }

}
