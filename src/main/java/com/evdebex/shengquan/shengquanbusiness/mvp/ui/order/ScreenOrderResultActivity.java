/*
 * Shows the orders that match the filters passed in by ScreenOrderActivity, ten per page in a
 * pull-to-refresh list. Each non-empty filter is shown in its header row and added to the
 * multipart request that getData sends through mPresenter.filtrateOrder; empty filters hide their
 * row and are left out. Results come back through success, which replaces or appends to the list
 * shared with the adapter depending on page. page and isEnd carry the paging position between
 * refresh, load-more and those callbacks.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.orderDetailItem;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderPresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.adapter.OrderScreenListAdapter;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.evdebex.shengquan.shengquanbusiness.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ScreenOrderResultActivity extends BaseActivity<OrderContract.Presenter> implements OrderContract.View {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list object, so it is changed in place and then notified, never
     * reassigned.
     */
    List<orderDetailItem> list = new ArrayList<>();
    OrderScreenListAdapter adapter;
    /**
     * Pages are counted from 1. A refresh resets the counter and a load-more increments it before
     * requesting.
     */
    private int page = 1;
    private boolean isEnd;
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.name_ll)
    LinearLayout name_ll;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.order_no_ll)
    LinearLayout order_no_ll;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;

    String startTime;
    String endTime;
    String name;
    String order_no;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_screen_order_result);
        ButterKnife.bind(this);
        new OrderPresenter(this);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        name = getIntent().getStringExtra("name");
        order_no = getIntent().getStringExtra("order_no");
        title_tv.setText("筛选订单");
        // Only startTime decides whether the date row and the date parameters appear, and endTime
        // is shown beside it.
        if (!TextUtils.isEmpty(startTime)) {
            time_tv.setText(startTime + "至" + endTime);
        } else {
            time_ll.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(name)) {
            name_tv.setText(name);
        } else {
            name_ll.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order_no)) {
            order_no_tv.setText(order_no);
        } else {
            order_no_ll.setVisibility(View.GONE);
        }
        initRecyclerView();
        // The loading indicator is hidden in finishLoad or faild.
        showLoadding();
        // The first request runs with page 1, so success clears the list before adding to it.
        getData();
    }

    private void getData() {
        ArrayList<MultipartBody.Part> bodys = new ArrayList<>();
        bodys.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
        bodys.add(MultipartBodyUtil.toRequestBodyOfText("page", "" + page));
        // The limit of 10 matches the size check in success that decides whether more pages may
        // exist.
        bodys.add(MultipartBodyUtil.toRequestBodyOfText("limit", "10"));
        if (!TextUtils.isEmpty(startTime)) {
            bodys.add(MultipartBodyUtil.toRequestBodyOfText("beginDate", startTime));
            bodys.add(MultipartBodyUtil.toRequestBodyOfText("endDate", endTime));
        }
        if (!TextUtils.isEmpty(name))
            bodys.add(MultipartBodyUtil.toRequestBodyOfText("name", name));
        // The order number is sent under the key order_sn.
        if (!TextUtils.isEmpty(order_no))
            bodys.add(MultipartBodyUtil.toRequestBodyOfText("order_sn", order_no));
        mPresenter.filtrateOrder(bodys);
    }

    private void initRecyclerView() {
        //刷新
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Once isEnd is set, pulling up sends nothing. success also turns load-more off in
                // that case.
                if (!isEnd) {
                    page++;//加载下一页，一页10条数据
                    getData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes success clear the old rows before adding the fresh
                // first page.
                page = 1;
                getData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new OrderScreenListAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @OnClick({R.id.title_back_iv})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_iv) {
            finish();
        }

    }

    @Override
    public void success(Message message) {
        // Only messages whose what is 0 are handled, and obj is expected to be the page's list of
        // orderDetailItem.
        if (message.what == 0) {
            List<orderDetailItem> list1 = (List<orderDetailItem>) message.obj;
            // For example, a first page with 0 rows empties the list and shows the not-found
            // toast.
            if (page == 1) {
                list.clear();
                if (list1.size() == 0)
                    ToastUtils.showMsg("未找到相应的订单请重新查找！");

            }

            list.addAll(list1);
            adapter.notifyDataSetChanged();
            // For example, a page of 10 keeps load-more on, while a page of 4 sets isEnd. A final
            // page of exactly 10 leaves load-more on until the next request returns fewer.
            if (list1.size() >= 10) {
                isEnd = false;
                smartRefreshLayout.setEnableLoadmore(true);
            } else {
                isEnd = true;
                smartRefreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void faild() {
        // onComplete never follows onError, so this ends the loading as finishLoad does. A failed
        // load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        hiddenLoadding();
    }

    @Override
    public void finishLoad() {
        // Both refresh and load-more are finished because either one may have started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        hiddenLoadding();
    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
