/*
 * Bill entry page built on BillController that supplies its title, subtitle and help strings. The
 * parent recognises this exact class and limits the customer field to phone input of at most 11
 * characters.
 */
package com.evvinia.EvviniaClient.Controller.Ufee;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;

/**
 * 手机本地帐单录入
 */
public class MobileLocalbillController extends BillController
{

  @Override
  protected final String getTitleText()
  {
    return getString(R.string.text_mobilebill);
  }

  @Override
  protected final String getSubtitle()
  {
    return getString(R.string.text_mobilenum);
  }

  @Override
  protected final String getHelpText()
  {
    return getString(R.string.text_mobilehelp);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

  }
}
