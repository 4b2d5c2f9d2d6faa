/*
 * Shows flash-sale drug items in a RecyclerView from a list held by reference. The constructor
 * stores the list, onCreateViewHolder inflates kill_item, the ViewHolder finds its views, and
 * onBindViewHolder fills the image, common name, flash-sale price and manufacturer, and wires an
 * image tap to OnImgClickListener. add appends to the list and notifies only the inserted range.
 * refresh empties and refills the same list object and redraws every row. Both change the caller's
 * list, so it must be mutable and not null.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.bean.KillBean;
import com.ixnoza.business.utils.image.GlideUtils;

import java.util.List;

public class KillItemAdapter extends RecyclerView.Adapter<KillItemAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy, so outside changes show up on the next bind.
     */
    private List<KillBean.DataBean> mList;
    private Context mContext;
    private OnImgClickListener onImgClickListener;

    //get方法
    public List<KillBean.DataBean> getList() {
        return mList;
    }
    //set方法
    public void setList(List<KillBean.DataBean> list) {
        // Swaps the reference without any notify call, so the caller must notify afterwards to
        // redraw.
        mList = list;
    }

    //定义一个回调接口

    public interface OnImgClickListener{
        /**
         * Gets the whole bean for the tapped image, not just an id.
         */
        void onImgClick(KillBean.DataBean item);
    }


    /*构造函数*/

    public KillItemAdapter(Context context, List<KillBean.DataBean> list) {
        mList = list;
        mContext = context;
    }

    public void setOnImgClickListener(OnImgClickListener listener) {
        onImgClickListener = listener;
    }


    /**
     * 列表项的ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Also serves as the tap target for OnImgClickListener.
         */
        ImageView drugImg;
        // 通用名
        TextView drugCommonName;
        // 秒杀价
        TextView killPrice;
        //药品生产厂家
        TextView manufacturer;
        //过期时间
        TextView dateExpiration;

        public ViewHolder(View itemView) {
            super(itemView);
            drugImg = itemView.findViewById(R.id.kill_item_drugImg);
            drugCommonName = itemView.findViewById(R.id.kill_item_drugCommonName);
            killPrice = itemView.findViewById(R.id.kill_item_killPrice);
            manufacturer = itemView.findViewById(R.id.kill_item_manufacturer);
            dateExpiration = itemView.findViewById(R.id.kill_item_dateExpiration);

        }
    }

    @Override
    public KillItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.kill_item, parent, false);
        return new ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KillBean.DataBean dataBean = mList.get(position);
        //图片
        GlideUtils.glideLoader(mContext, dataBean.getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi,
                holder.drugImg, 1, 0);

        holder.drugCommonName.setText(dataBean.getDrugCommonName());

        // toString turns the price object into its string form for display.
        holder.killPrice.setText(dataBean.getKillPrice().toString());

        holder.manufacturer.setText(dataBean.getManufacturer());


        // Reads mList again at tap time, using the position captured when the row was bound.
        holder.drugImg.setOnClickListener(v -> {
            KillBean.DataBean item = mList.get(position);
            onImgClickListener.onImgClick(item);

        });
    }



    @Override
    public int getItemCount() {
        // The row count always follows the current list size.
        return mList.size();
    }

    /**
     * 添加新加载的数据
     *
     * @param list
     */
    public void add(List<KillBean.DataBean> list) {
        // Example: with 10 items, adding 5 inserts at index 10 and notifies positions 10 to 14, so
        // only the new rows are bound.
        int start = mList.size();
        mList.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * 清空原来的数据，重新加载刷新数据
     *
     * @param list
     */
    public void refresh(List<KillBean.DataBean> list) {
        // Removing the list's own elements from itself empties it while keeping the same object,
        // then the new items are copied in and all rows redraw.
        mList.removeAll(mList);
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
