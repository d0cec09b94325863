/*
 * Switches the area picker to the tapped province. It highlights the row and records the province
 * as the selection. It then empties the city list, scrolls it to the top and refills it with that
 * province's children, so CityClickListener indexes the new cities.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.widget.AdapterView;

/**
 * 省份列表子项被点击时执行的事件处理。
 */
class ProvinceClickListener implements AdapterView.OnItemClickListener {

    final AreasActivity activity;

    ProvinceClickListener(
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
        this.activity.provinceAdapter.selectPosition(position);

        this.activity.selectedProvince = this.activity.provinceAdapter.getItems().get(position);
        this.activity.cityAdapter.clear();
        // Scrolling to row 0 makes the refilled city list start from its first entry.
        this.activity.citiesList.setSelection(0);
        this.activity.cityAdapter.addAll(this.activity.selectedProvince.getChild());
    }

}
