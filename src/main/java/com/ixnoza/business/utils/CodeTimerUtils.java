/*
 * A countdown that locks a button while showing the remaining seconds, then unlocks it at the end.
 */
package com.ixnoza.business.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class CodeTimerUtils extends CountDownTimer {

    private Button button;

    public CodeTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Must be called before start, because both callbacks use the button.
     */
    public void setButton(Button button) {
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Division truncates, so 59999 ms shows 59s.
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新发送");
    }
}
