/*
 * Shows a bitmap that the user can pinch-zoom, pan, fling and double-tap, drawing it with its own
 * matrix. baseMatrix fits the image into the view, suppMatrix holds the user's zoom and pan, and
 * getImageViewMatrix combines the two before setImageMatrix stores the result and redraws when it
 * changed. Touches go first to the scale detector, and to the tap and fling detector only when no
 * pinch is in progress; each gesture edits suppMatrix and then center pulls the image back against
 * the view edges. A bitmap set before the first layout is held in pendingLayoutTask until onLayout
 * runs it. Whenever the image is zoomed past its minimum scale, the parent is asked not to
 * intercept touches so panning stays in this view.
 */
package com.ixdarix.knowchat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 可以放大图片的ImageView
 */
@SuppressLint("NewApi")
public class ZoomableImageView extends ImageView {

	/**
	 * Both constructors share init, so the matrices, paint and detectors exist before any bitmap
	 * is set.
	 */
	public ZoomableImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** 绑定要显示的Bitmap到View */
	private Bitmap bitmap;
	/** 缩放和平移操作的矩阵 */
	private Matrix suppMatrix;
	/** 使图片适配视图窗口的基础矩阵 */
	private Matrix baseMatrix;
	/** 由baseMatrix和suppMatrix合成的矩阵，见 {@link #getImageViewMatrix()} */
	private Matrix drawMatrix;
	/** 当前用于绘制图片的矩阵 */
	private Matrix imageMatrix;
	/** 识别缩放手势的 {@link ScaleGestureDetector} */
	private ScaleGestureDetector scaleDetector;
	/** 识别单击、双击、滚动和滑动手势的 {@link GestureDetector} */
	private GestureDetector gestureDetector;

	/** 读取矩阵数值时使用的缓存 */
	private float[] matrixValues = new float[9];
	/** 延迟重绘任务 */
	private Runnable redrawTask = null;
	/** 最大缩放级别 */
	private float maxScale;
	/** 存储当前视图的宽度. */
	private int viewWidth = -1;
	/** 存储当前视图的高度. */
	private int viewHeight = -1;
	/** 视图尚未布局时等待执行的设置图片任务 */
	private Runnable pendingLayoutTask = null;
	/** Delegate class that handles single fling action */
	private Runnable flingRunnable = null;
	/** 上一次使用画笔绘制的时间 */
	private double lastDrawTime = 0;
	private Paint bitmapPaint;// 画笔
	static final float MAX_SCALE = 7f;
	static final int ANIMATION_DURATION = 250;
	/** 放大和缩小的预设程度 */
	static final float ZOOM_STEP = 1.25f;

	static final int SCROLL_THRESHOLD = 500;

	/**
	 * The path that loadImageFromPath decodes; BitmapFactory.decodeFile returns null when it
	 * cannot decode, which clears the shown image.
	 */
	private String imgPath = "";
	
	private OnImageTouchListener touchListener;
	
