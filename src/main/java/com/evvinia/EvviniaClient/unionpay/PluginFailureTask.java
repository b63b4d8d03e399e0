package com.evvinia.EvviniaClient.unionpay;

final class PluginFailureTask implements Runnable {

    final PluginLaunchTask task;

    PluginFailureTask(PluginLaunchTask unionpaypluginlaunchtask) {
        task = unionpaypluginlaunchtask;
    }

    public final void run() {
    	com.c.a_2.a(task.controller.context);
        task.controller.finish();
    }
}
