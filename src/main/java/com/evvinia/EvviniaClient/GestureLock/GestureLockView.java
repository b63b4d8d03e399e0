/*
 * Draws a three-by-three grid of lock points and turns a finger drag across them into an ordered
 * list of point indices. On release it reports that list to an OnCompleteListener as a digit
 * string. onTouchEvent updates the shared selection list and the point states, then requests a
 * redraw. onDraw paints each point's bitmap by its state and joins the selected points with a
 * line. The grid is built in initLayout once the view has a size, and delayed clearing runs
 * GestureResetTask on a Timer thread.
 */
package com.evvinia.EvviniaClient.GestureLock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.util.BitmapScaler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 九宫格手势密码
 */

public class GestureLockView extends View {
	/**
	 * initLayout overwrites width and height with the side of the centred square grid.
	 */
	private float width = 0f; 
	private float height = 0f;
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;
	private Bitmap errorBitmap;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	/**
	 * Points are indexed 0 to 8 row by row, so index = row * 3 + col; entries stay null until
	 * initLayout runs.
	 */
	private LockPoint[] points = new LockPoint[9]; 
	private float radius; // 单个锁点所占的圆的半径
	/**
	 * Holds the selected LockPoint objects in touch order; this order becomes the password digits.
	 */
	private List selectedPoints = new ArrayList(); 
	private boolean touching = false; // 是否从某个锁点开始绘制手势
    /**
     * This is the fewest points a gesture may have: a release with 2 points is shown as an error,
     * while a single point is cleared silently.
     */
    private int minPoints = 3; 
    private boolean initialized = false; // 是否已完成初始化
    private OnCompleteListener completeListener;
    public GestureLockView(Context context){
		super(context);
		initLayout();
	}
    
