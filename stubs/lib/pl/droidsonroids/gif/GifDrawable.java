// Stand-in for pl.droidsonroids.gif.GifDrawable: a GIF from the assets, played in a loop through
// android.graphics.Movie, scaled to the drawable's bounds; where Movie cannot decode it (no native
// decoder on the host) the first frame is shown as a still image via BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Movie mMovie;
    private Bitmap mFrame;
    private final int mWidth, mHeight;
    private final long mStart = SystemClock.uptimeMillis();
    private boolean mRecycled;

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        byte[] data = readAll(assets.open(assetName));
        Movie movie = Movie.decodeByteArray(data, 0, data.length);
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            mMovie = movie;
            mWidth = movie.width();
            mHeight = movie.height();
        } else {
            mFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (mFrame == null) {
                throw new IOException("cannot decode GIF " + assetName);
            }
            mWidth = mFrame.getWidth();
            mHeight = mFrame.getHeight();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRecycled) return;
        Rect bounds = getBounds();
        if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, bounds, mPaint);
            return;
        }
        int duration = mMovie.duration();
        // Time wraps modulo the movie's duration, so the animation repeats endlessly from
        // construction onward, whatever loop count the GIF stores. The library's GifDrawable stops
        // after the stored loop count.
        mMovie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - mStart) % duration) : 0);
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale((float) bounds.width() / mWidth, (float) bounds.height() / mHeight);
        mMovie.draw(canvas, 0, 0, mPaint);
        canvas.restoreToCount(save);
        if (duration > 0) {
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isRecycled() {
        return mRecycled;
    }

    /** Frees the decoded frames; the drawable draws nothing afterwards. */
    public void recycle() {
        mRecycled = true;
        mMovie = null;
        if (mFrame != null) {
            mFrame.recycle();
            mFrame = null;
        }
    }
}
