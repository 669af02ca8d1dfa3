/*
 * Exercises the orders tab and the screens it opens: the monthly summary list with pull-to-refresh
 * and load-more, a month's order list, and the filter screen with its results. openOrders logs in,
 * keeps the tab's list and refresh layout, and waits for the first ten months. The lists are
 * driven by hand: scrollTo lays a RecyclerView out at a fixed 480 by 800 so its view holders
 * exist, pull dispatches a synthetic finger drag, and row reads one text view from a laid-out row.
 * Failures are caused by swapping the application's token for an expired one, which the test API
 * server rejects.
 */
package com.evdebex.shengquan.shengquanbusiness;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.OrderFragment;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.OrderListActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.ScreenOrderActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.ScreenOrderResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderTest extends AppTestCase {
    private MainActivity main;
    private View orders;
    private RecyclerView months;
    private SmartRefreshLayout monthsLayout;

    /** The orders tab, once its first page of months is in. */
    @Before
    public void openOrders() throws Exception {
        main = logIn(ACCOUNT, PASSWORD);
        orders = tab(main, OrderFragment.class);
        months = (RecyclerView) orders.findViewById(R.id.mRecyclerView);
        monthsLayout = (SmartRefreshLayout) orders.findViewById(R.id.smartRefreshLayout);
        // The first page holds ten months, and the tests that count rows build on this starting
        // size.
        waitForRows(months, 10);
    }

    /**
     * Compares the adapter count for equality, so a list that overshoots the expected count also
     * keeps waiting until the timeout.
     */
    private static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /**
     * scrollToPosition only requests a scroll. The explicit measure and layout apply it, since
     * nothing else runs a layout pass here, so afterwards the holder at that position exists.
     */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String row(RecyclerView list, int position, int id) {
        scrollTo(list, position);
        // findViewHolderForAdapterPosition finds only rows that have been laid out, which is why
        // scrollTo runs first.
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        // Returns null for a view that is not visible, so tests can assert that a field is hidden.
        // A visible view is assumed to be a TextView.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /** A finger drag of 300 px on the layout: down pulls the header, up the footer. */
    private static void pull(SmartRefreshLayout layout, boolean down) {
        // For an upward pull, DOWN is sent at y 400 and MOVE and UP at y 100, giving 300 px of
        // travel. A downward pull reverses the two.
        float from = down ? 100 : 400;
        float to = down ? 400 : 100;
        // All three events share one timestamp and x = 50, so the layout sees one straight
        // vertical drag.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? from : to;
            MotionEvent event = MotionEvent.obtain(time, time, action, 50, y, 0);
            layout.dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch, because obtain draws from a shared
            // pool.
            event.recycle();
        }
    }

    /** Pulls up with an expired token, then with the good one: the page that failed comes in. */
    private static void loadMoreAfterAFailure(RecyclerView list, int rows) throws Exception {
        // getRootView reaches the window's root, so the layout found is the one on the same screen
        // as this list, whichever screen that is.
        final SmartRefreshLayout layout = (SmartRefreshLayout) list.getRootView().findViewById(R.id.smartRefreshLayout);
        // The good token is kept so it can be restored after the failed request.
        String token = BaseApplication.getInstance().getToken();
        BaseApplication.getInstance().setToken("expired");
        // Row 9 is the last row of a ten-row first page, so the footer can be pulled up from
        // there.
        scrollTo(list, 9);
        pull(layout, false);
        // isLoading being true right after the pull shows that the load-more request started.
        assertTrue(layout.isLoading());
        // Waiting until loading ends ensures the failure has been handled before the good token is
        // put back.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !layout.isLoading();
            }
        });
        BaseApplication.getInstance().setToken(token);
        scrollTo(list, 9);
        pull(layout, false);
        // This count is reached only if the retry asks again for the page that failed and its rows
        // arrive.
        waitForRows(list, rows);
    }

    private ScreenOrderActivity openFilter() throws Exception {
        click(orders.findViewById(R.id.right_iv));
        return next(main, ScreenOrderActivity.class);
    }

    /**
     * month is 1-based here and converted to DatePicker's 0-based month, so 2026, 3, 5 sets 5
     * March 2026.
     */
    private static void pickDate(ScreenOrderActivity screen, int field, int year, int month, int day) {
        click(screen.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The date field opens a dialog that holds a DatePicker, which is found by type through
        // the dialog's view tree.
        findDatePicker(picker.getWindow().getDecorView()).updateDate(year, month - 1, day);
        // tv_finish confirms the dialog, which writes the picked date into the field.
        click(picker.findViewById(R.id.tv_finish));
    }

    /**
     * Depth-first search of the view tree that returns the first DatePicker found, or null if
     * there is none.
     */
    private static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Submits the filter and returns the results list without waiting for its rows.
     */
    private static RecyclerView results(ScreenOrderActivity filter) throws Exception {
        click(filter.findViewById(R.id.commit_tv));
        ScreenOrderResultActivity result = next(filter, ScreenOrderResultActivity.class);
        return (RecyclerView) result.findViewById(R.id.recyclerView);
    }

    @Test
    public void monthsAreListedAndPaged() throws Exception {
        // Months are listed newest first: row 0 is 2026-11, and its sum is shown with two
        // decimals.
        assertEquals("2026-11", row(months, 0, R.id.time_tv));
        assertEquals("12.50", row(months, 0, R.id.sum_tv));

        scrollTo(months, 9);
        pull(monthsLayout, false);
        assertTrue(monthsLayout.isLoading());
        // Load-more adds two months, making 12 in all. The second page is shorter than ten, which
        // is why the next pull up is not allowed to load.
        waitForRows(months, 12);
        assertFalse(monthsLayout.isLoading());
        // Row 11 is eleven months before 2026-11, which is 2025-12.
        assertEquals("2025-12", row(months, 11, R.id.time_tv));
        // A short page ends the list: no more load-more.
        scrollTo(months, 11);
        pull(monthsLayout, false);
        assertFalse(monthsLayout.isLoading());

        scrollTo(months, 0);
        pull(monthsLayout, true);
        assertTrue(monthsLayout.isRefreshing());
        // A refresh from the top replaces all twelve rows with the first page, so the count drops
        // back to ten.
        waitForRows(months, 10);
        assertFalse(monthsLayout.isRefreshing());
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() throws Exception {
        // After a failed load-more and a retry, months reach 12 rows, a month's orders 12, and the
        // filter results 11, each growing from a first page of ten.
        loadMoreAfterAFailure(months, 12);

        // Row 8 is eight months before 2026-11, which is 2026-03.
        assertEquals("2026-03", row(months, 8, R.id.time_tv));
        months.findViewHolderForAdapterPosition(8).itemView.performClick();
        RecyclerView orders = (RecyclerView) next(main, OrderListActivity.class).findViewById(R.id.mRecyclerView);
        waitForRows(orders, 10);
        loadMoreAfterAFailure(orders, 12);

        ScreenOrderActivity filter = openFilter();
        type(filter, R.id.name_edt, "张三");
        RecyclerView results = results(filter);
        waitForRows(results, 10);
        loadMoreAfterAFailure(results, 11);
    }

    @Test
    public void aMonthShowsItsOrdersTotalAndRefund() throws Exception {
        // Row 6 is six months before 2026-11, which is 2026-05.
        assertEquals("2026-05", row(months, 6, R.id.time_tv));
        months.findViewHolderForAdapterPosition(6).itemView.performClick();

        OrderListActivity month = next(main, OrderListActivity.class);
        RecyclerView orders = (RecyclerView) month.findViewById(R.id.mRecyclerView);
        waitForRows(orders, 2);
        // money_tv shows the month's total above its order list.
        assertEquals("20.00", ((TextView) month.findViewById(R.id.money_tv)).getText().toString());
        // The first order shows a refund reason and an operator. For the second, both views are
        // hidden, which row reports as null.
        assertEquals("订单编号：SN202605120001", row(orders, 0, R.id.order_sn_tv));
        assertEquals("说明：【退单】餐费", row(orders, 0, R.id.payment_type_name_tv));
        assertEquals("退单理由：餐品售罄", row(orders, 0, R.id.back_reason_tv));
        assertEquals("操作员：收银员小周", row(orders, 0, R.id.admin_name_tv));
        assertEquals(null, row(orders, 1, R.id.back_reason_tv));
        assertEquals(null, row(orders, 1, R.id.admin_name_tv));
    }

    @Test
    public void theFilterButtonNeedsBothDatesANameOrAnOrderNumber() throws Exception {
        ScreenOrderActivity filter = openFilter();
        View commit = filter.findViewById(R.id.commit_tv);
        // The button starts disabled and stays disabled with only one date, enabling once both
        // dates are set.
        assertFalse(commit.isEnabled());
        pickDate(filter, R.id.startTime_tv, 2026, 3, 5);
        assertFalse(commit.isEnabled());
        pickDate(filter, R.id.endTime_tv, 2026, 3, 7);
        assertTrue(commit.isEnabled());

        // A fresh filter screen opens with empty fields, so the name and order-number rules are
        // checked on their own.
        filter = openFilter();
        commit = filter.findViewById(R.id.commit_tv);
        type(filter, R.id.name_edt, "张三");
        assertTrue(commit.isEnabled());
        // Clearing the name disables the button again, so enabling follows the current text, not
        // whether anything was ever typed.
        type(filter, R.id.name_edt, "");
        assertFalse(commit.isEnabled());
        type(filter, R.id.order_no_edt, "SN");
        assertTrue(commit.isEnabled());
    }

    @Test
    public void datesInTheWrongOrderAreRefused() throws Exception {
        ScreenOrderActivity filter = openFilter();
        // Each date is checked against the other when it is picked. The pick that breaks the order
        // is refused with a toast and its field left empty, while the earlier date stays.
        pickDate(filter, R.id.startTime_tv, 2026, 3, 7);
        pickDate(filter, R.id.endTime_tv, 2026, 3, 5);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) filter.findViewById(R.id.endTime_tv)).getText().toString());

        filter = openFilter();
        pickDate(filter, R.id.endTime_tv, 2026, 3, 5);
        pickDate(filter, R.id.startTime_tv, 2026, 3, 7);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) filter.findViewById(R.id.startTime_tv)).getText().toString());
    }

    @Test
    public void filtersGiveTheMatchingOrders() throws Exception {
        ScreenOrderActivity filter = openFilter();
        type(filter, R.id.order_no_edt, "SN202605120001");
        // A full order number gives exactly one matching order.
        RecyclerView byNumber = results(filter);
        waitForRows(byNumber, 1);
        assertEquals("订单编号：SN202605120001", row(byNumber, 0, R.id.order_sn_tv));

        filter = openFilter();
        pickDate(filter, R.id.startTime_tv, 2026, 3, 5);
        pickDate(filter, R.id.endTime_tv, 2026, 3, 7);
        RecyclerView byDates = results(filter);
        // The dates 5 to 7 March give three orders, newest first: the one from the 7th at row 0
        // and the one from the 5th at row 2.
        waitForRows(byDates, 3);
        assertEquals("订单编号：SN202603070001", row(byDates, 0, R.id.order_sn_tv));
        assertEquals("订单编号：SN202603050001", row(byDates, 2, R.id.order_sn_tv));
    }

    @Test
    public void noMatchShowsTheToast() throws Exception {
        ScreenOrderActivity filter = openFilter();
        // A name with no orders ends in a toast instead of rows.
        type(filter, R.id.name_edt, "赵六");
        results(filter);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "未找到相应的订单请重新查找！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void anErrorEndsTheLoading() throws Exception {
        ScreenOrderActivity filter = openFilter();
        // Setting the expired token before submitting makes the results request fail.
        BaseApplication.getInstance().setToken("expired");
        type(filter, R.id.name_edt, "张三");
        results(filter);
        final Dialog loading = ShadowDialog.getLatestDialog();
        // While the request runs, the results screen shows a ProgressDialog, and on error it must
        // close.
        assertTrue(loading instanceof ProgressDialog);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        // monthsLayout belongs to the main screen's orders tab, which is still open below. With
        // the expired token still set, its refresh fails too and must still end.
        pull(monthsLayout, true);
        assertTrue(monthsLayout.isRefreshing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !monthsLayout.isRefreshing();
            }
        });
    }
}
