/*
 * Shows a homework page in a zoomable view where each reading section is outlined and can be
 * toggled by tapping it. initView reads the position, page and section list from the arguments,
 * installs a tap handler, subscribes to section-switch messages and calls loadView. loadView
 * downloads the page with Glide and passes the decoded bitmap to drawBitmap. drawBitmap outlines
 * checked sections in orange and the rest in blue, and records the height the tap handler uses to
 * flip y. A tap flips one section's check flag and posts the list under YWDD_SELECTION.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.YWDDEntity;
import cn.dravaria.tfks.bean.YWDDBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class YWDDSelectionFragment extends BaseFragment {

    @BindView(R.id.frame_img_id)
    SubsamplingScaleImageView frameImgId;

    int windowWidth;
    int windowHeight;

    /**
     * Set by drawBitmap. The tap handler reads height_bg, and its isReady check keeps hits
     * untested until an image drawn this way has been set.
     */
    int width_bg;
    int height_bg;
    GestureDetector gestureDetector;

    /**
     * 绘制图像的Canvas
     */
    private Canvas mCanvas;

    /**
     * 用于绘制图像的Paint
     */
    private Paint mPicturePaint = new Paint();

    private Paint mDataPaint = new Paint();

    /**
     * Identifies this page; a switch message is applied only when its position equals this value.
     */
    private int position;
    /**
     * 当前页数据
     */
    YWDDBean.DataBean.PagesBean pagesBean = new YWDDBean.DataBean.PagesBean();

    /**
     * Sections for the page, each with a check flag and four integer coordinate strings x0, y0,
     * x1, y1 whose y runs up from the image bottom.
     */
    private List<YWDDBean.DataBean.ReadsBean> questionsBeanList = new ArrayList<>();

    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        pagesBean = (YWDDBean.DataBean.PagesBean) getArguments().getSerializable("page");
        questionsBeanList = (List<YWDDBean.DataBean.ReadsBean>) getArguments().getSerializable("data");
        windowWidth = DisplayUtil.getScreenWidth(getContext());
        windowHeight = DisplayUtil.getScreenHeight(getContext());
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                if (frameImgId.isReady()) {
                    // 把屏幕坐标转为图片内坐标
                    PointF sCoord = frameImgId.viewToSourceCoord(e.getX(), e.getY());
                    for (int j = 0; j < questionsBeanList.size(); j++) {
                        YWDDBean.DataBean.ReadsBean childBean = questionsBeanList.get(j);
                        int x2 = Integer.parseInt(childBean.getCoord().get(0));
                        int y2 = Integer.parseInt(childBean.getCoord().get(1));
                        int x3 = Integer.parseInt(childBean.getCoord().get(2));
                        int y3 = Integer.parseInt(childBean.getCoord().get(3));
                        // Flipping makes y2 the lower edge and y3 the upper edge in top-down
                        // source pixels. Example: with height 1000, coords 50, 100, 200, 300 give
                        // y2 900 and y3 700, so a tap at source (120, 800) hits and one at (120,
                        // 650) misses.
                        y2 = height_bg - y2;
                        y3 = height_bg - y3;
                        // Both edges are inclusive, and the tap position is truncated to whole
                        // pixels.
                        if ((int) sCoord.x >= x2 && (int) sCoord.x <= x3
                                && (int) sCoord.y >= y3 && (int) sCoord.y <= y2) {

                            // Only the first matching section in list order is toggled, because
                            // the handler returns right after. Outline colours change only when
                            // loadView next runs.
                            childBean.setCheck(!childBean.isCheck());
                            // Listeners on YWDD_SELECTION receive the list with the flag already
                            // changed.
                            RxBus.getInstance().post("YWDD_SELECTION", questionsBeanList);
                            return false;
                        }
                    }
                }
                return false;
            }

        });
        frameImgId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // 切换选题时更新本页数据并重绘
        mRxManager.on("YWDD_TOPICSELECTION_SWITCH", new Action1<Object>() {
            @Override
            public void call(Object message) {
                // Null messages are ignored; any other message must be a YWDDEntity or the cast
                // throws.
                if (message == null) {
                    return;
                }
                YWDDEntity ywddEntity = (YWDDEntity) message;
                if (position == ywddEntity.getPosition()) {
                    // The incoming list replaces this page's sections outright, and loadView then
                    // redraws the page with their check states.
                    questionsBeanList  = ywddEntity.getChildrenBean();
                    loadView();
                }

            }
        });

        loadView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.topicselecton_fragment;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Limits zoom to between 1.0 and 10.0 and starts an asynchronous download; every call decodes
     * and redraws the whole page.
     */
    public void loadView() {
        String imgPath = pagesBean.getImg();
        frameImgId.setZoomEnabled(true);
        frameImgId.setMinimumScaleType(1);
        frameImgId.setMinScale(1.0f);
        frameImgId.setMaxScale(10.0f);
        Glide.with(getActivity()).load(imgPath).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                String strFilePath = resource.getAbsolutePath();
                // Sample size 1 keeps full resolution, which the tap test relies on to compare
                // source pixels with the coordinates.
                Bitmap bitmap = BitmapFactory.decodeFile(strFilePath, getBitmapOption(1));
                bitmap = drawBitmap(bitmap);
                ImageSource imageSource =  ImageSource.bitmap(bitmap);
                frameImgId.setImage(imageSource);// 设置加载的图片。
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
     * Paints the input onto a fresh ARGB_8888 bitmap of the same size and strokes one outline per
     * section with 10-pixel rounded corners; a null or empty list leaves only the image.
     */
    private Bitmap drawBitmap(Bitmap bitmap) {
        width_bg = bitmap.getWidth();
        height_bg = bitmap.getHeight();
        // 创建一个空的和原始图片一样大小的图片
        Bitmap newbmp = Bitmap.createBitmap(width_bg,
                height_bg, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(newbmp);
        mCanvas.drawBitmap(bitmap, 0, 0, mPicturePaint);
        if (questionsBeanList != null && questionsBeanList.size() > 0) {
            for (int j = 0; j < questionsBeanList.size(); j++) {
                YWDDBean.DataBean.ReadsBean childBean = questionsBeanList.get(j);
                // parseInt throws NumberFormatException on a non-integer coordinate.
                int x0 = Integer.parseInt(childBean.getCoord().get(0));
                int y0 = Integer.parseInt(childBean.getCoord().get(1));
                int x1 = Integer.parseInt(childBean.getCoord().get(2));
                int y1 = Integer.parseInt(childBean.getCoord().get(3));
                // 坐标需要进行转化
                int top = height_bg - y1;
                int bottom = height_bg - y0;
                mDataPaint.setAntiAlias(true);
                // Orange marks a checked section, blue an unchecked one.
                if (childBean.isCheck()) {
                    mDataPaint.setColor(0xFFF19049);
                } else {
                    mDataPaint.setColor(0xFF1DBFF0);
                }
                // 空心
                mDataPaint.setStrokeWidth(3.0f);
                mDataPaint.setStyle(Paint.Style.STROKE);

                RectF oval0 = new RectF(x0, top, x1, bottom);
                Path path = new Path();
                path.addRoundRect(oval0, 10, 10, Path.Direction.CW);
                mCanvas.drawPath(path, mDataPaint);
            }

        }
        return newbmp;
    }

}
