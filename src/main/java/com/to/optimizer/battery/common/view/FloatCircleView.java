/*
 * Draws a white centre circle with an optional fitted image and a text label, with three
 * translucent dots orbiting the centre at different speeds. Three infinite ValueAnimators sweep
 * angles from 0 to 360 degrees, each with its own update listener; the first stores angle1 and
 * calls updateOrbitPoints before invalidating. onSizeChanged derives the centre, circle radius,
 * ring width and dot radius from the view size, then repositions the text and rescales the image,
 * so the geometry only has meaning after the first layout. The animators are cancelled on detach
 * and restarted on attach.
 */
package com.to.optimizer.battery.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 浮动小球控件。
 */
public class FloatCircleView extends View {
	Point center;// 外围圆中心点
	Point orbitPoint1;// 绕中心点旋转的圆中心点1
	Point orbitPoint2;// 绕中心点旋转的圆中心点2
	Point orbitPoint3;// 绕中心点旋转的圆中心点3

	private Paint centerPaint;// 中心点外围圆面板
	private Paint orbitPaint1;// 绕中心点旋转的小圆面板1
	private Paint orbitPaint2;// 绕中心点旋转的小圆面板2
	private Paint orbitPaint3;// 绕中心点旋转的小圆面板3

	private Bitmap centerImage;
	private ShapeDrawable ovalDrawable;
	private Rect bounds;

	float angle1;// 表示绕中心圆旋转的动画角度1
	float angle2;// 表示绕中心圆旋转的动画角度2
	float angle3;// 表示绕中心圆旋转的动画角度3

	/**
	 * Fraction of half the shorter side that becomes the centre circle's radius; the remainder
	 * becomes ringWidth.
	 */
	float radiusRatio = 0.75f;// 中心点圆占整圆的半径比例（默认75%）
	int radius;// 中心点外围圆半径

	/**
	 * Only a starting value; onSizeChanged replaces it with the gap between the circle's edge and
	 * half the shorter side.
	 */
	int ringWidth = 100; // 中心外圈到小圆点中心（用以绘制绕外圈旋转的小圆点时使用）
	float dotRadius; // 小圆点半径

	private Paint textPaint;// 文字画笔
	private String text = "Optimize";// 文字
	private Point textPosition;// 文字显示位置
	/**
	 * -1 means the text size comes from the radius; otherwise it holds pixels converted from the
	 * dp passed to setTextSize.
	 */
	private int textSize = -1;// 文字大小,默认自动大小
	private ValueAnimator[] animators;// Cancelled while the view is detached, started again when attached.

	public FloatCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public FloatCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FloatCircleView(Context context) {
		super(context);
		initView();
	}

