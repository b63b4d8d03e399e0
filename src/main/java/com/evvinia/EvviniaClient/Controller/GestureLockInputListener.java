/*
 * Handles each finished gesture according to the controller's stage. Stages 0 and 3 check the
 * gesture against the stored gesture password. Stages 1 and 4 keep it as the new gesture and move
 * to the next stage. Stages 2 and 5 compare it with that kept gesture, then either save it or step
 * back to redraw. The controller's retryCount carries attempts across calls, and showRetryTip runs
 * after every gesture whatever the stage.
 */
package com.evvinia.EvviniaClient.Controller;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.GestureLock.OnCompleteListener;
import com.evvinia.EvviniaClient.security.PasswordVerifier;
import com.evvinia.EvviniaClient.util.KeyFormatter;
import com.evvinia.EvviniaClient.util.PreferenceUtil;

final class GestureLockInputListener implements OnCompleteListener
{
  final GestureLockController owner;

  GestureLockInputListener(GestureLockController controller)
  {
    owner = controller;
  }

  @Override
  public final void onComplete(String gestureResult)
  {

    // The count goes up for every stage, including recording and confirming; only a successful
    // check resets it to zero.
    owner.retryCount = (1 + owner.retryCount);
    switch (owner.stage)
    {
    default:
    	break;
    case 0:         
    case 3:
    	// The stored gesture is kept under a key built from the user name, so each user has their
    	// own entry.
    	String gesturePwd = PreferenceUtil.getString(owner.getBaseContext(), KeyFormatter.formatKey("gesture_pwd" + owner.userName));
  	  if ((PasswordVerifier.getInstance().verify(gesturePwd, gestureResult.getBytes())))
      {
  		  owner.gestureView.scheduleReset(0L);
          GestureLockController.onGestureVerified(owner, gestureResult);
    		owner.retryCount = 0;
      }   
  	  else if (owner.retryCount >= 5)
      {
            // Once retryCount reaches 5 the stored gesture is cleared instead of showing another
            // error.
            GestureLockController.clearGesturePwd(owner);
      }
  	  else
      {
  		  // The message shows the tries left: after the second failure, retryCount is 2 and the
  		  // text gets 5 - 2 = 3.
  		  owner.gestureView.showErrorAndReset(owner.getString(R.string.lock_pattern_incorrect, 5 - owner.retryCount), 500L);
      }
    	break;
    case 1:
    case 4:
    	owner.newGesture = gestureResult;
        owner.gestureView.scheduleReset(0L);
         owner.stage = (1 + owner.stage);
      break;
    case 2:
    case 5:
    	 if ((owner.newGesture != null) && (owner.newGesture.equals(gestureResult)))
             GestureLockController.saveGesturePwd(owner, gestureResult);
    	 else
         {
        	 owner.gestureView.showErrorAndReset(owner.getString(R.string.lock_pattern_not_match), 500L);
             // Stepping back one stage returns to recording (2 to 1, 5 to 4), so the user draws
             // the new gesture again.
             owner.stage = (-1 + owner.stage);
         }
       break;
    } 

	 GestureLockController.showRetryTip(owner);

  }

}
