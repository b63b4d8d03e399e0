/*
 * Abstract base for the bill entry pages. It holds a form of province, city, company and bill type
 * selectors, a customer field and three optional fields, all filled and driven by script calls.
 * The script reaches views by name through findViewByTag and pushes lists and states through
 * handleCommand. When a spinner's selection changes, its listener records the index and asks the
 * script for the next level: city leads to companies, company to types, and type to fields. The
 * index fields and code lists are shared with those listeners. onNext collects the form into a
 * "Fee.onConfirm" call.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.WebManager;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.util.AmountFormatter;
import com.evvinia.EvviniaClient.util.JsonListParser;
import com.evvinia.EvviniaClient.util.SpinnerAdapters;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐单录入
 */
public abstract class BillController extends BaseController
{
  private EditText provinceEdit;
  Spinner citySpinner;
  Spinner companySpinner;
  Spinner typeSpinner;
  private EditText customerEdit;
  private EditText zipEdit;
  private EditText billDateEdit;
  private EditText billPayEdit;
  /**
   * Province labels and values are parallel lists that arrive separately through "data" and
   * "value". The province field stays hidden and disabled.
   */
  private List provinceLabels;
  private TextView noticeText;

  /**
   * Each code list runs parallel to its spinner's items, so one position picks both a label and
   * its code. The listeners and onNext read them.
   */
  List provinceValues;
  List cityIds;
  List businessCodes;
  List typeCodes;

  /**
   * Last applied position for each selector. A listener ignores a selection event whose position
   * equals the value stored here.
   */
  int provinceIndex;
  int cityIndex;
  int companyIndex;
  int typeIndex;

  protected final void initLayout()
  {
    setContentView(R.layout.activity_billcontroller);
  }

  /**
   * 按名称查找控件
   */
  protected final View findViewByTag(String name)
  {
    View view = null;

    // A null or unknown name yields null.
    if (name != null)
    {
      if (name.equals("tf_province"))
        view = provinceEdit;
      else if (name.equals("tf_city"))
        view = citySpinner;
      else if (name.equals("tf_company"))
        view = companySpinner;
      else if (name.equals("tf_type"))
        view = typeSpinner;
      else if (name.equals("tf_customer"))
        view = customerEdit;
      else if (name.equals("cell_billDate"))
        view = billDateEdit;
      else if (name.equals("cell_billPay"))
        view = billPayEdit;
      else if (name.equals("cell_billZip"))
        view = zipEdit;
      else if (name.equals("lb_notice"))
        view = noticeText;
    }

    return view;
  }

  /**
   * 设置参数
   */
  protected final void handleCommand(View view, String key, Object value)
  {
    if (key == null)
      return;

    // For the four selectors, "data" and "value" are handled here and return before reaching the
    // base class. Other views and keys fall through to it.
    if ("data".equals(key))
    {
      if (provinceEdit.equals(view))
      {
        provinceLabels = JsonListParser.toList((JSONArray) value);
        return;
      }
      else if (citySpinner.equals(view))
      {
        fillSpinner(citySpinner, (JSONArray) value);
        return;
      }
      else if (companySpinner.equals(view))
      {
        fillSpinner(companySpinner, (JSONArray) value);
        return;
      }
      else if (typeSpinner.equals(view))
      {
        fillSpinner(typeSpinner, (JSONArray) value);
        return;
      }
    }
    else if ("value".equals(key))
    {
      if (provinceEdit.equals(view))
      {
        provinceValues = JsonListParser.toList((JSONArray) value);
        return;
      }
      else if (citySpinner.equals(view))
      {
        cityIds = JsonListParser.toList((JSONArray) value);
        // Resetting the index to 0 with each new list silences the spinner's own first-item event.
        // For example, new cities arrive and cityIndex becomes 0; the listener then sees position
        // 0, finds it equal and makes no script call.
        applySelection(view, 0);
        return;
      }
      else if (companySpinner.equals(view))
      {
        businessCodes = JsonListParser.toList((JSONArray) value);
        applySelection(view, 0);
        return;
      }
      else if (typeSpinner.equals(view))
      {
        typeCodes = JsonListParser.toList((JSONArray) value);
        applySelection(view, 0);
        return;
      }
    }
    else if ("selected".equals(key))
    {
      // The position may arrive as a numeric string or as an Integer. For example, "2" and 2 both
      // pick the third entry.
      int position = value instanceof String ? Integer.parseInt((String) value) : (Integer) value;
      applySelection(view, position);
    }
    else if ("columnName".equals(key))
    {
      // An empty column name hides the view and any other name shows it. The base class still
      // receives the command afterwards.
      if ("".equals((String) value))
        view.setVisibility(View.GONE);
      else
        view.setVisibility(View.VISIBLE);
    }
    else if ("text".equals(key) && noticeText.equals(view) && !"".equals((String) value))
    {
      // Non-empty text makes the notice visible. Empty text leaves its visibility unchanged, so
      // this path never hides it.
      view.setVisibility(View.VISIBLE);
    }

    super.handleCommand(view, key, value);
  }

