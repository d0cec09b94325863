/*
 * Shows the signed-in user's favourite lawyers in a paged list with pull-to-refresh and load-more.
 * Every fetch goes through loadData, which sends the current page number, a page size of 5 and the
 * user id to the favLawyerList endpoint. It hands the response to LawyerListCallback, together
 * with whether the fetch is a refresh. The page, hasMore and noMoreData fields hold the paging
 * state that the refresh, load-more and result paths share: onRefresh and a successful return from
 * a lawyer detail screen reset page to 1, while onLoadMore advances it.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.LawyerDetailActivity;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.personal.adapter.LawyerAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class CollectLawyerActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {

    @ViewInject(value = R.id.title_common_left_ib)
    private ImageButton titleLeftButton;

    @ViewInject(value = R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(value = R.id.title_common_right_ib)
    private ImageButton titleRightButton;

    /**
     * Package-private, like the other view and paging fields below, so classes in this package,
     * such as the callback that receives this activity, can reach it.
     */
    @ViewInject(R.id.activity_collect_lawyer_content_srl)
    SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.activity_collect_lawyer_content_lv)
    MoreListView listView;

    @ViewInject(R.id.activity_collect_lawyer_empty_tv)
    TextView emptyView;

    LawyerAdapter adapter;

    /**
     * The page number starts at 1 and is sent as "page". A refresh sets it back to 1 and each
     * load-more adds one, so two load-mores after a refresh request page 3.
     */
    int page = 1;

    boolean hasMore = true;

    /**
     * Returned to the list view through isNoMoreData, and cleared before each load-more request.
     */
    boolean noMoreData = false;

    /**
     * Reads the uid from LoginManager's current user, so a logged-in user is required. The refresh
     * flag is not sent to the server; it is passed only to the callback.
     */
    private void loadData(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", "5");
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        ApiClient.get
                ("apiConsult/favLawyerList", params, new LawyerListCallback(this, refresh));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_collect_lawyer);
        ViewUtils.inject(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
        listView.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        // hasMore gates paging: while it is false, a load-more call neither changes page nor
        // fetches anything.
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
        titleLeftButton.setOnClickListener(this);
        titleView.setText("收藏律师");
        titleRightButton.setVisibility(View.GONE);
    }

    @Override
    protected void readIntent() {
        // Needs initViews to have run first, because listView is injected there. The first load
        // asks for page 1 as a refresh, and the progress dialog is shown after the request has
        // been started.
        adapter = new LawyerAdapter(context, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setLoadMoreListener(this);
        loadData(true);
        showProgress("正在加载...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code that onItemClick uses, so only a detail screen closed with
        // RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // 从律师详情返回后刷新列表
            // The reload starts again from page 1, as onRefresh does.
            page = 1;
            loadData(true);
        }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, LawyerDetailActivity.class);
        // position indexes the adapter's item list directly, and the lawyer id goes out as the
        // "lawyer_id" extra.
        intent.putExtra("lawyer_id", adapter.getItems().get(position).getLawyer_id());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once, not when the response arrives. Paging then restarts
        // at page 1 with hasMore turned back on.
        refreshLayout.setRefreshing(false);
        page = 1;
        hasMore = true;
        loadData(true);
    }
}
