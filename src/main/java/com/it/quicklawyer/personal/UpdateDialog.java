/*
 * Full-screen update prompt built from dialog_update, with a title, content text and two buttons.
 * Each button dismisses the dialog and then notifies the optional VersionUpdateAction: cancel or
 * open the update. setDismissable decides whether the user may back out. It shows or hides the
 * cancel button and divider, and turns blank-area, back-key and outside-touch dismissal on or off
 * together.
 */
package com.it.quicklawyer.personal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;

/**
 * 版本更新的提示对话框。
 */
public class UpdateDialog extends Dialog {

    /**
     * 布局(内容+按钮)
     */
    private LinearLayout rootLayout;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 内容
     */
    private TextView contentView;
    /**
     * 取消按钮
     */
    private TextView leftButtonView;
    /**
     * 分割线
     */
    private TextView dividerView;
    /**
     * 确认按钮
     */
    private TextView rightButtonView;
    /**
     * 空白布局，点击关闭弹窗
     */
    private LinearLayout cancelLayout;

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 按钮点击监听
     */
    VersionUpdateAction listener;

    /**
     * Views are built in the constructor, so setContent and setDismissable can be called right
     * after construction.
     */
    public UpdateDialog(Context context) {
        super(context, R.style.dialog_transbg);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        View root = View.inflate(context, R.layout.dialog_update, null);
        this.cancelLayout = (LinearLayout) root.findViewById(R.id.dialog_update_cancel_ll);
        this.rootLayout = (LinearLayout) root.findViewById(R.id.dialog_update_root_ll);
        this.titleView = (TextView) root.findViewById(R.id.dialog_update_title_tv);
        this.contentView = (TextView) root.findViewById(R.id.dialog_update_content_tv);
        this.leftButtonView = (TextView) root.findViewById(R.id.dialog_update_left_tv);
        this.dividerView = (TextView) root.findViewById(R.id.dialog_update_line_tv);
        this.rightButtonView = (TextView) root.findViewById(R.id.dialog_update_right_tv);
        // The button listeners hold this dialog and read listener at click time, so a later
        // setUpdateDialogListener still takes effect.
        this.leftButtonView.setOnClickListener(new UpdateDialogCancelListener(this));
        this.rightButtonView.setOnClickListener(new UpdateDialogConfirmListener(this));
        // Android's setOnClickListener marks a view clickable even for a null listener, so taps on
        // the content panel are consumed there instead of reaching views beneath it.
        this.rootLayout.setOnClickListener(null);
        this.setContentView(root);
    }

    public void setUpdateDialogListener(VersionUpdateAction listener) {
        this.listener = listener;
    }

    public void setContent(String title, String content) {
        this.titleView.setText(title);
        this.contentView.setText(content);
    }

    public void setDismissable(boolean dismissable) {
        if (dismissable) {
            this.leftButtonView.setVisibility(View.VISIBLE);
            this.dividerView.setVisibility(View.VISIBLE);
            // In dismissable mode, taps on the blank area go to DismissClickListener; otherwise
            // the area gets no listener.
            this.cancelLayout.setOnClickListener(new DismissClickListener(this));
        } else {
            this.leftButtonView.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
            this.cancelLayout.setOnClickListener(null);
        }

        // With false, the cancel button is hidden and back key, outside touch and blank area no
        // longer dismiss, leaving the confirm button as the dialog's own way out.
        this.setCancelable(dismissable);
        this.setCanceledOnTouchOutside(dismissable);
    }

    @Override
    public void show() {
        Window dialogWindow = this.getWindow();

        // The animation and the non-fullscreen flag are applied on every show, before
        // super.show().
        dialogWindow.setWindowAnimations(R.style.style_popup_alpha_anim);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The window's attributes are changed in place to MATCH_PARENT in both directions before
        // super.show() lays out the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        super.show();
    }

}
