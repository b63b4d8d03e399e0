/*
 * An EditText that blocks the system keyboard and input connection and instead drives a
 * KeyBoardController, which gets an EditOperator to edit this field. Options set before
 * initPassGuardKeyBoard are queued in pendingOptions and passed to the controller when it is
 * built. After that, the vibrator, cipher key and show/hide action setters go to the controller,
 * and the other setters are ignored. Focus, a touch released inside the view, the back key,
 * detaching, window visibility and state saving show or hide the keyboard. Output getters return
 * "", 0, false or a one-element array while there is no controller.
 */
package cn.evvinia.passguard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.HashMap;

/**
 * 安全密码键盘输入框
 */ 
public class PassGuardEdit extends EditText {
	
	/**
	 * 无随机键盘模式
	 */
	public static int KEY_NONE_CHAOS = 0 ;
	/**
	 * 切换View布局的随机键盘模式
	 */
	public static int KEY_CHAOS_SWITCH_VIEW = 1 ;
	/**
	 * 按键随机键盘模式
	 */
	public static int KEY_CHAOS_PRESS_KEY = 2 ;
	
	/**
	 * Stays null until initPassGuardKeyBoard, so every method that uses it checks for null first.
	 */
	private KeyBoardController keyBoard = null ;
	
	/**
	 * Set to null by initPassGuardKeyBoard; the setters only write to it while keyBoard is null.
	 */
	private HashMap pendingOptions = null ;
	
	private Context context = null;
	
	/**
	 * -1 means unset, and while it is -1 getOutput1 and getOutput4 return "".
	 */
	private int certType = -1;

