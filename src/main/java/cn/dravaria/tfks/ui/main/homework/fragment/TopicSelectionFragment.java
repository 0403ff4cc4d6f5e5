/*
 * Shows a page in a zoomable view with a rounded outline around each question's area, and opens
 * the analysis screen for the question whose area is tapped. `initView` reads the position, unit
 * id, page and question list from the arguments, sets up tap handling, subscribes to question-list
 * switches and calls `loadView`. `loadView` downloads the page, `drawBitmap` paints the outlines
 * onto a copy, and the copy becomes the view's source. Taps are tested against the same coord
 * rectangles, so the outlines and the hit areas share one pixel grid.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.TopicEntity;
import cn.dravaria.tfks.bean.JFBookUnitContentBean;
import cn.dravaria.tfks.ui.main.homework.JFAnalysisActivty;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicSelectionFragment extends BaseFragment {
    public TopicSelectionFragment() {
    }

    @BindView(R.id.frame_img_id)
    SubsamplingScaleImageView frameImgId;

    JFBookUnitContentBean.DataBean.PagesBean pagesBean = new JFBookUnitContentBean.DataBean.PagesBean();
    private List<JFBookUnitContentBean.DataBean.QuestionsBean> questionsBeanList = new ArrayList<>();


    @Override
    public void initPresenter() {

    }

    private Paint mPicturePaint = new Paint();
    //定义画笔
    private Paint mDataPaint = new Paint();
    private Canvas mCanvas;

    @Override
    protected void initView() {

        // The caller must supply `"position"`, `"unitId"`, `"page"` and `"data"`. `position` is
        // later matched against switch events, and `unitId` is passed on to the analysis screen.
        position = getArguments().getInt("position");
        unitId = getArguments().getString("unitId");
        pagesBean = (JFBookUnitContentBean.DataBean.PagesBean) getArguments().getSerializable("page");
        questionsBeanList = (List<JFBookUnitContentBean.DataBean.QuestionsBean>) getArguments().getSerializable("data");
        windowWidth = DisplayUtil.getScreenWidth(getContext());
        windowHeight = DisplayUtil.getScreenHeight(getContext());

        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Until an image is set, the view cannot map view points to source pixels, so taps
                // before the first load are ignored.
                if (frameImgId.isReady()) {
                    PointF sPoint = frameImgId.viewToSourceCoord(e.getX(), e.getY());

                    for (int i = 0; i < questionsBeanList.size(); i++) {
                        JFBookUnitContentBean.DataBean.QuestionsBean childrenBean = questionsBeanList.get(i);
                        // Each coord list needs at least four numeric strings, read as left, top,
                        // right and bottom in source pixels. A non-numeric entry throws
                        // `NumberFormatException`.
                        int left = Integer.parseInt(childrenBean.getCoord().get(0));
                        int top = Integer.parseInt(childrenBean.getCoord().get(1));
                        int right = Integer.parseInt(childrenBean.getCoord().get(2));
                        int bottom = Integer.parseInt(childrenBean.getCoord().get(3));

                        // Bounds are inclusive and the point is truncated. A tap mapping to
                        // (150.7, 230.2) becomes (150, 230) and hits coord
                        // `["100","200","300","260"]`. Where areas overlap, the first question in
                        // list order wins because of the `break`.
                        if ((int) sPoint.x >= left && (int) sPoint.x <= right && (int) sPoint.y >= top && (int) sPoint.y <= bottom) {
                            Bundle bundle = new Bundle();
                            bundle.putString("unitId", unitId);
                            bundle.putString("questionNum", childrenBean.getQuestionNum());
                            startActivity(JFAnalysisActivty.class, bundle);
                            break;
                        }

                    }
                }
                return false;
            }
        });
        frameImgId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector does not consume an event, `onTouch` returns false and the
                // view's own pan and zoom handling still receives it.
                return gestureDetector.onTouchEvent(event);
            }
        });

        //接受题目父层传递过来的出题范围
        mRxManager.on("TOPICSELECTION_SWITCH", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A null event is ignored. Any other payload must be a `TopicEntity`, or the cast
                // throws.
                if (o == null) {
                    return;
                }
                TopicEntity topicEntity = (TopicEntity) o;
                // Only the fragment whose position matches the event replaces its question list
                // and redraws; the others keep their outlines.
                if (position == topicEntity.getPosition()) {
                    questionsBeanList = topicEntity.getChildrenBean();
                    loadView();
                }
            }
        });
        loadView();
    }

    GestureDetector gestureDetector;

    /**
     * Each call starts a fresh download and draw. The shown image changes only when
     * `onResourceReady` runs, so new outlines appear after that callback.
     */
    public void loadView() {
        String path = pagesBean.getImg();
        frameImgId.setZoomEnabled(true);
        //初始显示全图
        frameImgId.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        frameImgId.setMinScale(1);
        frameImgId.setMaxScale(10);

        //下载页面图片后绘制题目选择范围
        Glide.with(getActivity())
                .load(path)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {
                        // Sample size 1 decodes the page at full size, so its pixels line up with
                        // the coord values and with `viewToSourceCoord`.
                        Bitmap decodeFile = BitmapFactory.decodeFile(resource.getAbsolutePath(), getBitmapOption(1));
                        Bitmap bitmap = drawBitmap(decodeFile);
                        ImageSource imageSource = ImageSource.bitmap(bitmap);
                        frameImgId.setImage(imageSource);
                    }
                });
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Overwritten from the bitmap on every `drawBitmap` call.
     */
    int width_bg;//图片的宽度
    int height_bg;//图片的高度

    private Bitmap drawBitmap(Bitmap bitmap) {

        width_bg = bitmap.getWidth();
        height_bg = bitmap.getHeight();

        // A bitmap from `decodeFile` cannot be drawn on, so the page is copied onto a new mutable
        // ARGB_8888 bitmap of the same size, and the outlines go onto the copy.
        Bitmap bitmap_copy = Bitmap.createBitmap(width_bg, height_bg, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bitmap_copy);
        mCanvas.drawBitmap(bitmap, 0, 0, mPicturePaint);

        // A null or empty list gives the plain page with no outlines.
        if (questionsBeanList != null && questionsBeanList.size() > 0) {
            for (int i = 0; i < questionsBeanList.size(); i++) {
                JFBookUnitContentBean.DataBean.QuestionsBean childrenBean = questionsBeanList.get(i);
                int left = Integer.parseInt(childrenBean.getCoord().get(0));
                int top = Integer.parseInt(childrenBean.getCoord().get(1));
                int right = Integer.parseInt(childrenBean.getCoord().get(2));
                int bottom = Integer.parseInt(childrenBean.getCoord().get(3));

                mDataPaint.setAntiAlias(true); //消除锯齿
                // Checked and unchecked questions get two different outline colours.
                if (childrenBean.isCheck()) {
                    mDataPaint.setColor(-946103);
                } else {
                    mDataPaint.setColor(-14827536);
                }
                mDataPaint.setStrokeWidth(3f);  //线的宽度
                mDataPaint.setStyle(Paint.Style.STROKE);

                RectF rectF = new RectF(left, top, right, bottom);
                Path path = new Path();
                // The corner radius of 10 and the stroke of 3 are in source pixels, so both grow
                // and shrink with zoom.
                path.addRoundRect(rectF, 10, 10, Path.Direction.CW);
                mCanvas.drawPath(path, mDataPaint);
            }
        }

        return bitmap_copy;
    }

    int windowWidth;
    int windowHeight;
    private int position;
    private String unitId;

    @Override
    protected int getLayoutResource() {
        return R.layout.topicselecton_fragment;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

}
