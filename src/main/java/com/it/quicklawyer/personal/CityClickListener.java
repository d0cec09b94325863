/*
 * Picking a city in the area picker stores the city at the tapped position as the selection and
 * confirms the choice through the activity straight away.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.widget.AdapterView;

/**
 * 城市被点击时执行的事件处理。
 */
class CityClickListener implements AdapterView.OnItemClickListener {

    final AreasActivity activity;

    CityClickListener(
            AreasActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick (
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // position indexes cityAdapter's items, which ProvinceClickListener refills for each
        // chosen province.
        this.activity.selectedCity = this.activity.cityAdapter.getItems().get(position);
        this.activity.onConfirm();
    }

}