	/**
	 * @describe 将DP转换为像素
	 * @param context
	 * @param dpValue
	 * @return
	 */
	private int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.75 is 17.5,
		// giving 18.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 初始化控件。
	 */
	private void initView() {
		ovalDrawable = new ShapeDrawable(new OvalShape());
		centerPaint = new Paint();
		centerPaint.setStyle(Paint.Style.FILL);
		centerPaint.setColor(0xFFFFFFFF);
		centerPaint.setAntiAlias(true);

		orbitPaint1 = new Paint();
		orbitPaint1.setStyle(Paint.Style.FILL);
		orbitPaint1.setColor(0x2019FFFC);
		orbitPaint1.setAntiAlias(true);

		orbitPaint2 = new Paint();
		orbitPaint2.setStyle(Paint.Style.FILL);
		orbitPaint2.setColor(0x2000FF21);
		orbitPaint2.setAntiAlias(true);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(0xFF2C99DE);

		orbitPaint3 = new Paint();
		orbitPaint3.setStyle(Paint.Style.FILL);
		orbitPaint3.setColor(0x20FF00CC);
		orbitPaint3.setAntiAlias(true);

		center = new Point();
		orbitPoint1 = new Point();
		orbitPoint2 = new Point();
		orbitPoint3 = new Point();
		textPosition = new Point();

		// 开始动画. 角度从0到360
		ValueAnimator orbit1Animator = ValueAnimator.ofFloat(0, 360);
		orbit1Animator.addUpdateListener(new FloatCircleAngle1Listener(FloatCircleView.this));
		// 5秒转一圈
		orbit1Animator.setDuration(5000);
		orbit1Animator.setRepeatCount(ValueAnimator.INFINITE);
		orbit1Animator.setInterpolator(new LinearInterpolator());
		orbit1Animator.start();

		// Unlike the first, the second and third animators set no interpolator, so they use
		// ValueAnimator's default easing rather than a constant speed.
		ValueAnimator orbit2Animator = ValueAnimator.ofFloat(0, 360);
		orbit2Animator.addUpdateListener(new FloatCircleAngle2Listener(FloatCircleView.this));
		// 4秒转一圈
		orbit2Animator.setDuration(4000);
		orbit2Animator.setRepeatCount(ValueAnimator.INFINITE);
		orbit2Animator.start();

		ValueAnimator orbit3Animator = ValueAnimator.ofFloat(0, 360);
		orbit3Animator.addUpdateListener(new FloatCircleAngle3Listener(FloatCircleView.this));
		// 3.2秒转一圈
		orbit3Animator.setDuration(3200);
		orbit3Animator.setRepeatCount(ValueAnimator.INFINITE);
		orbit3Animator.start();
		// Kept so that attach and detach can restart or cancel all three together.
		animators = new ValueAnimator[] { orbit1Animator, orbit2Animator, orbit3Animator };
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		for (ValueAnimator animator : animators) {
			// The isStarted check leaves a running animator alone, since starting it again would
			// reset its angle to 0.
			if (!animator.isStarted()) {
				animator.start();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		for (ValueAnimator animator : animators) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 更新文字再屏幕上的位置。
	 */
	private void updateTextPosition() {
		if (text != null) {
			// 首先设置文字大小，如果用户指定了文字大小，则使用用户定义的；否则根据圆半径自动计算
			if (textSize != -1) {
				textPaint.setTextSize(textSize);
			} else {
				// 根据内圆半径自动计算文字大小
				if (radius > 0) {
					// The automatic size is a fifth of the radius, so radius 112 gives 22 (integer
					// division). Before layout the radius is 0 and 150 is used instead.
					textPaint.setTextSize(radius * 1 / 5);
				} else {
					textPaint.setTextSize(150);
				}
			}
			// Centres the text horizontally by starting half its measured width left of the
			// centre.
			textPosition.x = (int) (center.x - textPaint.measureText(text) / 2.0f);
			// Puts the text's vertical middle two thirds of the radius below the centre.
			// Subtracting half of descent plus ascent (ascent is negative) shifts the baseline so
			// the glyphs straddle that point; radius 112 gives 74 pixels.
			textPosition.y = (int) (center.y + radius * 2 / 3 - (textPaint.descent() + textPaint.ascent()) / 2.0f);
		}
	}

	/**
	 * 是否有中心图片。
	 * 
	 * @return 有，返回true；没有，返回false。
	 */
	private boolean hasCenterImage() {
		if (centerImage == null) {
			return false;
		} else {
			// A width within 2 pixels of the diameter counts as fitted. Anything else triggers
			// scaleCenterImage, which replaces centerImage with a resized copy, so a check here
			// can also rescale.
			if (Math.abs(centerImage.getWidth() - radius * 2) < 3) {
				return true;
			} else {
				scaleCenterImage(centerImage);
				return true;
			}
		}
	}

	/**
	 * 更新绕中心点运动的三个小点的坐标。
	 */
	final void updateOrbitPoints() {
		// Each dot sits ringWidth/2 from the centre at its angle, converted from degrees to
		// radians. For example, centre (200,150), ringWidth 38 and angle 0 give (219,150); growing
		// angles move clockwise because screen y grows downward.
		orbitPoint1.x = center.x + (int) (Math.cos(angle1 * Math.PI / 180) * ringWidth / 2.0);
		orbitPoint1.y = center.y + (int) (Math.sin(angle1 * Math.PI / 180) * ringWidth / 2.0);

		orbitPoint2.x = center.x + (int) (Math.cos(angle2 * Math.PI / 180) * ringWidth / 2.0);
		orbitPoint2.y = center.y + (int) (Math.sin(angle2 * Math.PI / 180) * ringWidth / 2.0);

		orbitPoint3.x = center.x + (int) (Math.cos(angle3 * Math.PI / 180) * ringWidth / 2.0);
		orbitPoint3.y = center.y + (int) (Math.sin(angle3 * Math.PI / 180) * ringWidth / 2.0);
	}

	/**
	 * 将图片缩放到合适的大小，将图片覆满内圈空间。
	 * 
	 * @param bitmap
	 *            要缩放的图片
	 */
	public void scaleCenterImage(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Zero-sized bitmaps, or a view not yet laid out (radius 0), leave centerImage as it was.
		if (width > 0 && height > 0) {
			// 计算缩放比例
			if (radius > 0) {
				// Scales each axis separately to the diameter, so a non-square image is stretched
				// into a square of side 2*radius.
				matrix.setScale(radius * 2.0f / width, radius * 2.0f / height);
				centerImage = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The dots are drawn first so the opaque centre circle and image paint over their middle,
		// and the text is drawn last, on top.
		canvas.drawCircle(orbitPoint1.x, orbitPoint1.y, dotRadius, orbitPaint1);
		canvas.drawCircle(orbitPoint2.x, orbitPoint2.y, dotRadius, orbitPaint2);
		canvas.drawCircle(orbitPoint3.x, orbitPoint3.y, dotRadius, orbitPaint3);
		canvas.drawCircle(center.x, center.y, radius, centerPaint);
		// Can rescale the image during drawing if the radius changed after the image was set.
		if (hasCenterImage()) {
			// The image's top-left corner goes at the corner of the circle's bounding square, so a
			// fitted image fills that square.
			canvas.drawBitmap(centerImage, center.x - radius, center.y - radius, null);
		}
		if (text != null) {
			canvas.drawText(text, textPosition.x, textPosition.y, textPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		center.x = w / 2;
		center.y = h / 2;
		// For a 400x300 view: centre (200,150), radius (int)(150*0.75)=112, ringWidth 150-112=38,
		// dotRadius 112+19=131.
		radius = (int) (Math.min(center.x, center.y) * radiusRatio);
		ringWidth = Math.min(center.x, center.y) - radius;
		dotRadius = radius + ringWidth / 2;

		bounds = new Rect(center.x - radius, center.y - radius, center.x + radius, center.y + radius);

		// Text and image depend on the new centre and radius, so they are recomputed here rather
		// than in onDraw.
		updateTextPosition();// 圆变化了，文字的位置也跟随变化
		hasCenterImage();// 图片也可能发生位置改变
	}

	/**
	 * 设置中心图片。
	 * 
	 * @param image
	 *            图片
	 */
	public void setCenterImage(Bitmap image) {
		centerImage = image;
		// Fits the new image to the current diameter at once if the view has already been laid
		// out.
		hasCenterImage();
	}

	/**
	 * 设置文字。
	 * 
	 * @param s
	 *            文字。
	 */
	public void setText(String s) {
		text = s;
		// Recomputes the position for the new string; a null string turns off both text layout and
		// text drawing.
		updateTextPosition();
	}

	/**
	 * 设置文字大小。默认大小根据中心圆半径自动计算，如果用户设置了具体大小，则使用用户设置的大小。
	 * 
	 * @param size
	 *            文字大小，单位：dp
	 */
	public void setTextSize(int size) {
		// 被用户改变
		textSize = dpToPx(getContext(), size);
		updateTextPosition();
	}
}
