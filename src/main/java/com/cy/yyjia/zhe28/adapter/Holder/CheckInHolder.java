/*
 * Renders one day of a check-in strip. The bound integer is the day number, and the constructor's
 * value is the number of days already checked in.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;

public class CheckInHolder extends IViewHolderImpl<Integer> {
    private ImageView checkIn;
    private TextView checkInDay;
    /**
     * The highest checked-in day; days up to and including it are marked.
     */
    private Integer checkInday;
    private Drawable defaultCheckIn;
    private ColorStateList defaultDayColor;

    public CheckInHolder(Integer checkInday){
        this.checkInday=checkInday;
    }
    @Override
    public void initView() {
        checkIn = findById(R.id.check_in);
        checkInDay = findById(R.id.check_in_day);
        // The layout's own icon and text colours are saved here so unchecked days can restore them
        // after a recycled view showed a checked day.
        defaultCheckIn = checkIn.getDrawable();
        defaultDayColor = checkInDay.getTextColors();
    }

    @Override
    public void onBind(Integer data, int pos) {
        // The day number is passed as a string argument to the formatted resource.
        checkInDay.setText(getContext().getResources().getString(R.string.integral_checkin_day, data + ""));
        // With checkInday 3, days 1 to 3 get the checked icon and colour and day 4 onward get the
        // saved defaults.
        if (data <= checkInday) {
            checkIn.setImageResource(R.drawable.icon_integral_checked);
            checkInDay.setTextColor(getContext().getResources().getColor(R.color.checked_integral_day));
        } else {
            checkIn.setImageDrawable(defaultCheckIn);
            checkInDay.setTextColor(defaultDayColor);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_integral_checkin;
    }
}
