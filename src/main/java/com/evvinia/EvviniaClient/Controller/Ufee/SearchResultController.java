/*
 * Lists search results from the page data as plain text rows and reports the tapped row to the
 * script. onCreate reads "labelList" for the row texts and "valueList" for their ids. Both are
 * kept in package-visible fields so SearchResultClickListener can pair them by row position.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询结果列表
 */
public class SearchResultController extends BaseController
{
  List values;
  List labels;
  
  @Override
  protected final void initLayout()
  {
    setContentView(R.layout.activity_search_result_controller);
  }

  @Override
  protected final String getTitleText()
  {
    return getString(R.string.text_result);
  }

  @Override
  protected final String getSubtitle()
  {
    return null;
  }

  @Override
  protected final String getHelpText()
  {
    return null;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // With no page data, the activity closes before it touches the list.
    if(pageData == null)
    {
      finish();
      return;
    }

    final ListView listView = (ListView)findViewById(R.id.searchResultList);
       
    JSONObject json = pageData.optJSONObject("data");
    values = JsonListParser.toList(json.optJSONArray("valueList"));
    labels = JsonListParser.toList(json.optJSONArray("labelList"));
    // The adapter shows the labels directly, so row positions line up with indices in both lists.
    // The click listener therefore needs valueList to be at least as long as labelList.
    ListAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels);
    listView.setAdapter(adapter);
    
    listView.setOnItemClickListener(new SearchResultClickListener(this));
  }
}
