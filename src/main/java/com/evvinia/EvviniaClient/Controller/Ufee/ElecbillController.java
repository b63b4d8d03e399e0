/*
 * Bill entry page that relies wholly on BillController for its form, cascade and script calls. It
 * adds only its title, subtitle and help strings, and reloadData sends its page name as
 * "Elecbill".
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;

public class ElecbillController extends BillController
{
  @Override
  protected final String getTitleText()
  {
    return getString(R.string.text_elecbill);
  }

  @Override
  protected final String getSubtitle()
  {
    return getString(R.string.text_elecbill_info);
  }

  @Override
  protected final String getHelpText()
  {
    return getString(R.string.help_elecbill_info);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

  }
}
