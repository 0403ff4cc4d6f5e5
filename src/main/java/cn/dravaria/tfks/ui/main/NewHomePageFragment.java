/*
 * Drives a teacher's home screen: an advert banner, a horizontal strip of books, shortcut icons,
 * and a paged news list below them. Cached responses from FileSaveManager are shown first, and
 * then sendRequest starts three independent server calls that overwrite those caches and refill
 * the views. Most shortcuts pass through the same gate: a logged-in teacher with no school gets
 * the bind-school dialog, and a teacher with no class is sent to class management. The hasClazz
 * flag behind that gate is refreshed on every resume. Row taps record newinfo_position, which
 * getReadCount and the SHAXINNEWINFO event use to update that row's read count.
 */
package cn.dravaria.tfks.ui.main;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.IndexPreviewBean;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.bean.ListNewsBean;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean;
import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;
import cn.dravaria.tfks.ui.login.SelectSchoolActivity;
import cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivity;
import cn.dravaria.tfks.ui.main.checkhomework.WordHgActivity;
import cn.dravaria.tfks.ui.main.classmanage.ClazzManagerActivity;
import cn.dravaria.tfks.ui.main.homework.BookListActivity;
import cn.dravaria.tfks.ui.main.homework.BookstoreActivity;
import cn.dravaria.tfks.ui.main.homework.HomeWorkActivity;
import cn.dravaria.tfks.ui.main.homework.PreviewTextBookActivity;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.GlideImageLoader;
import cn.dravaria.tfks.widget.view.SmoothListView.SmoothListView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gyf.barlibrary.ImmersionBar;
import com.jaydenxiao.common.base.BaseNewFragment;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NewHomePageFragment extends BaseNewFragment implements SmoothListView.ISmoothListViewListener {
    @BindView(R.id.refresh)
    MaterialRefreshLayout meterialRefreshLayout;


    @BindView(R.id.title_view_id)
    NormalTitleBar title_view_id;
    @BindView(R.id.home_recyclerview_id)
    RecyclerView home_recyclerview_id;

    @BindView(R.id.zanwu_layout_id)
    RelativeLayout zanwu_layout_id;


    @BindView(R.id.rl_banner)
    Banner rl_banner;


    @BindView(R.id.nested_scrollview_id)
    NestedScrollView nested_scrollview_id;


    @BindView(R.id.book_chakan_id)
    TextView book_chakan_id;
    @BindView(R.id.zuijin_shiyong_id)
    TextView zuijin_shiyong_id;

    @BindView(R.id.header_book_recyclerview_id)
    RecyclerView header_book_recyclerview_id;
    @BindView(R.id.header_channel_layout_id)
    View header_channel_layout_id;
    @BindView(R.id.home_shrae_icon_id)
    ImageView home_shrae_icon_id;
    /**
     * Handle for the animation currently running on the share icon; kept so startAnimy can stop it
     * before starting the next one.
     */
    private YoYo.YoYoString rope;
    @BindView(R.id.hg_z_id)
    ImageView hg_z_id;
    @BindView(R.id.imgbz_id)
    ImageView imgbz_id;
    @BindView(R.id.imgid_fc)
    ImageView imgid_fc;
    @BindView(R.id.fotat_layout_id)
    LinearLayout fotat_layout_id;

    @BindView(R.id.restart_pay_button)
    Button restart_pay_button;

    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;

    @BindView(R.id.fj_home_buzhi_text_id)
    TextView fj_home_buzhi_text_id;

    @BindView(R.id.fj_home_jiancha_text_id)
    TextView fj_home_jiancha_text_id;

    /**
     * Books shown in the header strip; loadViewData reads it, and it is replaced from the cached
     * index page or a fresh response before each call.
     */
    private List<ListBooksBean.DataBean.ListBean> books = new ArrayList<>();

    /**
     * Banner adverts in display order; the banner's click position indexes straight into this
     * list.
     */
    private List<IndexPreviewBean.DataBean.SysAdvertsBean> sysAdverts = new ArrayList<>();

    /**
     * News adapter that accumulates every loaded page, so its positions match newinfo_position.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter;
    List<ListNewsBean.DataBean.NewsBean> newInfoList = new ArrayList<>();

    /**
     * At most one bind-school dialog exists at a time; showShcoolView dismisses the previous one
     * before building a new one.
     */
    NormalAlertDialog normalAlertDialog = null;

    /**
     * Zero-based news page to request next; load-more increments it first, and failed or empty
     * load-more responses decrement it again.
     */
    int pageIndex = 0;
    /**
     * Page size sent with every ListNews call, so page 2 asks for items 40 to 59.
     */
    int pageSize = 20;
    CommonRecycleViewAdapter bookAdapter;

    private boolean isHide;

    private boolean isShow;

    /**
     * Starts true so the class gate lets taps through until getClassRequest answers; an error or a
     * null payload leaves the last value in place.
     */
    private boolean hasClazz = true;
    /**
     * Set by the bind-school dialog's right button; once true, later taps on that button open
     * school selection directly.
     */
    private boolean bPermission = false;
    /**
     * Request code passed to requestPermissions when location or phone-state permissions are
     * missing.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    /**
     * Plays the given effect for 600 ms on the share icon, stopping any running one first, so
     * rapid calls never stack two animations on the same view.
     */
    public void startAnimy(Techniques techniques) {
        if (rope != null) {
            rope.stop(true);
        }
        rope = YoYo.with(techniques)
                .duration(600)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(home_shrae_icon_id);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.new_homepage_view;
    }

    @Override
    public void initPresenter() {


    }

    /**
     * Wires every view once the layout is bound. It shows cached home data if there is any, then
     * starts the network refresh. The order matters: adapters must be created before loadViewData
     * or getNewInfoRequest touch bookAdapter or commonRecycleViewAdapter.
     */
    @Override
    protected void initView() {
        // The error panel starts hidden; getRequest's error path shows it only when no cached
        // index page exists, and the retry button reruns every request with isLoad true.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("服务器繁忙,请重新尝试!");
        restart_pay_button.setVisibility(View.VISIBLE);
        ImmersionBar.setTitleBar(getActivity(), title_view_id.getRlCommonTitle());
        title_view_id.setBackVisibility(false);

        nested_scrollview_id.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int visibleHeight = Math.min(scrollY, rl_banner.getHeight());
            }
        });
        restart_pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(true);
            }
        });

        // Pull-down reloads everything after a 300 ms delay, and pull-up fetches the next news
        // page. Load-more is enabled here and switched back on by each news refresh.
        meterialRefreshLayout.setLoadMore(true);
        meterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRequest(false);
                    }
                }, 300);
                // Runs immediately, before the delayed sendRequest, so any pending load-more
                // spinner is closed when a pull-down starts.
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                meterialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request so ListNews asks for the following page;
                        // isRefrsh false makes the results append rather than replace.
                        pageIndex++;
                        getNewInfoRequest(false);
                    }
                }, 300);
            }

        });
        // With nested scrolling off, the news list scrolls as part of the enclosing
        // NestedScrollView together with the banner and header.
        home_recyclerview_id.setNestedScrollingEnabled(false);
        home_recyclerview_id.setHasFixedSize(true);
        home_recyclerview_id.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ListNewsBean.DataBean.NewsBean>(getActivity(), R.layout.new_info_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final ListNewsBean.DataBean.NewsBean o) {
                // Only the first cover URL is shown; with a null or empty array the image view
                // keeps whatever it had.
                if (o.getCoverUrlArray() != null && o.getCoverUrlArray().size() > 0)
                    helper.setImageUrl(R.id.new_img_id, o.getCoverUrlArray().get(0));
                helper.setText(R.id.new_info_title_id, o.getTitle());
                helper.setText(R.id.read_count_id, "阅读: " + o.getReadCount());
                // Empty when the item has no share URL; otherwise share title, description, logo
                // and URL joined with commas and appended to the detail scheme URI.
                final String ADDRESS_TAG = StringUtils.isEmpty(o.getShareUrl()) ? "" : o.getShareTitle() + "," + o.getShareDesc() + "," + o.getShareLogo() + "," + o.getShareUrl();
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position is stored before the read-count call, because the
                        // response handler and the SHAXINNEWINFO event locate the row through this
                        // field.
                        newinfo_position = helper.getViewHolderPosition();
                        getReadCount(o.getNewsId());
                        WmbbUtils.openWmbbScheme(getActivity(), "ajiat://host/jump?title=资讯详情&type=0&url=" + o.getNewsUrl() + "&ADDRESS_TAG=" + ADDRESS_TAG + "&noshare=1");
                    }
                });
            }
        };

        home_recyclerview_id.setAdapter(commonRecycleViewAdapter);

        header_book_recyclerview_id.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        bookAdapter = new CommonRecycleViewAdapter<ListBooksBean.DataBean.ListBean>(getActivity(), R.layout.honebook_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final ListBooksBean.DataBean.ListBean listBean) {
                helper.getView(R.id.book_img_iconadd_id).setVisibility(View.GONE);
                ImageLoaderUtils.displayPublicRoundPhoto(getActivity(), (ImageView) helper.getView(R.id.book_img_icon_id), listBean.getCoverImage(), 4);

                helper.setText(R.id.book_title_name_id, listBean.getName());
                helper.getView(R.id.is_add_id).setVisibility(View.GONE);

                // Icon by book type: exactly "Book" gets the jiaocai icon, "CartoonNew" the huiben
                // icon, and anything else, including null or empty, the jiaofu icon.
                if (!StringUtils.isEmpty(listBean.getBookType()) && listBean.getBookType().equals("Book"))
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.jiaocai_small_icon);
                else if (!StringUtils.isEmpty(listBean.getBookType()) && listBean.getBookType().equals("CartoonNew"))
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.huiben_small_icon);
                else {
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.jiaofu_small_icon);
                }
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users who are not logged in skip the school check and go straight to the
                        // class gate.
                        if (FileSaveManager.isLogin() && StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                            showShcoolView();
                            return;
                        }

                        if (!hasClazz) {
                            startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
                            return;
                        }
                        Intent intent = new Intent(mContext, PreviewTextBookActivity.class);
                        // Both flags are set on the list item itself before it is passed as the
                        // listBean extra, so the item in bookAdapter keeps them.
                        listBean.setHasInBookShelf(true);
                        listBean.setHasBuzhi(true);
                        intent.putExtra("listBean", listBean);
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        header_book_recyclerview_id.setAdapter(bookAdapter);


        home_shrae_icon_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmbbUtils.openWmbbScheme(getActivity(), "ajiat://host/jump?title=推荐好友&type=0&url=https://app.example/appweb/recommend/rec_teacher.html");
            }
        });
        // Goes through the same school-then-class gate as the other shortcuts before opening
        // WordHgActivity.
        hg_z_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileSaveManager.isLogin() && StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                    showShcoolView();
                    return;
                }
                if (!hasClazz) {
                    startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
                    return;
                }
                startActivity(WordHgActivity.class);
            }
        });


        imgbz_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileSaveManager.isLogin() && StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                    showShcoolView();
                    return;
                }
                if (!hasClazz) {
                    startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
                    return;
                }
                // Both homework shortcuts open HomeWorkActivity with an empty pushJson string.
                Bundle bundle = new Bundle();
                bundle.putString("pushJson", "");
                startActivity(HomeWorkActivity.class, bundle);
            }
        });
        // The two check-homework shortcuts open CheckHomeWorkActivity with no school or class
        // gate.
        imgid_fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CheckHomeWorkActivity.class);
            }
        });
        book_chakan_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileSaveManager.isLogin() && StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                    showShcoolView();
                    return;
                }
                if (!hasClazz) {
                    startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
                    return;
                }
                // Opens the bookstore only when the filter dictionary is already cached. Otherwise
                // it fetches it with isLoad false, which saves it without navigating, so a later
                // tap opens the bookstore.
                if (FileSaveManager.getQueryBookFilterDicBean() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("stratState", 1);
                    startActivity(BookstoreActivity.class, bundle);
                } else
                    getBookTypeListRequest(false);
            }
        });
        fj_home_buzhi_text_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileSaveManager.isLogin() && StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                    showShcoolView();
                    return;
                }
                if (!hasClazz) {
                    startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("pushJson", "");
                startActivity(HomeWorkActivity.class, bundle);
            }
        });
        fj_home_jiancha_text_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CheckHomeWorkActivity.class);
            }
        });
        // Other screens can post this event to force a quiet reload of all home data.
        mRxManager.on("SHUAXIN_HOME_BOOKLIST", new Action1<Object>() {
            @Override
            public void call(Object o) {
                sendRequest(false);
            }
        });
        // With a cached index page the screen fills at once and then refreshes without the loading
        // flag; on a first run the flag is true.
        if (FileSaveManager.getIndexPage() != null) {
            books = FileSaveManager.getIndexPage().getData().getBooks();
            sysAdverts = FileSaveManager.getIndexPage().getData().getSysAdverts();
            loadViewData();
            sendRequest(false);
        } else
            sendRequest(true);

        mRxManager.on("SHAXINNEWINFO", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The event payload must be an Integer read count; any other type fails at this
                // cast.
                int readCount = (int) o;
                // The adapter holds every loaded page, so the tapped row is found by its position there.
                if (newinfo_position < commonRecycleViewAdapter.getItemCount())
                    ((ListNewsBean.DataBean.NewsBean) commonRecycleViewAdapter.getAll().get(newinfo_position)).setReadCount(readCount);
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fires the index, news and filter-dictionary requests in parallel. Only the index request
     * receives isLoad. News always restarts from page 0, and the filter request never navigates.
     */
    public void sendRequest(boolean isLoad) {
        getRequest(isLoad);
        getNewInfoRequest(true);
        getBookTypeListRequest(false);
    }


    /**
     * Builds a two-button bind-school dialog that does not close on outside touches. The right
     * button first checks permissions and only opens SelectSchoolActivity on a tap made after
     * bPermission has become true.
     */
    public void showShcoolView() {
        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
        normalAlertDialog = new NormalAlertDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setTitleVisible(true).setTitleText("绑定学校")
                .setContentText("您需要绑定学校才可使用该功能")
                .setLeftButtonText("暂不绑定")
                .setRightButtonText("去绑定")
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        if (!bPermission) {
                            // checkPublishPermission returns true only when nothing is missing, so
                            // the first tap just records that. If a request was issued,
                            // bPermission stays false and the next tap checks again.
                            bPermission = checkPublishPermission();
                        } else
                            startActivity(new Intent(getActivity(), SelectSchoolActivity.class));
                    }

                })
                .build();
        normalAlertDialog.show();
    }

    /**
     * Asks the server whether the teacher has any class and stores the answer in hasClazz. It runs
     * on each resume, so returning from class management lifts the gate.
     */
    public void getClassRequest() {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(null, null, "QueryTeacherExistsClazz")).subscribe(new RxSubscriber<BaseRespose>(getActivity(), false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose baseRespose) {
                // A null payload leaves hasClazz unchanged; a failed response only toasts its
                // message.
                if (baseRespose.data == null)
                    return;
                if (baseRespose.success()) {
                    if (baseRespose.data instanceof Map) {
                        Map<String, Object> map = (Map<String, Object>) baseRespose.data;
                        // Expects a boolean under exists; a missing key would unbox null and
                        // throw.
                        hasClazz = (boolean) map.get("exists");
                    }
                } else {
                    if (!TextUtils.isEmpty(baseRespose.message))
                        ToastUitl.showShort(baseRespose.message);
                    return;
                }

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Paging is handled by the MaterialRefreshLayout listener set in initView, so these
     * SmoothListView callbacks do nothing.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Banner auto-play stops while the fragment is paused; the null check covers the case where
     * the banner view is not bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (rl_banner != null)
            rl_banner.stopAutoPlay();
    }

    /**
     * Restarts the banner and re-queries class membership each time the fragment becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (rl_banner != null)
            rl_banner.startAutoPlay();
        getClassRequest();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // blendARGB with ratio 0.0 returns the first color, 0, so the title bar background is
        // fully transparent.
        title_view_id.getRlCommonTitle().setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getActivity(), R.color.colorPrimary), 0.0f));

        // Below API 23 dark status-bar icons are not available, so the status bar gets a
        // translucent black color and fits system windows; newer versions only set the dark font.
        if (Build.VERSION.SDK_INT < 23) {
            mImmersionBar.statusBarColor(R.color.alpha_40_black)
                    .statusBarColorTransformEnable(false)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true).init();
        } else {
            mImmersionBar.statusBarColorTransformEnable(false)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true).init();
        }
    }

    /**
     * Rebuilds the banner and book strip from the sysAdverts and books fields. A null advert list
     * leaves the banner as it was. Clearing bookAdapter first keeps repeated loads from
     * duplicating books.
     */
    public void loadViewData() {
        List<String> imgs = new ArrayList<>();
        if (sysAdverts != null) {
            for (int i = 0; i < sysAdverts.size(); i++)
                imgs.add(sysAdverts.get(i).getAdUrl());
            // The 100000 ms delay means auto-play advances once every 100 seconds; images follow
            // sysAdverts order, so the click position maps to the same advert.
            rl_banner.setImages(imgs).setDelayTime(100000).setBannerStyle(0).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    IndexPreviewBean.DataBean.SysAdvertsBean sysAdvertsBean = sysAdverts.get(position);
                    // Adverts without a redirect URL are not clickable.
                    if (StringUtils.isEmpty(sysAdvertsBean.getRedirectUrl()))
                        return;
                    WmbbUtils.openWmbbScheme(getActivity(), "ajiat://host/jump?title=" + sysAdvertsBean.getAdName() + "&type=0&url=" + sysAdvertsBean.getRedirectUrl());
                }
            }).start();
        }
        bookAdapter.clear();

        // An empty or null list hides the strip and its "recent" label and shows the empty-state
        // layout instead.
        if (books != null && books.size() > 0) {
            header_book_recyclerview_id.setVisibility(View.VISIBLE);
            zuijin_shiyong_id.setVisibility(View.VISIBLE);
            // The listener is set again on every load that has books, replacing the previous one.
            zuijin_shiyong_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FileSaveManager.isLogin() && StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                        showShcoolView();
                        return;
                    }
                    if (!hasClazz) {
                        startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("startState", 1);
                    startActivity(BookListActivity.class, bundle);
                }
            });
            zanwu_layout_id.setVisibility(View.GONE);
            bookAdapter.addAll(books);
        } else {
            header_book_recyclerview_id.setVisibility(View.GONE);
            zuijin_shiyong_id.setVisibility(View.GONE);
            zanwu_layout_id.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the home preview (books and adverts), caches it, and redraws through loadViewData.
     * isLoad is passed to RxSubscriber, and only the retry button and a cold start pass true.
     */
    public void getRequest(boolean isLoad) {
        mRxManager.add(ApiRequest.QueryTeacherIndexPreview().subscribe(new RxSubscriber<IndexPreviewBean>(getActivity(), isLoad) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(IndexPreviewBean baseRespose) {
                if (baseRespose.success()) {
                    // A successful response that carries a message is only toasted: nothing is
                    // cached or redrawn.
                    if (!TextUtils.isEmpty(baseRespose.message)) {
                        ToastUitl.showShort(baseRespose.message);
                        return;
                    }
                    FileSaveManager.saveIndexPage(baseRespose);
                    books = baseRespose.getData().getBooks();
                    sysAdverts = baseRespose.getData().getSysAdverts();

                    error_view.setVisibility(View.GONE);
                    loadViewData();
                }

            }

            @Override
            protected void _onError(String message) {
                // With a cached index page the stale content stays on screen and no error panel
                // appears.
                if (FileSaveManager.getIndexPage() == null)
                    error_view.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Adapter position of the last tapped news row; read by getReadCount's response and by the
     * SHAXINNEWINFO event.
     */
    private int newinfo_position;

    /**
     * Reports a read of the given news item and writes the returned count into the tapped row. A
     * success with a message only toasts and leaves the row unchanged.
     */
    public void getReadCount(int newsId) {
        mRxManager.add(ApiRequest.getReadCount(newsId).subscribe(new RxSubscriber<CoinBeans>(getActivity(), false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(CoinBeans baseRespose) {
                if (baseRespose.success()) {
                    if (!TextUtils.isEmpty(baseRespose.message)) {
                        ToastUitl.showShort(baseRespose.message);
                        return;
                    }
                    int readCount = baseRespose.getData().getReadCount();
                    // The adapter holds every loaded page, so the tapped row is found by its position there.
                    if (newinfo_position < commonRecycleViewAdapter.getItemCount())
                        ((ListNewsBean.DataBean.NewsBean) commonRecycleViewAdapter.getAll().get(newinfo_position)).setReadCount(readCount);
                    commonRecycleViewAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Loads one news page. A refresh resets pageIndex to 0 and replaces the list, while a
     * load-more appends. Failed or empty responses roll pageIndex back, so after a load-more of
     * page 2 that returns nothing, pageIndex returns to 1 and the next pull-up asks for page 2
     * again.
     */
    public void getNewInfoRequest(final boolean isRefrsh) {
        if (isRefrsh)
            pageIndex = 0;
        // On a refresh, when a cached news response exists, the adapter is reset to it before the
        // network call and load-more is switched back on. The list is never blank while the request runs.
        if (isRefrsh && FileSaveManager.getNewInfo() != null && FileSaveManager.getNewInfo().getData() != null) {
            newInfoList = FileSaveManager.getNewInfo().getData().getNews();
            meterialRefreshLayout.setLoadMore(true);
            commonRecycleViewAdapter.clear();
            commonRecycleViewAdapter.addAll(newInfoList);
        }
        mRxManager.add(ApiRequest.ListNews(pageIndex, pageSize).subscribe(new RxSubscriber<ListNewsBean>(getActivity(), false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ListNewsBean baseRespose) {
                // Both spinners are closed on every response, whichever gesture started the
                // request.
                if (meterialRefreshLayout != null) {
                    meterialRefreshLayout.finishRefreshing();
                    meterialRefreshLayout.finishRefreshLoadMore();
                }
                if (baseRespose.success() && baseRespose.getData().getNews() != null && baseRespose.getData().getNews().size() > 0) {
                    if (!TextUtils.isEmpty(baseRespose.message)) {
                        ToastUitl.showShort(baseRespose.message);
                        return;
                    }
                    // Every non-empty page is passed to saveNewInfo, load-more pages included, and
                    // a later refresh first shows whatever getNewInfo returns.
                    FileSaveManager.saveNewInfo(baseRespose);
                    newInfoList = baseRespose.getData().getNews();
                    if (newInfoList != null && newInfoList.size() > 0) {
                        // Only a refresh clears the adapter before adding; load-more pages are
                        // appended after existing rows.
                        if (isRefrsh) {
                            meterialRefreshLayout.setLoadMore(true);
                            commonRecycleViewAdapter.clear();
                        }
                        commonRecycleViewAdapter.addAll(newInfoList);
                    } else {
                        if (pageIndex > 0) {
                            meterialRefreshLayout.setLoadMore(false);
                            ToastUitl.showShort("没有更多数据了！");
                        } else {
                            commonRecycleViewAdapter.clear();
                        }
                        if (pageIndex > 0)
                            pageIndex--;

                    }
                } else {

                    // With no cached news, a failed or empty first page clears the list; with a
                    // cache, the rows shown by the refresh stay.
                    if (pageIndex <= 0 && FileSaveManager.getNewInfo() == null)
                        commonRecycleViewAdapter.clear();
                    // A failed or empty load-more undoes its increment and tells the user there is
                    // no more data.
                    if (pageIndex > 0) {
                        pageIndex--;
                        ToastUitl.showShort("没有更多数据了！");
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                if (meterialRefreshLayout != null) {
                    meterialRefreshLayout.finishRefreshing();
                    meterialRefreshLayout.finishRefreshLoadMore();
                }
                // Same rollback as an empty response: pageIndex goes back one, and the list is
                // cleared only for page 0 with no cached news.
                if (pageIndex <= 0 && FileSaveManager.getNewInfo() == null)
                    commonRecycleViewAdapter.clear();
                if (pageIndex > 0)
                    pageIndex--;
            }
        }));
    }

    /**
     * Fetches the book filter dictionary and caches it for the bookstore. Only when isLoad is true
     * does a successful response also open BookstoreActivity with stratState 1.
     */
    public void getBookTypeListRequest(final boolean isLoad) {
        mRxManager.add(ApiRequest.QueryBookFilterDic().subscribe(new RxSubscriber<QueryBookFilterDicBean>(getActivity(), isLoad) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(QueryBookFilterDicBean baseRespose) {
                if (baseRespose.success() && baseRespose.getData() != null) {
                    FileSaveManager.saveQueryBookFilterDicBean(baseRespose);
                    if (isLoad) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("stratState", 1);
                        startActivity(BookstoreActivity.class, bundle);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Checks coarse location, fine location and phone state on API 23 and above. Any that are
     * missing are requested in one call with WRITE_PERMISSION_REQ_CODE, and the method returns
     * false. Below API 23, or when all are granted, it returns true.
     */
    private boolean checkPublishPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }
}
