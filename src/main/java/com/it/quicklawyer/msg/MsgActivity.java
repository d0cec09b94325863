/*
 * Shows the user's messages page by page. loadMessages sends page and pageSize, and
 * MsgPageCallback appends the reply, or in refresh mode replaces the list. A reply shorter than
 * pageSize sets noMoreData, which MoreListView reads through isNoMoreData. Two receivers,
 * registered in initViews and unregistered in onDestroy, keep the list current: one reloads page 1
 * through reloadFirstPage and MsgFirstPageCallback, the other marks a row as read. The callbacks
 * check msgAdapter for null because onDestroy clears it while requests may still be pending.
 */
package com.it.quicklawyer.msg;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.msg.adapter.MsgAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息
 */
public class MsgActivity extends BaseActivityWithTitleBar implements
		OnRefreshListener, LoadMoreListener {
	@ViewInject(R.id.title_common_left_ib)
	private View leftButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;

	@ViewInject(R.id.listView)
	MoreListView listView;
	@ViewInject(R.id.swipe_refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.empty_tv)
	TextView emptyView;

	MsgAdapter msgAdapter;

	/**
	 * Set by the callbacks when a page returns fewer than pageSize items; cleared by onRefresh and
	 * by a non-empty first-page reload.
	 */
	boolean noMoreData;

	/**
	 * With 5 per page, a reply of 5 items keeps paging open and a reply of 1 to 4 ends it.
	 */
	int pageSize = 5;
	/**
	 * Page number starting at 1; onLoadMore advances it before sending and onRefresh resets it.
	 */
	int page = 1;

	private OnItemClickListener itemClickListener = new MsgItemClickListener(this);

	BroadcastReceiver listRefreshReceiver = new MsgListRefreshReceiver(this);
	BroadcastReceiver readStatusReceiver = new ReadStatusReceiver(this);

	/**
	 * 加载消息列表
	 * 
	 * @param refreshMode
	 *            刷新模式：true：下拉刷新，false：上拉加载更多
	 */
	private void loadMessages(final boolean refreshMode) {
		// Sends nothing when logged out: the empty view is not changed and the spinner is stopped.
		if (LoginManager.getInstance().isLoggedIn()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
			// The params map holds only strings, so the numbers are sent as their decimal text.
			params.put("page", "" + page);
			params.put("pagesize", "" + pageSize);
			// The refreshMode flag travels with the callback, so the reply knows whether to clear
			// the list first.
			ApiClient.get("apiMsg/msgList", params, new MsgPageCallback(this,refreshMode));
		} else {
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * 重新加载第一页消息
	 */
	final void reloadFirstPage() {
		// Does nothing when logged out. Unlike loadMessages it leaves page, noMoreData and the
		// spinner alone; MsgFirstPageCallback resets paging only when the reply has items.
		if (LoginManager.getInstance().isLoggedIn()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
			params.put("page", "1");
			params.put("pagesize", "" + pageSize);
			ApiClient.get("apiMsg/msgList", params, new MsgFirstPageCallback(this));
		}
	}

	@Override
	protected void initViews() {
		// 设置界面布局
		setContentView(R.layout.activity_msg);
		ViewUtils.inject(this);// 注解模式的一些help方法，目前此项目中主要用到了目的是消除findviewbyid代码・
		// MoreListView calls onLoadMore and isNoMoreData on this activity.
		listView.setLoadMoreListener(this);
		listView.setLoading(false);
		msgAdapter = new MsgAdapter(this);
		listView.setAdapter(msgAdapter);
		listView.setOnItemClickListener(itemClickListener);
		// 设置圆圈刷新的颜色
		refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
		// 设置触发刷新的事件
		refreshLayout.setOnRefreshListener(this);

		IntentFilter readFilter = new IntentFilter("ACTION_UPDATE_MSG_READ_STATE");
		registerReceiver(readStatusReceiver, readFilter);
		IntentFilter listFilter = new IntentFilter("ACTION_UPDATE_MSG_LIST");
		// The same receiver also reloads on login, so a list left empty while logged out fills
		// after the user logs in.
		listFilter.addAction("action_login_success");
		registerReceiver(listRefreshReceiver, listFilter);
	}

	@Override
	public void onLoadMore() {
		// page moves on before the request goes out; the first load-more turns page 1 into page 2.
		page++;
		loadMessages(false);
	}

	@Override
	public boolean isNoMoreData() {
		return noMoreData;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean isTranslucentEnabled() {
		return false;
	}

	@Override
	protected void initData() {
		leftButton.setVisibility(View.GONE);// 不使用
		titleView.setText("消息");// 设置标题栏文字
	}

	@Override
	protected void readIntent() {
		// The first load uses append mode: the adapter starts empty, so there is nothing to clear
		// and no spinner to stop.
		loadMessages(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers were registered in initViews and are unregistered here so they stop
		// referring to this activity.
		if (readStatusReceiver != null) {
			unregisterReceiver(readStatusReceiver);
		}
		if (listRefreshReceiver != null) {
			unregisterReceiver(listRefreshReceiver);
		}
		if (msgAdapter != null) {
			// The page callbacks treat a null msgAdapter as the sign to drop late replies.
			msgAdapter.clearData();
			msgAdapter = null;
		}
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 lets MsgPageCallback clear the list and refill it, and paging start
		// again.
		page = 1;
		noMoreData = false;
		listView.setLoading(false);
		loadMessages(true);
	}
}