	/**
	 * These constructors skip initLayout; onDraw builds the grid on the first draw because
	 * initialized is still false.
	 */
	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GestureLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Fits a square grid into the shorter side and centres it along the longer side. Example: a
	 * 500 by 800 view gives offsetH 150 and a 500 square. size is then 100, so columns start at x
	 * 0, 200 and 400 and rows at y 150, 350 and 550.
	 */
	private void initLayout(){
		width = getWidth(); 
		height = getHeight();
		float offsetW = 0f;
		float offsetH = 0f; 
		if(width > height){ 
			offsetW = (width - height) / 2f;
			width = height;
		}
		else{ 
			offsetH = (height - width) / 2f;
			height = width;
		}
		//初始化布局
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ges_still);
        pressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ges_softly);
        errorBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.error);
        float size = width / 5f; //3块区域，2块间隙
        // Bitmaps wider than a cell are shrunk to the cell width, and size is then taken from the
        // scaled bitmap. Smaller bitmaps are not enlarged, so they sit at the cell's top-left
        // corner.
        if(size > 0 && normalBitmap.getWidth() > size){
        	float scale = size / normalBitmap.getWidth();
        	normalBitmap = BitmapScaler.scale(normalBitmap, scale);
        	pressedBitmap = BitmapScaler.scale(pressedBitmap, scale);
        	errorBitmap = BitmapScaler.scale(errorBitmap, scale);
        	size = normalBitmap.getWidth();
        }
        
        for(int i = 0 ; i < 9 ; i++){
        	int row = i / 3; 
        	int col = i % 3;
        	// Each point holds the top-left corner of its bitmap; neighbouring points are two
        	// sizes apart, leaving a one-size gap between them.
        	points[i] = new LockPoint(offsetW + col * size * 2, offsetH + row * size * 2);
        	points[i].index = i;
        }
        // The hit circle and the line ends are measured from x + radius, y + radius, the centre of
        // a size-by-size cell.
        this.radius = size / 2f; 
        // A view not laid out yet (no size) is laid out again at its first draw.
        this.initialized = width > 0;
	}
	/**
	 * 清除选中的点的状态
	 */
	final void clearSelection() {
		// This is package-private so GestureResetTask can call it; every selected point is set
		// back to normal before the list is emptied.
		for (Iterator iterator = this.selectedPoints.iterator();
				iterator.hasNext();) {
			LockPoint point = (LockPoint) iterator.next();
			point.state = LockPoint.STATE_NORMAL;
		}
		this.selectedPoints.clear();
	}	
	
	/**
	 * One Timer thread serves the view's whole life; resetTask is the pending clear, if there is
	 * one.
	 */
	private Timer timer = new Timer();
	private TimerTask resetTask = null;
	/**
	 * moving and lastX/lastY decide whether a trailing line is drawn from the last selected point
	 * to the finger.
	 */
	boolean moving = false;
	float lastX, lastY;
	
	/**
	 * 取消上次的execute task，并按延时ms后在schedule一次task
	 * 
	 * @param delayMillis
	 */
	public final void scheduleReset(long delayMillis) {
		// Cancelling first means only the latest request clears the selection. A cancelled Timer
		// rejects new tasks with IllegalStateException, so this works only before
		// onDetachedFromWindow.
		if (resetTask != null)
			resetTask.cancel();
		resetTask = new GestureResetTask(this);
		timer.schedule(resetTask, delayMillis);
	}
	
	/**
	 * 提示错误，并延时后清除
	 * 
	 * @param delayMillis
	 */
	public final void showErrorAndReset(String hint, long delayMillis) {
		// onDraw picks the helper line colour from the first selected point, so the error state
		// also switches the line to its error colour.
		for (Iterator iterator = this.selectedPoints.iterator();
				iterator.hasNext();) {
			LockPoint point = (LockPoint) iterator.next();
			point.state = LockPoint.STATE_ERROR;
		}
		scheduleReset(delayMillis);
		if (hint != null)
			Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT).show();
	}	
	
	@Override  
    public void onDraw(Canvas canvas) {  
        // Covers views built by the inflation constructors and any build made before the view had
        // a size.
        if(!this.initialized )
        	initLayout();
        for(int i = 0 ; i < points.length ; i++){
        	LockPoint point = points[i];
        	if(point.state == LockPoint.STATE_PRESSED) 
        		canvas.drawBitmap(pressedBitmap, point.x, point.y, paint);
        	else if(point.state == LockPoint.STATE_ERROR)
        		canvas.drawBitmap(errorBitmap, point.x, point.y, paint); 
        	else 
        		canvas.drawBitmap(normalBitmap, point.x, point.y, paint);
        }
        /**
         *帮助线
         */
        if (this.selectedPoints.size() > 0) {  
                // The colour is restored at the end so the point bitmaps on the next draw use the
                // original paint colour.
                int color = this.paint.getColor();  
                if (((LockPoint) this.selectedPoints.get(0)).state == LockPoint.STATE_ERROR) {
                    this.paint.setColor(Color.parseColor("#55e47171"));
                }else{
                	this.paint.setColor(Color.parseColor("#55c20000"));
                }
                this.paint.setStrokeWidth(20);  
                LockPoint from = (LockPoint) this.selectedPoints.get(0);  
                // Lines join the centres of consecutive selected points, so a path 0,4,8 draws two
                // segments.
                for (int i = 1; i < this.selectedPoints.size(); i++) {  
                	LockPoint to = (LockPoint) this.selectedPoints.get(i);  
                    canvas.drawLine(from.x + radius, from.y + radius, to.x + radius, to.y + radius, this.paint);  
                    from = to;  
                }
                // moving is true only on a MOVE that is off any point or over an already chosen
                // point, so the trailing line disappears on DOWN and UP.
                if (moving) 
                	canvas.drawLine(from.x + radius, from.y + radius, lastX,  lastY, this.paint);
                this.paint.setColor(color);
            }  
    }  
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {  
        LockPoint newPoint = null;
        boolean doCheck = false;
        // moving is cleared on every event; only MOVE or a revisited point can set it again.
        moving = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	// A new gesture cancels any pending clear and starts from an empty selection. touching
        	// is set only when the finger lands on a point, so drags that start outside the grid
        	// select nothing.
        	if (resetTask != null) {
                resetTask.cancel();
                resetTask = null;
            }
            clearSelection();  
            newPoint = findPoint(x, y);
            if(newPoint != null)
            	touching = true;
            break;
        case MotionEvent.ACTION_UP: 
        	// doCheck makes the adding block below skip the point under the finger and run the
        	// length check instead.
        	doCheck = true;
            newPoint = findPoint(x, y);
        	touching = false;
            break;
        case MotionEvent.ACTION_MOVE:
        	if(touching){
        		newPoint = findPoint(x, y);
        		if(newPoint == null){
        			moving = true;
        			lastX = x;
        			lastY = y;
        		}
        	}
            break;
        }  
        
        if (!doCheck && touching && newPoint != null) {  
            int handling = 0;
            // handling: 0 adds a new point, 1 ignores it, 2 only draws the trailing line.
            if(this.selectedPoints.contains(newPoint)){  
                // A repeat of the last point, or any repeat while at most two points are chosen,
                // is ignored. An earlier point revisited later on a longer path only gets the
                // trailing line.
                if(this.selectedPoints.size() <= 2 
                		|| ((LockPoint)this.selectedPoints.get(this.selectedPoints.size() - 1 )).index == newPoint.index){
                	handling = 1;
                }
                else
                	handling = 2; //再次经过已选中的点，只画跟随线
            }
            	
            if(handling == 2){ 
            	moving = true;
            	lastX = x;
            	lastY = y;
            }
            else if(handling == 0){
            	newPoint.state = LockPoint.STATE_PRESSED;
            	if(this.selectedPoints.size() > 0){
            		int oldIndex = ((LockPoint)selectedPoints.get(this.selectedPoints.size() - 1)).index;
            		int newIndex = newPoint.index;
            		// The integer midpoint of the two indices is the point between them on a
            		// straight jump: 0 to 8 gives 4, 0 to 2 gives 1, and 2 to 6 gives 4.
            		int midIndex = (oldIndex + newIndex) / 2;
            		boolean addMidPoint = false; // 两点之间跳过了中间的点
            		// The listed pairs are the jumps that skip exactly one point along a row,
            		// column or diagonal. The centre 4 is next to every point, so it never adds
            		// one.
            		switch(oldIndex){
            		case 0:
            			if(2 == newIndex || 6 == newIndex ||
            					8 == newIndex)
            				addMidPoint = true;
            			break;
            		case 1:
            			if(7 == newIndex) addMidPoint = true;
            			break;
            		case 2:
            			if(0 == newIndex || 6 == newIndex ||
            					8 == newIndex)
            				addMidPoint = true;
            			break;
            		case 3:
            			if(5 == newIndex) addMidPoint = true;
            			break;
            		case 5:
            			if(3 == newIndex) addMidPoint = true;
            			break;
            		case 6:
            			if(0 == newIndex || 2 == newIndex ||
            					8 == newIndex)
            				addMidPoint = true;
            			break;
            		case 7: 
            			if(1 == newIndex) addMidPoint = true; 
            			break;
            		case 8:
            			if(0 == newIndex || 2 == newIndex ||
            					6 == newIndex)
            				addMidPoint = true;
            			break;
            		case 4: 
            		default:
            		}
            		if(addMidPoint){
            			// The middle point is added before the new point so the password keeps
            			// path order; for example, 0 then 2 yields 0,1,2.
            			LockPoint midPoint = points[midIndex];  
            			midPoint.state = LockPoint.STATE_PRESSED;  
            			this.selectedPoints.add(midPoint);  
            		}
            	}  
            this.selectedPoints.add(newPoint);   
            }
        }  
        
        if(doCheck) {
        	// A single tapped point is dropped silently. With minPoints 3, a two-point gesture
        	// shows the error state and is cleared after 500 ms.
        	if (this.selectedPoints.size() == 1) {  
        		clearSelection(); 
        	}  
        	else if(this.selectedPoints.size() == 0){
        		; //NOTHING TO DO
        	}  
        	else if(this.selectedPoints.size() < minPoints){
        		showErrorAndReset(null, 500L);
        	}
        	else{ //完成手势操作
        		if(completeListener!=null){
                   // The password is the selected indices joined in order; path 6,4,2 gives "642".
                   // The selection stays drawn until the next touch or a scheduled reset.
                   StringBuffer password = new StringBuffer();
             		//获取密匙
                    for(Iterator iterator = this.selectedPoints.iterator();
                         iterator.hasNext();){
                        password.append(((LockPoint)iterator.next()).index);
                    }
                 completeListener.onComplete(password.toString());
        		}
        	}
        }
        postInvalidate();  
        return true;  
    }  
  
    /** The reset timer's thread ends with the view. */
    @Override
    protected void onDetachedFromWindow() {
    	timer.cancel();
    	super.onDetachedFromWindow();
    }

    /***需要在调用它的activity实现这个方法**/
    public void setOnCompleteListener(OnCompleteListener listener){
    	this.completeListener=listener;
    }
    
    /**
     * Returns the point whose hit circle contains the touch, measuring from the cell centre with
     * the touch coordinates truncated to int. Returns null when the touch is off the grid or
     * before the points exist.
     */
    private LockPoint findPoint(float x, float y) {  
            LockPoint result = null;  
            for (int i = 0; i < points.length; i++) {
            	LockPoint point = points[i];  
                if (point == null ){ 
                	result = null;
                	break;
                }
                if (java.lang.Math.sqrt((point.x + radius - (int) x)  * (point.x + radius - (int) x) + 
                		(point.y + radius - (int) y)  * (point.y + radius - (int) y)) < this.radius){
                	result = point;
                	break;
                }
             }  
            return result;
    }      
}
