/*
 * Formats an order's items into one text block and shows it in a dialog with a single confirm
 * button.
 */
package com.ixnoza.business.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.ixnoza.business.bean.OrderFinishBean;

import java.util.List;

public class OrderDetaislDialogUtils {

    public void AddGouwuCheDialogUtils(Context context, List<OrderFinishBean.DataBean.ListBean> list, String title) {
        StringBuilder sb = new StringBuilder();
        for (OrderFinishBean.DataBean.ListBean item : list) {
            // Separators go only between entries, so two items give two lines with no trailing
            // newline, and an empty list gives an empty message.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(item.getDrugCommonName()).append(" x").append(item.getCommodityNumber()).append("  ￥").append(item.getPrice());
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(sb.toString())
                .setPositiveButton("确定", null)
                .show();
    }
}
