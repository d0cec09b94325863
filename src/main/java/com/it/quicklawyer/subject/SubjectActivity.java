/*
 * Shows a paged list of subject articles with pull-to-refresh and load-more, and opens a detail
 * screen on tap. Requests go through loadArticles with the current page and a page size of 5.
 * SubjectListCallback then updates the adapter and the shared paging fields page, hasMore and
 * noMoreData, which are package-visible for that reason. readIntent creates the adapter and starts
 * the first load, so it relies on the views injected in initViews.
 */
package com.it.quicklawyer.subject;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.subject.adapter.SubjectAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class SubjectActivity extends QuickBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {


    @ViewInject(value = R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(value = R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(value = R.id.title_common_right_ib)
    private ImageButton rightButton;
    // CONTENT VIEW
    @ViewInject(value = R.id.activity_subject_content_srl)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(value = R.id.activity_subject_content_lv)
    MoreListView listView;
    @ViewInject(value = R.id.activity_subject_empty_tv)
    TextView emptyView;

    // DATA
    SubjectAdapter adapter;
    /**
     * Pages are 1-based. onRefresh resets this to 1, and onLoadMore raises it before requesting;
     * a failed page takes it back, so the next load asks for that page again.
     */
    int page = 1;
    /**
     * Gates onLoadMore. It is set true on refresh, and by the callback when a full page of 5
     * arrives.
     */
    boolean hasMore = true;
    /**
     * Returned by isNoMoreData. The callback sets it when a load-more returns fewer than 5 items
     * or none.
     */
    boolean noMoreData = false;

    /**
     * 加载文章列表数据
     */
    private void loadArticles(boolean first) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // This size must match the 5 that SubjectListCallback uses to decide whether another page
        // may exist.
        params.put("pagesize", "5");
        ApiClient.get("apiArticle/articleList", params, new SubjectListCallback(this, first));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_subject);
        ViewUtils.inject(this);
        listView.setLoading(false);
        refreshLayout.setOnRefreshListener(this);
        // The same colour is used for all four spinner segments.
        refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        backButton.setVisibility(View.GONE);
        titleView.setText("专题");
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    protected void readIntent() {
        adapter = new SubjectAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setLoadMoreListener(this);
        // Passing true makes the callback treat this as a refresh: it clears the adapter and
        // controls the empty view.
        loadArticles(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(context, SubjectDetailActivity.class);
        // The position indexes the adapter directly. These three extras are read under the same
        // keys by SubjectDetailActivity.readIntent.
        intent.putExtra("subject_id", adapter.getItems().get(position).getId());
        intent.putExtra("subject_title", adapter.getItems().get(position).getTitle());
        intent.putExtra("subject_cover", adapter.getItems().get(position).getCover());
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Stops the pull spinner at once; the callback stops it again when the reply arrives.
        refreshLayout.setRefreshing(false);
        // Returns to the first page. loadArticles(true) makes the callback clear the old rows
        // before adding the new ones.
        page = 1;
        hasMore = true;
        loadArticles(true);
    }

    @Override
    public void onLoadMore() {
        // Each call moves to the next page before requesting it. For example, after page 1 it asks
        // for page 2, and a failure brings page back to 1.
        if (hasMore) {
            noMoreData = false;
            page++;
            hasMore = true;//更改下次是否可以
            loadArticles(false);
        }
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

}
