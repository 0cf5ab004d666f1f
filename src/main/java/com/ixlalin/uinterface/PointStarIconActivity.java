/*
 * A custom View that draws a row of five star images and paints the selected portion over them
 * with a second star bitmap, filling whole stars and one fractional star. Star size and spacing
 * come from the screen size when the view is built, and onMeasure sizes the view to fit exactly
 * that row. Touch down and move turn the x position into a mark, and setPointStarMark rounds it,
 * notifies the listener and redraws.
 */
package com.ixlalin.uinterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sdk.base.core.lib.ads.selfad.util.ResourceLoader;
import com.sdk.base.core.lib.ActivityHolder;
import com.sdk.base.core.lib.SdkResources;

public class PointStarIconActivity extends View {

    private Drawable starDrawable; // 五角星的图片对象
    private Bitmap starBitmap; // 五角星的Bitmap对象

    private int starSpacing = 0; // 五角星的间距
    private int starSize; // 五角星的大小
    private int starCount = 5; // 五角星的总数
    /**
     * Holds the rounded mark. Touch input keeps it between 0 and starCount, but setPointStarMark
     * accepts any value.
     */
    private float starMark = 0; // 五角星选中的数量，用来绘图的
    private Paint starPaint; // 画笔

    private boolean integerMark = false; // 是否只评整星数量的星

    private OnStarChangeListener starChangeListener; // listener

    public interface OnStarChangeListener {

        void onStarChanged(float mark);
    }

    public PointStarIconActivity(Context context) {
        super(context);
        initView(context);
    }

    public PointStarIconActivity(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Portrait uses spacing width/25 and size width/10 (43 and 108 on a 1080-wide screen).
     * Landscape uses width/35 and width/15 (54 and 128 on a 1920-wide screen).
     */
    private void initView(Context context) {
        // A clickable View's onTouchEvent claims ACTION_DOWN, so the view keeps receiving the move
        // events that drag the mark.
        setClickable(true);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        if(screenWidth < screenHeight) { //竖屏
            starSpacing = screenWidth/25;
            starSize = screenWidth/10;

        } else { //横屏
            starSpacing = screenWidth/35;
            starSize = screenWidth/15;
        }
        starCount = 5;




        starDrawable = ResourceLoader.getInstance(ActivityHolder.getContext()).getScaledDrawable(SdkResources.ConfigKeys.starNormal,2.0f);
        // The selected star is rendered into a starSize square so the shader's bitmap lines up
        // with a star slot drawn at the canvas origin.
        starBitmap = createStarBitmap(ResourceLoader.getInstance(ActivityHolder.getContext()).getScaledDrawable(SdkResources.ConfigKeys.starSelected,2.0f));


        starPaint = new Paint();
        starPaint.setAntiAlias(true);
        // CLAMP repeats the edge pixels outside the bitmap. The shader follows canvas translation,
        // which is why onDraw moves the canvas rather than the rectangle.
        BitmapShader shader = new BitmapShader(starBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        starPaint.setShader(shader);
    }

    /**
     * 设置是否只评整数的星
     */
    public void setPointIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * 设置被评选中的星
     */
    public void setPointStarMark(float mark) {

        if (integerMark) {
            // Integer mode rounds up, so 2.1 becomes 3. Otherwise the mark is rounded to one
            // decimal, so 2.46 becomes Math.round(24.6)/10 = 2.5.
            starMark = (int) Math.ceil(mark);
        } else {
            starMark = Math.round(10f * mark) / 10f;
        }

        // The listener is called on every set, even when the mark is unchanged.
        if (starChangeListener != null) {
            starChangeListener.onStarChanged(starMark);
        }

        invalidate();
    }

    /**
     * 获取评选的点星数
     */
    public float getPointStarMark() {
        return starMark;
    }

    /**
     * 设置点星改变事件
     */
    public void setOnStarChangeListener(OnStarChangeListener listener) {
        starChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The given measure specs are overridden. For example, 5 stars of 108 px with 43 px gaps
        // give 4*43 + 5*108 = 712 wide by 108 high.
        setMeasuredDimension((starCount - 1) * starSpacing + starCount * starSize, starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (starBitmap == null || starDrawable == null) {
            return;
        }

        // 绘制点星
        for (int i = 0; i < starCount; i++) {
            // Star i starts at i*(spacing+size), so with 43 and 108 the stars start at 0, 151, 302
            // and so on.
            starDrawable.setBounds(i * (starSpacing + starSize), 0, i * (starSpacing + starSize) + starSize, starSize);
            starDrawable.draw(canvas);
        }

        // Marks above 1 fill the first star, then step right one slot per further star. For 3.0
        // the loop draws j=1,2, giving three full stars. For 2.5 it draws one more full star, then
        // half of the third. For 1.3 the loop does not run and only 0.3 of the second star is
        // filled.
        if (starMark > 1) {
            canvas.drawRect(0, 0, starSize, starSize, starPaint);

            if (starMark - (int)starMark == 0){
                for (int j = 1; j < starMark; j++) {
                    canvas.translate(starSize + starSpacing, 0);
                    canvas.drawRect(0, 0, starSize, starSize, starPaint);
                }
            }else {
                for (int j = 1; j < starMark - 1; j++) {
                    canvas.translate(starSize + starSpacing, 0);
                    canvas.drawRect(0, 0, starSize, starSize, starPaint);
                }
                canvas.translate(starSize + starSpacing, 0);
                canvas.drawRect(0, 0, starSize * (Math.round((starMark - (int)starMark)*10) * 1.00f / 10), starSize, starPaint);
            }
        } else {
            // For a mark of 1 or less, a single rectangle of width size*mark is drawn, so 0 draws
            // nothing and 1 fills the first star.
            canvas.drawRect(0, 0, starSize * starMark, starSize, starPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x position is clamped to the measured width so the mark stays between 0 and
        // starCount.
        int intX = (int) event.getX();
        if (intX < 0) {
            intX = 0;
        }
        if (intX > getMeasuredWidth()) {
            intX = getMeasuredWidth();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Each slot is width/starCount wide, including its share of spacing. With width
                // 712 a slot is 142.4, so x=300 gives 2.107, which is stored as 2.1, or as 3 in
                // integer mode.
                setPointStarMark(1.00f * intX / (1.00f * getMeasuredWidth() / starCount));
                break;

            case MotionEvent.ACTION_DOWN:
                setPointStarMark(1.00f * intX / (1.00f * getMeasuredWidth() / starCount));
                break;

            default:
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * 创建點星Bitmap
     */
    private Bitmap createStarBitmap(Drawable drawable) {
        // Returns null when no selected-star drawable was loaded, and onDraw then skips drawing.
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);

        return bitmap;
    }
}
