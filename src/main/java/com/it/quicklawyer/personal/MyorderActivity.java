/*
 * Lists the logged-in user's orders in pages of five, with pull-to-refresh and load-more. loadData
 * fetches the current page from the userOrders endpoint and hands the reply to OrderListCallback,
 * along with whether the fetch is a refresh. The page, hasMore and noMoreData fields are the
 * paging state that onRefresh (which restarts at page 1) and onLoadMore (which advances one page)
 * share.
 */
package com.it.quicklawyer.personal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.personal.adapter.OrderAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class MyorderActivity extends QuickBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {

    @ViewInject(value = R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(value = R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(value = R.id.title_common_right_ib)
    private ImageButton rightButton;

    /**
     * Package-private, like the fields below, so classes in this package, such as the callback
     * that receives this activity, can reach it.
     */
    @ViewInject(R.id.activity_myorder_content_srl)
    SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.activity_myorder_content_lv)
    MoreListView listView;

    @ViewInject(R.id.activity_myorder_empty_tv)
    TextView emptyView;

    OrderAdapter adapter;

    /**
     * The page number starts at 1. A refresh sets it to 1 and each load-more adds one, so page 2
     * is the second request of five items.
     */
    int page = 1;

    boolean hasMore = true;

    boolean noMoreData = false;

    /**
     * The uid is read from the current user, so a logged-in user is required. isRefresh goes only
     * to the callback, never to the server.
     */
    private void loadData(boolean isRefresh){
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", "5");
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        ApiClient.get
                ("apiOrder/userOrders", params, new OrderListCallback(this, isRefresh));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_myorder);
        ViewUtils.inject(this);
        listView.setLoading(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
    }

    @Override
    public void onLoadMore() {
        // hasMore gates paging: while it is false, nothing is incremented or fetched.
        if (hasMore) {
            noMoreData = false;
            page++;
            hasMore = true;
            loadData(false);
        }
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleView.setText("订单列表");
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void readIntent() {
        // Depends on initViews having injected listView. The first load requests page 1 as a
        // refresh, and the progress dialog appears once the request is under way.
        adapter = new OrderAdapter(context);
        listView.setAdapter(adapter);
        listView.setLoadMoreListener(this);
        loadData(true);
        showProgress("正在加载...");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        // The spinner is hidden immediately, and paging restarts at page 1 with hasMore turned
        // back on.
        refreshLayout.setRefreshing(false);
        page = 1;
        hasMore = true;
        loadData(true);
    }
}
