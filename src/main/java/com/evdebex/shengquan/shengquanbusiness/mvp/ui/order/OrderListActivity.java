/*
 * Lists the order details of one month page by page, with pull-to-refresh and load-more through
 * SmartRefreshLayout. The month comes from an OrderMonthBean intent extra whose month and sum fill
 * the header; getData sends token, current page, a limit of 10 and the month to
 * OrderPresenter.billDetail. Results arrive in success, which replaces the list on page 1 and
 * appends otherwise, while faild and finishLoad end whatever indicator is running. page and isEnd
 * are shared between the refresh callbacks, getData and success.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.OrderMonthBean;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.orderDetailItem;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderPresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.adapter.OrderListAdapter;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class OrderListActivity extends BaseActivity<OrderContract.Presenter> implements OrderContract.View {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read once in initViews; it must be present in the intent, because its sum and month are read
     * right away.
     */
    OrderMonthBean mOrderMonthBean;
    OrderListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    List<orderDetailItem> list = new ArrayList<>();
    /**
     * One-based page number sent to the server; advanced by load-more and reset by refresh.
     */
    private int page = 1;
    /**
     * True once a page came back with fewer than 10 items.
     */
    private boolean isEnd;

    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        new OrderPresenter(this);
        mOrderMonthBean = (OrderMonthBean) getIntent().getSerializableExtra("OrderMonthBean");
        title_tv.setText("订单");
        money_tv.setText(mOrderMonthBean.getSum());
        time_tv.setText(mOrderMonthBean.getMonth());
        initRecyclerView();
        showLoadding();
        getData();
    }

    private void getData() {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
        // The limit of 10 must match the size check in success that decides whether more pages
        // exist.
        parts.add(MultipartBodyUtil.toRequestBodyOfText("page", page + ""));
        parts.add(MultipartBodyUtil.toRequestBodyOfText("limit", "10"));
        parts.add(MultipartBodyUtil.toRequestBodyOfText("month", mOrderMonthBean.getMonth()));

        mPresenter.billDetail(parts);
    }

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // isEnd stops further requests after a short page. page is advanced before the
                // request, and faild takes it back if the request fails.
                if (!isEnd) {
                    page++;
                    getData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh leaves isEnd as it is; success sets it again from the size of the first
                // page.
                page = 1;
                getData();

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderListAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.title_back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }

    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void success(Message msg) {
        switch (msg.what) {
            case 0:
                List<orderDetailItem> listTmp = (List<orderDetailItem>) msg.obj;
                // Page 1 means a first load or a refresh, so old rows are dropped before the new
                // ones are added.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(listTmp);
                adapter.notifyDataSetChanged();
                // The header total is replaced by the sum carried on the first returned item; an
                // empty page keeps the previous total.
                if (listTmp.size() > 0) {
                    money_tv.setText(listTmp.get(0).getSum());
                }
                // With 23 orders, pages 1 and 2 return 10 each and keep load-more on, while page 3
                // returns 3, so isEnd becomes true and load-more is disabled.
                if (listTmp.size() >= 10) {
                    isEnd = false;
                    smartRefreshLayout.setEnableLoadmore(true);
                } else {
                    isEnd = true;
                    smartRefreshLayout.setEnableLoadmore(false);
                }
                break;
        }
    }

    @Override
    public void faild() {
        // Ends whichever of refresh or load-more is running, and the initial loading indicator.
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        hiddenLoadding();
    }

    @Override
    public void finishLoad() {
        // Ends both kinds of refresh and the initial loading indicator, like faild, but keeps page
        // as it is.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        hiddenLoadding();
    }
}
