/*
 * A plain ArrayAdapter of strings; it adds nothing beyond passing context, row layout id and list
 * to the superclass.
 */
package com.ixnoza.business.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class DMAdapter extends ArrayAdapter<String> {

    public DMAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }
}
