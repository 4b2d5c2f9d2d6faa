/*
 * Binds certificate entries into item_certificate rows showing a required marker, the name, the
 * upload state and an expiry badge. BaseAdapter builds holders through createViewHolder from the
 * layout given by itemViewId, then calls onBindData for each item. Tapping a row passes the whole
 * item to the registered listener. The badge's text and colours come from validity, validityType,
 * validityEnd and laveDay, and the badge is only visible once an image has been uploaded.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.CertificateBean;

public class CertificateAdapter extends BaseAdapter<CertificateBean.DataBean.CertificatesListBean, CertificateAdapter.InflateViewHolder> {

    /**
     * Called directly from every row's click handler, so it must be set before the list can be
     * tapped.
     */
    private OnGotoOrderDetailsListener onGotoOrderDetailsListener;

    public CertificateAdapter(Context context) {
        super(context);
    }

    public void setOnGotoOrderDetailsListener(OnGotoOrderDetailsListener onGotoOrderDetailsListener) {
        this.onGotoOrderDetailsListener = onGotoOrderDetailsListener;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new InflateViewHolder(itemView);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final CertificateBean.DataBean.CertificatesListBean item, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGotoOrderDetailsListener.onGotoOrderDetails(item);
            }
        });
        // Only "Y" shows the tv_xin marker. equals is called on the value, so
        // getCertificateRequiredType() must not be null.
        if(item.getCertificateRequiredType().equals("Y")) {
            holder.tv_xin.setVisibility(View.VISIBLE);
        }else {
            holder.tv_xin.setVisibility(View.GONE);
        }
        holder.tv_name.setText(item.getCertificateName());
        // TextUtils.isEmpty treats null and "" alike: either one shows 未上传 in red and hides the
        // badge, so the badge text set below is only seen for uploaded items.
        if(TextUtils.isEmpty(item.getImg())) {
            holder.tv_upload.setText("未上传");
            holder.tv_upload.setTextColor(Color.parseColor("#FFF53D3D"));
            holder.tv_state.setVisibility(View.GONE);
        }else{
            holder.tv_upload.setText("已上传");
            holder.tv_upload.setTextColor(Color.parseColor("#FF666666"));
            holder.tv_state.setVisibility(View.VISIBLE);
        }
        // Days-left logic runs only when validityType is 1, with validity 1, or validity 2 plus a
        // non-null validityEnd; every other combination shows the green 正常情况 badge.
        if(item.getValidity() == 1) {   //是否有有效期，1有
            if(item.getValidityType() == 1) {
                // For example, laveDay 0 or -3 gives the grey 已过期, 15 gives "15天后过期" on a pink
                // background, and 31 falls through to the green normal badge.
                if(item.getLaveDay() <= 0) {
                    holder.tv_state.setText("已过期");
                    holder.tv_state.setTextColor(Color.parseColor("#FFFFFFFF"));
                    holder.tv_state.setBackgroundColor(Color.parseColor("#FFACACAC"));
                }else if(item.getLaveDay() >= 1 && item.getLaveDay() <= 30) {    //laveDay距离过期天数
                    holder.tv_state.setText(item.getLaveDay() + "天后过期");
                    holder.tv_state.setTextColor(Color.parseColor("#FFFF7F7F"));
                    holder.tv_state.setBackgroundColor(Color.parseColor("#FFFFF0F0"));
                }else{
                    holder.tv_state.setText("正常情况");
                    holder.tv_state.setTextColor(Color.parseColor("#FF67C23A"));
                    holder.tv_state.setBackgroundColor(Color.parseColor("#FFECF9E5"));
                }
            }else{
                holder.tv_state.setText("正常情况");
                holder.tv_state.setTextColor(Color.parseColor("#FF67C23A"));
                holder.tv_state.setBackgroundColor(Color.parseColor("#FFECF9E5"));
            }
        }else if(item.getValidity() == 2){      //无
            // Same days-left rules as the validity 1 branch, applied only when an end date is
            // present.
            if(item.getValidityEnd() != null) {  //有效期至
                if(item.getValidityType() == 1) {
                    if(item.getLaveDay() <= 0) {
                        holder.tv_state.setText("已过期");
                        holder.tv_state.setTextColor(Color.parseColor("#FFFFFFFF"));
                        holder.tv_state.setBackgroundColor(Color.parseColor("#FFACACAC"));
                    }else if(item.getLaveDay() >= 1 && item.getLaveDay() <= 30) {    //laveDay距离过期天数
                        holder.tv_state.setText(item.getLaveDay() + "天后过期");
                        holder.tv_state.setTextColor(Color.parseColor("#FFFF7F7F"));
                        holder.tv_state.setBackgroundColor(Color.parseColor("#FFFFF0F0"));
                    }else{
                        holder.tv_state.setText("正常情况");
                        holder.tv_state.setTextColor(Color.parseColor("#FF67C23A"));
                        holder.tv_state.setBackgroundColor(Color.parseColor("#FFECF9E5"));
                    }
                }else{
                    holder.tv_state.setText("正常情况");
                    holder.tv_state.setTextColor(Color.parseColor("#FF67C23A"));
                    holder.tv_state.setBackgroundColor(Color.parseColor("#FFECF9E5"));
                }
            }else {
                holder.tv_state.setText("正常情况");
                holder.tv_state.setTextColor(Color.parseColor("#FF67C23A"));
                holder.tv_state.setBackgroundColor(Color.parseColor("#FFECF9E5"));
            }
        }else {
            holder.tv_state.setText("正常情况");
            holder.tv_state.setTextColor(Color.parseColor("#FF67C23A"));
            holder.tv_state.setBackgroundColor(Color.parseColor("#FFECF9E5"));
        }
    }

    @Override
    protected int itemViewId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_certificate;
    }

    public class InflateViewHolder extends BaseViewHolder {

        TextView tv_xin;
        TextView tv_name;
        TextView tv_state;
        TextView tv_upload;

        public InflateViewHolder(View itemView) {
            super(itemView);
            tv_xin = itemView.findViewById(R.id.tv_xin);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_upload = itemView.findViewById(R.id.tv_upload);
        }
    }

    /**
     * Receives the tapped item itself rather than an id.
     */
    public interface OnGotoOrderDetailsListener {
        void onGotoOrderDetails(CertificateBean.DataBean.CertificatesListBean certificatesListBean);
    }

}
