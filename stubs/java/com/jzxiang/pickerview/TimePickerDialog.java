// Replacement for the jzxiang TimePickerDialog, which isn't served: a dialog fragment with a title,
// "取消" and "确定", and year, month and day wheels (NumberPickers) starting at the last date
// confirmed (today at first). "确定" hands the chosen date to the OnDateSetListener and closes.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private String mTitle = "";
    private boolean mCyclic = true;
    private int mThemeColor = Color.BLACK;
    private int mNormalColor = Color.GRAY;
    private int mSelectorColor = Color.BLACK;
    private int mTextSizeSp;
    private long mMillis = System.currentTimeMillis();

    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mMillis);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYear = picker(1970, Math.max(thisYear, calendar.get(Calendar.YEAR)) + 10, calendar.get(Calendar.YEAR));
        mMonth = picker(1, 12, calendar.get(Calendar.MONTH) + 1);
        mDay = picker(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                mDay.setWrapSelectorWheel(mCyclic);
            }
        };
        mYear.setOnValueChangedListener(monthLength);
        mMonth.setOnValueChangedListener(monthLength);

        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView sure = button("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                mMillis = chosen.getTimeInMillis();
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, mMillis);
                }
                dismiss();
            }
        });
        TextView title = button(mTitle);
        title.setGravity(Gravity.CENTER);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        LinearLayout wheels = new LinearLayout(getActivity());
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mCyclic);
        // NumberPicker's setTextColor and setTextSize exist only from Android 10 (API 29), so on
        // older versions the normal item color and the text size are ignored here. The jzxiang
        // dialog draws its own wheels and applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mNormalColor);
            if (mTextSizeSp > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp,
                        getResources().getDisplayMetrics()));
            }
        }
        // The value at rest is shown by the picker's text field: that is the selected item.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                ((EditText) picker.getChildAt(i)).setTextColor(mSelectorColor);
            }
        }
        return picker;
    }

    private TextView button(String text) {
        TextView view = new TextView(getActivity());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(mThemeColor);
        return view;
    }

    public static class Builder {

        private final TimePickerDialog mDialog = new TimePickerDialog();

        /** Year, month and day wheels are the only type. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            mDialog.mCallBack = callBack;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mDialog.mCyclic = cyclic;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mDialog.mNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mDialog.mSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            mDialog.mTextSizeSp = sp;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
