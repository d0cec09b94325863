/*
 * Long-press handler for the law provision screen that reports every long press as handled and
 * does nothing else.
 */
package com.it.quicklawyer.personal;

import android.view.View;

/**
 * 长按时直接消费事件，不做其他处理。
 */
class LongClickConsumer implements View.OnLongClickListener {

    final LawProvisionActivity activity;

    LongClickConsumer(
            LawProvisionActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true tells Android the long click was consumed, so no default long-press
        // behaviour follows.
        return true;
    }

}
