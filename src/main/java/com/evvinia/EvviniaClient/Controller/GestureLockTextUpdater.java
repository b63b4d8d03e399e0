package com.evvinia.EvviniaClient.Controller;

final class GestureLockTextUpdater implements Runnable
{

	GestureLockTextUpdater(GestureLockController paramGestureLockController,
			String desc)
	{
		owner = paramGestureLockController;
		desc1 = desc;

	}

	private final String desc1;
	final GestureLockController owner;

	@Override
	public final void run()
	{
		owner.tipLabel.setText(desc1);
	}
}
