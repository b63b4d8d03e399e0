/*
 * Bill entry page built on BillController that contributes only its title, subtitle and help
 * strings. The form, cascade and submission are inherited, and reloadData sends the page name
 * "Waterbill".
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;

/**
 * 水帐单录入
 */
public class WaterbillController extends BillController
{

  @Override
  protected final String getTitleText()
  {
    return getString(R.string.text_waterbill);
  }

  @Override
  protected final String getSubtitle()
  {
    return getString(R.string.text_waterbill_info);
  }

  @Override
  protected final String getHelpText()
  {
    return getString(R.string.help_waterbill_info);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

  }
}