  void applySelection(View view, int index)
  {
    if (provinceEdit.equals(view))
    {
      provinceIndex = index;
      // Province has no spinner, so the chosen label is written into the hidden text field.
      provinceEdit.setText((CharSequence) provinceLabels.get(provinceIndex));
    }
    else if (citySpinner.equals(view))
    {
      cityIndex = index;
      citySpinner.setSelection(cityIndex);
    }
    else if (companySpinner.equals(view))
    {
      companyIndex = index;
      companySpinner.setSelection(companyIndex);
    }
    else if (typeSpinner.equals(view))
    {
      typeIndex = index;
      typeSpinner.setSelection(typeIndex);
      // A new bill type makes earlier input stale. The customer and optional fields are cleared,
      // and the hint names the newly selected type, or is emptied when the spinner has no selected
      // item.
      customerEdit.setText("");

      if (typeSpinner.getSelectedItem() == null)
        customerEdit.setHint("");
      else
        customerEdit.setHint(getString(R.string.input_customer) + typeSpinner.getSelectedItem().toString());

      billDateEdit.setText("");
      billPayEdit.setText("");
      zipEdit.setText("");
    }
  }

  private void fillSpinner(Spinner spinner, JSONArray valueList)
  {
    List values = JsonListParser.toList(valueList);
    SpinnerAdapter adapter = SpinnerAdapters.create(this, values);
    spinner.setAdapter(adapter);
  }

  /**
   * 点击省级地址选择按钮
   */
  public void showProvince(View view)
  {
    // There is nothing to offer until the province values have arrived through "value".
    if (provinceValues == null)
      return;

    JSONObject json = new JSONObject();
    try
    {
      json.put("labelList", new JSONArray(provinceLabels));
      json.put("valueList", new JSONArray(provinceValues));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    callScript("Fee.onProvice", json);
  }

  /**
   * 点击下一步
   */
  public void onNext(View view)
  {
    // An unselected spinner or an empty code list is sent as an empty string, not left out.
    String cityName = "";
    String businessName = "";
    String businessCode = "";
    String typeCode = "";
    String customID = "";

    if (citySpinner.getSelectedItem() != null)
      cityName = citySpinner.getSelectedItem().toString();

    if (companySpinner.getSelectedItem() != null)
      businessName = companySpinner.getSelectedItem().toString();

    // Codes are looked up by the stored indices, not by the spinners' current positions.
    if (businessCodes != null && businessCodes.size() > 0)
      businessCode = (String) businessCodes.get(companyIndex);

    if (typeCodes != null && typeCodes.size() > 0)
      typeCode = (String) typeCodes.get(typeIndex);

    customID = customerEdit.getText().toString();

    JSONObject json = new JSONObject();
    try
    {
      json.put("cityName", cityName);
      json.put("businessCode", businessCode);
      json.put("businessName", businessName);
      json.put("typeCode", typeCode);
      json.put("customID", customID);

      // Optional fields are sent only while visible, and the "columnName" command controls that
      // visibility.
      if (billDateEdit.getVisibility() == View.VISIBLE)
      {
        json.put("billDate", billDateEdit.getText().toString());
      }

      if (billPayEdit.getVisibility() == View.VISIBLE)
      {
        // The amount is normalised and put back into the field before it is read for sending.
        billPayEdit.setText(AmountFormatter.format(billPayEdit.getText().toString()));

        json.put("billPay", billPayEdit.getText().toString());
      }

      if (zipEdit.getVisibility() == View.VISIBLE)
      {
        json.put("billZip", zipEdit.getText().toString());
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    callScript("Fee.onConfirm", json);
  }

  /**
   * Asks the script for the provinces and cities of this page's fee: FeeGroup opens it natively.
   */
  protected final void reloadData()
  {
    // The page name is the class name with "Controller" removed. For example, GasbillController
    // sends {"page":"Gasbill"}.
    callScript("Fee.onShow", new JSONObject(Collections.singletonMap("page", getClass().getSimpleName().replace("Controller", ""))));
  }

  protected final void onExit()
  {
    // The go-back message is sent before the base class handles the exit.
    WebManager.getInstance().send(getString(R.string.text_goback));
    super.onExit();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    provinceEdit = (EditText) findViewById(R.id.province);
    provinceEdit.setEnabled(false);
    provinceEdit.setVisibility(View.GONE);

    citySpinner = (Spinner) findViewById(R.id.city);
    companySpinner = (Spinner) findViewById(R.id.company);
    typeSpinner = (Spinner) findViewById(R.id.type);
    customerEdit = (EditText) findViewById(R.id.customer);
    
    //如果是手机本地费用添加手机号码限制
    {
      // The check compares exact classes, so only MobileLocalbillController gets phone-number
      // input capped at 11 characters.
      if(this.getClass().equals(MobileLocalbillController.class))
      {
        customerEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        customerEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
      }
    }
    
    zipEdit = (EditText) findViewById(R.id.zip);
    billDateEdit = (EditText) findViewById(R.id.billDate);
    billPayEdit = (EditText) findViewById(R.id.billPay);
    noticeText = (TextView) findViewById(R.id.notice);

    AmountFormatter.setupAmountInput(billPayEdit);
    // Listeners are attached last, after every field they reach through applySelection has been
    // looked up.
    citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
    companySpinner.setOnItemSelectedListener(new CompanySelectedListener(this));
    typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));
  }
}
