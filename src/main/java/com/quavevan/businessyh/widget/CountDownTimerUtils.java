package com.quavevan.businessyh.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables the button and shows the seconds left (e.g. "59s"); at the end it is enabled again with
 * its original text.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Button mButton;
    private final CharSequence mText;

    public CountDownTimerUtils(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setText(mText);
        mButton.setEnabled(true);
    }
}
