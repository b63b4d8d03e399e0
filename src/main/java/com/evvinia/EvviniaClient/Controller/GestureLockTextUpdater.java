/*
 * Runnable that writes a fixed tip text into the controller's tip label when it runs.
 */
package com.evvinia.EvviniaClient.Controller;

final class GestureLockTextUpdater implements Runnable
{

	GestureLockTextUpdater(GestureLockController controller,
			String tip)
	{
		owner = controller;
		this.tip = tip;

	}

	private final String tip;
	final GestureLockController owner;

	@Override
	public final void run()
	{
		owner.tipLabel.setText(tip);
	}
}
