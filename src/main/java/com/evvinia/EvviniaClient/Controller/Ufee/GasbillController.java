/*
 * Bill entry page built on BillController that supplies just its title, subtitle and help strings.
 * The cascade and submission come from the parent, and reloadData sends the page name "Gasbill".
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;

/**
 * 燃气帐单录入
 */
public class GasbillController extends BillController
{
  @Override
  protected final String getTitleText()
  {
    return getString(R.string.text_gasbill);
  }

  @Override
  protected final String getSubtitle()
  {
    return getString(R.string.text_gasbill_info);
  }

  @Override
  protected final String getHelpText()
  {
    return getString(R.string.help_gasbill_info);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

  }
}
