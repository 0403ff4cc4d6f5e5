/*
 * Shows a preview of the homework about to be assigned, built from a serialized bean passed in the
 * launching intent. initView copies out only the units and exercise types whose check flag is set,
 * then shows them in two nested lists, one for vocabulary and one for listen-and-talk, each unit
 * row holding an inner list of exercise rows. Each exercise row's preview button maps the type's
 * English code to a drawable through getId and opens it in a dialog via showTipsView. Confirming
 * caches the bean, posts it on RxBus under "CIHUI_DATA", asks AppManager to close two earlier
 * screens and then closes this one.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.QueryAppTypeByUnitBean;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.weavey.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览作业
 */

public class JobPreviewActivity extends BaseActivity {

    /**
     * Filled by JobPreviewActivity_ViewBinding from the layout given by getLayoutId; initView uses
     * every one of them, so binding must be done before it runs.
     */
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.pretime_id)
    TextView pretimeId;
    @BindView(R.id.cihui_title_id)
    TextView cihuiTitleId;
    @BindView(R.id.cihui_recyclerview)
    RecyclerView cihuiRecyclerview;
    @BindView(R.id.cihui_layout_id)
    RelativeLayout cihuiLayoutId;
    @BindView(R.id.listen_title_id)
    TextView listenTitleId;
    @BindView(R.id.listen_recyclerview)
    RecyclerView listenRecyclerview;
    @BindView(R.id.cihui_title_num_id)
    TextView cihui_title_num_id;
    @BindView(R.id.listen_title_num_id)
    TextView listen_title_num_id;
    @BindView(R.id.cihuilianxi_layout_id)
    RelativeLayout cihuilianxi_layout_id;
    @BindView(R.id.tililianxi_layout_id)
    RelativeLayout tililianxi_layout_id;

    /**
     * Replaced in initView by the intent extra; this default instance is never shown. It is this
     * bean, not the filtered lists, that is saved and posted on confirm.
     */
    private QueryAppTypeByUnitBean queryAppTypeByUnitBean = new QueryAppTypeByUnitBean();
    /**
     * Adapter of the vocabulary unit list; it starts empty and is filled in initView only when at
     * least one unit survives filtering.
     */
    private CommonRecycleViewAdapter workCommonRecycleViewAdapter = null;
    //听说练习
    private CommonRecycleViewAdapter ListenCommonRecycleViewAdapter = null;
    /**
     * Start as the bean's own lists and are then replaced by filtered copies holding only checked
     * exercise types.
     */
    private List<QueryAppTypeByUnitBean.DataBean.WordsBean> words;
    private List<QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean> listenAndTalk;

    /**
     * English type codes compared against getTypeEn() in getId; each string's value equals its
     * field name.
     */
    private String qwbs = "qwbs";
    private String qwgd = "qwgd";
    private String qwld = "qwld";
    private String gdxl = "gdxl";
    private String zztl = "zztl";
    private String dcbs = "dcbs";
    private String dcgc = "dcgc";
    private String dcgd = "dcgd";
    private String dcpaixu = "dcpaixu";
    private String dcpinxie = "dcpinxie";
    private String ktsc = "ktsc";
    private String tyxc = "tyxc";

    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    /**
     * Holds the dialog most recently opened by showTipsView; each call replaces it, and the
     * dialog's click listeners dismiss whatever this field holds when they fire.
     */
    AlertDialog alertDialog = null;

    @Override
    public void initView() {
        // Requires the intent to carry the "queryAppTypeByUnitBean" extra and the bean to have
        // non-null data; getExtras() or getData() returning null would throw here or in the next
        // lines.
        queryAppTypeByUnitBean = (QueryAppTypeByUnitBean) getIntent().getExtras().getSerializable("queryAppTypeByUnitBean");

        words = queryAppTypeByUnitBean.getData().getWords();
        listenAndTalk = queryAppTypeByUnitBean.getData().getListenAndTalk();

        /***
         * 过滤掉没有选中的单元
         */
        List<QueryAppTypeByUnitBean.DataBean.WordsBean> wordsBeanList = new ArrayList<>();
        List<QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean> listenAndTalkBeenList = new ArrayList<>();
        // For each unit, builds a new WordsBean with only its checked types plus the copied id and
        // section name. For example a unit with three types of which one is checked becomes a unit
        // with that one type, and a unit with none checked is dropped. New beans are made so the
        // original bean keeps its full lists.
        if (words != null) {
            for (int i = 0; i < words.size(); i++) {
                QueryAppTypeByUnitBean.DataBean.WordsBean wordsBean = new QueryAppTypeByUnitBean.DataBean.WordsBean();
                List<QueryAppTypeByUnitBean.DataBean.AppTypesBean> listappTypesBeen = words.get(i).getAppTypes();
                List<QueryAppTypeByUnitBean.DataBean.AppTypesBean> wordsAppTypesBeenList = new ArrayList<>();
                // A unit whose type list is null counts as having no checked types and is dropped.
                if (listappTypesBeen != null) {
                    for (int j = 0; j < listappTypesBeen.size(); j++) {
                        if (listappTypesBeen.get(j).isCheck()) {
                            wordsAppTypesBeenList.add(listappTypesBeen.get(j));
                        }
                    }
                }
                if (wordsAppTypesBeenList.size() > 0) {

                    wordsBean.setAppTypes(wordsAppTypesBeenList);
                    wordsBean.setId(words.get(i).getId());
                    wordsBean.setSectionName(words.get(i).getSectionName());

                    wordsBeanList.add(wordsBean);
                }
            }
            // Only replaced when the source list was non-null; a null list stays null and is
            // handled where the section is shown or hidden.
            words = wordsBeanList;
        }

        // Same filtering as above, applied to the listen-and-talk units.
        if (listenAndTalk != null) {
            for (int i = 0; i < listenAndTalk.size(); i++) {
                QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean listenAndTalkBean = new QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean();
                List<QueryAppTypeByUnitBean.DataBean.AppTypesBean> listappTypesBeen = listenAndTalk.get(i).getAppTypes();
                List<QueryAppTypeByUnitBean.DataBean.AppTypesBean> listenAndTalkTypesBeenList = new ArrayList<>();
                if (listappTypesBeen != null) {
                    for (int j = 0; j < listappTypesBeen.size(); j++) {
                        if (listappTypesBeen.get(j).isCheck()) {
                            listenAndTalkTypesBeenList.add(listappTypesBeen.get(j));
                        }
                    }
                }
                if (listenAndTalkTypesBeenList.size() > 0) {

                    listenAndTalkBean.setAppTypes(listenAndTalkTypesBeenList);
                    listenAndTalkBean.setId(listenAndTalk.get(i).getId());
                    listenAndTalkBean.setSectionName(listenAndTalk.get(i).getSectionName());

                    listenAndTalkBeenList.add(listenAndTalkBean);
                }
            }
            listenAndTalk = listenAndTalkBeenList;
        }

        // The counts, totals and times in these headers come straight from the bean's summary
        // fields and are not recomputed from the filtered lists.
        pretimeId.setText("约" + TimeUtil.loadTimeData(1, queryAppTypeByUnitBean.getData().getTime()) + "分钟内");
        cihui_title_num_id.setText("共" + queryAppTypeByUnitBean.getData().getChSize() + "个练习 词汇总量" + queryAppTypeByUnitBean.getData().getChNum() + " 预计约" + TimeUtil.loadTimeData(1, queryAppTypeByUnitBean.getData().getChTime()) + "分钟内");
        listen_title_num_id.setText("共" + queryAppTypeByUnitBean.getData().getTsSize() + "个练习 词汇总量" + queryAppTypeByUnitBean.getData().getTsNum() + " 预计约" + TimeUtil.loadTimeData(1, queryAppTypeByUnitBean.getData().getTsTime()) + "分钟内");

        titleView.setTitleText("确认布置");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        // Runs in order: cache the bean through FileSaveManager, post it to RxBus subscribers
        // under "CIHUI_DATA", ask AppManager to finish the two earlier screens, then finish this
        // one.
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //做一次本地存储作为缓存
                FileSaveManager.saveQueryAppTypeByUnitBean(queryAppTypeByUnitBean);
                /**
                 * 返回页面并刷新已选择的单元和习题集合
                 */
                RxBus.getInstance().post("CIHUI_DATA", queryAppTypeByUnitBean);
                // Finishing these as well means the user does not land back on the unit or detail
                // screens after confirming.
                AppManager.getAppManager().finishActivity(BookWorkDetailActivty.class);
                AppManager.getAppManager().finishActivity(ChoiceUnitActivity.class);
                finish();
            }
        });
        //返回
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Scrolling is turned off in both directions, and nested scrolling is disabled below, so
        // this RecyclerView never scrolls on its own.
        cihuiRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Tells RecyclerView that adapter changes do not change its own size.
        cihuiRecyclerview.setHasFixedSize(true);
        cihuiRecyclerview.setNestedScrollingEnabled(false);
        // Binds one unit row: sets the section name and gives the row's inner RecyclerView a new
        // non-scrolling layout manager and a new adapter over that unit's checked types.
        workCommonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.WordsBean>(this, R.layout.job_preview_session_view) {
            @Override
            public void convert(ViewHolderHelper helper, final QueryAppTypeByUnitBean.DataBean.WordsBean sessionBean) {
                helper.setText(R.id.session_name_id, sessionBean.getSectionName());
                // The layout manager and adapter are set on every bind, so a recycled row always
                // shows the current unit's types rather than those of the unit it last held.
                RecyclerView sessionRecyclerView = (RecyclerView) helper.getView(R.id.session_recyclerview_id);
                sessionRecyclerView.setLayoutManager(new FullyLinearLayoutManager(JobPreviewActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                sessionRecyclerView.setHasFixedSize(true);
                sessionRecyclerView.setNestedScrollingEnabled(false);
                // After filtering every unit has a non-empty type list, so this check only matters
                // for data not passed through the filter.
                if (sessionBean.getAppTypes() != null) {
                    sessionRecyclerView.setAdapter(new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.AppTypesBean>(JobPreviewActivity.this, R.layout.job_preview_item_view, sessionBean.getAppTypes()) {
                        @Override
                        public void convert(ViewHolderHelper helper, final QueryAppTypeByUnitBean.DataBean.AppTypesBean appTypesBean) {
                            helper.setImageUrl(R.id.cihui_img_id, appTypesBean.getLogo());
                            // The row text is the Chinese type name, a line break, and the
                            // estimate TimeUtil.loadTimeData builds from the type's count and
                            // duration.
                            helper.setText(R.id.cihui_name_text_id, appTypesBean.getTypeCn() + "\n预计：约" + TimeUtil.loadTimeData(appTypesBean.getCount(), appTypesBean.getDurationTime()) + "分钟内");
                            helper.getView(R.id.preview_text_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // getTypeEn() must be non-null, since getId calls equals on
                                    // it; an unknown code maps to 0 and the dialog opens with no
                                    // image.
                                    showTipsView(getId(appTypesBean.getTypeEn()));
                                }
                            });
                        }
                    });
                }
            }
        };

        cihuiRecyclerview.setAdapter(workCommonRecycleViewAdapter);
        //如果没有要布置作业的单元 则隐藏相应的控件
        if(words != null && words.size() > 0) {
            cihuilianxi_layout_id.setVisibility(View.VISIBLE);
            workCommonRecycleViewAdapter.addAll(words);
        } else {
            cihuilianxi_layout_id.setVisibility(View.GONE);
        }

        // Same non-scrolling setup for the listen-and-talk list.
        listenRecyclerview.setLayoutManager(new FullyLinearLayoutManager(JobPreviewActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        listenRecyclerview.setHasFixedSize(true);
        listenRecyclerview.setNestedScrollingEnabled(false);
        // Mirrors the vocabulary adapter, using the same row and item layouts for listen-and-talk
        // units.
        ListenCommonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean>(this, R.layout.job_preview_session_view) {
            @Override
            public void convert(ViewHolderHelper helper, final QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean sessionBean) {
                helper.setText(R.id.session_name_id, sessionBean.getSectionName());
                RecyclerView sessionRecyclerView = (RecyclerView) helper.getView(R.id.session_recyclerview_id);
                sessionRecyclerView.setLayoutManager(new FullyLinearLayoutManager(JobPreviewActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                sessionRecyclerView.setHasFixedSize(true);
                sessionRecyclerView.setNestedScrollingEnabled(false);
                if (sessionBean.getAppTypes() != null) {
                    sessionRecyclerView.setAdapter(new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.AppTypesBean>(JobPreviewActivity.this, R.layout.job_preview_item_view, sessionBean.getAppTypes()) {
                        @Override
                        public void convert(ViewHolderHelper helper, final QueryAppTypeByUnitBean.DataBean.AppTypesBean appTypesBean) {
                            helper.setImageUrl(R.id.cihui_img_id, appTypesBean.getLogo());
                            helper.setText(R.id.cihui_name_text_id, appTypesBean.getTypeCn() + "\n预计：约" + TimeUtil.loadTimeData(appTypesBean.getCount(), appTypesBean.getDurationTime()) + "分钟内");
                            helper.getView(R.id.preview_text_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showTipsView(getId(appTypesBean.getTypeEn()));
                                }
                            });
                        }
                    });
                }
            }
        };
        listenRecyclerview.setAdapter(ListenCommonRecycleViewAdapter);

        // The listen-and-talk section is hidden by the same rule as the vocabulary section.
        if(listenAndTalk != null && listenAndTalk.size() > 0) {
            tililianxi_layout_id.setVisibility(View.VISIBLE);
            ListenCommonRecycleViewAdapter.addAll(listenAndTalk);
        } else {
            tililianxi_layout_id.setVisibility(View.GONE);
        }

    }


    /**
     * Opens a dialog showing the drawable int_id. Its content is at least 70% of the screen height
     * tall, and its window is 70% of the screen width, centered; for a 1080×1920 screen that is a
     * minimum height of 1344 and a width of 756.
     */
    public void showTipsView(int int_id) {
        View tips_view = View.inflate(this, R.layout.show_img_view, null);
        ScreenSizeUtils ssu = ScreenSizeUtils.getInstance(this);
        int minHeight = (int) (ssu.getScreenHeight() * (0.7f));
        tips_view.setMinimumHeight(minHeight);
        alertDialog = new AlertDialog.Builder(this, R.style.NormalDialogStyle)
                .setView(tips_view).create();
        ImageView show_img_id = (ImageView) tips_view.findViewById(R.id.showimg_id);
        ImageView showimg_delete_id = (ImageView) tips_view.findViewById(R.id.showimg_delete_id);
        // Set as the background, so passing 0 clears it and shows an empty image.
        show_img_id.setBackgroundResource(int_id);
        show_img_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        showimg_delete_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // The window size and gravity are applied after show() so the dialog's own layout pass
        // does not replace them.
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ssu.getScreenWidth() * 0.7f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Maps an English type code to a preview drawable. Every branch assigns the result, so the
     * starting value is never returned: "dcgd" gives dcgdu_icon_bg, "qwbs" and "qwgd" both give
     * qwgt_icon_bg, and any unlisted code such as "abc" gives 0. A null code throws.
     */
    public int getId(String moudle) {
        int i = R.mipmap.qwgt_icon_bg;
        if (moudle.equals(dcbs)) {
            i = R.mipmap.dcbs_icon_bg;
        } else if (moudle.equals(dcgc)) {
            i = R.mipmap.dcgc_icon_bg;
        } else if (moudle.equals(dcgd)) {
            i = R.mipmap.dcgdu_icon_bg;
        } else if (moudle.equals(dcpaixu)) {
            i = R.mipmap.dcpaixun_icon_bg;
        } else if (moudle.equals(dcpinxie)) {
            i = R.mipmap.dcpx_icon_bg;
        } else if (moudle.equals(ktsc)) {
            i = R.mipmap.ktsc_icon_bg;
        } else if (moudle.equals(tyxc)) {
            i = R.mipmap.tyxc_icon_bg;
        } else if (moudle.equals(qwbs) || moudle.equals(qwgd)) {
            i = R.mipmap.qwgt_icon_bg;
        } else if (moudle.equals(qwld)) {
            i = R.mipmap.qwld_icon_bg;
        } else if (moudle.equals(gdxl)) {
            i = R.mipmap.gdxlian_icon_bg;
        } else if (moudle.equals(zztl)) {
            i = R.mipmap.jztl_icon_bg;
        } else {
            i = 0;
        }

        return i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.job_preview_view;
    }

    /**
     * Left empty because this screen uses no presenter and takes its data only from the intent.
     */
    @Override
    public void initPresenter() {
    }
}
