/*
 * Handles bill type changes in a BillController's type spinner. Unless the position equals the
 * stored typeIndex, applySelection records it and clears the customer and optional fields. Then
 * "Fee.getFields" is called with the type code at that position.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

final class TypeSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final BillController controller;

  TypeSelectedListener(BillController controller)
  {
    this.controller = controller;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (position != controller.typeIndex)
    {
      controller.applySelection(controller.typeSpinner, position);

      JSONObject json = new JSONObject();
      try
      {
        json.put("typeCode", controller.typeCodes.get(position));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      BillController.callScript("Fee.getFields", json);
    }
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
