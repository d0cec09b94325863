/*
 * Shows one consultation: AskDetailCallback fills the header (asker, time, category, text and
 * attachments) and CommentListCallback fills the comment list. Both requests go out in readIntent
 * and again on pull-to-refresh. The helper classes in this package read and write its
 * package-private fields (refreshLayout, the adapters, the header views, consultId, msgId and
 * handler), so initViews must create those views before any callback arrives. Once the detail
 * loads, markRead sends msg_id to the server, and MarkReadCallback then broadcasts the new read
 * state to MsgActivity. Tapping a comment opens a reply popup, and onReplied reloads the comments.
 */
package com.it.quicklawyer.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.LawyerDetailActivity;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.msg.adapter.AskDetailAdapter;
import com.it.quicklawyer.msg.adapter.CommentActionListener;
import com.it.quicklawyer.msg.adapter.CommentAdapter;
import com.it.quicklawyer.view.ReplyListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询详情
 */
public class AskDetailActivity extends BaseActivityWithTitleBar implements OnRefreshListener,CommentActionListener,ReplyListener {
	@ViewInject(R.id.title_common_left_ib)
	private ImageButton titleLeftButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.listView)
	private ListView listView;
	/**
	 * Package-private because both callbacks stop this spinner, on success and on failure.
	 */
	@ViewInject(R.id.swipe_refresh_layout)
	SwipeRefreshLayout refreshLayout;
	
	// header  
	ImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView typeView;
	TextView descView;
	private GridView attachmentGrid;
	AskDetailAdapter attachmentAdapter;

	CommentAdapter commentAdapter;
	
	/**
	 * Set from the intent; sent as consult_id by both loads and passed to ReplyPopup as the
	 * consultation to reply on.
	 */
	String consultId;
	/**
	 * May be empty or the literal text "null"; markRead treats both as no message to mark.
	 */
	String msgId;
	
	/**
	 * Used by AskDetailItemClickListener to delay showing the keyboard until the reply popup is
	 * up.
	 */
	Handler handler=new Handler();
	
	private OnItemClickListener itemClickListener = new AskDetailItemClickListener(this);
	
	/**
	 * An empty consultId shows a toast and opens nothing; msgId is passed through unchecked.
	 */
	public static void start(Context context,String consultId,String msgId) {
		if(TextUtils.isEmpty(consultId)){
			ToastUtil.showShort("consultId 为空");
		}else{
			Intent intent = new Intent(context, AskDetailActivity.class);
			intent.putExtra("EXTRA_CONSULT_ID", consultId);
			intent.putExtra("EXTRA_MSG_ID", msgId);
			context.startActivity(intent);
		}
	}

	/**
	 * 获取咨询详情
	 */
	private void loadConsultDetail() {
		Map<String, String> params = new HashMap<String, String>();
		// The current user must be set, since its id is read here and sent as uid.
		params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
		params.put("consult_id", consultId);
		ApiClient.get("apiConsult/consultDetail", params, new AskDetailCallback(this));
	}

	/**
	 * 获取评论列表
	 */
	private void loadComments() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
		params.put("consult_id", consultId);
		ApiClient.get("apiConsult/consultCommentList", params, new CommentListCallback(this));
	}
	
	/**
	 * 标记消息为已读状态
	 */
	final void markRead() {
		// Both an empty id and the string "null" count as no message, so no request is sent and no
		// broadcast follows.
		if(TextUtils.isEmpty(msgId)||"null".equals(msgId)){
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("msg_id", msgId);
		ApiClient.get("apiMsg/msgRead", params, new MarkReadCallback(this));
	}
	@Override
	protected void initViews() {
		// 设置界面布局
		setContentView(R.layout.activity_ask_detail);
		ViewUtils.inject(this);
		// header
		View view =LayoutInflater.from(this).inflate(R.layout.activity_ask_detail_header,null);
		avatarView=(ImageView)view.findViewById(R.id.avatar);
		nameView=(TextView)view.findViewById(R.id.name);
		timeView=(TextView)view.findViewById(R.id.time);
		typeView=(TextView)view.findViewById(R.id.type);
		descView=(TextView)view.findViewById(R.id.desc);
		attachmentGrid=(GridView)view.findViewById(R.id.gridView);
		attachmentAdapter=new AskDetailAdapter(this);
		attachmentGrid.setAdapter(attachmentAdapter);
		// The header becomes list position 0, so each comment sits one position after its index in
		// commentAdapter; AskDetailItemClickListener relies on this offset.
		listView.addHeaderView(view);
		// The activity is passed twice: once as the context and once as the CommentActionListener
		// that receives onAvatarClick.
		commentAdapter=new CommentAdapter(this,this);
		listView.setAdapter(commentAdapter);
		listView.setOnItemClickListener(itemClickListener);
		refreshLayout.setColorScheme(R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11, R.color.red_8b1a11);
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
		public void onAvatarClick(String userId) {
			// Opens the profile of the comment's author, whose avatar was tapped.
			LawyerDetailActivity.launch(this, userId);
		}

	@Override
		public void onReplied() {
			// A posted reply makes the whole comment list load again; nothing is appended locally.
			loadComments();
		}

	@Override
	protected void initData() {
		titleLeftButton.setOnClickListener(this);// 返回按钮的事件
		titleView.setText("咨询问题");// 设置标题栏文字
	}

	@Override
	protected void readIntent() {
		Intent intent = getIntent();
		consultId=intent.getStringExtra("EXTRA_CONSULT_ID");
		msgId=intent.getStringExtra("EXTRA_MSG_ID");
		// The two requests run independently and may return in either order; each callback touches
		// only its own part of the screen.
		loadConsultDetail();
		loadComments();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_common_left_ib:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Each reply stops the spinner, so whichever of the two returns first ends the refresh
		// indicator.
		loadConsultDetail();
		loadComments();
	}
}
