/*
 * Bill entry page built entirely on BillController. It supplies only its title, subtitle and help
 * strings, and reloadData sends its page name as "Broadbandbill".
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;

/**
 * 宽带帐单录入
 */
public class BroadbandbillController extends BillController
{
  @Override
  protected final String getTitleText()
  {
    return getString(R.string.text_broadbandbill);
  }

  @Override
  protected final String getSubtitle()
  {
    return getString(R.string.text_broadbandbill_info);
  }

  @Override
  protected final String getHelpText()
  {
    return getString(R.string.help_broadbandbill_info);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

  }
}
