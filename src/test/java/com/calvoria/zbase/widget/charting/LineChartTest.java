/*
 * Draws a LineChart of 400 by 300 pixels into a bitmap with native graphics, then locates the red
 * line by scanning column bands for strongly red pixels. With two rising entries, the line must
 * sit higher on screen (smaller y) in the right band than in the left band. An empty data set must
 * leave no red pixels at all.
 */
package com.calvoria.zbase.widget.charting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.calvoria.zbase.widget.charting.charts.LineChart;
import com.calvoria.zbase.widget.charting.data.Entry;
import com.calvoria.zbase.widget.charting.data.LineData;
import com.calvoria.zbase.widget.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The run and training curves: a line chart draws its entries rising from left to right. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineChartTest {

    /**
     * Measure and layout at the bitmap's own size come before draw, so the chart has a size to
     * draw into.
     */
    private static Bitmap draw(LineData data) {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        chart.setData(data);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The mean height of red pixels in the given column band, or -1 if none. */
    private static float redRow(Bitmap bitmap, int fromX, int toX) {
        // Summing the y values in a long keeps large bands from overflowing before the mean is
        // taken.
        long sum = 0;
        int count = 0;
        for (int x = fromX; x < toX; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                // Accepts pure red and near-red edge pixels, but rejects any grey, since a grey
                // with red above 200 also has green above 60.
                if (Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60) {
                    sum += y;
                    count++;
                }
            }
        }
        // Integer rows are averaged as a float, so pixels at rows 100 and 103 give 101.5.
        return count == 0 ? -1 : sum / (float) count;
    }

    @Test
    public void risingEntriesDrawARisingLine() {
        LineDataSet set = new LineDataSet(Arrays.asList(new Entry(0, 0), new Entry(10, 100)), "pace");
        set.setColor(Color.RED);
        set.setLineWidth(3);
        // With circles and value labels turned off, only the line is drawn for this set.
        set.setDrawCircles(false);
        set.setDrawValues(false);
        Bitmap bitmap = draw(new LineData(set));
        float left = redRow(bitmap, 60, 120);
        // Each band covers 60 columns. Because y grows downward, a rising line gives a smaller
        // mean on the right.
        float right = redRow(bitmap, 280, 340);
        // Both bands must contain red (a mean of 0 or more rather than -1), and the left mean must
        // be more than 50 pixels lower on screen. The message shows both means when the check
        // fails.
        assertTrue(left + " / " + right, left > 0 && right > 0 && left > right + 50);
        // A delta of 0 demands exactly -1, meaning no red pixel across the whole width for a set
        // with no entries.
        assertEquals(-1f, redRow(draw(new LineData(new LineDataSet(Arrays.asList(new Entry[0]), "none"))), 0, 400), 0f);
    }
}
