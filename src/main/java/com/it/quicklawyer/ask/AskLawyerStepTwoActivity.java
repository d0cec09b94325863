/*
 * Step two of asking a lawyer: pages through the lawyers of one category ten at a time, keeps the
 * lawyers the user chooses, then creates an order and starts payment. readIntent reads the
 * category from the two extras that launch puts in, so the screen should be opened through launch.
 * LawyerAdapter reports choices through onSelected and onUnselected and asks isChosen.
 * OrderSubmitCallback receives the order reply and sets orderCode before onOrderCreated shows the
 * pay dialog. payForConsult runs ConsultPayTask on its own thread, and the outcome comes back
 * through PayResultHandler.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.LawyerActionListener;
import com.it.quicklawyer.ask.adapter.LawyerAdapter;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.CategoryBean;
import com.it.quicklawyer.domain.LawyerBean;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询律师, step two: choose lawyers of the category, create the order and pay for it. Paging
 * state is shared with LawyerListCallback through package-visible fields.
 */
public class AskLawyerStepTwoActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, LawyerActionListener {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.activity_ask_lawyer_step_two_content_srl)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.activity_ask_lawyer_step_two_content_lv)
    MoreListView listView;
    @ViewInject(R.id.activity_ask_lawyer_step_two_empty_tv)
    TextView emptyView;
    @ViewInject(R.id.activity_ask_lawyer_step_two_submit_tv)
    private TextView submitView;

    LawyerAdapter adapter;
    /**
     * Sent as pagesize with every lawyer list request.
     */
    int pageSize = 10;
    /**
     * Set by LawyerListCallback after a short page; returned by isNoMoreData.
     */
    boolean loadedAll = false;
    /**
     * Set by OrderSubmitCallback before onOrderCreated.
     */
    String orderCode;
    /**
     * 1-based and advanced before each load-more request: after a refresh page is 1, and two
     * load-mores then request pages 2 and 3.
     */
    private int page = 1;
    private String categoryId;
    private List<LawyerBean> chosenLawyers = new ArrayList<>();

    /**
     * Without these extras categoryId stays null, and ApiClient drops null params, so the lawyer
     * list request would carry no category_id.
     */
    public static void launch(Context context, CategoryBean category) {
        Intent intent = new Intent(context, AskLawyerStepTwoActivity.class);
        intent.putExtra("category_id", category.getId());
        intent.putExtra("category_name", category.getCategory_name());
        context.startActivity(intent);
    }

    /**
     * refreshing is only passed on to LawyerListCallback: true for the first load and for
     * pull-to-refresh, false for load-more.
     */
    private void loadLawyers(boolean refreshing) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        ApiClient.get("apiConsult/lawyerList", params, new LawyerListCallback(this, refreshing));
    }

    /**
     * Sends the chosen lawyers' ids joined by commas; OrderSubmitCallback hides the loading.
     */
    private void submitOrder() {
        // Checked before any request, so an empty choice never reaches the server.
        if (chosenLawyers.isEmpty()) {
            showToast("请选择律师");
            return;
        }
        // Ids go in the order the lawyers were chosen; choosing id 7 and then id 3 sends
        // lawyer_ids=7,3.
        List<String> ids = new ArrayList<>();
        for (LawyerBean lawyer : chosenLawyers) {
            ids.add(lawyer.getId());
        }
        Map<String, String> params = new HashMap<>();
        // getCurrentUser's result is used without a null check, so a logged-in user is required
        // here.
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        params.put("lawyer_ids", TextUtils.join(",", ids));
        params.put("category_id", categoryId);
        ApiClient.get("apiOrder/createOrder", params, new OrderSubmitCallback(this));
        // Showing the loading after dispatch still comes first, because ApiClient posts its
        // callback to the main thread, so it cannot run before this method returns.
        showLoading();
    }

    void onOrderCreated() {
        PayTipDialog dialog = new PayTipDialog(this);
        dialog.setListener(new StepTwoActionCallback(this));
        dialog.show();
    }

    /**
     * PayTask.pay blocks, so it runs on a worker thread; the result comes back as message 1.
     */
    void payForConsult() {
        final PayResultHandler handler = new PayResultHandler(this);
        new Thread(new ConsultPayTask(this, handler)).start();
    }

    /**
     * The adapter never toggles a row itself; its two views are found by their tags.
     */
    private void showChosen(LawyerBean lawyer, boolean chosen) {
        // Tags are the lawyer id plus a suffix: id 12 gives the views tagged 12select and
        // 12unselect, and this call shows one and hides the other.
        listView.findViewWithTag(lawyer.getId() + "select").setVisibility(chosen ? View.VISIBLE : View.GONE);
        listView.findViewWithTag(lawyer.getId() + "unselect").setVisibility(chosen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSelected(LawyerBean lawyer) {
        chosenLawyers.add(lawyer);
        showChosen(lawyer, true);
    }

    @Override
    public void onUnselected(LawyerBean lawyer) {
        // remove and contains match by LawyerBean.equals, as List does.
        chosenLawyers.remove(lawyer);
        showChosen(lawyer, false);
    }

    @Override
    public boolean isChosen(LawyerBean lawyer) {
        return chosenLawyers.contains(lawyer);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ask_lawyer_step_two);
        ViewUtils.inject(this);
        listView.setLoading(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
        submitView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void readIntent() {
        categoryId = getIntent().getStringExtra("category_id");
        titleView.setText(getIntent().getStringExtra("category_name"));
        adapter = new LawyerAdapter(context, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LawyerItemClickListener(this));
        listView.setLoadMoreListener(this);
        loadLawyers(true);
    }

    @Override
    public void onRefresh() {
        // The refreshed rows all show unselected, so the choice starts over too.
        page = 1;
        loadedAll = false;
        chosenLawyers.clear();
        loadLawyers(true);
    }

    @Override
    public void onLoadMore() {
        // Once loadedAll is set, page is no longer advanced and no further request goes out until
        // a refresh resets it.
        if (!loadedAll) {
            page++;
            loadLawyers(false);
        }
    }

    @Override
    public boolean isNoMoreData() {
        return loadedAll;
    }

    @Override
    public void onClick(View v) {
        // The back button and the submit text are the only handled ids; any other is ignored.
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                onBackPressed();
                break;
            case R.id.activity_ask_lawyer_step_two_submit_tv:
                submitOrder();
                break;
            default:
                break;
        }
    }
}
