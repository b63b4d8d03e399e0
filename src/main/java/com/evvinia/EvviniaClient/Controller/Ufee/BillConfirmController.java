/*
 * Shows a read-only bill summary from the page data, with an optional editable amount row under
 * it, and passes the user's choice to a script function that the data names. onCreate reads
 * "title", then the "data" object with its "billInfo" list, "nextFunc", "transAmount" and
 * "amount". gotoNext later sends the formatted amount, when that row is shown, and a pay type
 * taken from the tapped button's label.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.StringPairAdapter;
import com.evvinia.EvviniaClient.util.AmountFormatter;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单确认
 */
public class BillConfirmController extends BaseController
{
  private EditText amountEdit;
  private StringPairAdapter adapter;
  /**
   * Name of the script function that gotoNext calls, as read from the page data.
   */
  private String nextFunc;

  @Override
  protected final void initLayout()
  {
    setContentView(R.layout.activity_bill_confirm_controller);
  }

  @Override
  protected final String getTitleText()
  {
    return null;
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

  public void gotoNext(View view)
  {
    JSONObject json = new JSONObject();
    try
    {
      // The amount field is hidden unless the incoming data set "transAmount" to "true", so a hidden
      // field sends no amount.
      if (amountEdit.getVisibility() == View.VISIBLE)
      {
        // The formatted amount is written back, so the field shows exactly the value being sent.
        String amount = AmountFormatter.format(amountEdit.getText().toString());
        amountEdit.setText(amount);
        json.put("transAmount",amount);
      }

      // The pay type is chosen by matching the button's visible label against the two string
      // resources. A button that matches neither sends no "payType".
      String  text = ((Button)view).getText().toString();
      if(text.equals(getString(R.string.text_advance)))
      {
        json.put("payType", "AdvancePay");
      }
      else if(text.equals(getString(R.string.text_bank)))
      {
        json.put("payType", "BankPay");
      }
    }
    catch (JSONException e)
    {
      // A JSON error is only logged, and the script is still called with whatever keys were
      // already set.
      e.printStackTrace();
    }
    callScript(nextFunc, json);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Without page data there is nothing to show, so the activity closes at once.
    if (pageData == null)
    {
      finish();
      return;
    }

    titleView.setText(pageData.optString("title"));
    final ListView listView = (ListView) findViewById(R.id.listView1);
    listView.setEnabled(false);

    JSONObject json = pageData.optJSONObject("data");
    List values = JsonListParser.toList(json.optJSONArray("billInfo"));
    nextFunc = json.optString("nextFunc");

    View footer = LayoutInflater.from(this).inflate(R.layout.amount_edit, null);
    amountEdit = (EditText) footer.findViewById(R.id.amountEdit);
    AmountFormatter.setupAmountInput(amountEdit);

    // Only the exact string "true" turns on the amount row. The row is prefilled from "amount",
    // and its label is appended to the rows the adapter shows.
    if ("true".equals(json.optString("transAmount")))
    {
      amountEdit.setText(json.optString("amount"));
      values.add(getString(R.string.text_amount));
    }
    else
    {
      amountEdit.setVisibility(View.GONE);
    }

    // The footer is added before setAdapter, because older ListView versions require that order.
    listView.addFooterView(footer);

    adapter = new StringPairAdapter(this, values);
    listView.setAdapter(adapter);
  }
}
