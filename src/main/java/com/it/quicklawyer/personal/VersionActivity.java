/*
 * System version screen that shows the installed version name, offers feedback (login required)
 * and checks for updates. The check sends the version name and fixed client fields to
 * apiUser/version with a VersionRequestCallback. showUpdateDialog turns a VersionBean into the
 * update prompt, where force_update "1" makes it non-dismissable. A confirm or cancel in the
 * prompt is handled by VersionUpdateHandler.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.VersionBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统版本
 */
public class VersionActivity extends QuickBaseActivity {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton titleLeftButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleTextView;
    @ViewInject(R.id.title_common_right_ib)
    private ImageButton titleRightButton;

    /** 版本 */
    @ViewInject(R.id.activity_version_version_tv)
    private TextView versionTextView;
    /** 检查更新 */
    @ViewInject(R.id.activity_version_update_tv)
    private TextView updateView;
    /** 意见反馈 */
    @ViewInject(R.id.activity_version_feedback_tv)
    private TextView feedbackView;

    /**
     * Created on the first non-null bean and reused for every later prompt.
     */
    private UpdateDialog updateDialog;

    /**
     * A null bean shows nothing. The dialog and its VersionUpdateHandler are built only once, so
     * later calls keep the handler bound to the first bean and only refresh dismissability and
     * text.
     */
    void showUpdateDialog(final VersionBean bean) {
        if (bean != null) {
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(VersionActivity.this);
                updateDialog.setUpdateDialogListener(new VersionUpdateHandler(VersionActivity.this, bean));
            }

            // Only the exact string "1" forces the update; for example, "0" or null keeps the
            // dialog dismissable with its cancel button shown.
            boolean force = "1".equals(bean.getForce_update());
            updateDialog.setDismissable(!force);
            updateDialog.setContent(bean.getTitle(), bean.getVersion_desc());
            updateDialog.show();
        }
    }

    /**
     * 检查版本更新。
     */
    private void checkVersion() {
        Map<String, String> params = new HashMap<String, String>();
        // The installed version name is sent with the fixed client and client_type values.
        params.put("version", AppUtil.getVersionName(context.getApplicationContext()));
        params.put("client", "android");
        params.put("client_type", "1");
        ApiClient.get("apiUser/version", params, new VersionRequestCallback(this));
        showProgress("正在检查...");
    }

    /**
     * 意见反馈。
     */
    private void openFeedback() {
        // Without a login, the feedback entry opens the login screen instead.
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, FeedbackActivity.class));
        } else {
            startActivity(new Intent(context, LoginAcitivity.class));
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_version);
        // initData and readIntent also use injected fields, so they depend on this injection
        // having run first.
        ViewUtils.inject(this);
        updateView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleLeftButton.setOnClickListener(this);
        titleTextView.setText("系统版本");
        titleRightButton.setVisibility(View.GONE);
    }

    @Override
    protected void readIntent() {
        String versionName = AppUtil.getVersionName(context.getApplicationContext());

        // A null or empty version name leaves the layout's own text in place; for example, "1.2"
        // shows "V 1.2".
        if (!TextUtils.isEmpty(versionName)) {
            versionTextView.setText("V " + versionName);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three registered ones fall to default and do nothing.
        switch (v.getId()) {
            case R.id.activity_version_update_tv:
                checkVersion();
                break;

            case R.id.activity_version_feedback_tv:
                openFeedback();
                break;

            case R.id.title_common_left_ib:
                onBackPressed();
                break;

            default:
                break;
        }
    }

}
