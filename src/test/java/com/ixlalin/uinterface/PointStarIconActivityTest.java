/*
 * Exercises the PointStarIconActivity rating view under Robolectric. It covers marks set from code
 * or by a touch, the listener that hears each new mark, whole-star rounding, and the measured size
 * of the row in portrait and landscape. Each test builds a plain Activity and runs IxlaLinApi.init
 * on it first, so the view has a context to size itself from.
 */
package com.ixlalin.uinterface;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixlalin.IxlaLinApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointStarIconActivityTest {

    private Activity game;

    @Before
    public void start() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        IxlaLinApi.init(game, "Game");
    }

    @Test
    public void marksFromCodeAndTouchAndMeasuresTheRow() {
        PointStarIconActivity stars = new PointStarIconActivity(game);
        final List<Float> heard = new ArrayList<Float>();
        stars.setOnStarChangeListener(new PointStarIconActivity.OnStarChangeListener() {
            public void onStarChanged(float mark) {
                heard.add(mark);
            }
        });
        // 2.34 is kept as 2.3, and the listener gets that stored value rather than the raw input.
        stars.setPointStarMark(2.34f);
        assertEquals(2.3f, stars.getPointStarMark(), 0f);
        assertEquals(2.3f, heard.get(0), 0f);

        // Portrait, 320 px wide: stars of 320/10 px with 320/25 px gaps.
        stars.measure(0, 0);
        // 12 px gaps (320/25, integer division) and 32 px stars: 48 + 160 = 208 px across five
        // stars. The height is one star.
        assertEquals(4 * 12 + 5 * 32, stars.getMeasuredWidth());
        assertEquals(32, stars.getMeasuredHeight());

        long now = SystemClock.uptimeMillis();
        // A press at x = 104, the middle of the 208 px row, is expected to give 2.5: half of five
        // stars.
        stars.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getMeasuredWidth() / 2f, 5, 0));
        assertEquals(2.5f, stars.getPointStarMark(), 0f);
    }

    @Test
    public void integerMarksRoundUpAndLandscapeUsesItsOwnSizes() {
        PointStarIconActivity stars = new PointStarIconActivity(game);
        // With whole marks on, 2.1 goes up to 3 rather than down to 2.
        stars.setPointIntegerMark(true);
        stars.setPointStarMark(2.1f);
        assertEquals(3f, stars.getPointStarMark(), 0f);

        RuntimeEnvironment.setQualifiers("+land");
        // A new activity is built so that the view reads the landscape configuration set just
        // above.
        stars = new PointStarIconActivity(Robolectric.buildActivity(Activity.class).setup().get());
        int width = 470;
        stars.measure(0, 0);
        // 470/35 = 13 px gaps and 470/15 = 31 px stars: 52 + 155 = 207 px wide, 31 px high.
        assertEquals(4 * (width / 35) + 5 * (width / 15), stars.getMeasuredWidth());
        assertEquals(width / 15, stars.getMeasuredHeight());
    }
}
