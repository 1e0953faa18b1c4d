/*
 * Bottom sheet for editing a fan's discount: the rate, whether its use is limited to a count, and
 * the validity window. It starts from the values in a MiniClubFansDetailsBean. The public fields
 * hold the working state. The rate picker, the limit toggles and the validity chooser each
 * overwrite some of them, and confirm reads them all, fills in the count and passes them to the
 * listener. The validity chooser either sets an end from a preset span with the start at now, or
 * chains two date pickers for a custom start and end. The context must be an AppCompatActivity,
 * because both pickers cast it.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubFansDetailsBean;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.picker.TwoViewPicker;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BottomCardDiscountDialog extends WillBaseDialog implements View.OnClickListener {

    private ImageView ivClose;
    private ImageView ivType1;
    private ImageView ivType2;
    private TextView tvAdd;
    private TextView tvSub;
    private TextView tvConfirm;
    private TextView tvDisValue;
    private TextView tvTime;
    private EditText etInput;
    private LinearLayout llDisCount;
    private int type;
    /**
     * Rate as a fraction string. "1" means full price, and for example "0.85" is shown as 8.5 in
     * the picker's tenths. It is set from the bean and afterwards only by the picker.
     */
    public String discount="";
    //0原价,1打折
    public int is_discount=0;
    //0不限次数,1限制使用次数
    public int is_impose_type=0;
    //如果折扣类型您只能使用的次数
    public int impose_count;
    /**
     * Unix seconds. A start of 0 means no window is chosen and blocks confirm. An end of 0 means
     * there is no end, and it shows as the permanent label.
     */
    public int discount_start_time;
    public int discount_end_time;
    private MiniClubFansDetailsBean fansDetailsBean;
    private Context mContext;
    private String inputNumber;

    private OnConfirmListener onConfirmListener;

    public BottomCardDiscountDialog(Context context, MiniClubFansDetailsBean detailsBean) {
        super(context);
        this.mContext = context;
        this.fansDetailsBean = detailsBean;

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_card_discount;
    }

    @Override
    public void initData() {
        type = 1;
        // Reads views that initView binds, so initView has to run first. A rate equal to 1 shows
        // the full-price label. Otherwise a trailing ".0" is dropped from the tenths form, so
        // "8.0" shows as "8" with the suffix.
        discount=fansDetailsBean.discount;
        if (Float.valueOf(discount) == 1) {
            tvDisValue.setText("原价");
        } else {
            String discountStr = NumberUtils.discountToTenths(discount);
            if (discountStr.endsWith(".0")) {
                discountStr = ((int) Math.round(Double.parseDouble(discountStr))) + "";
            }
            tvDisValue.setText(discountStr + "折");
        }

        impose_count = fansDetailsBean.impose_count;
        // Only a positive stored count is prefilled, so a count of 0 leaves the field empty.
        if (impose_count> 0) {
            etInput.setText(impose_count+"");
        }
        is_impose_type = fansDetailsBean.is_impose_count;
        // setRight and setLeft also write is_impose_type, so from here on the toggle state and
        // this field stay in step.
        if (is_impose_type == 1) {
            setRight();
            llDisCount.setVisibility(View.VISIBLE);
        } else {
            setLeft();
            llDisCount.setVisibility(View.GONE);
        }

        discount_start_time = fansDetailsBean.discount_start_time;
        discount_end_time = fansDetailsBean.discount_end_time;
        // setTimeStr shows a blank when the bean has no start.
        setTimeStr(discount_start_time, discount_end_time);

        // Ids 1 to 7 are the cases handled by setTime, and id 7 opens the custom date pickers.
        typeBeans = new ArrayList<>();
        typeBeans.add(new MiniClubTypeBean(1, "7天"));
        typeBeans.add(new MiniClubTypeBean(2, "1个月"));
        typeBeans.add(new MiniClubTypeBean(3, "3个月"));
        typeBeans.add(new MiniClubTypeBean(4, "6个月"));
        typeBeans.add(new MiniClubTypeBean(5, "1年"));
        typeBeans.add(new MiniClubTypeBean(6, "永久"));
        typeBeans.add(new MiniClubTypeBean(7, "自定义选择"));
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvDisValue.setOnClickListener(this);
        tvTime.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        ivType1 = getmView().findViewById(R.id.ivType1);
        ivType2 = getmView().findViewById(R.id.ivType2);
        tvAdd = getmView().findViewById(R.id.tvAdd);
        tvSub = getmView().findViewById(R.id.tvSub);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        tvDisValue = getmView().findViewById(R.id.tvDisValue);
        tvTime = getmView().findViewById(R.id.tvTime);
        etInput = getmView().findViewById(R.id.etInput);
        llDisCount = getmView().findViewById(R.id.llDisCount);
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose) {
            dismiss();
        }
        if (view == tvAdd) {
            setLeft();
        }
        if (view == tvSub) {
            setRight();
        }
        if (view == tvDisValue) {
            showPicker();
        }
        if (view == tvTime) {
            showTypeDlg();
        }

        if (view == tvConfirm) {
            // Recomputed on each confirm, so the flag that is sent matches the rate that is sent.
            if (Float.valueOf(discount) == 1) {
                is_discount = 0;
            } else {
                is_discount = 1;
            }
            // An empty count field sends 0.
            inputNumber = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(inputNumber)) {
                impose_count = Integer.parseInt(inputNumber);
            } else {
                impose_count = 0;
            }
            if (discount_start_time == 0) {
                ToastUtil.showShort("请选择有效期");
                return;
            }
            // In unlimited mode any typed count is discarded and 0 is sent.
            if (is_impose_type == 0) {
                impose_count = 0;
            }
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(is_discount,discount,is_impose_type,impose_count,discount_start_time,discount_end_time);
            }
            dismiss();
        }
    }

    /**
     * Unlimited use: highlights the left tab and hides the count row.
     */
    private void setLeft() {
        type = 1;
        tvAdd.setTextColor(Color.parseColor("#77F99B"));
        tvSub.setTextColor(Color.parseColor("#292931"));
        ivType1.setImageResource(R.drawable.icon_hot_miniclub_type1);
        ivType2.setImageResource(0);
        llDisCount.setVisibility(View.GONE);
        is_impose_type = 0;
    }

    /**
     * Limited use: highlights the right tab and shows the count row.
     */
    private void setRight() {
        type = 2;
        tvAdd.setTextColor(Color.parseColor("#292931"));
        tvSub.setTextColor(Color.parseColor("#77F99B"));
        ivType1.setImageResource(0);
        ivType2.setImageResource(R.drawable.icon_hot_miniclub_type2);
        llDisCount.setVisibility(View.VISIBLE);
        is_impose_type = 1;
    }

    private void showPicker() {
        // The first column is whole tenths from 0 to 10, and the second is the decimal digit.
        List<String> datas1 = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        List<String> datas2 = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        TwoViewPicker dataPicker = new TwoViewPicker((AppCompatActivity) mContext, "选择折扣", ".", "折", datas1, datas2);

        dataPicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                String selectFirst = datas1.get(selectedFirstIndex);
                String selectSecond = datas2.get(selectedSecondIndex);
                System.out.println();
                String disStr;
                // Picking 10 means full price, so discount becomes "1" and the second column is
                // ignored. Otherwise 8 and 5 show "8.5" and store "0.85": moved one place left and
                // cut to two decimals. Likewise 0 and 5 store "0.05".
                if (selectFirst.equals("10")) {
                    discount = "1";
                    disStr = selectFirst;
                } else {
                    disStr = selectFirst + "." + selectSecond;
                    discount = new BigDecimal(disStr).movePointLeft(1).setScale(2, RoundingMode.DOWN).toPlainString();
                }

                tvDisValue.setText(disStr + "折");
            }
        });
        // Preselects the current rate. If the tenths string has no decimal part, the [1] access
        // throws and is caught, and the picker opens on its own default.
        String defaultValue = NumberUtils.discountToTenths(discount);
        try {
            dataPicker.setSelectedIndex(datas1.indexOf(defaultValue.split("\\.")[0]), datas2.indexOf(defaultValue.split("\\.")[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataPicker.show();
    }

    private void showSelectTime(int tag) {
        // Tag 1 picks the start and tag 2 the end. The start handler opens the end picker itself,
        // so one custom choice takes two picks in a row.
        CustomerDatePicker dataPicker = new CustomerDatePicker((AppCompatActivity) mContext);
        if (tag == 1) {
            dataPicker.setTitle("有效期开始时间");
        } else {
            dataPicker.setTitle("有效期结束时间");
        }
        // The range runs from today in GMT+8 (for the end, from the chosen start day) to the same
        // day ten years later. Calendar.MONTH is 0-based, hence the +1.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+08");
        Calendar calendar = Calendar.getInstance(timeZone);
        // For the end picker the range begins at the chosen start day instead of today.
        if (tag == 2) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(discount_start_time * 1000L);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dataPicker.setRangeStart(year, month, day);
        dataPicker.setRangeEnd(year + 10, month, day);
        dataPicker.show();
        dataPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String s, String s1, String s2) {
                String date = s + "-" + s1 + "-" + s2;

                if (tag == 1) {
                    // Stores the chosen day as parsed with the yyyy-MM-dd pattern, converted from
                    // milliseconds to seconds.
                    discount_start_time = (int) (TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) / 1000);
                    showSelectTime(2);
                } else {
                    discount_end_time = (int) (TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) / 1000);
                    // Adding 86399 seconds (24 × 3600 − 1) moves the end to the last second of the
                    // chosen day, so that day is inside the window.
                    discount_end_time = discount_end_time + (60 * 60 * 24 - 1);
                    setTimeStr(discount_start_time, discount_end_time);
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(int is_discount,String discount,int is_impose_type,int impose_count,int discount_start_time,int discount_end_time);
    }


    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Each returned item whose has equals 1 is passed to setTime, in list order.
     */
    private void showTypeDlg() {
        MiniClubTypeDialog dialog = new MiniClubTypeDialog(mContext, "选择折扣有效次数", typeBeans, 3,1);
        dialog.setOnTypeSaveListener(new MiniClubTypeDialog.OnTypeSaveListener() {
            @Override
            public void onTypeSave(List<MiniClubTypeBean> typeBeans) {
                for (MiniClubTypeBean item : typeBeans) {
                    if (item.has == 1) {
                        setTime(item.id);
                    }
                }
            }
        });
        dialog.show();
    }

    private List<MiniClubTypeBean> typeBeans;

    /**
     * Presets take the end from TimeChaneUtils, divided by 1000 to get seconds. Id 6 sets the end
     * to 0, meaning no end. Every id resets the start to now. Id 7 keeps the previous end and
     * opens the start picker, which overwrites the start once a date is chosen.
     */
    private void setTime(int type) {
        switch (type) {
            case 1:
                discount_end_time = (int) (TimeChaneUtils.getCurrentNextDay(7) / 1000);
                break;
            case 2:
                discount_end_time = (int) (TimeChaneUtils.getCurrentNextMonth(1) / 1000);
                break;
            case 3:
                discount_end_time = (int) (TimeChaneUtils.getCurrentNextMonth(3) / 1000);
                break;
            case 4:
                discount_end_time = (int) (TimeChaneUtils.getCurrentNextMonth(6) / 1000);
                break;
            case 5:
                discount_end_time = (int) (TimeChaneUtils.getCurrentNextYear(1) / 1000);
                break;
            case 6:
                discount_end_time = 0;
                break;
        }
        long curr = System.currentTimeMillis();
        discount_start_time = (int) (curr / 1000);
        if (type < 7) {
            setTimeStr(discount_start_time, discount_end_time);
        } else {
            showSelectTime(1);
        }
    }

    /**
     * Seconds are widened with 1000L before multiplying, since for example 1,700,000,000 × 1000
     * would overflow an int.
     */
    private void setTimeStr(int start, int end) {
        if (start > 0) {
            if (end == 0) {
                tvTime.setText("永久");
            } else {
                String startStr = TimeUtils.mil2YMD(start * 1000L);
                String endStr = TimeUtils.mil2YMD(end * 1000L);
                tvTime.setText(startStr + "-" + endStr);
            }
        } else {
            tvTime.setText("");
        }
    }
}
