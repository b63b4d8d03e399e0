/*
 * Defines a callback with one method that takes no arguments, which PassGuardEdit registers as a
 * show or hide action.
 */
package cn.evvinia.passguard;

/**
 * 键盘显示或隐藏时触发的事件接口
 */
public interface KeyBoardAction 
{
	public void onAction() ;
}
