/*
 * Screen for choosing order filters: a start day and an end day picked from date wheels, plus a
 * name and an order number. Each text edit or confirmed date reruns getCanIsScreenOrder, which
 * enables and restyles the submit button. Submitting passes the four texts as string extras to
 * ScreenOrderResultActivity, which runs the query. Picked dates are held twice: as Date fields,
 * used to keep the start no later than the end, and as year-month-day text in the two labels,
 * which is what gets sent on.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderPresenter;
import com.evdebex.shengquan.shengquanbusiness.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScreenOrderActivity extends BaseActivity<OrderContract.Presenter> implements OrderContract.View {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.startTime_tv)
    TextView startTime_tv;
    @BindView(R.id.endTime_tv)
    TextView endTime_tv;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.order_no_edt)
    EditText order_no_edt;
    @BindView(R.id.commit_tv)
    TextView commit_tv;


    @Override
    protected void initViews() {
        // The layout must be set before binding, because binding looks each field's view up by id
        // inside the inflated content.
        setContentView(R.layout.activity_screen_order);
        ButterKnife.bind(this);
        new OrderPresenter(this);
        title_tv.setText("筛选");
        // The button starts disabled because every input starts empty, and only
        // getCanIsScreenOrder turns it on.
        commit_tv.setEnabled(false);
        name_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any name change re-checks the button, since a non-empty name is enough on its
                // own to allow a search.
                getCanIsScreenOrder();
            }
        });
        order_no_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The order number alone is also enough to enable the search, so it is re-checked
                // on every change.
                getCanIsScreenOrder();
            }
        });

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    /**
     * One handler serves all four clickable views, and the binding class forwards each click here.
     */
    @OnClick({R.id.startTime_tv, R.id.endTime_tv, R.id.commit_tv, R.id.title_back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTime_tv:
                ShowStartTimePicker();
                break;
            case R.id.endTime_tv:
                ShowEndTimePicker();
                break;
            case R.id.commit_tv:
                // Label texts are sent rather than the Date fields. An unpicked date arrives as an
                // empty string, which the result screen treats as no date filter.
                startActivity(new Intent(this, ScreenOrderResultActivity.class)
                        .putExtra("startTime", startTime_tv.getText().toString())
                        .putExtra("endTime", endTime_tv.getText().toString())
                        .putExtra("name", name_edt.getText().toString())
                        .putExtra("order_no", order_no_edt.getText().toString()));
                break;
            case R.id.title_back_iv:
                finish();
                break;
        }

    }

    /**
     * && binds tighter than ||, so the rule is (both dates set) or name set or order number set.
     * For example, with only a start date picked and both fields empty it is false, while a name
     * alone makes it true.
     */
    private void getCanIsScreenOrder() {
        boolean isCan = !TextUtils.isEmpty(startTime_tv.getText().toString()) && !TextUtils.isEmpty(endTime_tv.getText().toString())||!TextUtils.isEmpty(name_edt.getText().toString())||!TextUtils.isEmpty(order_no_edt.getText().toString());
        if (isCan) {
            commit_tv.setBackgroundResource(R.drawable.item_login_shadow_yellow_bg);
            commit_tv.setEnabled(true);
        } else {
            commit_tv.setBackgroundResource(R.drawable.item_login_shadow_yellow_bg2);
            commit_tv.setEnabled(false);
        }
    }

    /**
     * The pickers are rebuilt on every open and kept in fields so that their finish and cancel
     * listeners can reach them.
     */
    private TimePickerView pvTime;
    private TimePickerView endPvTime;
    /**
     * These stay null until a pick is confirmed. They seed the wheel on reopen and enforce that
     * the start is not after the end.
     */
    private Date startDateTime;
    private Date endDateTime;//结束时间

    private void ShowStartTimePicker() {//时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The picker reopens on the last confirmed start, or on the current day if none has been
        // picked.
        if (startDateTime != null) {
            selectedDate.setTime(startDateTime);
        }

        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the range runs from 1 January 1970 up to the current
        // moment, and future days cannot be chosen.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The comparison is strict, so the start and end may be the same day. A rejected
                // pick leaves the old start and its label as they were.
                if (endDateTime != null && date.getTime() > endDateTime.getTime()) {
                    ToastUtils.showMsg("开始时间不能大于结束时间");
                    return;
                }
                startDateTime = date;
                // The label gets year-month-day text, which the result screen sends as beginDate.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                startTime_tv.setText(format.format(date));
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final RelativeLayout title_choise_ll = v.findViewById(R.id.title_choise_ll);
                final TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView title_pickerView = v.findViewById(R.id.title_pickerView);
                title_pickerView.setText("开始时间");
                final TextView iv_cancel = v.findViewById(R.id.iv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the wheel's value. The button is
                        // re-checked next because the date labels have no text watcher, and the
                        // picker is closed last.
                        pvTime.returnData();
                        getCanIsScreenOrder();
                        pvTime.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(false)//点击外部不dismiss
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .setDividerColor(0xFFCCCCCC)
                .setBgColor(Color.TRANSPARENT)
                .setTitleBgColor(Color.TRANSPARENT)
                .setTitleColor(getResources().getColor(R.color.titleFont))
                .setCancelColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.titleFont))
                .build();
        pvTime.show();
        closeKeyWord();
    }

    /**
     * Mirrors ShowStartTimePicker with the roles swapped: it seeds from and writes endDateTime and
     * checks against the start.
     */
    private void ShowEndTimePicker() {//时间选择器
        Calendar selectedDate = Calendar.getInstance();
        if (endDateTime != null) {
            selectedDate.setTime(endDateTime);
        }


        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();

        endPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A strict comparison again, so an end on the same day as the start is accepted.
                if (startDateTime != null && date.getTime() < startDateTime.getTime()) {
                    ToastUtils.showMsg("结束时间不能小于开始时间");
                    return;
                }
                endDateTime = date;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                endTime_tv.setText(format.format(date));
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final RelativeLayout title_choise_ll = v.findViewById(R.id.title_choise_ll);
                final TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView title_pickerView = v.findViewById(R.id.title_pickerView);
                title_pickerView.setText("结束时间");
                final TextView iv_cancel = v.findViewById(R.id.iv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the start picker, the button is re-checked after the confirmed
                        // date is written, because the label changes without a watcher.
                        endPvTime.returnData();
                        getCanIsScreenOrder();
                        endPvTime.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        endPvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(false)//点击外部不dismiss
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .setDividerColor(0xFFCCCCCC)
                .setBgColor(Color.TRANSPARENT)
                .setTitleBgColor(Color.TRANSPARENT)
                .setTitleColor(getResources().getColor(R.color.titleFont))
                .setCancelColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.titleFont))
                .build();
        endPvTime.show();
        closeKeyWord();
    }

    /**
     * This screen never calls mPresenter, so these result callbacks have nothing to handle.
     */
    @Override
    public void success(Message message) {

    }

    @Override
    public void faild() {

    }

    @Override
    public void finishLoad() {

    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