	/**
	 * Once a listener is set, a single tap only notifies it and skips the intercept handling.
	 */
	public void setOnImageTouchedListener(OnImageTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	/**
	 * 显示图片触摸事件的监听器
	 */
	public interface OnImageTouchListener {
		void onImageTouched();
	}
	
	/**
	 * 初始化
	 */
	private void init(Context context) {

		suppMatrix = new Matrix();
		baseMatrix = new Matrix();
		drawMatrix = new Matrix();
		imageMatrix = new Matrix();
		
		bitmapPaint = new Paint();
		bitmapPaint.setDither(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setAntiAlias(true);
		
		redrawTask = new ViewInvalidateRunnable(this);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		gestureDetector = new GestureDetector(context, new TapFlingListener());
		
		// With a hardware layer, onDraw draws without the filtering paint and skips its
		// throttling.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	public Bitmap getImageBitmap() {
		return this.bitmap;
	}

	public String getImgPath() {
		return this.imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void loadImageFromPath() {
		this.setImageBitmap(BitmapFactory.decodeFile(this.imgPath));
	}

	/**
	 * Only drops the reference; onDraw then returns early and draws nothing.
	 */
	public void clearBitmap() {
		if (this.bitmap != null) {
			this.bitmap = null;
		}
	}

	/**
	 * 记录视图尺寸，执行等待布局的任务，并重新使图片适配视图
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// These fields start at -1 and feed getMinScale and getMaxScale, so those scales are only
		// meaningful after the first layout.
		viewWidth = right - left;
		viewHeight = bottom - top;
		
		// The field is cleared before the task runs, so anything the task stores in
		// pendingLayoutTask is not wiped out afterwards.
		Runnable r = pendingLayoutTask;
		if (r != null) {
			pendingLayoutTask = null;
			r.run(); 
		}
		
		// Refitting on every layout recenters the image after a size change while keeping the
		// user's zoom and pan in suppMatrix.
		if (bitmap != null) {
			fitBitmapToView(bitmap, baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	/**
	 * 用矩阵映射坐标点
	 */
	private static void mapPoints(Matrix matrix, float[] pts){
		matrix.mapPoints(pts);
	}

	
	/**
	 * 设置绘制图片所用的矩阵，矩阵改变时重绘
	 */
	@Override
	public void setImageMatrix(Matrix imgMatrix) {
		// An identity matrix is treated as null, so both forms mean "no transform"; passing null
		// to Matrix.set resets imageMatrix to identity.
		if (imgMatrix != null && imgMatrix.isIdentity())
			imgMatrix = null;

		if (imgMatrix == null && !imageMatrix.isIdentity()
				|| imgMatrix != null && !imageMatrix.equals(imgMatrix)) {
			imageMatrix.set(imgMatrix);
			invalidate();
		}
	}
	
	/**
	 * 设置要显示的图片。视图尚未布局时推迟到布局后执行，否则重置矩阵并缩放到最小级别
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		final int viewWidth = getWidth();
		// Bitmaps taller than 1800 px switch the view to a software layer.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			if (bitmap != null && bitmap.getHeight() > 1800) 
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Before layout getWidth is 0, so the call is saved and replayed from onLayout.
		if (viewWidth <= 0) {
			pendingLayoutTask = new SetBitmapRunnable(this, bitmap);
			return;
		}
		if (bitmap != null) {
			fitBitmapToView(bitmap, baseMatrix);
			this.bitmap = bitmap;
		} else {
			this.baseMatrix.reset();
			this.bitmap = bitmap;
		}
		this.suppMatrix.reset();
		this.setImageMatrix(this.getImageViewMatrix());
		// maxScale is recomputed for the new bitmap before zoomToCenter clamps against it.
		this.maxScale = this.getMaxScale();
		// After the reset suppMatrix has scale 1, so this enlarges small images until they fill
		// the view and leaves large ones at their fitted size.
		this.zoomToCenter(this.getMinScale());
	}
	/**
	 * 中心bitmap在视图中. 您可以设定水平级别和垂直中心
	 * 
	 * @param vertical
	 *            是否应该垂直对齐
	 * @param horizontal
	 *            是否应该水平对齐
	 * @param animate
	 *            是否使用动画
	 */
	protected void center(boolean vertical, boolean horizontal, boolean animate) {
		if (bitmap == null) {
			return;
		}

		Matrix m = getImageViewMatrix();

		float[] topLeft = new float[] { 0, 0 };
		float[] botRight = new float[] { bitmap.getWidth(), bitmap.getHeight() };

		mapPoints(m, topLeft);
		mapPoints(m, botRight);

		float height = botRight[1] - topLeft[1];
		float width = botRight[0] - topLeft[0];

		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int viewHeight = getHeight();
			// Content shorter than the view is centered; otherwise a gap at the top or at the
			// bottom is closed. A view 1000 high and an image 600 high at top 100 gives deltaY =
			// 200 - 100 = 100.
			if (height < viewHeight) {
				deltaY = (viewHeight - height) / 2 - topLeft[1];
			} else if (topLeft[1] > 0) {
				deltaY = -topLeft[1];
			} else if (botRight[1] < viewHeight) {
				deltaY = getHeight() - botRight[1];
			}
		}

		if (horizontal) {
			int viewWidth = getWidth();
			if (width < viewWidth) {

				deltaX = (viewWidth - width) / 2 - topLeft[0];
			} else if (topLeft[0] > 0) {
				deltaX = -topLeft[0];
			} else if (botRight[0] < viewWidth) {
				deltaX = viewWidth - botRight[0];
			}
		}

		postTranslate(deltaX, deltaY);

		if (animate) {
			// The matrix has already moved, so the animation starts offset by minus the delta and
			// slides back to zero to show the jump smoothly.
			TranslateAnimation anim = new TranslateAnimation(-deltaX, 0, -deltaY, 0);
			anim.setStartTime(SystemClock.elapsedRealtime());
			anim.setDuration(ANIMATION_DURATION);
			setAnimation(anim);
		}

		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * 计算指定矩阵的特定的值
	 */
	protected float getMatrixValue(Matrix matrix, int valueIndex) {
		// Fills the shared nine-value buffer and reads one entry, so each value must be read
		// before the next call.
		matrix.getValues(matrixValues);
		return matrixValues[valueIndex];
	}

	/**
	 * 返回根据缩放矩阵显示的缩放级别
	 */
	protected float getScaleFrom(Matrix matrix) {
		if (this.bitmap != null) {
			return getMatrixValue(matrix, Matrix.MSCALE_X);
		} else {
			return 1.0f;
		}
	}

	/**
	 * 返回当前的缩放级别
	 */
	public float getScale() {
		// Reads only the user's scale, leaving out the fit, so 1 means the image is exactly
		// fitted.
		return getScaleFrom(suppMatrix);
	}

	/**
	 * 计算使Bitmap适配视图并居中的矩阵
	 */
	private void fitBitmapToView(Bitmap bmap, Matrix m) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		m.reset();
		// Each factor is capped at 1, so images are only shrunk; a 2000x1000 bitmap in a 1000x1000
		// view gets scale 0.5 and a vertical offset of (1000 - 500) / 2 = 250.
		float widthScale = Math.min(viewWidth / (float) bmap.getWidth(), 1.0f);
		float heightScale = Math.min(viewHeight / (float) bmap.getHeight(),	1.0f);
		float scale = widthScale > heightScale ? heightScale : widthScale;
		m.setScale(scale, scale);
		m.postTranslate((viewWidth - ((float) bmap.getWidth() * scale)) / 2f,
				(viewHeight - ((float) bmap.getHeight() * scale)) / 2f);
	}

	/**
	 * 返回对应缩放和平移矩阵的像素视图
	 */
	protected Matrix getImageViewMatrix() {
		// The fit is applied first and the user's zoom and pan second, in view coordinates.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	/**
	 * 返回允许的最大缩放级别
	 */
	protected float getMaxScale() {
		if (bitmap == null) {
			return 1f;
		}

		float fw = (float) bitmap.getWidth() / (float) viewWidth;
		float fh = (float) bitmap.getHeight() / (float) viewHeight;

		// 16 times the larger bitmap-to-view ratio: a 2160x1080 bitmap in a 1080x1920 view gives
		// max(2, 0.5625) * 16 = 32. It never falls below the double-tap target of 3x the minimum.
		float scale = Math.max(Math.max(fw, fh) * 16, getMinScale() * 3);

		return scale;
	}
	
	/**
	 * 返回最小缩放级别（图片适配视图时的比例，不小于1）
	 */
	public float getMinScale() {
		if (bitmap == null) {
			return 1f;
		}
		// View-to-bitmap ratio of the tighter side, at least 1: a 540x960 bitmap in a 1080x1920
		// view gives 2, while a bitmap larger than the view gives 1.
		return Math.max(Math.min((float) viewWidth / (float) bitmap.getWidth(), (float) viewHeight / (float) bitmap.getHeight()), 1f);
	}

	/**
	 * 以指定的焦点缩放到指定级别，不超过最大缩放级别
	 */
	protected void zoomTo(float scale, float focalX, float focalY) {
		if (scale > maxScale) {
			scale = maxScale;
		}

		// Turns the absolute target into a relative factor for postScale, so going from scale 2 to
		// 3 posts 1.5.
		scale = scale / getScale();
		suppMatrix.postScale(scale, scale, focalX, focalY);
		setImageMatrix(getImageViewMatrix());
		center(true, true, false);
	}

	/**
	 * 以动画方式缩放到指定级别
	 * @param scale 目标缩放级别
	 * @param focalX 焦点的X坐标
	 * @param focalY 焦点的Y坐标
	 * @param targetZoom 动画时长，用于计算单位时间的缩放变化量
	 */
	protected void zoomToAnimated(float scale, float focalX, float focalY,float targetZoom) {
		// Change per unit of targetZoom: going from 1 to 3 over 200 gives 0.01.
		float delta = (scale - getScale()) / targetZoom;
		float startScale = getScale();
		long startTime = System.currentTimeMillis();

		this.post(new ZoomAnimationRunnable(this, targetZoom, startTime,
				startScale, delta, focalX, focalY));
	}
	
	/**
	 * 以视图中心为焦点设置缩放级别
	 */
	public void zoomToCenter(float scale){
		this.zoomTo(scale,this.getWidth()/2f,this.getHeight()/2f);
	}
	
	/**
	 * 放大
	 */
	protected void zoomIn() {
		zoomInBy(ZOOM_STEP);
	}

	/**
	 * 缩小
	 */
	protected void zoomOut() {
		zoomOutBy(ZOOM_STEP);
	}

	/**
	 * 按指定倍数放大
	 */
	protected void zoomInBy(float scale) {

		// Stops growing once the user scale reaches maxScale.
		if (getScale() >= maxScale)
			return;
		if (bitmap == null) {
			return;
		}
		float height = getHeight();
		float width = getWidth();

		suppMatrix.postScale(scale, scale, width / 2f, height / 2f);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * 按指定倍数缩小
	 */
	protected void zoomOutBy(float scale) {

		if (bitmap == null) {
			return;
		}
		// 先试算缩小后的比例，小于1时恢复原始比例
		float viewWidth = getWidth();
		float viewHeight = getHeight();

		// The 0.8 trial matches 1 / ZOOM_STEP; if the result would drop below the fitted size,
		// suppMatrix becomes identity, which drops any pan.
		Matrix testMatrix = new Matrix(suppMatrix);
		testMatrix.postScale(0.8f, 0.8f, viewWidth / 2f, viewHeight / 2f);
		float testScale = getScaleFrom(testMatrix);

		if (testScale < 1f) {
			suppMatrix.setScale(1f, 1f, viewWidth / 2f, viewHeight / 2f);

		} else {
			suppMatrix.postScale(1f / scale, 1f / scale, viewWidth / 2f,viewHeight / 2f);
		}

		setImageMatrix(getImageViewMatrix());
		center(true, true, false);
	}

	/**
	 * 平移缩放矩阵
	 */
	protected void postTranslate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
	}

	/**
	 * 触发滑动动画
	 */
	protected void flingAnimate(float dx, float dy,float scaleShift) {
		long startTime = System.currentTimeMillis();
		// Kept in a field so that onScroll can cancel a running fling with removeCallbacks.
		flingRunnable = new FlingRunnable(this, scaleShift, startTime, dx, dy);
		this.post(flingRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.getLayerType() == View.LAYER_TYPE_HARDWARE) {
			canvas.drawBitmap(bitmap, imageMatrix, null);
			return;
		}
		// On the software path, the filtering paint is used at most once every 250 ms; frames in
		// between draw unfiltered and reschedule redrawTask, and removeCallbacks keeps only one of
		// these pending.
		if (System.currentTimeMillis()- lastDrawTime > 250) {
			canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
			lastDrawTime = System.currentTimeMillis();
		} else {
			canvas.drawBitmap(bitmap, imageMatrix, null);
			this.removeCallbacks(redrawTask);
			postDelayed(redrawTask, 250L);
		}
	}

	/**
	 * 监听单击、双击、滚动和滑动操作的监听器
	 */
	private class TapFlingListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * 单击视图
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if(touchListener != null) {
				touchListener.onImageTouched();
				return false;
			}
			if(getScale() > (getMinScale())) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			
			return super.onSingleTapConfirmed(e);
		}
		/**
		 * 视图上的滚动
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
			if(getScale() > (getMinScale())) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			
			// Multi-finger moves are left to the scale detector.
			if (e1 != null && e1.getPointerCount() > 1 || e2 != null && e2.getPointerCount() > 1) {
				return false;
			}
			if (scaleDetector != null	&& scaleDetector.isInProgress()) {
				return false;
			}
			if (getScale() > getMinScale()) {
				removeCallbacks(flingRunnable);

				// GestureDetector reports the old position minus the new one, so the distances are
				// negated to move the image with the finger.
				postTranslate(-distanceX, -distanceY);

				center(true, true, false);
			}
			return true;
		}

		/**
		 * 两次点击视图
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Toggles the zoom: a zoomed image snaps back to the minimum, while an image at the
			// minimum animates to three times it, around the tapped point, over 200.
			if (getScale() > getMinScale()) {
				zoomToCenter(getMinScale());
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				zoomToAnimated(getMinScale()*3, e.getX(),e.getY(),200f);
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		}

		/**
		 * 快速滑动该视图
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY) {
			if(getScale() > (getMinScale())) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			
			if (e1 != null && e1.getPointerCount() > 1 || e2 != null && e2.getPointerCount() > 1) {
				return false;
			}
			if (scaleDetector.isInProgress()) {
				return false;
			}
			try {
				float diffX = e2.getX() - e1.getX();
				float diffY = e2.getY() - e1.getY();
				// Only fast flings, above 800 px/s on either axis, move the image, by half the
				// finger's travel over 300; a null e1 throws here and the catch swallows it.
				if (Math.abs(velocityX) > 800||Math.abs(velocityY) > 800) {
					flingAnimate(diffX / 2f, diffY / 2f,300f); 
					invalidate();
				}
			} catch (NullPointerException e) {}

			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
	/**
	 *  缩放手势监听器
	 */
	class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (detector != null && detector.isInProgress()) {
				float scale = 1f;
				try {
					// New absolute scale = current × pinch factor, clamped to between 1 and
					// maxScale; 2 × 1.1 gives 2.2.
					scale = getScale() * detector.getScaleFactor();
					scale = Math.min(getMaxScale(), Math.max(scale, 1f));
					zoomTo(scale, detector.getFocusX(), detector.getFocusY());
					invalidate();

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					return false;
				}
				
				if(scale > getMinScale()) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}else {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(getScale() > (getMinScale())) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		
		if (bitmap != null) {
			// Pinching is handled first, and taps and pans are only read while no pinch is in
			// progress, so the two do not fight.
			scaleDetector.onTouchEvent(event);

			if (!scaleDetector.isInProgress()) {
				gestureDetector.onTouchEvent(event);
			}
		}
		// Every event is consumed, so parent views get touches only by intercepting them.
		return true;
	}

	// 三次缓出插值
	final float easeOut(float time, float start, float end, float duration) {
		// Cubic ease-out where end is the total change: time 0 gives start, time = duration gives
		// start + end, and halfway gives start + 0.875 × end.
		float f = time / duration - 1;
		return end * (f * f * f + 1) + start;
	}
}
