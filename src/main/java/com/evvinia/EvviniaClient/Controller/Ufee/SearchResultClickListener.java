/*
 * Turns a tap on a search result row into a "Fee.onSearchResult" call with the row's label, value
 * and position. Labels and values are read at the same position from SearchResultController's
 * parallel lists. For example, tapping the third row sends labels[2], values[2] and selected 2.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchResultClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchResultController controller; 
  
  SearchResultClickListener(SearchResultController controller) 
  {
    this.controller = controller;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String name = (String) controller.labels.get(position);
    String value = (String) controller.values.get(position);
    
    JSONObject json = new JSONObject();
    try
    {
      json.put("name", name);
      json.put("id", value);
      json.put("selected", position);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
   
    SearchResultController.callScript("Fee.onSearchResult", json);
  }
}
