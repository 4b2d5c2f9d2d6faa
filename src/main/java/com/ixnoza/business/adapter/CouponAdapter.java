/*
 * Renders coupon entries into inflate_coupon rows showing the type label, face value, spending
 * rule, validity dates and how many the customer has taken and may still take. Type 1 is shown as
 * an amount-off coupon from usedAmount, and every other type as a discount from quota. Amounts
 * drop their fraction through toBigInteger, so 99.5 shows as 99. The take button's label follows
 * customerGetCount, unless customerCount is zero, which overrides it.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.CouponBean;

import java.text.SimpleDateFormat;

public class CouponAdapter extends BaseAdapter<CouponBean.DataBean, CouponAdapter.InflateViewHolder> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new InflateViewHolder(itemView);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, CouponBean.DataBean item, int position) {
        // For example, usedAmount 10 with withAmount 100 reads 满100减10; a quota of 8 reads 8折.
        if (item.getType() == 1){
            holder.type.setText("平台-满减券");
            holder.value.setText("¥" + item.getUsedAmount().toBigInteger());
            holder.use_rule.setText("满"+item.getWithAmount().toBigInteger()+"减"+item.getUsedAmount().toBigInteger());
        }else {
            holder.type.setText("平台-满折券");
            holder.value.setText(item.getQuota()+"折");
            holder.use_rule.setText("满"+item.getWithAmount().toBigInteger()+"打"+item.getQuota()+"折");
        }

        // equals(0) compares with a boxed Integer 0, so a count of 0 shows 开始领取 and any other
        // count shows 已领取.
        if (item.getCustomerGetCount().equals(0)){
            holder.take_coupon.setText("开始领取");
        }else {
            holder.take_coupon.setText("已领取");
        }
        // Checked second so that a zero remaining count wins over the label set above.
        if (item.getCustomerCount().equals(0)){
            holder.take_coupon.setText("领取完毕");
            holder.take_coupon.setOnClickListener(null);
        }
        holder.rule.setText("满"+item.getWithAmount().toBigInteger()+"元使用");
        // Each date is formatted as yyyy-MM-dd in the device's default time zone, with new
        // formatters built on every bind.
        holder.time.setText( new SimpleDateFormat("yyyy-MM-dd").format(item.getValidStartTime()) +"至"+   new SimpleDateFormat("yyyy-MM-dd").format(item.getValidEndTime()));
        holder.coupon_note.setText( "您已领取"+ item.getCustomerGetCount()+"张，还可以领取"+item.getCustomerCount()+"张");
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.inflate_coupon;
    }

    public class InflateViewHolder extends BaseViewHolder {

        TextView value;
        TextView rule;
        TextView type;
        TextView use_rule;
        TextView time;
        TextView take_coupon;
        TextView coupon_note;

        public InflateViewHolder(View itemView) {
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

}
