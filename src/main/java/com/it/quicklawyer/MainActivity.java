package com.it.quicklawyer;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.it.quicklawyer.ask.AskActivity;
import com.it.quicklawyer.msg.MsgActivity;
import com.it.quicklawyer.personal.PersonalActivity;
import com.it.quicklawyer.subject.SubjectActivity;
import com.sydefen.framework.base.BaseActivityGroup;
import com.sydefen.framework.share.ShareManager;

import java.util.Arrays;

/**
 * Launcher and tab host (singleTask): tab i shows TAB_ACTIVITIES[i] embedded in main_container.
 * LoginCallback starts it again after a login, which only brings it back.
 */
public class MainActivity extends BaseActivityGroup {

	private static final Class<?>[] TAB_ACTIVITIES = { AskActivity.class, SubjectActivity.class,
			MsgActivity.class, PersonalActivity.class };

	private FrameLayout container;
	private TextView[] tabs;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_main);
		container = (FrameLayout) findViewById(R.id.main_container);
		tabs = new TextView[] { (TextView) findViewById(R.id.main_tab_ask),
				(TextView) findViewById(R.id.main_tab_subject), (TextView) findViewById(R.id.main_tab_msg),
				(TextView) findViewById(R.id.main_tab_personal) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		// Reads assets/DDShareSDK.xml into ShareConfig; the Weibo handler it builds needs an
		// Activity.
		ShareManager.init(this);
		showTab(0);
	}

	/**
	 * Starts (or resumes) the tab's activity under its class name and puts its window in the
	 * container.
	 */
	private void showTab(int index) {
		Class<?> tab = TAB_ACTIVITIES[index];
		View view = getLocalActivityManager().startActivity(tab.getSimpleName(), new Intent(this, tab)).getDecorView();
		container.removeAllViews();
		container.addView(view);
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
	}

	@Override
	public void onClick(View v) {
		showTab(Arrays.asList(tabs).indexOf(v));
	}

	@Override
	protected boolean isFitsSystemWindows() {
		return true;
	}

	@Override
	protected int getTintColor() {
		// A colour resource id, not an ARGB value.
		return R.color.red_8a1c10;
	}
}
