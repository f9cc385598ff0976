// Replacement for the jzxiang TimePickerDialog's Type, which isn't served: which wheels the dialog
// shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
