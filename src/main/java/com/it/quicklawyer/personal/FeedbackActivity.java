/*
 * Lets the logged-in user type feedback and send it to the doSuggestion endpoint. The OK button
 * and the title bar's back button both use this activity as their click listener. OK runs
 * submitFeedback, which checks the trimmed text, sends it with the user id and passes the reply to
 * FeedbackCallback.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends QuickBaseActivity {

    @ViewInject(value = R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(value = R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(value = R.id.title_common_right_ib)
    private ImageButton rightButton;

    @ViewInject(R.id.activity_feedback_content_et)
    private EditText contentEdit;

    @ViewInject(R.id.activity_feedback_ok_btn)
    private Button okButton;

    /**
     * Nothing is taken from the launching intent.
     */
    @Override
    protected void readIntent() {
    }

    private void submitFeedback() {
        // Trimming comes first, so input made only of spaces counts as empty and is rejected with
        // a toast before any request is made.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }

        Map<String, String> formData = new HashMap<>();
        // Requires a logged-in user, because the id comes from LoginManager's current user.
        formData.put("user_id", LoginManager.getInstance().getCurrentUser().getId());
        formData.put("content", content);
        ApiClient.get("apiUser/doSuggestion", formData, new FeedbackCallback(this));
        // The progress dialog appears after the request has been queued; the callback receives
        // this activity.
        showProgress("反馈中...");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feedback);
        ViewUtils.inject(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleView.setText("意见反馈");
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The OK button (set in initViews) and the back button (set in initData) share this
        // listener, so they are told apart by view id.
        switch (v.getId()) {
            case R.id.activity_feedback_ok_btn:
                submitFeedback();
                break;

            case R.id.title_common_left_ib:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
