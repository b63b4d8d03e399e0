/*
 * Runs after a failed plugin launch: passes the controller's context to com.c.a_2.a, then closes
 * the controller.
 */
package com.evvinia.EvviniaClient.unionpay;

final class PluginFailureTask implements Runnable {

    final PluginLaunchTask task;

    PluginFailureTask(PluginLaunchTask task) {
        this.task = task;
    }

    public final void run() {
    	com.c.a_2.a(task.controller.context);
        task.controller.finish();
    }
}
