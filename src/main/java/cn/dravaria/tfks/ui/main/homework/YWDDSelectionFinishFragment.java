/*
 * Shows a homework page as an image with every section's area outlined in orange, for viewing
 * finished work. initView reads the position, page and section list from the fragment arguments,
 * attaches a tap detector and calls loadView. loadView has Glide download the page image, decodes
 * it and passes it to drawBitmap. drawBitmap copies the image onto a new bitmap, strokes the
 * outlines and records the image size in width_bg and height_bg. The result is set on the zoomable
 * view, and taps change nothing on this page.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.HomeWorkcontentBean;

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

public class YWDDSelectionFinishFragment extends BaseFragment {

    @BindView(R.id.frame_img_id)
    SubsamplingScaleImageView frameImgId;

    int windowWidth;
    int windowHeight;

    /**
     * Pixel size of the last decoded page image; drawBitmap sets them before any outline is drawn.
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

    private int position;
    /**
     * 当前页数据
     */
    HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.PagesBean pagesBean = new HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.PagesBean();

    /**
     * Sections to outline; each entry's coord list holds four integer strings x0, y0, x1, y1, with
     * y counted up from the image bottom.
     */
    private List<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean> questionsBeanList = new ArrayList<>();

    @Override
    protected void initView() {
        // The casts assume "page" and "data" were stored in the arguments as these serializable
        // types.
        position = getArguments().getInt("position");
        pagesBean = (HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.PagesBean) getArguments().getSerializable("page");
        questionsBeanList = (List<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean>) getArguments().getSerializable("data");
        windowWidth = DisplayUtil.getScreenWidth(getContext());
        windowHeight = DisplayUtil.getScreenHeight(getContext());
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            // The tap callback only queries readiness and returns false.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                frameImgId.isReady();
                return false;
            }

        });
        frameImgId.setOnTouchListener(new View.OnTouchListener() {
            // Returning the detector's result means that when the detector reports an event
            // handled, the view's own pan and zoom handling does not receive it.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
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
     * The view shows the new image only once onResourceReady runs with the downloaded file.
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
                // Sample size 1 decodes at full resolution, so coordinates match source pixels one
                // to one.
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
     * Returns a new ARGB_8888 bitmap the size of the input, with the input painted at the origin
     * and the outlines drawn on top of it.
     */
    private Bitmap drawBitmap(Bitmap bitmap) {
        width_bg = bitmap.getWidth();
        height_bg = bitmap.getHeight();
        // 创建一个空的和原始图片一样大小的图片
        Bitmap newbmp = Bitmap.createBitmap(width_bg,
                height_bg, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(newbmp);
        mCanvas.drawBitmap(bitmap, 0, 0, mPicturePaint);
        // A null or empty list yields just the copied image.
        if (questionsBeanList != null && questionsBeanList.size() > 0) {
            for (int j = 0; j < questionsBeanList.size(); j++) {
                HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean childBean = questionsBeanList.get(j);
                // parseInt throws NumberFormatException on a non-integer coordinate, and get
                // throws if fewer than four are present.
                int x0 = Integer.parseInt(childBean.getCoord().get(0));
                int y0 = Integer.parseInt(childBean.getCoord().get(1));
                int x1 = Integer.parseInt(childBean.getCoord().get(2));
                int y1 = Integer.parseInt(childBean.getCoord().get(3));
                // 坐标需要进行转化
                int top = height_bg - y1;
                int bottom = height_bg - y0;
                mDataPaint.setAntiAlias(true);
                mDataPaint.setColor(0xFFF19049);
                // 空心
                mDataPaint.setStrokeWidth(3.0f);
                mDataPaint.setStyle(Paint.Style.STROKE);

                // Example: on a 1000-pixel-high image, coords 50, 100, 200, 300 give top 700 and
                // bottom 900, so the box spans x 50 to 200 and y 700 to 900.
                RectF oval0 = new RectF(x0, top, x1, bottom);
                Path path = new Path();
                // Corners are rounded with a 10-pixel radius.
                path.addRoundRect(oval0, 10, 10, Path.Direction.CW);
                mCanvas.drawPath(path, mDataPaint);
            }

        }
        return newbmp;
    }
}
