/*
 * Draws its image either as a circle or as a rectangle with rounded corners. onDraw first gets a
 * bitmap from the current drawable, or from the android:src bitmap when there is no drawable. It
 * resizes that bitmap to the padded content area, then masks it. The shape is drawn first and the
 * image is painted over it with SRC_IN, so only pixels inside the shape remain. The corner radius
 * and circle mode come from styled attributes read once in the constructor.
 */
package com.to.optimizer.battery.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.to.optimizer.battery.R;

/**
 * 支持显示圆角和圆状图片。
 * 
 */
public class RoundImageView extends ImageView {
	private float cornerRadius;// 圆角半径，默认为0
	private boolean isCircle;// 是否为圆状图片，如果为true，则显示为圆状图片。默认为false
	private Bitmap defaultBitmap;// 默认无图时，应该显示的图片
	private Paint clipPaint;// 画笔
	private Paint drawPaint;// 画笔

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 2130772311);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by their index in the styleable array: index 1 gives the corner
		// radius dimension and index 0 the circle flag.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyle, 0);

		cornerRadius = a.getDimension(1, 0);
		isCircle = a.getBoolean(0, false);

		// The android:src resource id is read directly from the raw attributes and decoded. The
		// result is a fallback used only when getDrawable returns null.
		int src = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
		if (src != 0) {
			defaultBitmap = BitmapFactory.decodeResource(getResources(), src);
		}

		// Releases the TypedArray once every value has been read; it must not be used after this.
		a.recycle();

		drawPaint = new Paint();
		drawPaint.setAntiAlias(true);

		clipPaint = new Paint();
		clipPaint.setAntiAlias(true);
	}

	/**
	 * 将图片转换为圆角图片。
	 * 
	 * @param bitmap
	 *            原位图
	 * @param width
	 *            想要最终位图的宽
	 * @param height
	 *            想要最终位图的高
	 * @return 圆角位图
	 */
	private Bitmap roundRectBitmap(Bitmap bitmap, int width, int height) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// 创建空白位图
		Bitmap roundRectBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas roundRectCanvas = new Canvas(roundRectBitmap);
		// 绘制圆角矩形
		roundRectCanvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
		// SRC_IN keeps the image only where the rounded rectangle was drawn, so the area outside
		// the corners stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 绘制图片
		roundRectCanvas.drawBitmap(bitmap, 0, 0, paint);
		return roundRectBitmap;
	}

	/**
	 * 将Drawable转换为Bitmap。
	 * 
	 * @param drawable
	 *            Drawable对象。
	 * @return Bitmap对象。
	 */
	private Bitmap getDrawableBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable == null) {
			if (defaultBitmap != null) {
				bitmap = defaultBitmap;
			}
		} else {
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				// Non-bitmap drawables are rendered into a new bitmap at their intrinsic size, or at the
				// view's size when they have none (a colour, a shape without a size).
				int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
				int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
			}
		}
		return bitmap;
	}

	/**
	 * 将图片转换为圆状图片。
	 * 
	 * @param bitmap
	 *            原图片
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @return 圆状图片。
	 */
	private Bitmap circleBitmap(Bitmap bitmap, int width, int height) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas circleCanvas = new Canvas(circleBitmap);
		// The circle fits the shorter side: an 80x60 target gives radius 30 centred at (40,30).
		circleCanvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centres the image on the target. For example, a cropped 80x40 image on an 80x80 target
		// is drawn at (0,20), so the circle's top and bottom stay transparent.
		circleCanvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, paint);
		return circleBitmap;
	}

	/**
	 * 按照显示需要缩放图片。
	 * 
	 * @param bitmap
	 *            原图片
	 * @param width
	 *            绘制宽
	 * @param height
	 *            绘制高
	 * @return 缩放后的图片
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int sourceWidth = bitmap.getWidth();
		int sourceHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Scales each axis on its own, so aspect ratio is not kept: 200x100 into 80x80 is scaled
		// 0.4 horizontally and 0.8 vertically.
		matrix.postScale((float) width / sourceWidth, (float) height / sourceHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
	}

	/**
	 * 按照给定的宽高等比缩放图片。
	 * 
	 * @param bitmap
	 *            原图片
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @return 缩放后的图片
	 */
	private Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
		Bitmap cropBitmap;
		int sourceWidth = bitmap.getWidth();
		int sourceHeight = bitmap.getHeight();
		int diffWidth = width - sourceWidth;
		int diffHeight = height - sourceHeight;
		// The image keeps its own size only when both sides are strictly smaller than the target.
		// Equal sizes fall through and get a scale of 1.
		if (diffWidth > 0 && diffHeight > 0) {
			// 图片比绘制尺寸还要小时, 不缩放
			cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, null, true);
		} else {
			float scale;
			// One factor, taken from the longer side, keeps the aspect ratio and fits that side to
			// the target: 200x100 into 80x80 gives 0.4 and 80x40. Square images take the height
			// branch.
			if (sourceWidth > sourceHeight) {
				scale = (float) width / sourceWidth;
			} else {
				scale = (float) height / sourceHeight;
			}
			Matrix m = new Matrix();
			m.postScale(scale, scale);
			cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, m, true);
		}
		return cropBitmap;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The content size excludes padding, and the result is drawn at the padding offset, so it
		// lands exactly in the content area.
		int viewWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeigth = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

		// 获取位图
		Bitmap bitmap = getDrawableBitmap(getDrawable());
		// No drawable and no android:src: nothing to draw.
		if (bitmap == null) {
			return;
		}

		Bitmap br;
		// Circle mode keeps the aspect ratio and centres the image; rounded-rectangle mode
		// stretches it across the whole content area.
		if (isCircle) {
			bitmap = cropBitmap(bitmap, viewWidth, viewHeigth);
			br = circleBitmap(bitmap, viewWidth, viewHeigth);
		} else {
			// 如果不是圆状图片，则按照圆角矩形图片处理
			bitmap = scaleBitmap(bitmap, viewWidth, viewHeigth);
			br = roundRectBitmap(bitmap, viewWidth, viewHeigth);
		}
		canvas.drawBitmap(br, getPaddingLeft(), getPaddingTop(), null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the sizes from the measure specs as they are, whatever the mode or drawable size,
		// so wrap_content gets all the space offered.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
