/*
 * Draws question regions over the view. setParmaData stores a list of questions, each holding four
 * coordinate strings, and one paint per question, then requests a redraw. onDraw outlines a fixed
 * red box and draws one blue rectangle per question, flipping the coordinates against the screen
 * height.
 */
package cn.dravaria.tfks.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.dravaria.tfks.bean.JFBookUnitContentBean;

import com.jaydenxiao.common.commonutils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PaintImageView extends View {

    private Paint mPaint;
    private Context mContext;
    private Bitmap pBitmap;
    /**
     * Starts empty, so no question rectangles are drawn before setParmaData; it is then replaced
     * by the caller's list reference.
     */
    private List<JFBookUnitContentBean.DataBean.QuestionsBean> questionsBeanList = new ArrayList<>();
    private List<Paint> paintList = new ArrayList<>();

    public PaintImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PaintImageView(Context context) {
        this(context, null);
        init(context);
    }

    public PaintImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public void init(Context mContext) {
        this.mContext = mContext;
        mPaint = new Paint();
    }

    public void setParmaData(Bitmap bitmap, List<JFBookUnitContentBean.DataBean.QuestionsBean> questionsBeanList) {
        // Empties the previously held list object, which belongs to the earlier caller, unless the
        // same list is passed again.
        if (this.questionsBeanList != questionsBeanList) {
            this.questionsBeanList.clear();
        }
        paintList.clear();
        this.pBitmap = bitmap;
        this.questionsBeanList = questionsBeanList;
        for (int i = 0; i < questionsBeanList.size(); i++) {
            paintList.add(new Paint());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);//抗锯齿
        DisplayUtil.getScreenWidth(mContext);
        int screenHeight = DisplayUtil.getScreenHeight(mContext);
        mPaint.setStrokeWidth(2);// 设置画笔宽度
        mPaint.setColor(0xFFFF0000);//画笔颜色
        mPaint.setStyle(Paint.Style.STROKE);//画笔风格
        canvas.drawRect(100, 20, 200, 120, mPaint);
        if (questionsBeanList != null && questionsBeanList.size() > 0) {
            for (int i = 0; i < questionsBeanList.size(); i++) {
                JFBookUnitContentBean.DataBean.QuestionsBean questionsBean = questionsBeanList.get(i);

                // Each coord list needs at least four numeric strings, ordered left, bottom,
                // right, top, or get or parseInt throws while drawing.
                int left = Integer.parseInt(questionsBean.getCoord().get(0));
                int bottom = Integer.parseInt(questionsBean.getCoord().get(1));
                int right = Integer.parseInt(questionsBean.getCoord().get(2));
                int top = Integer.parseInt(questionsBean.getCoord().get(3));

                if (i >= paintList.size()) {
                    paintList.add(new Paint());
                }
                // These paints keep the default fill style, so question areas are filled. With
                // screen height 1920, bottom 100 and top 300, the rectangle spans y 1620 to 1820.
                Paint paint = paintList.get(i);
                paint.setColor(Color.BLUE);
                paint.setStrokeWidth(5);

                // Coordinates are measured from the bottom of the screen
                canvas.drawRect(left, screenHeight - top, right, screenHeight - bottom, paint);
            }
        }

    }

}
