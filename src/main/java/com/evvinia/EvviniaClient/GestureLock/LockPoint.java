/*
 * Holds one grid point: the top-left position of its bitmap, its 0 to 8 grid index, and its
 * drawing state (normal, pressed or error).
 */
package com.evvinia.EvviniaClient.GestureLock;

public final class LockPoint {

	public static int STATE_ERROR = 0x2;
	public static int STATE_NORMAL = 0x0;
	public static int STATE_PRESSED = 0x1;
	public float x;
	public float y;
	public int state = STATE_NORMAL;
	public int index = 0;
	
	public LockPoint(){}
	
	public LockPoint(float x, float y){
		this.x = x;
		this.y = y;
	} 

}
