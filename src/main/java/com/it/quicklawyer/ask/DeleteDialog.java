/*
 * Builds a full-screen two-button dialog from the dialog_delete layout. The left text reports
 * onCancel and the right text reports onConfirm to the set DialogActionListener, each after
 * dismissing. A tap on the cancel area, a tap outside or the back key also closes it, without
 * calling the listener.
 */
package com.it.quicklawyer.ask;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;

public class DeleteDialog extends Dialog {

    /* 上下文 */
    private Context context;
    /* 取消布局 */
    private LinearLayout cancelLayout;
    /* 根布局 */
    private LinearLayout rootLayout;
    /* 标题 */
    private TextView titleText;
    /* 左边文字 */
    private TextView leftText;
    /* 分割线 */
    private TextView dividerText;
    /* 右边文字 */
    private TextView rightText;
    /**
     * Read directly by the click listeners in this package; it may stay null, in which case the
     * buttons only dismiss.
     */
    DialogActionListener listener;

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public DeleteDialog(Context context) {
        super(context, R.style.dialog_transbg);
        initViews(context);
    }

    /**
     * 初始化控件
     */
    private void initViews(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_delete, null);
        cancelLayout = (LinearLayout) view.findViewById(R.id.dialog_delete_cancel_ll);
        rootLayout = (LinearLayout) view.findViewById(R.id.dialog_delete_root_ll);
        titleText = (TextView) view.findViewById(R.id.dialog_delete_title_tv);
        leftText = (TextView) view.findViewById(R.id.dialog_delete_left_tv);
        dividerText = (TextView) view.findViewById(R.id.dialog_delete_line_tv);
        rightText = (TextView) view.findViewById(R.id.dialog_delete_right_tv);

        leftText.setOnClickListener(new DialogLeftClickListener(this));
        rightText.setOnClickListener(new DialogRightClickListener(this));
        // Registering even a null listener marks the root view clickable, so taps landing on it
        // are consumed by the root itself.
        rootLayout.setOnClickListener(null);

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //点击取消区域时关闭弹窗
        cancelLayout.setOnClickListener(new DialogCancelClickListener(this));
    }

    /**
     * 显示方法
     */
    @Override
    public void show() {
        Window window = getWindow();
        //添加动画
        window.setWindowAnimations(R.style.style_popup_alpha_anim);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        //设置填充整个屏幕
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The layout params are edited in place on the window's attributes, before super.show()
        // displays the window with them.
        super.show();
    }
}
