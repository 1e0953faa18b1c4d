/*
 * Draws two finger trails, left and right, from positions pushed in through setXY, with strokes
 * that get thicker toward the newest point. A Handler task runs every 20 ms, invalidates the view,
 * and samples the current positions into two queue pairs that hold at most 20 points each. onDraw
 * turns each pair into line segments through points from Bezier.bezier. setStart decides whether
 * an empty trail is seeded again and whether a dot marks each current point.
 */
package com.calvoria.zbase.widget.movepoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvoria.zbase.utils.Bezier;

import java.util.LinkedList;
import java.util.Queue;

public class CutFruits extends View {


    private Paint mPaintMouse;  //添加画笔
    private boolean mouse_begin = false;    //记录是开始绘画还是结束绘画
    private float mouseCurrentX1 = 0, mouseCurrentY1 = 0;   //记录当前点
    /**
     * Each X queue is kept in step with its Y queue, because every offer and poll touches both, so
     * the same position in each holds one point, with the oldest at the head.
     */
    public Queue<Float> mouseX1 = new LinkedList<>(),mouseY1 = new LinkedList<>(); //连线点
    private float mouseCurrentX2 = 0, mouseCurrentY2 = 0;   //记录当前点
    public Queue<Float> mouseX2 = new LinkedList<>(),mouseY2 = new LinkedList<>(); //连线点
    private int time = 0;
    public Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //计数
            CutFruits.this.time++;
            // invalidate only schedules a draw, so the queue updates below land before onDraw runs
            // for this tick.
            CutFruits.this.invalidate();
            CutFruits.this.peekLeft();
            CutFruits.this.peekRight();
            // The task reposts itself, so the loop runs until its callbacks are removed.
            CutFruits.this.handler.postDelayed(this, 20);
        }
    };


    public CutFruits(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The timer starts here; it stops on detach and starts again on attach.
        handler.postDelayed(this.runnable, 20);   //开启定时器
        mPaintMouse = new Paint();  //初始化画笔
        mPaintMouse.setColor(Color.parseColor("#FF6078")); //画笔颜色
        mPaintMouse.setStrokeWidth(10); //线宽
        mPaintMouse.setAntiAlias(true); //是否抗锯齿
    }

    /**
     * Repeats the two-argument constructor's setup because it does not chain to it.
     */
    public CutFruits(Context context) {
        super(context);
        handler.postDelayed(this.runnable, 20);   //开启定时器
        mPaintMouse = new Paint();  //初始化画笔
        mPaintMouse.setColor(Color.parseColor("#FF6078")); //画笔颜色
        mPaintMouse.setStrokeWidth(10); //线宽
        mPaintMouse.setAntiAlias(true); //是否抗锯齿
    }



    // 按贝塞尔曲线绘制左侧轨迹，越靠近当前点线越粗
    private void drawLefts(Canvas canvas)
    {
        int len = this.mouseX1.size();
        float x = 0;
        float y = 0;
        for (int i = 0; i < len; i++) {
            // t runs from 0 up to (len-1)/len and never reaches 1. With 20 points the last segment
            // is (int)(0.95*20) = 19 px wide and the first ones are near 0.
            float t = (float) i / len;
            // The casts rely on the queues being LinkedList instances, as they are when
            // initialized. The returned array gives x at index 0 and y at index 1.
            float[] res = Bezier.bezier((LinkedList<Float>) this.mouseX1, (LinkedList<Float>) this.mouseY1, t);
            float x1 = res[0];
            float y1 = res[1];
            // The first sample only seeds the previous position. The last sample is also joined to
            // the live current point so the trail reaches the finger.
            if (i != 0) {
                this.mPaintMouse.setStrokeWidth((int) (t * 20.0F));
                canvas.drawLine(x1, y1, x, y, mPaintMouse);
                if (i == len-1)
                    canvas.drawLine(x1, y1, this.mouseCurrentX1, this.mouseCurrentY1, this.mPaintMouse);
            }
            x = x1;
            y = y1;
        }

        // The dot has a 10 px radius and is filled in the paint's default style, whatever stroke
        // width the loop left behind.
        if (this.mouse_begin)
            canvas.drawCircle(this.mouseCurrentX1,this.mouseCurrentY1,10, this.mPaintMouse);
    }

    // 按贝塞尔曲线绘制右侧轨迹，越靠近当前点线越粗
    private void drawRights(Canvas canvas)
    {
        int len = this.mouseX2.size();
        float x = 0;
        float y = 0;
        for (int i = 0; i < len; i++) {
            float t = (float) i / len;
            float[] res = Bezier.bezier((LinkedList<Float>) this.mouseX2, (LinkedList<Float>) this.mouseY2, t);
            float x1 = res[0];
            float y1 = res[1];
            if (i != 0) {
                this.mPaintMouse.setStrokeWidth((int) (t * 20.0F));
                canvas.drawLine(x1, y1, x, y, mPaintMouse);
                if (i == len-1)
                    canvas.drawLine(x1, y1, this.mouseCurrentX2, this.mouseCurrentY2, this.mPaintMouse);
            }
            x = x1;
            y = y1;
        }

        if (this.mouse_begin)
            canvas.drawCircle(this.mouseCurrentX2,this.mouseCurrentY2,10, this.mPaintMouse);
    }


    private void peekLeft() {
        if (this.mouseX1.peek()!=null) {
            // Only X is compared, and against the oldest point rather than the newest. While the
            // finger holds still, the queue fills with that X until the head matches, then one
            // point is dropped per tick until the queue is empty.
            boolean flag = Math.abs(this.mouseX1.peek() - this.mouseCurrentX1) < 0.01;
            if (!flag) {
                this.mouseX1.offer(this.mouseCurrentX1);
                this.mouseY1.offer(this.mouseCurrentY1);
            }

            // Caps the trail at 20 points by removing the oldest.
            if (this.mouseX1.size() > 20 || flag)     // 缩减绘制长度
            {
                this.mouseX1.poll();
                this.mouseY1.poll();
            }
        } else if (this.mouse_begin) {
            this.mouseX1.offer(this.mouseCurrentX1);
            this.mouseY1.offer(this.mouseCurrentY1);
        }
    }


    private void peekRight() {
        if (this.mouseX2.peek()!=null) {
            // Same sampling as peekLeft, applied to the right-hand trail.
            boolean flag = Math.abs(this.mouseX2.peek() - this.mouseCurrentX2) < 0.01;
            if (!flag) {
                this.mouseX2.offer(this.mouseCurrentX2);
                this.mouseY2.offer(this.mouseCurrentY2);
            }

            if (this.mouseX2.size() > 20 || flag)     // 缩减绘制长度
            {
                this.mouseX2.poll();
                this.mouseY2.poll();
            }
        } else if (this.mouse_begin) {
            this.mouseX2.offer(this.mouseCurrentX2);
            this.mouseY2.offer(this.mouseCurrentY2);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a second loop from starting when the constructor's post is still
        // pending.
        handler.removeCallbacks(this.runnable);
        handler.postDelayed(this.runnable, 20);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this.runnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.drawLefts(canvas);
        this.drawRights(canvas);
    }



    public void setStart(boolean start)
    {
        this.mouse_begin = start;
    }

    /**
     * Only stores the values, which the next timer tick samples into the trails.
     */
    public void setXY(float x1, float y1, float x2, float y2)
    {
        this.mouseCurrentX1 = x1;
        this.mouseCurrentY1 = y1;
        this.mouseCurrentX2 = x2;
        this.mouseCurrentY2 = y2;
    }


}
