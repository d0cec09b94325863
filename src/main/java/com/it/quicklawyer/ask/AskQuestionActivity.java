/*
 * Free question form: the user picks a category in one grid, types the question and adds pictures
 * in a second grid. Submitting sends all of it as one multipart POST to apiConsult/createConsult,
 * and the reply goes to a QuestionSubmitCallback. Categories come from apiConsult/categoryList
 * through a CategoryLoadCallback and are added to the grid by showCategories. imagePaths and the
 * picture adapter are kept index-aligned, with the adapter holding one extra upload entry at the
 * end. Picking a picture appends to both, and deleting goes through DeleteDialog and a
 * DeleteConfirmListener given the tapped index.
 */
package com.it.quicklawyer.ask;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.CategoryAdapter;
import com.it.quicklawyer.ask.adapter.QuestionImageAdapter;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.CategoryBean;
import com.it.quicklawyer.login.LoginManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydefen.framework.exception.LException;
import com.sydefen.framework.util.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 免费提问: a category, the question and optional pictures.
 */
public class AskQuestionActivity extends BaseActivityWithTitleBar implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.activity_ask_question_category_gv)
    private GridView categoryGrid;
    @ViewInject(R.id.activity_ask_question_content_et)
    private EditText contentEdit;
    @ViewInject(R.id.activity_ask_question_image_gv)
    private GridView imageGrid;
    @ViewInject(R.id.activity_ask_question_submit_tv)
    private TextView submitView;

    /**
     * Holds imagePaths in the same order plus one trailing upload entry, so an index of a picture
     * means the same in both.
     */
    QuestionImageAdapter adapter;
    /**
     * Paths returned by the picker, in the order picked; entry i is uploaded as part file<i>.
     */
    List<String> imagePaths = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private CategoryBean category;

    void showCategories(List<CategoryBean> categories) {
        categoryAdapter.addAll(categories);
    }

    private void submitQuestion() {
        String content = contentEdit.getText().toString().trim();
        // The category is checked before the text, so with neither set only the category toast
        // shows.
        if (category == null) {
            showToast("请选择问题类别");
        } else if (TextUtils.isEmpty(content)) {
            showToast("请输入问题内容");
        } else {
            Map<String, String> params = new HashMap<>();
            // Requires a logged-in user; getCurrentUser's result is used without a null check.
            params.put("uid", LoginManager.getInstance().getCurrentUser().getId());
            params.put("category_id", category.getId());
            params.put("content", content);
            Map<String, File> files = new HashMap<>();
            // Two pictures give parts file0 and file1; the names follow imagePaths order, but a
            // HashMap does not keep that order for the parts in the body.
            for (int i = 0; i < imagePaths.size(); i++) {
                files.put("file" + i, new File(imagePaths.get(i)));
            }
            ApiClient.post("apiConsult/createConsult", params, files, new QuestionSubmitCallback(this));
            showLoading();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ask_question);
        ViewUtils.inject(this);
        categoryGrid.setOnItemClickListener(this);
        imageGrid.setOnItemClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        titleView.setText("免费提问");
    }

    @Override
    protected void readIntent() {
        categoryAdapter = new CategoryAdapter(context);
        categoryGrid.setAdapter(categoryAdapter);
        adapter = new QuestionImageAdapter(context);
        // The upload entry goes in at index 0 before any picture, so the grid is never empty and
        // the upload cell stays last as pictures are inserted in front of it.
        adapter.add("", 0);
        imageGrid.setAdapter(adapter);
        ApiClient.get("apiConsult/categoryList", null, new CategoryLoadCallback(this));
    }

    /**
     * A category tap marks that cell selected. In the picture grid the last cell picks a new
     * picture and any other asks before deleting it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == categoryGrid) {
            // A GridView has no header rows, so the position indexes the adapter's items directly.
            category = categoryAdapter.getItems().get(position);
            // Only the cells currently laid out are walked; the tapped one is marked selected and
            // the rest are cleared.
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(parent.getChildAt(i) == view);
            }
        } else if (position == adapter.getCount() - 1) {
            try {
                // Request code 1 is what onActivityResult matches; an LException is only printed.
                PhotoPicker.pickImage(this, 1);
            } catch (LException e) {
                e.printStackTrace();
            }
        } else {
            DeleteDialog dialog = new DeleteDialog(this);
            // The position passed here indexes both the adapter and imagePaths, since the two
            // share order up to the upload entry.
            dialog.setListener(new DeleteConfirmListener(this, position));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new picture goes in just before the trailing upload entry.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String path = data.getStringExtra("image_path");
            imagePaths.add(path);
            // With no pictures yet the path goes in at index 0 and the upload entry moves to index
            // 1.
            adapter.add(path, imagePaths.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                onBackPressed();
                break;
            case R.id.activity_ask_question_submit_tv:
                submitQuestion();
                break;
            default:
                break;
        }
    }
}
