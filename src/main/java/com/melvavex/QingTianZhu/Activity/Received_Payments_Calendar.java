/*
 * Shows a repayment calendar: the month view marks days with pending or completed repayments, and
 * the list below shows the entries for the selected day. Selecting a date updates the header
 * labels and the today checkbox, converts the date to epoch milliseconds and posts it with the
 * session token. The response callback refills the shared mData list, switches between list
 * headers and an empty-state view, and pushes day markers back into the calendar. The arrow and
 * checkbox handlers request nothing themselves; loadRepaymentData is called only from the
 * date-selected listener. Leaving by the back icon or the back key posts the same sticky event
 * before closing.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.melvavex.QingTianZhu.Bean.CalendarBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.CalendarAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Screen state is split between views bound by ButterKnife and header views inflated by hand in
 * initViews.
 */
public class Received_Payments_Calendar extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.img_The_Left)
    ImageView mImgTheLeft;
    @BindView(R.id.img_The_Right)
    ImageView mImgTheRight;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_ToDay)
    TextView mTvToDay;
    @BindView(R.id.rv_Calendar_ProjectList)
    RecyclerView mRvCalendarProjectList;
    @BindView(R.id.ck_Today)
    CheckBox mCkToday;
    /**
     * These labels live inside inflated header views rather than the content layout, so they are
     * found with findViewById instead of being bound.
     */
    private TextView mTvTime, mTvWaitingReturn;
    /**
     * Owned by the activity and handed to the adapter; every successful response clears and
     * refills this same list object.
     */
    private List<CalendarBean.DataBean.MonthStayRepayBean> mData = new ArrayList<>();
    private CalendarAdapter mAdapter;
    /**
     * Inflated once and reused; header 2 and 3 are attached and detached as a pair, and the empty
     * view takes their place when a day has no entries.
     */
    private View mEmptyView,mHeaderView2,mHeaderView3;
    /**
     * The two flags record which headers are attached so repeated loads never add a view twice or
     * remove one that is absent; after any successful response exactly one of them is true.
     */
    private boolean mEmptyShown;
    private boolean mHeadersAdded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.received_payments_calendar);
        // Binding must follow setContentView so the bound fields exist before initViews reads
        // them.
        ButterKnife.bind(this);
        initViews();
    }
    //初始化控件
    private void initViews() {
        // Month is not padded here, so month 3 shows as "3/" followed by the year.
        mTvToDay.setText(mCalendarView.getCurMonth() + "/" + mCalendarView.getCurYear());
        // Header 1 carries the monthly totals text; it is added below and never removed, so it
        // stays above the list in every state.
        final View mHeaderView1 = getLayoutInflater().inflate(R.layout.calendar_project_list_head01, null);
        mTvWaitingReturn = (TextView) mHeaderView1.findViewById(R.id.tv_Waiting_To_Return);
        mHeaderView2 = getLayoutInflater().inflate(R.layout.calendar_project_list_head02, null);
        mTvTime = (TextView) mHeaderView2.findViewById(R.id.tv_Time);
        mHeaderView3 = getLayoutInflater().inflate(R.layout.calendar_project_list_head03, null);
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ((TextView) mEmptyView.findViewById(R.id.tv_Info)).setText("当日暂无回款记录");

        // The adapter is built on mData, the list the response callback later clears and refills.
        mAdapter = new CalendarAdapter(R.layout.calendar_project_list_item, mData);
        //将第一个HeaderView添加进去
        mAdapter.addHeaderView(mHeaderView1);
        mRvCalendarProjectList.setLayoutManager(new LinearLayoutManager(this));
        mRvCalendarProjectList.setAdapter(mAdapter);
        //日历控件当前选中日期变化事件
        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                //设置按钮日期的显示
                mTvToDay.setText(calendar.getMonth() + "/" + calendar.getYear());
                //设置列表头部时间的显示
                mTvTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                //获取当前选择日期的时间戳并转换成字符串
                String ChangeMonth = String.valueOf(calendar.getMonth());
                // Pads a single-digit month, e.g. 3 becomes "03", so the string matches the
                // yyyyMMdd pattern dateToMillis parses.
                if (calendar.getMonth() < 10) {
                    ChangeMonth = "0" + calendar.getMonth();
                }
                // SelectedTime is the epoch milliseconds of local midnight of the chosen day as a
                // string, or "0" if parsing fails.
                String SelectedTime = dateToMillis(String.valueOf(calendar.getYear()) + ChangeMonth + String.valueOf(calendar.getDay()));
                //拼接今天的日期字符串（yyyyMMdd）
                String CurrentChangeMonth = String.valueOf(mCalendarView.getCurMonth());
                // Today's month and day are padded separately, e.g. month 9 becomes "09" and day 5
                // becomes "05", giving a yyyyMMdd string for the comparison below.
                String CurrentChangeDay = String.valueOf(mCalendarView.getCurDay());
                if (mCalendarView.getCurMonth() < 10) {
                     CurrentChangeMonth = "0" + mCalendarView.getCurMonth();
                }
                if (mCalendarView.getCurDay()< 10) {
                    CurrentChangeDay = "0" + mCalendarView.getCurDay();
                }

                String SelectedTimes = String.valueOf(mCalendarView.getCurYear()) + CurrentChangeMonth
                        + CurrentChangeDay;
                //判断选中日历日期是否是当前日期
                if (SelectedTimes.equals(calendar.toString())) {
                    // The checkbox is checked only when today's yyyyMMdd string equals the
                    // selected calendar's string form.
                    mCkToday.setChecked(true);
                } else {
                    mCkToday.setChecked(false);
                }
                //加载向后台请求所有数据
                loadRepaymentData(calendar.getYear(), calendar.getMonth(), SelectedTime);
            }
        });
    }
    //当日有还本金和还利息以及已还款的日期处理.
    private Calendar createScheme(int year, int month, int day, String text) {
        // Builds one calendar marker for a day; the text becomes its scheme label and the colour
        // is fixed to white.
        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setSchemeColor(ContextCompat.getColor(this, R.color.white));
        scheme.setScheme(text);
        return scheme;
    }

    @OnClick({R.id.img_Back, R.id.img_The_Left, R.id.img_The_Right, R.id.ck_Today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                // Posted as sticky so a subscriber that registers after this screen closes still
                // receives the event.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                finish();
                break;
            case R.id.img_The_Left:
                //向左翻月
                mCalendarView.scrollToPre();
                break;
            case R.id.img_The_Right:
                //向右翻月
                mCalendarView.scrollToNext();
                break;
            case R.id.ck_Today:
                //设置当前日期是否被选中
                mCkToday.setChecked(true);
                //日历回到当前日期
                mCalendarView.scrollToCurrent();
                //设置文字当前时间（月份/年份）
                mTvToDay.setText(mCalendarView.getCurMonth() + "/" + mCalendarView.getCurYear());
                break;
        }
    }
    /**
     * 向后台请求回款日历数据
     *
     * @param year
     * @param month
     * @param time
     */
    public synchronized void loadRepaymentData(final int year, final int month, String time) {
        //向后台传递的是时间戳
        OkHttpUtils.post().tag(this).url(ApiUrls.RECEIVED_PAYMENTS_CALENDAR)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("repaymentDate", time)
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String s) throws JSONException {
                        mData.clear();
                        CalendarBean mBean = new Gson().fromJson(s, CalendarBean.class);
                        // Only rcd "0000" counts as success; any other code shows the server's rmg
                        // message as a toast.
                        if ((mBean.getRcd()).equals("0000")) {
                            //设置本月待还款本金
                            if (mBean.getData().getWaitAccount() == null) {
                                // Covers the four null combinations of principal and interest; a
                                // null value is shown as "暂无" in its slot.
                                if (mBean.getData().getWaitInterest() == null) {
                                    mTvWaitingReturn.setText("本月待还款本金：暂无，本月待还款利息：暂无");
                                }else {
                                    mTvWaitingReturn.setText("本月待还款本金：暂无，本月待还款利息："+mBean.getData().getWaitInterest());
                                }
                            } else {
                                if (mBean.getData().getWaitInterest() == null) {
                                    mTvWaitingReturn.setText("本月待还款本金：" + mBean.getData().getWaitAccount()+"，本月待还款利息：暂无");
                                }else {
                                    mTvWaitingReturn.setText("本月待还款本金：" + mBean.getData().getWaitAccount()+"，本月待还款利息："+
                                            mBean.getData().getWaitInterest());
                                }
                            }
                            //设置当月的回款日期的状态（已还款,待还款,已还款与待还款）
                            List<Calendar> mScheme = new ArrayList<>();
                            // The "dd" pattern extracts the day of month in the device's default
                            // time zone, e.g. a timestamp falling on the 10th gives "10", parsed
                            // to 10.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
                            // The overlap is computed only when both pending and paid lists are
                            // present.
                            if (mBean.getData().getMonthStayRepay() != null && mBean.getData().getMonthAlreadyRepay() != null) {
                                List<Integer> mStayRepayDays = new ArrayList<>();
                                List<Integer> mAlreadyRepayDays = new ArrayList<>();
                                for (int i = 0; i < mBean.getData().getMonthStayRepay().size(); i++) {
                                    Date mStayRepay = new Date((mBean.getData().getMonthStayRepay().get(i)).getTime());
                                    mStayRepayDays.add(Integer.parseInt(simpleDateFormat.format(mStayRepay)));
                                }
                                for (int i = 0; i < mBean.getData().getMonthAlreadyRepay().size(); i++) {
                                    Date mAlreadyRepay = new Date((mBean.getData().getMonthAlreadyRepay().get(i)).getTime());
                                    mAlreadyRepayDays.add(Integer.parseInt(simpleDateFormat.format(mAlreadyRepay)));
                                }
                                //取两个List的交集，相同的元素,当日既有待还又有已还的情况下显示“都有”
                                mStayRepayDays.retainAll(mAlreadyRepayDays);
                                // After retainAll, mStayRepayDays holds only days in both lists,
                                // e.g. [3, 10] and [10, 15] leave [10], which is marked "都有".
                                // Markers are added in that order: overlap days, then pending
                                // days, then paid days.
                                for (int j = 0; j < mStayRepayDays.size(); j++) {
                                    mScheme.add(createScheme(year, month, mStayRepayDays.get(j), "都有"));
                                }
                            }
                            if (mBean.getData().getMonthStayRepay() != null) {
                                for (int i = 0; i < mBean.getData().getMonthStayRepay().size(); i++) {
                                    Date mStayRepay = new Date((mBean.getData().getMonthStayRepay().get(i)).getTime());
                                    simpleDateFormat.format(mStayRepay);
                                    // Every pending day gets a "待还" marker, including days already
                                    // added as "都有" above.
                                    mScheme.add(createScheme(year, month, Integer.parseInt(simpleDateFormat.format(mStayRepay)), "待还"));
                                }
                            }
                            if (mBean.getData().getMonthAlreadyRepay() != null) {
                                for (int i = 0; i < mBean.getData().getMonthAlreadyRepay().size(); i++) {
                                    Date mAlreadyRepay = new Date((mBean.getData().getMonthAlreadyRepay().get(i)).getTime());
                                    simpleDateFormat.format(mAlreadyRepay);
                                    // Every paid day gets an "已还" marker in the same way.
                                    mScheme.add(createScheme(year, month, Integer.parseInt(simpleDateFormat.format(mAlreadyRepay)), "已还"));
                                }
                            }
                            ///接下来是列表中的数据
                            //获取有待还的数据
                            if (mBean.getData().getStayRepay() != null) {
                                // Each pending entry is copied into a MonthStayRepayBean tagged
                                // "待还"; pending entries go in before paid ones, so the list shows
                                // them first.
                                for (int i = 0; i < mBean.getData().getStayRepay().size(); i++) {
                                    CalendarBean.DataBean.MonthStayRepayBean mBeans = new CalendarBean.DataBean.MonthStayRepayBean();
                                    mBeans.setId(mBean.getData().getStayRepay().get(i).getId());
                                    mBeans.setName(mBean.getData().getStayRepay().get(i).getName());
                                    mBeans.setTime(mBean.getData().getStayRepay().get(i).getTime());
                                    mBeans.setWaitAccount(mBean.getData().getStayRepay().get(i).getWaitAccount());
                                    mBeans.setWaitInterest(mBean.getData().getStayRepay().get(i).getWaitInterest());
                                    mBeans.setType("待还");
                                    mData.add(mBeans);
                                }
                            }
                            //获取已还的数据
                            if (mBean.getData().getAlreadyRepay() != null) {
                                for (int i = 0; i < mBean.getData().getAlreadyRepay().size(); i++) {
                                    // Paid entries reuse the same bean type, tagged "已还" so the
                                    // adapter can tell them apart.
                                    CalendarBean.DataBean.MonthStayRepayBean mBeans2 = new CalendarBean.DataBean.MonthStayRepayBean();
                                    mBeans2.setId(mBean.getData().getAlreadyRepay().get(i).getId());
                                    mBeans2.setName(mBean.getData().getAlreadyRepay().get(i).getName());
                                    mBeans2.setTime(mBean.getData().getAlreadyRepay().get(i).getTime());
                                    mBeans2.setWaitAccount(mBean.getData().getAlreadyRepay().get(i).getWaitAccount());
                                    mBeans2.setWaitInterest(mBean.getData().getAlreadyRepay().get(i).getWaitInterest());
                                    mBeans2.setType("已还");
                                    mData.add(mBeans2);
                                }
                            }
                            //根据数据数量判断是否显示空的界面
                            if (mData.size() > 0) {
                                // Headers 2 and 3 are attached only on the first non-empty result
                                // after an empty one or after startup.
                                if (!mHeadersAdded) {
                                    mAdapter.addHeaderView(mHeaderView2);
                                    mAdapter.addHeaderView(mHeaderView3);
                                    mHeadersAdded = true;
                                }
                                if (mEmptyShown) {
                                    // Removing the empty view here keeps it from showing above
                                    // real entries.
                                    mAdapter.removeHeaderView(mEmptyView);
                                    mEmptyShown = false;
                                }
                                // Hands the refilled list to the adapter, which redraws the rows
                                // under the headers.
                                mAdapter.setNewData(mData);
                            } else {
                                // With no entries the column headers are detached and replaced by
                                // the empty-state view.
                                if (mHeadersAdded) {
                                    mAdapter.removeHeaderView(mHeaderView2);
                                    mAdapter.removeHeaderView(mHeaderView3);
                                    mHeadersAdded = false;
                                }
                                if (!mEmptyShown) {
                                    mAdapter.addHeaderView(mEmptyView);
                                    mEmptyShown = true;
                                }
                                // Refreshes the list so rows from the previous day disappear.
                                mAdapter.notifyDataSetChanged();
                            }
                            //设置回款日期的状态（已还款,待还款,已还款与待还款）
                            mCalendarView.update();
                            mCalendarView.setSchemeDate(mScheme);
                        } else {
                            // On a server error no markers are set, and the list is redrawn from
                            // the already-cleared mData.
                            ToastUtils.showToast(Received_Payments_Calendar.this, mBean.getRmg(), true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });
    }
    //将回款日系的格式转换成时间戳，用来向后台传递
    public String dateToMillis(String s) {
        // Parses in the device's default time zone, so the result is local midnight of that day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date d = null;
        try {
            d = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves d null, so the method returns "0" rather than throwing.
        return String.valueOf(d != null ? d.getTime() : 0);
    }
    @Override
    public void onBackPressed() {
        // Same sticky event as the back icon, posted before super finishes the activity.
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
        super.onBackPressed();
    }
}
