/*
 * Shows one lawyer or expert profile loaded by id, and lets the user vote recommend or not
 * recommend, favourite the profile and dial its phone number. The id arrives as an intent extra;
 * readIntent requests the detail, and LawyerDetailCallback stores the parsed LawyerBean in lawyer
 * and calls bindLawyer. Each vote or favourite request has a callback that edits lawyer in place
 * and calls bindLawyer again, so every change reaches the screen through bindLawyer. Clicks are
 * routed through onClick, with this activity registered as the listener of the clickable views.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.LawyerBean;
import com.it.quicklawyer.login.LoginManager;
import com.it.quicklawyer.personal.adapter.LawyerAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class LawyerDetailActivity extends BaseActivityWithTitleBar {

    //region |=======================定义=====================|

    //region |=======================输出=======================|
    @ViewInject(R.id.title_common_left_ib) private ImageButton leftButton;
    @ViewInject(R.id.title_common_title_tv) private TextView titleText;
    @ViewInject(R.id.title_common_right_ib) private ImageButton rightButton;

    @ViewInject(R.id.activity_lawyer_detail_portrait_iv) private ImageView portraitImage;
    @ViewInject(R.id.activity_lawyer_detail_recommend_ll) private LinearLayout recommendLayout;
    @ViewInject(R.id.activity_lawyer_detail_recommend_tv) private TextView recommendText;
    @ViewInject(R.id.activity_lawyer_detail_norecommend_ll) private LinearLayout noRecommendLayout;
    @ViewInject(R.id.activity_lawyer_detail_norecommend_tv) private TextView noRecommendText;
    @ViewInject(R.id.activity_lawyer_detail_collect_ll) private LinearLayout collectLayout;
    @ViewInject(R.id.activity_lawyer_detail_collect_tv) private TextView collectText;
    @ViewInject(R.id.activity_lawyer_detail_username_tv) private TextView usernameText;
    @ViewInject(R.id.activity_lawyer_detail_company_layout) private LinearLayout companyLayout;
    @ViewInject(R.id.activity_lawyer_detail_years_layout) private LinearLayout yearsLayout;
    @ViewInject(R.id.activity_lawyer_detail_number_layout) private LinearLayout numberLayout;
    @ViewInject(R.id.activity_lawyer_detail_category_layout) private LinearLayout categoryLayout;
    @ViewInject(R.id.activity_lawyer_detail_position_layout) private LinearLayout positionLayout;
    @ViewInject(R.id.activity_lawyer_detail_company_tv) private TextView companyText;
    @ViewInject(R.id.activity_lawyer_detail_years_tv) private TextView yearsText;
    @ViewInject(R.id.activity_lawyer_detail_number_tv) private TextView numberText;
    @ViewInject(R.id.activity_lawyer_detail_category_tv) private TextView categoryText;
    @ViewInject(R.id.activity_lawyer_detail_position_tv) private TextView positionText;
    @ViewInject(R.id.activity_lawyer_detail_introduction_tv) private TextView introductionText;
    //endregion

    //region |=======================变量=======================|
    LawyerBean lawyer;
    /**
     * Set on the first bindLawyer so the portrait is requested only once, even though bindLawyer
     * runs again after every vote or favourite change.
     */
    private boolean portraitLoaded = false;
    //endregion
    //endregion

    //region |=======================函数=======================|
    public static void launch(Context context, String lawyerId) {
        // Only the id travels in the intent; readIntent reads it back under the same "lawyer_id"
        // key.
        Intent intent = new Intent(context, LawyerDetailActivity.class);
        intent.putExtra("lawyer_id", lawyerId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_lawyer_detail);
        ViewUtils.inject(this);
        // These three views, and later the back and phone buttons, get this activity as their
        // listener; onClick sorts them by view id.
        recommendLayout.setOnClickListener(this);
        noRecommendLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
    }

    @Override
    protected void readIntent() {
        String lawyerId = getIntent().getStringExtra("lawyer_id");
        // Without an id the screen closes at once and no request is made.
        if (TextUtils.isEmpty(lawyerId)) {
            showToast("id is null");
            finish();
        } else {
            loadDetail(lawyerId);
        }
    }

    private void loadDetail(String lawyerId) {
        // The current user's id goes with the request as uid, and the loading indicator stays
        // until LawyerDetailCallback hides it on success or failure.
        Map<String, String> params = new HashMap<>();
        params.put("lawyerid", lawyerId);
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        ApiClient.get("apiConsult/lawyerDetail", params, new LawyerDetailCallback(this));
        showLoading();
    }

    @Override
    protected void initData() {
        // The back button's listener is set here, apart from the other views; the phone button
        // only gets one in bindLawyer.
        leftButton.setOnClickListener(this);
    }

    /**
     * remtype 1 means the user already recommended, 2 means already not recommended, and anything
     * else means no vote; recommending again undoes it, while a not-recommend vote must be undone
     * first.
     */
    private void onRecommendClick() {
        //推荐
        if (1 == lawyer.getRemtype()) {
            cancelLawyerAction(1);
        } else if (2 == lawyer.getRemtype()) {
            showToast("您已不推荐该律师，请先取消");
        } else {
            doLawyerAction(1);
        }
    }

    /**
     * Mirror of onRecommendClick: only remtype 2 is undone here, and remtype 1 blocks a new
     * not-recommend vote.
     */
    private void onNoRecommendClick() {
        //不推荐
        if (1 == lawyer.getRemtype()) {
            showToast("您已推荐该律师，请先取消");
        } else if (2 == lawyer.getRemtype()) {
            cancelLawyerAction(2);
        } else {
            doLawyerAction(2);
        }
    }

    /**
     * isfav 0 picks the add endpoint and anything else the remove one; the old isfav goes to
     * FavoriteCallback so it knows which way to change the count.
     */
    private void onCollectClick() {
        int isfav = lawyer.getIsfav();
        String url = isfav == 0 ? "apiConsult/addFavLawyer" : "apiConsult/delFavLawyer2";
        Map<String, String> params = new HashMap<>();
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        params.put("lawyer_id", lawyer.getId());
        ApiClient.get(url, params, new FavoriteCallback(this, isfav));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_lawyer_detail_recommend_ll:
                onRecommendClick();
                break;

            case R.id.activity_lawyer_detail_norecommend_ll:
                onNoRecommendClick();
                break;

            case R.id.activity_lawyer_detail_collect_ll:
                onCollectClick();
                break;

            case R.id.title_common_left_ib:
                onBackPressed();
                break;

            case R.id.title_common_right_ib:
                //拨打电话
                try {
                    // The dial intent only fills in the number; an exception from starting it is
                    // printed and the screen stays open.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + lawyer.getUser_mobile()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Called after the detail loads and after each vote or favourite change; with no lawyer it
     * shows a toast and finishes.
     */
    final void bindLawyer() {
        if (lawyer == null) {
            showToast("律师不存在");
            finish();
            return;
        }

        if (!portraitLoaded) {
            portraitLoaded = true;
            String image = lawyer.getHead_img();
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.getInstance().display(portraitImage, image);
            }
        }

        // User type "2" gets the full lawyer layout with the phone button, vote counts and work
        // fields; every other type hides the vote views as INVISIBLE and removes the work rows
        // with GONE.
        if ("2".equals(lawyer.getUser_type())) {
            titleText.setText("律师资料");
            rightButton.setImageResource(R.drawable.icon_phone);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
            recommendLayout.setVisibility(View.VISIBLE);
            recommendText.setText(lawyer.getRecommend_num());
            noRecommendLayout.setVisibility(View.VISIBLE);
            noRecommendText.setText(lawyer.getNorecommend_num());
            // Selection marks which vote the user holds, if any; the two are never both selected.
            if (1 == lawyer.getRemtype()) {
                recommendText.setSelected(true);
                noRecommendText.setSelected(false);
            } else if (2 == lawyer.getRemtype()) {
                recommendText.setSelected(false);
                noRecommendText.setSelected(true);
            } else {
                recommendText.setSelected(false);
                noRecommendText.setSelected(false);
            }
            companyText.setText(lawyer.getCompany());
            yearsText.setText(lawyer.getWork_years());
            numberText.setText(lawyer.getLawyer_no());
            positionText.setText(lawyer.getPosition());
            categoryText.setText(LawyerAdapter.joinWithSpaces(lawyer.getCategory()));
        } else {
            titleText.setText("专家资料");
            recommendLayout.setVisibility(View.INVISIBLE);
            noRecommendLayout.setVisibility(View.INVISIBLE);
            companyLayout.setVisibility(View.GONE);
            yearsLayout.setVisibility(View.GONE);
            numberLayout.setVisibility(View.GONE);
            positionLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
        }
        // These fields are drawn for both user types, and the introduction is rendered as HTML.
        collectText.setSelected(lawyer.getIsfav() == 1);
        usernameText.setText(lawyer.getFull_name());
        introductionText.setText(Html.fromHtml(lawyer.getIntroduction()));
    }

    /**
     * Casts vote 1 (recommend) or 2 (not recommend); when no user is logged in, nothing is sent
     * and no message is shown.
     */
    private void doLawyerAction(int action) {
        if (LoginManager.getInstance().isLoggedIn()) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
            params.put("type", "" + action);
            params.put("lawyer_id", lawyer.getId());
            // RecommendCallback gets the same action so it raises the matching count and sets
            // remtype to it.
            ApiClient.get("apiConsult/doActionLawyer", params, new RecommendCallback(this, action));
        }
    }

    /**
     * Undoes vote type 1 or 2 through a separate endpoint; like doLawyerAction, it does nothing
     * when logged out.
     */
    private void cancelLawyerAction(int type) {
        if (LoginManager.getInstance().isLoggedIn()) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
            params.put("type", "" + type);
            params.put("lawyer_id", lawyer.getId());
            ApiClient.get("apiConsult/redoActionLawyer", params, new CancelRecommendCallback(this, type));
        }
    }
    //endregion
}
