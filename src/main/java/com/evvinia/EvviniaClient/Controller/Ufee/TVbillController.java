/*
 * Bill entry page built on BillController that adds only its title, subtitle and help strings. All
 * form handling is inherited, and reloadData sends the page name "TVbill".
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;

/**
 * 有线电视帐单录入
 */
public class TVbillController extends BillController
{  
  @Override
  protected final String getTitleText()
  {
    return getString(R.string.text_radiobill);
  }

  @Override
  protected final String getSubtitle()
  {
    return getString(R.string.text_radiobill_info);
  }

  @Override
  protected final String getHelpText()
  {
    return getString(R.string.help_radiobill_info);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

  }
}
