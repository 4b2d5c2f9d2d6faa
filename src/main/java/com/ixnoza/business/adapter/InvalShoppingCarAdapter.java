/*
 * Binds invalid cart items to rows of the inflate_manjian_invalchild layout through the
 * BaseAdapter hooks. itemViewId names the layout, createViewHolder wraps the row view in an
 * InflateViewHolder that finds its child views once, and onBindData fills those views from one
 * item for each row. The item's status code sets the status button, and the name line joins the
 * drug name with the common name. Tapping a row passes the item's commodity id to the listener
 * registered with setOnItemClickListner, which is called directly, so it has to be set before rows
 * can be tapped.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.ShoppingBean;
import com.ixnoza.business.utils.image.GlideUtils;

/**
 * 失效商品适配器
 */
public class InvalShoppingCarAdapter extends BaseAdapter<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean, InvalShoppingCarAdapter.InflateViewHolder> {

    /**
     * Registers the single receiver for row taps; a later call replaces the earlier listener.
     */
    public void setOnItemClickListner(OnInvalItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Read inside each row's click handler when the tap happens, not when the row is bound, so a
     * listener set after binding still gets the taps.
     */
    private InvalShoppingCarAdapter.OnInvalItemClickListner onItemClickListner;


    public InvalShoppingCarAdapter(Context context) {
        super(context);
    }
    //判断是否是在编辑状态，true，是编辑 ，不是false
    private boolean isUpdate=false;

    public void setUpdate(boolean update) {
        isUpdate = update;

    }

    /**
     * Called with the commodity id of the invalid item whose row was tapped.
     */
    public interface OnInvalItemClickListner{
        void onInvalClick(String id);
    }

    /**
     * Only wraps the row view; the findViewById lookups run once in the InflateViewHolder
     * constructor, so each later bind reuses them.
     */
    @Override
    protected InvalShoppingCarAdapter.InflateViewHolder createViewHolder(ViewGroup parent, View rootView, int viewType) {
        return new InvalShoppingCarAdapter.InflateViewHolder(rootView);
    }

    /**
     * Status 0 hides the status button; 1 to 6 show it with a label, and 2, 4 and 5 share the same
     * label. For example, status 3 shows "超出经营范围". For the name, drug name "A" with common name
     * "B" gives "A B", an empty drug name gives just "B", both empty give "", and "A" with an
     * empty common name gives "A " with a trailing space.
     */
    @Override
    protected void onBindData(InvalShoppingCarAdapter.InflateViewHolder holder, final ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item, int position) {
        //图片
        GlideUtils.glideLoader(context, item.getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi,
                holder.imageView, 1, 0);
        //判断状态
        if (item.getCommodityStatus()==0){
            // Code 0 means no label, so the button is hidden rather than left blank.
            holder.btn_type.setVisibility(View.GONE);
        }else if (item.getCommodityStatus()==1){
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("未认证");
        }else if (item.getCommodityStatus()==2){
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("已下架");
        }else if (item.getCommodityStatus()==3){
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("超出经营范围");
        }else if (item.getCommodityStatus()==4){
            holder.btn_type.setVisibility(View.VISIBLE);
            // Same label as codes 2 and 5.
            holder.btn_type.setText("已下架");
        }else if (item.getCommodityStatus()==5){
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("已下架");
        }else if (item.getCommodityStatus()==6){
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("已售空");
        }

        //数据
        holder.name.setText(TextUtils.isEmpty(item.getDrugName())==true ?(TextUtils.isEmpty(item.getDrugCommonName())==true?"":item.getDrugCommonName()):item.getDrugName()+" "+(TextUtils.isEmpty(item.getDrugCommonName())==true?"":item.getDrugCommonName()));
        //规格/生产厂家
        holder.guige.setText(item.getSpecifications()+"/"+item.getManufacturer());
        //有效期
        holder.xiaoqi.setText(item.getDateExpiration());
        //供应商名称
        holder.computername.setText(item.getSupplierName());
         //价格
        holder.price1.setText(item.getPrice());

        //包装 中包装/大包装/包装单位
        holder.baozhuangnumber.setText(item.getMediumPackage()+"/"+item.getLargePackage()+"/"+item.getPackageUnit());
        //数量
        holder.number.setText("x"+item.getCommodityNumber());



        // The listener is replaced on every bind, and the final item is captured, so when a
        // recycled row is tapped it reports the id of the item that row shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onInvalClick(item.getCommodityId());
            }
        });

    }

    @Override
    protected int itemViewId(int viewType) {
        // Every viewType uses this same row layout.
        return R.layout.inflate_manjian_invalchild;
    }

    /**
     * Holds the row's child views so that binding doesn't search the view tree again.
     */
    public class InflateViewHolder extends BaseViewHolder {
        //状态按钮
        Button btn_type;
        //上面的线性布局
        LinearLayout topLinearLayout;
        //图片
        ImageView imageView;
        //名字
        TextView name;
        //规格
        TextView guige;
        //有效期
        TextView xiaoqi;
        //商家名称
        TextView computername;
        //价格
        TextView price1;
        TextView price2;
        //包装数量
        TextView baozhuangnumber;
        //数量
        TextView number;
        //线
        View bottom;

        /**
         * Each field is looked up by its id in the row view passed in.
         */
        public InflateViewHolder(View view) {
            super(view);
            //状态按钮
            btn_type=view.findViewById(R.id.btn_type);
            //上面的布局父布局
            topLinearLayout = view.findViewById(R.id.inflate_manjian_invalchild_top);
            //图片
            imageView = view.findViewById(R.id.inflate_manjian_invalchild_image);
            //名字
            name = view.findViewById(R.id.inflate_manjian_invalchild_name);
            //规格
            guige = view.findViewById(R.id.inflate_manjian_invalchild_guige);
            //有效期
            xiaoqi = view.findViewById(R.id.inflate_manjian_invalchild_xiaoqi);
            //商家名称
            computername = view.findViewById(R.id.inflate_manjian_invalchild_computername);
            //价格
            price1 = view.findViewById(R.id.inflate_manjian_invalchild_price1);
            price2 = view.findViewById(R.id.inflate_manjian_invalchild_price2);
            //包装数量
            baozhuangnumber = view.findViewById(R.id.inflate_manjian_invalchild_baozhuangnumber);
            //数量
            number = view.findViewById(R.id.inflate_manjian_invalchild_number);
            //线
            bottom = view.findViewById(R.id.inflate_manjian_invalchild_boottom);

        }
    }
}