    /**
     * Creates an Edit that pops up a floating key board.
     *
     * @param context the context
     * @param attrs the attributes for this Edit
     */
    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        pendingOptions = new HashMap() ;
        // TYPE_NULL keeps the system keyboard from opening on focus. On API 11+ the raw text type
        // and selectable text keep selection working, while the cursor stays hidden until the
        // keyboard is shown.
        setInputType(InputType.TYPE_NULL);
        if (isSdkAtLeast11()) {
                setRawInputType(InputType.TYPE_CLASS_TEXT);
                setTextIsSelectable(true);
            setCursorVisible(false);
        }
    }

    private static boolean isSdkAtLeast11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
    
    /**
     * 显示键盘
     */
    public void StartPassGuardKeyBoard() {
        // The keyboard is shown only when a controller exists, it is not already showing, and the
        // window has focus. The context is cast to Activity, so it must be one.
        if(this.keyBoard != null && !this.keyBoard.isShowing()) {
            if (((Activity) context).hasWindowFocus()) {
                if (isSdkAtLeast11()) {
            			setCursorVisible(true);
                } else {
            		// Before API 11 the cursor is not toggled; the input type is switched from
            		// TYPE_NULL to text instead.
            		setInputType(InputType.TYPE_CLASS_TEXT);
                }
        		((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS) ;

        		//显示key盘
                this.keyBoard.show();
            }
        }
    }
    
    /**
     * 停止显示键盘
     *
     */
    public void StopPassGuardKeyBoard() {
        if (this.keyBoard != null && this.keyBoard.isShowing()) {
            this.keyBoard.hide();
        }
    }
    
    /**
     * 判断输入的密码是否匹配
     * @return 是否匹配
     */
	public boolean checkMatch() {
		// Returns false until a controller exists.
		return this.keyBoard == null ? false : this.keyBoard.checkMatch() ;
	}
	
	/**
	 * 清除输入框内所有内容
	 */
	public void clear() {
		// Does nothing without a controller; otherwise the controller is cleared first, then the
		// visible text.
		if (this.keyBoard != null) {
			this.keyBoard.clear() ;
			this.setText("");
		}
	}
	
	/**
	 * 提供给Activity销毁时的方法，在Activity在OnDestory中调用，释放资源
	 */
	public void destory() {
		// Only forwards destroy; the keyBoard reference is kept.
		if (this.keyBoard != null) this.keyBoard.destroy() ; 
	}
	
	/**
	 * 获取当前键盘当前的高度
	 * @return 键盘高度，未初始化时为0
	 */
	public int getKeyBoardHeight() {
		return this.keyBoard == null ? 0 : this.keyBoard.getKeyBoardHeight() ;
	}
	
	/**
	 * 返回键盘加密结果
	 */
	public String getOutput1() {
	    // Stays "" unless a controller exists and setCertType has set a type.
	    String output1 = "";
	    if (this.keyBoard != null) {
	    	if (certType != -1) {
	    		output1 = keyBoard.getOutput1(certType);
	    	}
	     } 
	    return output1;
	}
	
	/**
	 * 返回密码的摘要
	 */
	public String getOutput2() {
		return this.keyBoard == null ? "" : this.keyBoard.getOutput2() ;
	}
	
	/**
	 * 获取当前密码的长度
	 * @return 获取当前密码的长度
	 */
	public int getOutput3() {
		// Counts the characters shown in the field, so it works even without a controller.
		return this.getText().length() ;
	}
	
	/**
	 * 根据传入的参数返回键盘加密结果
	 */
	public String getOutput4(String modulus) {
		String output4 = "";
	    if (this.keyBoard != null) {
	   	    if (certType != -1) {
	   	    	output4 = keyBoard.getOutput4(modulus, certType);
	   	    }
	    } 
	    return output4;
	}
	
	/**
	 * 密码强度
	 * @return 密码强度，未初始化时为长度为1的数组
	 */
	public int[] getPassLevel() {
		// Without a controller the result is a new array holding a single 0.
		int[] passlevel=new int[1];
		return this.keyBoard == null ? passlevel : this.keyBoard.getPassLevel() ;
	}
	
	/**
	 * 用已设置的选项初始化安全键盘
	 */
    public void initPassGuardKeyBoard() {
    	// The queued options go to the new controller. Nulling pendingOptions means the setters no
    	// longer queue from then on.
    	this.keyBoard = new KeyBoardController(context, new EditOperator(this), this.pendingOptions) ;
    	this.pendingOptions = null;
    }
    
    public boolean isKeyBoardShowing() {
    	return this.keyBoard == null ? false : this.keyBoard.isShowing();
    }
    

    /**
     * 从窗口移除时隐藏键盘
     */
    @Override
    protected void onDetachedFromWindow() {
    	// The keyboard is hidden before the view leaves its window.
    	StopPassGuardKeyBoard();
        super.onDetachedFromWindow();
    }
    
    /**
     * 当焦点发现改变时，如果焦点获取，那么调用显示键盘，焦点失去，调用隐藏键盘
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
                // On focus loss the cursor is hidden on API 11+ and the keyboard is stopped; on
                // focus gain it is started.
                if (!focused) {
                    if (isSdkAtLeast11()) setCursorVisible(false);
               	    StopPassGuardKeyBoard();
               	} else {
               		StartPassGuardKeyBoard();
               	}
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * 返回键在键盘显示时隐藏键盘；数字、字母、空格和删除键被拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the keyboard is showing. Digits, letters, space and delete
        // are always consumed, so hardware keys cannot type into the field. Every other key
        // returns false without calling super.onKeyDown.
        switch (keyCode) {
        	case KeyEvent.KEYCODE_BACK:
        		if (this.keyBoard != null && this.keyBoard.isShowing()) {
        			StopPassGuardKeyBoard();
        			return true;
        		}
        		return false;
        	default:
        		if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
        				|| (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
        				|| keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_DEL) {
        			return true;
        		}
        		return false;
        }
    }
    
    /**
     * 窗口不可见时隐藏键盘
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only INVISIBLE and GONE hide the keyboard; VISIBLE just reaches super.
        switch (visibility) {
        	case View.INVISIBLE:
        	case View.GONE:
        		StopPassGuardKeyBoard();
        		break;
        }
        super.onWindowVisibilityChanged(visibility) ;
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	// super runs first so EditText still handles selection for this touch.
    	boolean retValue = super.onTouchEvent(event) ;
				switch(event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The bounds are inclusive: on a view 300 wide, an up at x=300 counts as
					// inside and shows the keyboard, while x=301 only hides the cursor.
					if (event.getX() <= this.getWidth() && event.getX() >= 0
							&& event.getY() <= this.getHeight() && event.getY() >= 0) {
						StartPassGuardKeyBoard() ;
					} else {
                        if (isSdkAtLeast11()) setCursorVisible(false);
					}
					break;
				}
		// The system keyboard is hidden after every touch event, whatever its action.
		InputMethodManager mgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS) ;
		
		return retValue ;
	}
    
    /**
     * 返回null，不提供输入连接
     */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            // Returning null gives input methods no connection to write to this field.
            return null;
	}
	
	/**
	 * 按钮是否需要震动
	 * @param isNeedVibrator 是否需要震动
	 */
	public void setButtonVibrator(boolean isNeedVibrator) {
		// Queued before init and forwarded to the controller after it, so this option can change
		// at any time.
		if (this.keyBoard == null) {
			this.pendingOptions.put(KeyBoardOption.IS_BUTTON_NEED_VIBRATOR, isNeedVibrator) ;
		} else {
			this.keyBoard.setOption(KeyBoardOption.IS_BUTTON_NEED_VIBRATOR, isNeedVibrator) ;
		}
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle)state ;
			// Unpacks the two entries written by onSaveInstanceState; without a controller, the
			// saved keyboard state is skipped.
			if (this.keyBoard != null) this.keyBoard.restoreState(bundle.getParcelable("keyBoard")) ;
			super.onRestoreInstanceState(bundle.getParcelable("instanceState")) ;
		}
	}
	
	@Override
	public Parcelable onSaveInstanceState() {
		// The keyboard is hidden before state is saved, and the keyboard state is stored under its
		// own key beside the EditText state.
		this.StopPassGuardKeyBoard() ;
		
		Bundle bundle = new Bundle() ;
		bundle.putParcelable("instanceState", super.onSaveInstanceState()) ;
		bundle.putParcelable("keyBoard", this.keyBoard == null ? null : this.keyBoard.saveState()) ;
		return bundle ;
	}
    
    /**
	 * 使用数字键盘还是字母键盘
	 * @param isNumPad true为数字键盘，否则为字母键盘
	 */
	public void useNumberPad(boolean isNumPad) {
		// Only effective before initPassGuardKeyBoard; later calls are ignored.
		if (this.keyBoard == null) {
			this.pendingOptions.put(KeyBoardOption.IS_NUMPAD, isNumPad) ;
		}
	}
	
	/**
	 * 是否在触摸按钮的时候按钮有点击的效果
	 * @param isPress 是否点击的时候会有点击的效果
	 */
	public void setButtonPress(boolean isPress) {
		// Only takes effect before init, like useNumberPad.
		if (this.keyBoard == null) {
			this.pendingOptions.put(KeyBoardOption.IS_BUTTON_NEED_PRESS, isPress) ;
		}
	}
	
	/**
	 * 设置是否需要重定位
	 * @param isReorder 重定位选项
	 */
	public void setReorder(int isReorder) {
		if (this.keyBoard == null) {
			// The int value is queued as given.
			this.pendingOptions.put(KeyBoardOption.IS_REORDER, isReorder) ;
		}
	}
	
	/**
	 * 是否需要监听外部窗口变化
	 * @param isWatchOutside true为监听变化
	 */
	public void setWatchOutside(boolean isWatchOutside){
		if (this.keyBoard == null) {
			this.pendingOptions.put(KeyBoardOption.IS_WATCH_OUTSIDE, isWatchOutside) ;
		}
	}
	
	/**
	 * 判断识别密码是否合法的正则表达式
	 * @param regExpress 正则表达式
	 */
	public void setInputRegex(String regExpress) {
		if (this.keyBoard == null) {
			this.pendingOptions.put(KeyBoardOption.INPUT_REGEX, regExpress) ;
		}
	}
	
	/**
	 * 判断密码是否为合适密码的正则表达式，用于checkMatch方法
	 * @param regExpress 正则表达式
	 */
	public void setMatchRegex(String regExpress) {
		if (this.keyBoard == null) {
			this.pendingOptions.put(KeyBoardOption.MATCH_REGEX, regExpress) ;
		}
	}
	
	/**
	 * 设置输入密码的最大长度
	 * @param maxLength 最大输入长度
	 */
	public void setMaxLength(int maxLength) {
		// Values of 0 or less are ignored, as are all calls after init.
		if (this.keyBoard == null && maxLength > 0) {
			this.pendingOptions.put(KeyBoardOption.MAX_LENGTH, maxLength);
		}
	}
	
	/**
	 * 是否输出加密字符串
	 * @param isEncrypt 是否加密
	 */
	public void setEncrypt(boolean isEncrypt) {
		if (this.keyBoard == null) {
			this.pendingOptions.put(KeyBoardOption.IS_ENCRYPT, isEncrypt);
		}
	}
	
	/**
	 * 密码加密key 
	 * @param key 密钥
	 */
	public void setCipherKey(String key) {
		// Forwarded to the controller after init, so the key can be replaced later.
		if (this.keyBoard != null) {
			this.keyBoard.setOption(KeyBoardOption.CIPHER_KEY, key);
		} else {
			this.pendingOptions.put(KeyBoardOption.CIPHER_KEY, key) ;
		}
	}
	
	/**
	 * 当隐藏软键盘的时候触发操作
	 * @param hideAction 触发动作
	 */
	public void setKeyBoardHideAction(KeyBoardAction hideAction) {
		if (this.keyBoard != null) {
			this.keyBoard.setOption(KeyBoardOption.KEYBOARD_HIDE_ACTION, hideAction) ;
		} else {
			this.pendingOptions.put(KeyBoardOption.KEYBOARD_HIDE_ACTION, hideAction) ;
		}
	}
		
	/**
	 * 当显示软键盘的时候触发操作
	 * @param showAction 触发动作
	 */
	public void setKeyBoardShowAction(KeyBoardAction showAction) {
		if (this.keyBoard != null) {
			this.keyBoard.setOption(KeyBoardOption.KEYBOARD_SHOW_ACTION, showAction) ;
		} else {
			this.pendingOptions.put(KeyBoardOption.KEYBOARD_SHOW_ACTION, showAction) ;
		}
	}
	
	/**
	 * 设置加密方式，仅支持PassGuardEncrypt.CERT_TYPE_PRIMARY和PassGuardEncrypt.CERT_TYPE_SECONDARY
	 * @param certType 加密类型
	 */
	public void setCertType(int certType) {
		// Any other value is ignored and the earlier type is kept.
		if (certType == PassGuardEncrypt.CERT_TYPE_PRIMARY || certType == PassGuardEncrypt.CERT_TYPE_SECONDARY) {
			this.certType = certType;
		}
	}
	
}
