/*
 * Handles city changes in a BillController's city spinner. A selection at the position already
 * stored in cityIndex is ignored. Otherwise the index is applied, and "Fee.getBusiness" is called
 * with the chosen city id and the current province value. Both are read from the controller's
 * parallel lists by position.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

final class CitySelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final BillController controller;

  CitySelectedListener(BillController controller)
  {
    this.controller = controller;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (position != controller.cityIndex)
    {
      controller.applySelection(controller.citySpinner, position);

      JSONObject json = new JSONObject();
      try
      {
        json.put("cityId", controller.cityIds.get(position));
        json.put("provinceId", controller.provinceValues.get(controller.provinceIndex));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      BillController.callScript("Fee.getBusiness", json);
    }
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
