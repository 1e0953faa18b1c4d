/*
 * Draws a polyline through a list of screen points as one stroked path. setPathList stores the
 * points and offsets, fixes the scale at 0.8 and calls postInvalidate, which may be called from
 * any thread. onDraw rebuilds the path from the current points on every frame, subtracting the
 * offsets and then scaling each coordinate.
 */
package com.calvoria.run.datashare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public class DrawPathView extends View {
    //画笔
    private Paint mPaint;

    //画笔路径
    public List<Point> pathList;
    private Path mPath;
    /**
     * Stays 0 until setPathList sets it to 0.8.
     */
    private float scale;
    private int offsetX,offsetY;

    public DrawPathView(Context context) {
        super(context);
    }

    /**
     * Layout XML with attributes uses this constructor, and it is the only one that creates the
     * mPaint and mPath that onDraw needs.
     */
    public DrawPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //初始化画笔
        mPaint = new Paint();
        //画笔宽度
        mPaint.setStrokeWidth(5);
        //仅描边
        mPaint.setStyle(Paint.Style.STROKE);
        //连接处圆弧
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        //画笔颜色
        mPaint.setColor(Color.parseColor("#f84b62"));
        //抗锯齿
        mPaint.setAntiAlias(true);
        //初始化Path
        mPath = new Path();
    }

    public DrawPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(pathList!=null&&pathList.size()>0){
            // rebuild the path from the current points on every draw
            mPath.reset();
            for (int i = 0; i < pathList.size(); i++) {
                if (i == 0) {
                    // x and y are shifted by their offsets then scaled. For
                    // point (100,50), offsetX 20, offsetY 10 and scale 0.8, this gives (64,32).
                    mPath.moveTo((float) (pathList.get(i).x-offsetX)*scale, (float) (pathList.get(i).y-offsetY)*scale);
                } else {
                    mPath.lineTo((float) (pathList.get(i).x-offsetX)*scale, (float) (pathList.get(i).y-offsetY)*scale);
                }
            }
            // With STROKE style the open path is only outlined, never filled.
            canvas.drawPath(mPath, mPaint);
        }

    }

    /**
     * The offsets use the same units as the points and are subtracted before scaling, so a point
     * equal to (offsetX, offsetY) is drawn at the view's top-left corner.
     */
    public void setPathList(List<Point> list,int offsetX,int offsetY){
        this.pathList = list;
        this.offsetX=offsetX;
        this.offsetY=offsetY;
        this.scale=.8f;
        postInvalidate();
    }

}
