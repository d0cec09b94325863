/*
 * Caches a row's image view so recycled rows skip the findViewById lookup.
 */
package com.it.quicklawyer.msg.adapter;

import android.widget.ImageView;

/**
 * 咨询详情页面图片列表适配器的数据持有者
 * 
 */
class AskDetailHolder {
    ImageView picture;
}
