// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/** A line at the bottom under the current title, sliding with the pager's scroll. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text only. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Rect> mPositions = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors;
    private float mLineHeight;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        List<Integer> list = new ArrayList<>();
        for (Integer color : colors) {
            list.add(color);
        }
        mColors = list;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        mPositions.clear();
        mPositions.addAll(dataList);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** As high as its line unless given a height, so that a row of titles keeps its own height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) Math.ceil(mLineHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float[] edges(int index) {
        Rect r = mPositions.get(Math.max(0, Math.min(index, mPositions.size() - 1)));
        float inset = 0;
        if (mMode == MODE_WRAP_CONTENT) {
            // The library spans the title's measured text bounds, but this stub takes the middle
            // half of the title view instead, so a 120 px title gets a 60 px line from 30 to 90.
            inset = r.width() / 4f;
        }
        return new float[]{r.left + inset, r.right - inset};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        float[] from = edges(mPosition);
        float[] to = edges(mPosition + 1);
        float left = from[0] + (to[0] - from[0]) * mOffset;
        float right = from[1] + (to[1] - from[1]) * mOffset;
        // The library blends this title's colour into the next one's by the offset and cycles
        // through the list by position; this stub blends nothing and, past the list's end, keeps
        // the last colour.
        int color = mColors == null || mColors.isEmpty() ? 0xff000000
                : mColors.get(Math.min(mPosition, mColors.size() - 1) % mColors.size());
        mPaint.setColor(color);
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
