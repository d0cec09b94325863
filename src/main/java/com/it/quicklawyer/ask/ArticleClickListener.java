/*
 * Opens the subject detail screen for whichever article the activity's banner is showing when
 * tapped, passing that article's id, title and cover as extras.
 */
package com.it.quicklawyer.ask;

import android.content.Intent;
import android.view.View;

import com.it.quicklawyer.domain.ArticleBean;
import com.it.quicklawyer.subject.SubjectDetailActivity;

class ArticleClickListener implements View.OnClickListener {

    final AskActivity activity;

    ArticleClickListener(AskActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SubjectDetailActivity.class);
        // The banner's current position is used as the index into activity.articles, so the two
        // must stay in the same order.
        ArticleBean articleBean = activity.articles.get(activity.bannerScrollView.getCurrentPosition());
        intent.putExtra("subject_id", articleBean.getId());
        intent.putExtra("subject_title", articleBean.getTitle());
        intent.putExtra("subject_cover", articleBean.getCover());
        activity.startActivity(intent);
    }
}
