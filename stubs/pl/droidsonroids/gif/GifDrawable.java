// Stand-in for android-gif-drawable (its decoder is native): plays a GIF resource through
// android.graphics.Movie, or shows its first frame where Movie cannot read it.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {

    private final Movie mMovie;
    private final Bitmap mFirstFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int mLoopCount;
    private long mStart;
    private boolean mRunning;

    /**
     * Unlike android-gif-drawable, whose drawable starts playing once made, this stub holds the
     * first frame until start() is called.
     */
    public GifDrawable(Resources res, int id) throws IOException {
        InputStream in = res.openRawResource(id);
        try {
            mMovie = Movie.decodeStream(in);
        } finally {
            in.close();
        }
        mFirstFrame = mMovie == null ? BitmapFactory.decodeResource(res, id) : null;
        if (mMovie == null && mFirstFrame == null) {
            throw new IOException("not a readable image: " + id);
        }
    }

    /** How many times the animation plays; 0 for ever. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    @Override
    public void start() {
        mStart = SystemClock.uptimeMillis();
        mRunning = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public int getIntrinsicWidth() {
        return mMovie != null ? mMovie.width() : mFirstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mMovie != null ? mMovie.height() : mFirstFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (mMovie == null) {
            canvas.drawBitmap(mFirstFrame, null, b, mPaint);
            return;
        }
        int duration = Math.max(1, mMovie.duration());
        long elapsed = mRunning ? SystemClock.uptimeMillis() - mStart : 0;
        if (mLoopCount > 0 && elapsed >= (long) duration * mLoopCount) {
            mRunning = false;
            elapsed = duration - 1;
        }
        mMovie.setTime((int) (elapsed % duration));
        canvas.save();
        canvas.translate(b.left, b.top);
        canvas.scale(b.width() / (float) Math.max(1, mMovie.width()), b.height() / (float) Math.max(1, mMovie.height()));
        mMovie.draw(canvas, 0, 0, mPaint);
        canvas.restore();
        if (mRunning) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
