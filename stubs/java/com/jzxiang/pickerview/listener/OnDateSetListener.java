// Replacement for the jzxiang TimePickerDialog's OnDateSetListener, which isn't served: receives the
// confirmed date, as epoch milliseconds of its local midnight.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
