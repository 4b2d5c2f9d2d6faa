/*
 * Lists OtherDrugBean.DataBean items with name, specification and price, and highlights the row at
 * the selected position. A tap reports the item's commodity id and position to the listener. The
 * owner moves the highlight with setIndex and must then refresh the list itself, since setIndex
 * does not notify the adapter.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.OtherDrugBean;

public class OtherDrugAdapter extends BaseAdapter<OtherDrugBean.DataBean, OtherDrugAdapter.InflateViewHolder> {

    /**
     * Position of the highlighted row; -1, the initial value, matches no position, so no row is
     * highlighted until setIndex is called.
     */
    private int index = -1;
    private OnOtherDrugItemClickListner onItemClickListner;

    public OtherDrugAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnItemClickListner(OnOtherDrugItemClickListner listner) {
        this.onItemClickListner = listner;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new InflateViewHolder(itemView);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final OtherDrugBean.DataBean item, final int position) {
        holder.name.setText(item.getDrugCommonName());
        holder.guige.setText(item.getSpecifications());
        // The price is shown after the ￥ sign exactly as the bean returns it, with no formatting.
        holder.price.setText("￥" + item.getPrice());
        int textColor;
        if (position == index) {
            // Both branches set background and all three text colours, because a recycled holder
            // may still carry another row's highlight.
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.themecolor));
            textColor = Color.WHITE;
        } else {
            holder.itemView.setBackground(null);
            textColor = context.getResources().getColor(R.color.black);
        }
        holder.name.setTextColor(textColor);
        holder.guige.setTextColor(textColor);
        holder.price.setTextColor(textColor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; the listener must be set before any
                // row is tapped, or this throws NullPointerException.
                onItemClickListner.onOtherDrugClick(item.getCommodityId(), position);
            }
        });
    }

    @Override
    protected int itemViewId(int viewType) {
        return R.layout.inflate_other_drug;
    }

    public interface OnOtherDrugItemClickListner {
        void onOtherDrugClick(String commodityid, int index);
    }

    public class InflateViewHolder extends BaseViewHolder {

        TextView name;
        TextView guige;
        TextView price;

        public InflateViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.inflate_other_drug_name);
            guige = itemView.findViewById(R.id.inflate_other_drug_guige);
            price = itemView.findViewById(R.id.inflate_other_drug_price);
        }
    }
}
