/*
 * Dialog button handler that clears the stored gesture password through the controller, ignoring
 * which button was pressed.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.DialogInterface;

final class GestureLockResetClickListener implements DialogInterface.OnClickListener
{
  final GestureLockController owner;

  GestureLockResetClickListener(GestureLockController controller)
  {
    owner = controller;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	  GestureLockController.clearGesturePwd(owner);
  }
}
