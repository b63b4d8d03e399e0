/*
 * Handles company changes in a BillController's company spinner. A repeat of the stored
 * companyIndex is ignored. Otherwise the index is applied, and "Fee.getType" receives the business
 * code at the same position. A failed lookup is only logged, and the call still goes out.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

final class CompanySelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final BillController controller;

  CompanySelectedListener(BillController controller)
  {
    this.controller = controller;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (position != controller.companyIndex)
    {
      controller.applySelection(controller.companySpinner, position);

      JSONObject json = new JSONObject();
      try
      {
        json.put("businessCode", controller.businessCodes.get(position));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      BillController.callScript("Fee.getType", json);
    }
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
