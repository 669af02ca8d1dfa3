/*
 * Shows the merchant's bills grouped by month in a pull-to-refresh list that is loaded ten rows
 * per page. initView binds the views, creates an OrderPresenter, sets up the title bar and the
 * list, and then asks for page 1. getdata sends the token, page and limit to the presenter. The
 * presenter replies through success, faild and finishLoad. The page counter and the isEnd flag are
 * shared by the refresh and load-more listener, getdata and success, and success uses the size of
 * each reply to decide whether more pages remain.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseFragment;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.OrderMonthBean;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.order.OrderPresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.OrderListActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.ScreenOrderActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.adapter.OrderMouthListAdapter;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * A simple Fragment subclass.
 * Use the {@link OrderFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderFragment extends BaseFragment<OrderContract.Presenter> implements OrderContract.View {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2;
     * nothing else in this class reads those two fields.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.right_iv)
    ImageView right_iv;
    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing data shared with the adapter; success changes it in place and then notifies, so the
     * adapter must keep holding this same instance, and item clicks index into it by position.
     */
    List<OrderMonthBean> list = new ArrayList<>();
    OrderMouthListAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String mParam1;
    private String mParam2;
    /**
     * 1-based page number sent as "page"; refresh and refrashData reset it to 1, load-more
     * increments it and faild steps it back.
     */
    private int page = 1;

    /**
     * Set once a reply holds fewer than 10 rows; while true, onLoadmore requests nothing.
     */
    private boolean isEnd;

    public OrderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderFragment.
     */
    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this,inflate);
        // The presenter object is not kept here; mPresenter is assigned only through setPresenter,
        // and getdata at the end of initRecyclerView needs it to be set.
        new OrderPresenter(this) ;
        // Uses views bound just above, so it must run after ButterKnife.bind.
        setView();
        initRecyclerView();
        return inflate;
    }

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isEnd){
                    page++;
                    getdata();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes success clear the list before it adds the reply.
                page = 1;
                getdata();
            }
        });
         //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the same list object that success later fills.
        adapter = new OrderMouthListAdapter(getContext(),list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked month's bean as the "OrderMonthBean" extra; putExtra needs
                // the bean to be Serializable or Parcelable.
                startActivity(new Intent(getContext(), OrderListActivity.class).
                        putExtra("OrderMonthBean",list.get(position)));
            }
        });
        getdata();
    }

    private void getdata() {
        // With no token the request is skipped and no presenter callback follows.
        if(!TextUtils.isEmpty(BaseApplication.getInstance().getToken())){
            ArrayList<MultipartBody.Part> params = new ArrayList<>();
            params.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
            params.add(MultipartBodyUtil.toRequestBodyOfText("page", page+""));
            // Page size 10 matches the threshold in success that decides whether more pages exist.
            params.add(MultipartBodyUtil.toRequestBodyOfText("limit","10"));
            mPresenter.getMerchantBill(params);
        }
    }

    /**
     * Public reload from the first page for other classes; it works like onRefresh but starts no
     * refresh animation.
     */
    public void refrashData(){
        page = 1;
        getdata();
    }
    private void setView() {
        title_back_iv.setVisibility(View.GONE);
        title_tv.setText("订单");
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageResource(R.drawable.btn_mingxi);
    }

    @OnClick(R.id.right_iv)
    public void onClick(View v) {
        if(v.getId()==R.id.right_iv){
            startActivity(new Intent(getContext(), ScreenOrderActivity.class));
        }
    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void success(Message msg) {
        // Only what == 0 carries bill data; other codes are ignored.
        if(msg.what==0){
            List<OrderMonthBean> obj = (List<OrderMonthBean>) msg.obj;
            // Page 1 replaces the rows and later pages append; for example, 10 rows on page 1 plus
            // 4 on page 2 gives 14 rows and ends loading.
            if(page==1){
                list.clear();
            }
            list.addAll(obj);
            adapter.notifyDataSetChanged();
            // A full page of 10 means more may exist; a short or empty page ends paging. If the
            // last page holds exactly 10 rows, one more request returns an empty page and ends it.
            if(obj.size()>=10){
                isEnd = false;
                smartRefreshLayout.setEnableLoadmore(true);
            }else {
                isEnd = true;
                smartRefreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void faild() {
        // onComplete never follows onError, so the refresh or load-more is ended here too. A failed
        // load-more gives its page back, so the next one asks for it again.
        if(page>1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void finishLoad() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }
}
