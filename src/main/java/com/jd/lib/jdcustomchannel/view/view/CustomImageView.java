/*
 * Paints its image clipped to a circle or a rounded rectangle inside the padding, optionally over
 * a blurred shadow. Each onDraw turns the drawable into a bitmap, stretches it to the inner size
 * and paints it through a BitmapShader into an off-screen bitmap. When the shadow is on, it draws
 * a shadow shape on a content-sized bitmap and lays the clipped image over it, offset by
 * shadowRadius.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * An ImageView drawn as a circle or a rounded rectangle, optionally with a shadow.
 */
public class CustomImageView extends SimpleDraweeView
{
    private Paint paint;

	private float cornerRadius;
	private float shadowRadius;
	private boolean circle;
	private boolean showShadow;
	private int shadowColor;

	/**
	 * Canvas size minus padding, recomputed on each draw; the inner size is this minus
	 * shadowRadius on each side. A 200-pixel canvas with 10 padding per side and shadowRadius 8
	 * gives content 180 and inner 164.
	 */
	private int contentWidth;
	private int contentHeight;
	private int innerWidth;
	private int innerHeight;

	public CustomImageView(Context context) {
		this(context, null);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

        setScaleType(ImageView.ScaleType.FIT_XY);

		//通过自定义属性获得值
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView, defStyle, 0);
		if (a != null) {
			this.cornerRadius = a.getDimension(R.styleable.CustomImageView_image_radius, 0);
			this.shadowRadius = a.getDimension(R.styleable.CustomImageView_image_shadow_radius, 0);
			this.circle = a.getBoolean(R.styleable.CustomImageView_image_circle, false);
			this.showShadow = a.getBoolean(R.styleable.CustomImageView_image_shadow, false);
			this.shadowColor = a.getInteger(R.styleable.CustomImageView_shadow_color, 0xffe4e4e4);
			a.recycle();
		} else {
			this.cornerRadius = DPIUtil.getWidthByDesignValue750(0);
			this.shadowRadius = DPIUtil.getWidthByDesignValue750(10);
			this.circle = true;
			this.showShadow = true;
			this.shadowColor = Color.WHITE;
		}
	}

	/**
	 * 切换为带阴影的圆形，并修改阴影大小
	 * @param shadowRadius 阴影半径
	 */
	public final void setCircleShadow(int shadowRadius) {
		this.cornerRadius = 0.0F;
		this.shadowRadius = shadowRadius;
		this.circle = true;
		this.showShadow = true;
		this.shadowColor = 0x80c9c9c9;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		this.contentWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
		this.contentHeight = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

		// This writes the field, so a view drawn once without a shadow keeps shadowRadius 0 until
		// setCircleShadow sets it again. The inner size then equals the content size.
		if (!this.showShadow) {
			this.shadowRadius = 0.0F;
		}

		//获得绘制内圆的宽度
		this.innerWidth = this.contentWidth - (int)this.shadowRadius * 2;
		this.innerHeight = this.contentHeight - (int)this.shadowRadius * 2;

		Drawable drawable = getDrawable();

		//取得bitmap
		Bitmap rawBitmap;
		if (drawable == null) {
			rawBitmap = null;
		} else if (drawable instanceof BitmapDrawable) {
			rawBitmap = ((BitmapDrawable)drawable).getBitmap();
		} else {
			//把drawable绘制到新建的bitmap上
			rawBitmap = Bitmap.createBitmap(this.contentWidth, this.contentHeight, Bitmap.Config.ARGB_8888);
			Canvas drawableCanvas = new Canvas(rawBitmap);
			drawable.setBounds(0, 0, drawableCanvas.getWidth(), drawableCanvas.getHeight());
			drawable.draw(drawableCanvas);
		}

		int width = rawBitmap.getWidth();
		int height = rawBitmap.getHeight();
		int newWidth = this.innerWidth;
		int newHeight = this.innerHeight;

		// Separate x and y scales stretch the image to the inner size without keeping its aspect
		// ratio: 400 by 300 into 164 by 164 gives 0.41 and about 0.547.
		float scaleWidth = ((float)newWidth) / width;
		float scaleHeight = ((float)newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		//生成有效bitmap对象
		Bitmap bitmap = Bitmap.createBitmap(rawBitmap, 0, 0, width, height, matrix, true);

		// A new Paint on each draw, so the shader, shadow layer and Xfermode set below never carry
		// into the next frame.
		this.paint = new Paint();
		this.paint.setAntiAlias(true);

		//绑定Shader
		if (this.circle) {
			//图片渲染后图像是一个圆形图像。
			if (bitmap == null) {
				throw new NullPointerException("Bitmap can't be null");
			}

			// CLAMP only matters outside the bitmap, and the scaled bitmap is exactly the inner
			// size. The circle below is centred in it, with a radius of half the smaller side.
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			//建立一个空白的bitmap
			Bitmap bmp = Bitmap.createBitmap(this.innerWidth, this.innerHeight, Bitmap.Config.ARGB_8888);
			//把创建的bitmap作为画板
			Canvas canvasChild = new Canvas(bmp);
			//把shader绑定到paint上
			this.paint.setShader(shader);

			//在画板上绘制圆形
			canvasChild.drawCircle(this.innerWidth / 2, this.innerHeight / 2, Math.min(this.innerWidth, this.innerHeight) / 2, this.paint);

			Bitmap shadowBitmap;

			if (this.showShadow) {
				//计算阴影
				this.paint.setShader(null);
				this.paint.setColor(Color.WHITE);
				// Blurs by shadowRadius, offset one pixel right and down, around the white circle.
				this.paint.setShadowLayer(this.shadowRadius, 1.0F, 1.0F, this.shadowColor);
				shadowBitmap = Bitmap.createBitmap(this.contentWidth, this.contentHeight, Bitmap.Config.ARGB_8888);

				Canvas shadowCanvas = new Canvas(shadowBitmap);
				// Same radius as the image circle but centred in the content area: content 180 and
				// inner 164 give radius 82 at 90, leaving 8 pixels for blur.
				shadowCanvas.drawCircle(this.contentWidth / 2, this.contentHeight / 2, Math.min(this.innerWidth, this.innerHeight) / 2, this.paint);

				// Clearing the shadow layer stops the image bitmap from casting its own shadow.
				// SRC_OVER then lays it over the shadow circle at offset shadowRadius.
				this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				// 还原paint
				this.paint.setShadowLayer(0.0F, 0.0F, 0.0F, this.shadowColor);

				// 绘制
				shadowCanvas.drawBitmap(bmp, this.shadowRadius, this.shadowRadius, this.paint);
			} else {
				shadowBitmap = bmp;
			}

			// super.onDraw is not called, so this bitmap at the padding offset is the whole
			// drawing.
			canvas.drawBitmap(shadowBitmap, getPaddingLeft(), getPaddingTop(), null);

		} else {

			//渲染后图像是带圆角的矩形图像
			if (bitmap == null) {
				throw new NullPointerException("Bitmap can't be null");
			}

			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			//建立一个空白的bitmap
			Bitmap bmp = Bitmap.createBitmap(this.innerWidth, this.innerHeight, Bitmap.Config.ARGB_8888);
			//把创建的bitmap作为画板
			Canvas canvasChild = new Canvas(bmp);
			//把shader绑定到paint上
			this.paint.setShader(shader);

			//在画板上绘制圆角矩形
			RectF rect = new RectF(0, 0, this.innerWidth, this.innerHeight);
			// cornerRadius serves as both the x and y radius; 0 gives square corners.
			canvasChild.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.paint);

			Bitmap shadowBitmap;

			if (this.showShadow) {
				// 重置Shader
				this.paint.setShader(null);
				// 设置填充
				this.paint.setColor(this.shadowColor);
				// 为Paint设置阴影
				this.paint.setShadowLayer(this.shadowRadius, 1.0F, 1.0F, this.shadowColor);
				shadowBitmap = Bitmap.createBitmap(this.contentWidth, this.contentHeight, Bitmap.Config.ARGB_8888);

				Canvas shadowCanvas = new Canvas(shadowBitmap);
				// Inset by the float shadowRadius on every side and filled with shadowColor
				// itself, unlike the white fill of the circle shadow.
				RectF shadowRect = new RectF(this.shadowRadius, this.shadowRadius, this.contentWidth - this.shadowRadius, this.contentHeight - this.shadowRadius);
				shadowCanvas.drawRoundRect(shadowRect, this.cornerRadius, this.cornerRadius, this.paint);

				this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				// 还原paint
				this.paint.setShadowLayer(0.0F, 0.0F, 0.0F, 0xffffff);

				// 绘制
				shadowCanvas.drawBitmap(bmp, this.shadowRadius, this.shadowRadius, this.paint);

			} else {
				shadowBitmap = bmp;
			}

			canvas.drawBitmap(shadowBitmap, getPaddingLeft(), getPaddingTop(), null);

		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		// Takes the spec sizes whatever their mode, so wrap_content measures to the space the
		// parent offers rather than to the image size.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);

	}

}
