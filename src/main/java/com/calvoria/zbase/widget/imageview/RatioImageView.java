/*
 * An image view that derives one dimension from the other, using a height-to-width ratio. The
 * ratio is read from the RatioImg_ratio attribute or set through setRatio. Only a constructor that
 * takes attributes exists. A ratio of 0, which is the default, turns the adjustment off, and so
 * does measuring with both or neither dimension exact.
 */
package com.calvoria.zbase.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvoria.zbase.R;

public class RatioImageView extends androidx.appcompat.widget.AppCompatImageView {
	/**
	 *  设置图片的宽高比。
	 *  如果ImageView的width和height方向中有一个是指定为具体大小的，另一个不是,那么后者将被调整为指定的比例。
	 *  如果都是指定为具体大小，则RatioImageView的属性不会有影响。
	 */
	private float ratio;
	
	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		ratio = a.getFloat(R.styleable.RatioImageView_RatioImg_ratio, 0.0f);
		a.recycle();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		// When the width is exact and the height is not, the height becomes width times ratio,
		// rounded to the nearest pixel. For example, width 300 with ratio 0.5 gives an exact
		// height of 150.
		if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0.0f) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((widthSize * ratio) + 0.5f), MeasureSpec.EXACTLY);
		} else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY & ratio != 0.0f) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((heightSize / ratio) + 0.5f), MeasureSpec.EXACTLY);
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * The new ratio takes effect on the next measure pass, because this setter does not request
	 * one.
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
}
