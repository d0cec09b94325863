/*
 * Lists the user's favorite articles with pull-to-refresh, paged loading and an edit mode for
 * deleting entries. Pages of five come from apiArticle/favArticleList, and ArticleListCallback is
 * told whether the load is a refresh. Edit mode swaps the title-bar text between 编辑 and 取消 and
 * shows each row's delete button. Those button clicks reach this activity's onClick with the row
 * position as the view tag. Tapping a row opens SubjectDetailActivity for that article.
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
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.ArticleBean;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.personal.adapter.ArticleAdapter;
import com.it.quicklawyer.subject.SubjectDetailActivity;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class CollectArticleActivity extends QuickBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, LoadMoreListener {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;
    @ViewInject(R.id.title_common_right_tv)
    private TextView editButton;
    @ViewInject(R.id.title_common_right_ib)
    private ImageButton rightIconButton;

    @ViewInject(R.id.activity_collect_article_content_srl)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.activity_collect_article_content_lv)
    MoreListView listView;
    @ViewInject(R.id.activity_collect_article_empty_tv)
    TextView emptyText;

    /**
     * Created in readIntent; setEditMode and the click handlers use it, so they expect readIntent
     * to have run.
     */
    ArticleAdapter adapter;
    // 当前页
    int page = 1;
    // 是否有更多数据
    boolean hasMore = true;
    // 没有更多数据
    boolean noMoreData = false;
    private boolean editMode = false;

    /**
     * The position comes from the delete button's tag and indexes the adapter's current items. The
     * bean itself is handed to the delete callback.
     */
    private void deleteFavoriteAt(int position) {
        deleteFavorite(adapter.getItems().get(position));
    }

    private void deleteFavorite(ArticleBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        // Deletion is keyed by the favorite record id, not the article id.
        params.put("favid", bean.getFavid());
        ApiClient.get("apiArticle/delFavArticle", params, new ArticleDeleteCallback(this, bean));
        showProgress("删除中...");
    }

    // 收藏文章列表
    private void loadFavorites(final boolean refresh) {
        // Uses the current page, which callers set before calling: onRefresh resets it to 1 and
        // onLoadMore advances it. So the third load after a refresh asks for page 3 with five
        // items.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pagesize", "5");
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        ApiClient.get("apiArticle/favArticleList", params, new ArticleListCallback(this, refresh));
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            editButton.setText("取消");
        } else {
            editButton.setText("编辑");
        }
        // The adapter is redrawn so every visible row picks up the new delete-button visibility.
        adapter.setDeleteVisible(this.editMode);
        adapter.notifyDataSetChanged();
    }

    private void toggleEditMode() {
        setEditMode(!editMode);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_collect_article);
        ViewUtils.inject(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
        // Load more starts idle: the next page loads when the list is scrolled to its end.
        listView.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        // Each load-more call advances page by one before requesting it, for example from page 1
        // to 2. noMoreData is cleared so the list reports that more data is available.
        if (hasMore) {
            noMoreData = false;
            page++;
            hasMore = true;
            loadFavorites(false);
        }
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleText.setText("收藏文章");
        rightIconButton.setVisibility(View.GONE);
        editButton.setText("编辑");
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);
    }

    @Override
    protected void readIntent() {
        adapter = new ArticleAdapter(context, this);
        listView.setAdapter(adapter);
        adapter.setDeleteVisible(false);
        listView.setOnItemClickListener(this);
        listView.setLoadMoreListener(this);
        loadFavorites(true);
        showProgress("正在加载...");
    }

    /**
     * Back first leaves edit mode; only a second press closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            setEditMode(!editMode);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.item_article_delete_ib:
            // The tag is unboxed as an Integer, so the delete button's tag must hold the row
            // position.
            int position = (Integer) v.getTag();
            deleteFavoriteAt(position);
            break;
        case R.id.title_common_left_ib:
            onBackPressed();
            break;
        case R.id.title_common_right_tv:
            toggleEditMode();
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        // Passes the article id, title and cover under the subject_ keys the detail screen is
        // opened with.
        intent.putExtra("subject_id", adapter.getItems().get(position).getId());
        intent.putExtra("subject_title", adapter.getItems().get(position).getTitle());
        intent.putExtra("subject_cover", adapter.getItems().get(position).getCover());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once. Reloading restarts from page 1 with the refresh flag
        // set.
        refreshLayout.setRefreshing(false);
        page = 1;
        hasMore = true;
        loadFavorites(true);
    }

}
