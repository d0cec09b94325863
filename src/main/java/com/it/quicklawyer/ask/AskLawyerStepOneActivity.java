/*
 * Step one of asking a lawyer: lists the consult categories under three fixed header rows. It
 * loads them from apiConsult/categoryList on start and again on each pull-to-refresh. The reply
 * goes to a CategoryListCallback holding this activity, and the refresh layout, empty view and
 * adapter are package-visible. Row taps go to a CategoryItemClickListener.
 */
package com.it.quicklawyer.ask;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.StepOneAdapter;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 咨询律师, step one: choose the category. Three header rows sit before the first category.
 */
public class AskLawyerStepOneActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.activity_ask_lawyer_step_one_content_srl)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.activity_ask_lawyer_step_one_content_lv)
    private ListView listView;
    @ViewInject(R.id.activity_ask_lawyer_step_one_empty_tv)
    TextView emptyView;

    StepOneAdapter adapter;

    private void loadCategories() {
        // With no params the URL is only the base plus ?r=apiConsult%2FcategoryList, because
        // URLEncoder turns the slash into %2F.
        ApiClient.get("apiConsult/categoryList", null, new CategoryListCallback(this));
    }

    private void addHeader(String text) {
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.item_ask_step_one_header, listView, false);
        header.setText(text);
        // Passing false makes the header unselectable, so tapping it does nothing. It still counts
        // in the click position, though: position 3 is adapter item 0.
        listView.addHeaderView(header, null, false);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ask_lawyer_step_one);
        ViewUtils.inject(this);
        refreshLayout.setOnRefreshListener(this);
        // setColorScheme takes colour resource ids; four of the same one give a single-coloured
        // spinner.
        refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
        // CategoryItemClickListener counts on exactly these three rows before item 0.
        addHeader("专业律师一对一为您解答法律问题");
        addHeader("第一步：选择咨询类别　第二步：选择律师并支付");
        addHeader("选择咨询类别");
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleView.setText("咨询律师");
    }

    @Override
    protected void readIntent() {
        // The adapter is set after the headers were added in initViews; on older Android versions
        // addHeaderView throws once an adapter is set.
        adapter = new StepOneAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        loadCategories();
    }

    @Override
    public void onRefresh() {
        loadCategories();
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
}
