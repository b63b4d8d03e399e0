/*
 * Callback that receives a finished gesture as the string of its selected point indices.
 */
package com.evvinia.EvviniaClient.GestureLock;

public interface OnCompleteListener {
    /***手势密码输入完毕**/
    public void onComplete(String password);
}
