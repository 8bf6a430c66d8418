// Small working replacement for AndroidPicker's DatePicker (no served package has the API this app calls): year/month/day dialog in a range.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final LinearLayout root;
    private final View line;
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    private boolean canLoop = true;
    private boolean weightEnable;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;
    private AlertDialog dialog;
    private String title;

    public DatePicker(Activity activity) {
        this.activity = activity;
        year = new NumberPicker(activity);
        month = new NumberPicker(activity);
        day = new NumberPicker(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        line = new View(activity);
        line.setBackgroundColor(0xffdddddd);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    // NumberPicker always shows a wheel.
    public void setWheelModeEnable(boolean enable) {
    }

    public void setTopPadding(int dp) {
        root.setPadding(0, (int) (dp * activity.getResources().getDisplayMetrics().density), 0, 0);
    }

    public void setRangeStart(int y, int m, int d) {
        start = new int[]{y, m, d};
    }

    public void setRangeEnd(int y, int m, int d) {
        end = new int[]{y, m, d};
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /**
     * Colours only the one thin bar placed above the wheels, unlike the library, where this colour
     * is for the divider lines around each wheel's selected row.
     */
    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    /**
     * Colours every number on all three wheels, selected or not, unlike the library, where this
     * colour is only for the selected item and unselected items have their own setter.
     */
    public void setSelectedTextColor(int color) {
        year.setTextColor(color);
        month.setTextColor(color);
        day.setTextColor(color);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener l) {
        pickListener = l;
    }

    public void setOnWheelListener(OnWheelListener l) {
        wheelListener = l;
    }

    public void setTitleText(String text) {
        title = text;
        if (dialog != null) {
            dialog.setTitle(text);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(year.getValue());
    }

    public String getSelectedMonth() {
        return two(month.getValue());
    }

    public String getSelectedDay() {
        return two(day.getValue());
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        year.setMinValue(start[0]);
        year.setMaxValue(end[0]);
        year.setValue(Math.max(start[0], Math.min(end[0], now.get(Calendar.YEAR))));
        month.setMaxValue(12);
        day.setMaxValue(31);
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        updateRanges();
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                updateRanges();
                if (wheelListener != null) {
                    wheelListener.onYearWheeled(newVal - p.getMinValue(), String.valueOf(newVal));
                }
            }
        });
        month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                updateRanges();
                if (wheelListener != null) {
                    wheelListener.onMonthWheeled(newVal - p.getMinValue(), two(newVal));
                }
            }
        });
        day.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (wheelListener != null) {
                    wheelListener.onDayWheeled(newVal - p.getMinValue(), two(newVal));
                }
            }
        });
        LinearLayout row = new LinearLayout(activity);
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            row.addView(p, weightEnable ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        root.addView(row);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title == null ? getSelectedYear() + "-" + getSelectedMonth() + "-" + getSelectedDay() : title)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (pickListener != null) {
                            pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                        }
                    }
                })
                .create();
        dialog.show();
    }

    // Clamps month and day choices to the range and the month's length.
    private void updateRanges() {
        int y = year.getValue();
        int m = month.getValue();
        month.setMaxValue(y == end[0] ? end[1] : 12);
        month.setMinValue(y == start[0] ? start[1] : 1);
        m = Math.max(month.getMinValue(), Math.min(month.getMaxValue(), m));
        month.setValue(m);
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int d = day.getValue();
        day.setMaxValue(y == end[0] && m == end[1] ? end[2] : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setMinValue(y == start[0] && m == start[1] ? start[2] : 1);
        day.setValue(Math.max(day.getMinValue(), Math.min(day.getMaxValue(), d)));
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setWrapSelectorWheel(canLoop);
        }
    }

    private static String two(int v) {
        return String.format(Locale.US, "%02d", v);
    }
}
