/*
 * Profile editing screen for the logged-in user. readIntent fills the nickname, location and
 * avatar from the current user. Tapping the avatar opens the photo picker with request code 1, and
 * tapping the location opens AreasActivity with request code 2. onActivityResult uploads a picked
 * image at once or stores the new province and city. The save button sends the nickname plus the
 * stored province and city ids, and each request shows a progress dialog and hands this activity
 * to its callback.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.exception.LException;
import com.sydefen.framework.image.ImageLoader;
import com.sydefen.framework.util.PhotoPicker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChangeProfileActivity extends QuickBaseActivity {
    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;
    @ViewInject(R.id.activity_change_profile_username_et)
    private EditText nameEdit;
    @ViewInject(R.id.activity_change_profile_location_tv)
    private TextView locationText;
    @ViewInject(R.id.activity_change_profile_ok_btn)
    private Button saveButton;
    @ViewInject(R.id.activity_change_profile_portrait_iv)
    ImageView avatarImage;
    /**
     * Hold the location to send on save; seeded from the current user and replaced by an
     * area-picker result.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;

    /**
     * Posts the user id as a text field and the chosen image as a file field named fileName. The
     * upload starts as soon as an image is picked, independent of the save button.
     */
    private void uploadAvatar(String path) {
        Map<String, String> textParams = new HashMap<String, String>();
        textParams.put("uid", LoginManager.getInstance().getCurrentUser().getId());

        Map<String, File> fileParams = new HashMap<String, File>();
        fileParams.put("fileName", new File(path));
        ApiClient.post("apiUser/updateHeadImg", textParams, fileParams, new HeadImageUploadCallback(this));
        showProgress("上传中...");
    }

    private void openAreaPicker() {
        // Request code 2 is matched in onActivityResult, which reads the province and city extras.
        startActivityForResult(new Intent(this, AreasActivity.class), 2);
    }

    private void pickAvatar() {
        try {
            // Request code 1 is matched in onActivityResult, which reads the image_path extra. A
            // failure to start the picker is only logged, so the tap does nothing.
            PhotoPicker.pickImage(this, 1);
        } catch (LException e) {
            e.printStackTrace();
        }
    }

    private void saveProfile() {
        // The nickname is trimmed. The province and city ids are sent as last set, even if the
        // location was never changed.
        String nickName = nameEdit.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
        params.put("nick_name", nickName);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        ApiClient.get("apiUser/updateProfile", params, new ProfileUpdateCallback(this));
        showProgress("保存中...");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_change_profile);
        ViewUtils.inject(this);
        saveButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        locationText.setOnClickListener(this);
        // Without a logged-in user the screen finishes right after its views are set up.
        if (!LoginManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleText.setText("编辑我的资料");
    }

    @Override
    protected void readIntent() {
        UserBean user = LoginManager.getInstance().getCurrentUser();
        nameEdit.setText(user.getNick_name());
        // Puts the cursor after the prefilled nickname.
        nameEdit.setSelection(nameEdit.getText().length());
        provinceId = user.getProvince_id();
        provinceName = user.getProvince();
        cityId = user.getCity_id();
        cityName = user.getCity();
        locationText.setText(provinceName + " " + cityName);
        String avatar = user.getHead_img();
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().display(avatarImage, avatar);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log("onActivityResult requestCode = " + requestCode + ",resultCode = " + resultCode);
        // The two request codes are distinct, so at most one branch runs. Results other than
        // RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            uploadAvatar(data.getStringExtra("image_path"));
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            provinceId = data.getStringExtra("province_id");
            provinceName = data.getStringExtra("province");
            cityId = data.getStringExtra("city_id");
            cityName = data.getStringExtra("city");
            locationText.setText(provinceName + " " + cityName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_change_profile_portrait_iv:
            pickAvatar();
            break;
        case R.id.activity_change_profile_location_tv:
            openAreaPicker();
            break;
        case R.id.activity_change_profile_ok_btn:
            saveProfile();
            break;
        case R.id.title_common_left_ib:
            onBackPressed();
            break;
        }
    }
}
