/*
 * Shows a full-screen tip dialog built from dialog_paytip and reports which of its two text
 * buttons was tapped. The left text goes to PayTipLeftListener and the right text to
 * PayTipRightListener. Each dismisses the dialog and then calls the PayTipListener held in the
 * listener field, which it reads at tap time, so setListener works before or after show.
 * setCancelEnabled chooses between a closable mode and one where the right text is the only way
 * out.
 */
package com.it.quicklawyer.ask;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.quicklawyer.R;

public class PayTipDialog extends Dialog {
    /**
     * When null, a tap on either text only dismisses the dialog.
     */
    PayTipListener listener;
    private LinearLayout cancelLayout, rootLayout;
    private Context context;
    private TextView titleText, contentText, leftText, lineText, rightText;

    public PayTipDialog(Context context) {
        super(context, R.style.dialog_transbg);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View content = View.inflate(context, R.layout.dialog_paytip, null);
        cancelLayout = (LinearLayout) content.findViewById(R.id.dialog_paytip_cancel_ll);
        rootLayout = (LinearLayout) content.findViewById(R.id.dialog_paytip_root_ll);
        titleText = (TextView) content.findViewById(R.id.dialog_paytip_title_tv);
        contentText = (TextView) content.findViewById(R.id.dialog_paytip_content_tv);
        leftText = (TextView) content.findViewById(R.id.dialog_paytip_left_tv);
        lineText = (TextView) content.findViewById(R.id.dialog_paytip_line_tv);
        rightText = (TextView) content.findViewById(R.id.dialog_paytip_right_tv);
        leftText.setOnClickListener(new PayTipLeftListener(this));
        rightText.setOnClickListener(new PayTipRightListener(this));
        // setOnClickListener marks rootLayout clickable even with a null listener, so a tap inside
        // it stops there instead of reaching an enclosing clickable view.
        rootLayout.setOnClickListener(null);
        // Must come after the findViewById calls, because it changes leftText, lineText and
        // cancelLayout.
        setCancelEnabled(true);
        setContentView(content);
    }

    public void setListener(PayTipListener listener) {
        this.listener = listener;
    }

    public void setCancelEnabled(boolean enabled) {
        if (enabled) {
            leftText.setVisibility(View.VISIBLE);
            lineText.setVisibility(View.VISIBLE);
            cancelLayout.setOnClickListener(new PayTipCancelListener(this));
        } else {
            leftText.setVisibility(View.GONE);
            lineText.setVisibility(View.GONE);
            cancelLayout.setOnClickListener(null);
        }
        // With enabled false, neither the back key nor an outside touch dismisses the dialog and
        // the left text is gone, so the right text, which fires onCancel, is the only exit.
        setCancelable(enabled);
        setCanceledOnTouchOutside(enabled);
    }

    @Override
    public void show() {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.style_popup_alpha_anim);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Asks for a window that fills the screen in both directions before super.show displays
        // it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        super.show();
    }

}
