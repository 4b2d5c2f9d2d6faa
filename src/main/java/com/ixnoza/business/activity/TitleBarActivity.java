/*
 * Base for screens with a title bar: setContentView stacks the shared title bar above the screen's
 * own layout in a vertical LinearLayout, has the views bound, and wires back and the right-side
 * clicks. Subclasses call setContentView first, then setTitle or setRightImageview, and override
 * right to react to the right text or image.
 */
package com.ixnoza.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseActivity;

public class TitleBarActivity extends BaseActivity {
    ImageView backView;
    TextView titleText;
    TextView rightText;
    ImageView rightImage;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.title_bar, root);
        getLayoutInflater().inflate(layoutResID, root);
        // Goes to BaseActivity.setContentView(View), whose ButterKnife binding fills backView,
        // titleText, rightText and rightImage; the listeners below need those fields set first.
        setContentView(root);
        backView.setOnClickListener(v -> finish());
        rightText.setOnClickListener(v -> right(v));
        rightImage.setOnClickListener(v -> right(v));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(String title, String rightTextValue) {
        titleText.setText(title);
        rightText.setText(rightTextValue);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightImageview(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Empty by default, so taps on the right text or image do nothing unless a subclass overrides
     * it; v tells which of the two was tapped.
     */
    protected void right(View v) {
    }
}
