/*
 * Province and city picker that returns the choice to its caller. It loads areas from the
 * apiUser/area endpoint into two AreaAdapter lists, and the click listeners and the load callback
 * each receive this activity. When confirm is tapped, onConfirm packs the selected province and
 * city ids and names into the result intent and finishes.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.it.quicklawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.AreaBean;
import com.it.quicklawyer.personal.adapter.AreaAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AreasActivity extends BaseActivityWithTitleBar {

  @ViewInject(R.id.title_common_left_ib)
  private ImageButton leftButton;
  @ViewInject(R.id.title_common_title_tv)
  private TextView titleText;
  @ViewInject(R.id.title_common_right_tv)
    private TextView rightText;
  @ViewInject(R.id.activity_areas_provinces_lv)
  private ListView provincesList;
  @ViewInject(R.id.activity_areas_cities_lv)
  ListView citiesList;

  AreaAdapter provinceAdapter;
  AreaAdapter cityAdapter;
  AdapterView.OnItemClickListener provinceClickListener = new ProvinceClickListener(this);
  AdapterView.OnItemClickListener cityClickListener = new CityClickListener(this);
AreaBean selectedProvince;
//当前选中城市
AreaBean selectedCity;
  @Override
  protected void initViews() {
    setContentView(R.layout.activity_areas);
    // The injected views are null until this call, so it must come before any use of them below.
    ViewUtils.inject(this);
    provinceAdapter = new AreaAdapter(this, false);
    provincesList.setAdapter(provinceAdapter);
    provincesList.setOnItemClickListener(provinceClickListener);
    cityAdapter = new AreaAdapter(this, true);
    citiesList.setAdapter(cityAdapter);
    citiesList.setOnItemClickListener(cityClickListener);
  }

  @Override
  protected void initData() {
      leftButton.setOnClickListener(this);
      titleText.setText("选择所在地");
      rightText.setText("确认");
      // The confirm text starts hidden, so onConfirm cannot be reached through it until it is made
      // visible.
      rightText.setVisibility(View.GONE);
      rightText.setOnClickListener(this);
  }

  @Override
  protected void readIntent() {
    loadAreas();
  }

private void loadAreas() {
    ApiClient.get("apiUser/area", null, new AreaLoadCallback(this));
}

/**
 * The extra keys province_id, province, city_id and city match what ChangeProfileActivity reads
 * for its area request. Both selections must be set before this runs.
 */
final void onConfirm() {
    Intent intent = new Intent();
    intent.putExtra("province_id", selectedProvince.getId());
    intent.putExtra("province", selectedProvince.getName());
    intent.putExtra("city_id", selectedCity.getId());
    intent.putExtra("city", selectedCity.getName());
    setResult(Activity.RESULT_OK, intent);
    finish();
}

  @Override
  public void onClick(View v) {
      switch (v.getId()) {
      case R.id.title_common_left_ib:
          onBackPressed();
          break;
      case R.id.title_common_right_tv:
          onConfirm();
          break;
      default:
          break;
      }
  }

}
