/*
 * Renders the profile screen: the current user's portrait, nickname and location, plus entries to
 * orders, consultations, favourite lawyers, favourite articles and settings. readIntent shows the
 * cached user straight away and, when the user is logged in, asks the getProfile endpoint for
 * fresh data through UserInfoCallback. showUser draws a user and also saves that user as the
 * logged-in state. An AccountChangeReceiver is registered in initViews for login, logout and
 * profile-change broadcasts and is unregistered in onDestroy. Tapping the portrait opens the photo
 * picker with request code 1, and the picked image path is uploaded as the new portrait.
 */
package com.it.quicklawyer.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.exception.LException;
import com.sydefen.framework.image.ImageLoader;
import com.sydefen.framework.util.PhotoPicker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class PersonalActivity extends QuickBaseActivity {

    @ViewInject(value = R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(value = R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(value = R.id.title_common_right_ib)
    private ImageButton rightButton;

    @ViewInject(R.id.activity_personal_portrait_iv)
    ImageView portraitView;

    @ViewInject(R.id.activity_personal_username_tv)
    private TextView nameView;

    @ViewInject(R.id.activity_personal_location_tv)
    private TextView locationView;

    @ViewInject(R.id.activity_personal_myask_tv)
    private TextView myAskView;

    @ViewInject(R.id.activity_personal_mylawyer_tv)
    private TextView myLawyerView;

    @ViewInject(R.id.activity_personal_myarticle_tv)
    private TextView myArticleView;

    @ViewInject(R.id.activity_personal_setting_tv)
    private TextView settingView;

    @ViewInject(R.id.activity_personal_myorder_tv)
    private TextView myOrderView;

    /**
     * Created together with the activity, so the same instance is registered in initViews and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new AccountChangeReceiver(this);

    @Override
    protected void readIntent() {
        // When logged in, the cached user is drawn first, so the screen is filled before the
        // profile request returns.
        if (LoginManager.getInstance().isLoggedIn()) {
            UserBean user = LoginManager.getInstance().getCurrentUser();
            showUser(user);

            // 从后台重新获取用户信息
            Map<String, String> formData = new HashMap<>();
            formData.put("user_id", user.getId());
            ApiClient.get("apiUser/getProfile", formData, new UserInfoCallback(this));
        } else {
            showUser(null);
        }
    }

    /**
     * Package-private, so classes in this package can call it. Each non-null user is written back
     * through saveLoginState(true, user), which marks the session as logged in; null resets the
     * screen to the logged-out look.
     */
    void showUser(UserBean user) {
        if (user != null) {
            log(user);
            LoginManager.getInstance().saveLoginState(true, user);
            String portraitUrl = user.getHead_img();
            // If the URL is empty, the portrait keeps whatever image it already shows; it is not
            // reset to the default.
            if (!TextUtils.isEmpty(portraitUrl)) {
                ImageLoader.getInstance().display(portraitView, portraitUrl);
            }
            nameView.setText(user.getNick_name());
            String province = user.getProvince();
            String city = user.getCity();
            // Location is hidden only when both province and city are empty. Otherwise they are
            // joined with a comma, e.g. "Zhejiang" and "Hangzhou" give "Zhejiang,Hangzhou"; one
            // alone is shown by itself.
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                locationView.setVisibility(View.INVISIBLE);
            } else {
                locationView.setVisibility(View.VISIBLE);
                String location = TextUtils.isEmpty(province) ? city
                        : TextUtils.isEmpty(city) ? province : province + "," + city;
                locationView.setText(location);
            }
        } else {
            // Logged out: default icon, a "not logged in" label, and the location cleared and
            // hidden.
            portraitView.setImageResource(R.drawable.icon_user_default);
            nameView.setText("未登录");
            locationView.setText("");
            locationView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sends the uid as a form field and the image as a file part named "fileName" in a POST. The
     * uid comes from the current user, so a logged-in user is required.
     */
    private void uploadPortrait(String path) {
        Map<String, String> formData = new HashMap<>();
        formData.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        Map<String, File> files = new HashMap<>();
        files.put("fileName", new File(path));
        ApiClient.post("apiUser/updateHeadImg", formData, files, new AvatarCallback(this));
        showProgress("上传中...");
    }

    /**
     * Listens for three account actions. The single registration made from initViews is matched by
     * the single unregisterReceiver call in onDestroy.
     */
    private void registerAccountReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_login_success");
        filter.addAction("action_logout_success");
        filter.addAction("action_profile_change");
        registerReceiver(receiver, filter);
    }

    /***
     * 1.我的订单
     */
    private void openMyOrders() {
        // Logged-out users are sent to the login screen instead. The entries below follow the same
        // rule, except settings.
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(PersonalActivity.this, MyorderActivity.class));
        } else {
            startActivity(new Intent(PersonalActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * 2.上传头像
     */
    private void openPortraitPicker() {
        if (LoginManager.getInstance().isLoggedIn()) {
            try {
                // Request code 1 is the code that onActivityResult checks before it uploads.
                PhotoPicker.pickImage(this, 1);
            } catch (LException e) {
                // A picker failure is only printed to the log; the user sees nothing.
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(PersonalActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * 3.我的咨询
     */
    private void openMyAsks() {
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(PersonalActivity.this, MyaskActivity.class));
        } else {
            startActivity(new Intent(PersonalActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * 4.收藏律师
     */
    private void openMyLawyers() {
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(PersonalActivity.this, CollectLawyerActivity.class));
        } else {
            startActivity(new Intent(PersonalActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * 5.收藏文章
     */
    private void openMyArticles() {
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(PersonalActivity.this, CollectArticleActivity.class));
        } else {
            startActivity(new Intent(PersonalActivity.this, LoginAcitivity.class));
        }
    }

    /**
     * 6.设置中心
     */
    private void openSettings() {
        // Settings opens without the login check that the other entries use.
        startActivity(new Intent(PersonalActivity.this, SettingActivity.class));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_personal);
        ViewUtils.inject(this);
        // Every entry uses this activity as its listener, and onClick dispatches on the view id.
        portraitView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        myAskView.setOnClickListener(this);
        myLawyerView.setOnClickListener(this);
        myArticleView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        registerAccountReceiver();
    }

    @Override
    protected void initData() {
        // This screen shows no back button.
        backButton.setVisibility(View.GONE);
        titleView.setText("我的");
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log("onActivityResult requestCode = " + requestCode);
        // Only a successful pick with request code 1 leads to an upload; the file path is read
        // from the "image_path" extra.
        if (resultCode == RESULT_OK && requestCode == 1) {
            uploadPortrait(data.getStringExtra("image_path"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_personal_portrait_iv:
                openPortraitPicker();
                break;
            case R.id.activity_personal_myorder_tv:
                openMyOrders();
                break;
            case R.id.activity_personal_myask_tv:
                openMyAsks();
                break;
            case R.id.activity_personal_mylawyer_tv:
                openMyLawyers();
                break;
            case R.id.activity_personal_myarticle_tv:
                openMyArticles();
                break;
            case R.id.activity_personal_setting_tv:
                openSettings();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that registerAccountReceiver added during initViews.
        unregisterReceiver(receiver);
    }
}
