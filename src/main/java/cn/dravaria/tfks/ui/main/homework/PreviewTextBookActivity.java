/*
 * Previews one book passed in by intent and lets the user either put it on the shelf or go on to
 * assigning work from it. initView reads the intent's list item and start mode, chooses the bottom
 * button, sets up the lists and queries the full book by id. Only a successful reply that carries
 * a book reveals the content and runs loadHeaderView, loadGirdView and loadUnitListView. The
 * bottom button reads the intent item's flags and the loaded book. A successful shelf request
 * posts RxBus refresh events, then either closes this and related screens or updates the button in
 * place.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

public class PreviewTextBookActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.book_work_img_id)
    ImageView bookWorkImgId;
    @BindView(R.id.book_work_name_id)
    TextView bookWorkNameId;

    @BindView(R.id.book_work_remack_id)
    TextView bookWorkRemackId;

    @BindView(R.id.cihui_recyview_id)
    RecyclerView cihui_recyview_id;

    /**
     * Lists the loaded book's units. loadUnitListView fills it only for the types Book and JFBook.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Holds the book returned by getListRequest. Until that arrives it is an empty bean, and the
     * bottom button's click handler does nothing while its book type is null.
     */
    QueryBookByIdBean.DataBean.BookBean listBean = new QueryBookByIdBean.DataBean.BookBean();
    @BindView(R.id.bottom_layout_id)
    RelativeLayout bottom_layout_id;

    @BindView(R.id.bottom_text_id)
    TextView bottom_text_id;

    @BindView(R.id.nulu_recyview_id)
    RecyclerView nuluRecyviewId;
    @BindView(R.id.preview_img_id)
    ImageView previewImgId;

    /**
     * Lists the loaded book's practice types, each row with an icon chosen by its type code.
     */
    CommonRecycleViewAdapter gridAdapter = null;

    @BindView(R.id.book_work_layout_view)
     ScrollView book_work_layout_view;

    @BindView(R.id.contrt_relayout_id)
    LinearLayout contrtRelayoutId;

    /**
     * Records the header variant loadHeaderView picked: 1 for CartoonNew, 0 for Book, 2 for any
     * other type.
     */
    private int state = 0;

    @BindView(R.id.jijie_des_id)
    TextView jijie_des_id;

    @BindView(R.id.jianjie_des_id)
    TextView jianjieDesId;
    @BindView(R.id.book_img_num_id)
    TextView book_img_num_id;
    @BindView(R.id.type_img_id)
    ImageView type_img_id;
    @BindView(R.id.book_num_id)
    TextView book_num_id;
    /**
     * The list item passed in under the extra key listBean. Its id drives the book query, and its
     * shelf and assignment flags choose the bottom button.
     */
    ListBooksBean.DataBean.ListBean dataList = new ListBooksBean.DataBean.ListBean();

    @BindView(R.id.work_mulu_id)
    TextView work_mulu_id;
    /**
     * Start mode from the intent. With 1, this screen stays open after a book is added to the
     * shelf; with any other value, it and several store screens close.
     */
    private int startState;

    @Override
    public int getLayoutId() {
        return R.layout.preview_textbook_view;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        // getExtras() must be non-null, so callers have to start this screen with extras.
        // getSerializable gives null when listBean is absent, and then no query is sent.
        dataList = (ListBooksBean.DataBean.ListBean) getIntent().getExtras().getSerializable("listBean");
              // getInt returns 0 when startState is missing, which behaves like any mode other
              // than 1.
              startState = getIntent().getExtras().getInt("startState");
    // The content stays hidden until the book query succeeds.
    book_work_layout_view.setVisibility(View.GONE);
        type_img_id.setVisibility(View.GONE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Chooses the bar from the intent item. If the book is not on the shelf, the bar shows the
        // shelf label. If it is on the shelf but not yet assigned, the assign label shows only
        // when startState is 1; otherwise the bar is hidden. If it is shelved and assigned, or the
        // item is null, the assign label shows. Example: shelved, not assigned, startState 0 gives
        // a hidden bar.
        if (dataList != null && !dataList.isHasInBookShelf()) {
            bottom_layout_id.setVisibility(View.VISIBLE);
            bottom_text_id.setText("加入书架");
        } else {
            if (dataList != null && !dataList.isHasBuzhi()) {
                if (startState != 1) {
                    bottom_layout_id.setVisibility(View.GONE);
                } else {
                    bottom_layout_id.setVisibility(View.VISIBLE);
                    bottom_text_id.setText("去布置作业");
                }

            } else {
                bottom_layout_id.setVisibility(View.VISIBLE);
                bottom_text_id.setText("去布置作业");
            }
        }
        titleView.setTitleText("书籍预览");

        bottom_text_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does nothing until the queried book is loaded. Chooses by isHasInBookShelf: false
                // sends the add-to-shelf request, true opens an assignment screen and closes this one.
                if (listBean == null || listBean.getBookType() == null) {
                    return;
                }
                if (dataList != null && !dataList.isHasInBookShelf()) {
                    addBookRequest(listBean.getId());
                } else {
                    // Asks book list screens to refresh before leaving, and passes the loaded book
                    // on under the key ListBean.
                    RxBus.getInstance().post("SHUAXIN_BOOKLIST", true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ListBean", listBean);
                    // JFBook opens the language screen, a phonics_textbook course opens the
                    // phonics screen, and every other book opens the general book work screen.
                    if (listBean.getBookType().equals("JFBook")) {
                        startActivity(LanguageActivity.class, bundle);
                    } else {
                        if (!StringUtils.isEmpty(listBean.getCourseType()) && listBean.getCourseType().equals("phonics_textbook")) {
                            startActivity(PhonicsActivity.class, bundle);
                        } else {
                            startActivity(BookWorkActivity.class, bundle);
                        }

                    }
                    finish();
                }
            }
        });

        // Picks the icon by practice type code. getPracticeType() must be non-null because equals
        // is called on it. An unlisted code sets no background on img1.
        gridAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean>(this, R.layout.preview_cihui_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean bean) {
                helper.setText(R.id.text_title_id, bean.getPracticeTypeDes());

                if (bean.getPracticeType().equals("zxlx")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_gamelx_img);
                } else if (bean.getPracticeType().equals("tkwly")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_tlisten_img);
                } else if (bean.getPracticeType().equals("ldkw")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_langtu_img);
                } else if (bean.getPracticeType().equals("dctx")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_tingxie_img);
                } else if (bean.getPracticeType().equals("chxx")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_cihuixx_img);
                } else if (bean.getPracticeType().equals("yyyd")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_yuanyin_img);
                } else if (bean.getPracticeType().equals("hbxt")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_huibenxt_img);
                } else if (bean.getPracticeType().equals("hbpy")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.i_huibenpy_img);
                } else if (bean.getPracticeType().equals("khlx")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.khlx_img_icon);
                } else if (bean.getPracticeType().equals("ywdd")) {
                    helper.getView(R.id.img1).setBackgroundResource(R.mipmap.ywdd_img_icon);
                }
            }

        };

        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>(this, R.layout.preview_item_book_view) {
            @Override
            public void convert(ViewHolderHelper helper, QueryBookByIdBean.DataBean.BookBean.BookUnitsBean bean) {
                helper.setText(R.id.unit_choice_name_id, bean.getUnitName());
                // Units with children get a nested, non-scrolling list whose adapter is built anew
                // on every bind. Units without children hide that area.
                if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                    helper.getView(R.id.bottom_recview_layout).setVisibility(View.VISIBLE);
                    RecyclerView view = (RecyclerView) helper.getView(R.id.choice_unit_item_recy_id);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PreviewTextBookActivity.this);
                    view.setLayoutManager(linearLayoutManager);
                    view.setHasFixedSize(true);
                    view.setNestedScrollingEnabled(false);
                    CommonRecycleViewAdapter adapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean>(PreviewTextBookActivity.this, R.layout.choice_unit_seestion_item_view) {
                        @Override
                        public void convert(ViewHolderHelper helper, QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean bean) {
                            helper.setText(R.id.unit_choice_item_name_id, bean.getUnitName());
                            helper.getConvertView().setBackgroundResource(R.color.white);
                        }
                    };
                    view.setAdapter(adapter);
                    if (bean.getChildren() != null) {
                        adapter.addAll(bean.getChildren());
                    }
                } else {
                    helper.getView(R.id.bottom_recview_layout).setVisibility(View.GONE);
                }
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };

        // Both managers refuse scrolling in either direction, so the lists are laid out at full
        // length inside the outer ScrollView instead of scrolling on their own.
        LinearLayoutManager linearManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cihui_recyview_id.setLayoutManager(linearManager);

        // This manager is the one given to the unit list.
        LinearLayoutManager having = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cihui_recyview_id.setHasFixedSize(true);
        cihui_recyview_id.setNestedScrollingEnabled(false);
        cihui_recyview_id.setAdapter(gridAdapter);

        nuluRecyviewId.setLayoutManager(having);
        nuluRecyviewId.setHasFixedSize(true);
        nuluRecyviewId.setNestedScrollingEnabled(false);
        nuluRecyviewId.setAdapter(commonRecycleViewAdapter);
        // Without an intent item no request is sent, so the content stays hidden.
        if (dataList != null) {
            getListRequest(dataList.getId());
        }
    }


    public void loadHeaderView() {

        // Runs only after a successful query, so listBean is the loaded book and getBookType()
        // must be non-null. CartoonNew shows the level (with a placeholder when it is empty) and
        // the intro, and hides the unit list. A tap on the preview image opens the video preview
        // with the book id.
        if (listBean.getBookType().equals("CartoonNew")) {
            state = 1;
            contrtRelayoutId.setVisibility(View.VISIBLE);
            nuluRecyviewId.setVisibility(View.GONE);
            book_num_id.setText("级别:" + (StringUtils.isEmpty(listBean.getLevel()) ? "无" : listBean.getLevel()));
            book_img_num_id.setVisibility(View.GONE);
            if (TextUtils.isEmpty(listBean.getIntro())) {
                jijie_des_id.setVisibility(View.GONE);
                jianjieDesId.setVisibility(View.GONE);
            } else {
                jijie_des_id.setVisibility(View.VISIBLE);
                jianjieDesId.setVisibility(View.VISIBLE);
                jianjieDesId.setText(listBean.getIntro());
            }
            ImageLoaderUtils.displayPublicRoundPhoto(this, previewImgId, listBean.getCoverImage(), 4);
            previewImgId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", listBean.getId());
                    startActivity(PreviewVedioActivity.class, bundle);

                }
            });
        } else if (listBean.getBookType().equals("Book")) {
            // Book shows the unit list. The tag icon appears only for the one type name checked
            // here.
            state = 0;
            nuluRecyviewId.setVisibility(View.VISIBLE);
            contrtRelayoutId.setVisibility(View.GONE);
            if (listBean.getBookTypeName().equals("英语")) {
                book_img_num_id.setVisibility(View.VISIBLE);
                book_img_num_id.setBackgroundResource(R.mipmap.game_tag_icon);
            } else {
                book_img_num_id.setVisibility(View.GONE);
            }

        } else {
            // Any other type, JFBook included, hides the tag and sets the type icon's background.
            state = 2;
            book_img_num_id.setVisibility(View.GONE);
            type_img_id.setBackgroundResource(R.mipmap.jiaofu_small_icon);
        }
        // Runs for every type. For example, subject Math with type name Book gives the line
        // Math/Book.
        ImageLoaderUtils.display(this, bookWorkImgId, listBean.getCoverImage());
        bookWorkNameId.setText(listBean.getName());
        bookWorkRemackId.setText(listBean.getSubjectName() + "/" + listBean.getBookTypeName());
    }

    /**
     * Appends rather than replaces, so each call adds rows. A null list is ignored.
     */
    public void loadGirdView(List<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean> list) {
        if (list != null) {
            gridAdapter.addAll(list);
        }
    }

    public void loadUnitListView(List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> list) {
        if (list != null) {
            // Units and the contents heading appear only for Book and JFBook. Other types and a
            // null list hide the heading and add no rows.
            if (listBean.getBookType().equals("Book") || listBean.getBookType().equals("JFBook")) {
                work_mulu_id.setVisibility(View.VISIBLE);
                commonRecycleViewAdapter.addAll(list);
            } else {
                work_mulu_id.setVisibility(View.GONE);
            }
        } else {
            work_mulu_id.setVisibility(View.GONE);
        }
    }


    public void getListRequest(String id) {

        // Sends the intent item's id together with its book type. dataList must be non-null here,
        // which initView checks before calling.
        mRxManager.add(ApiRequest.QueryBookById(id,dataList.getBookType())
                .subscribe(new RxSubscriber<QueryBookByIdBean>(PreviewTextBookActivity.this,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(QueryBookByIdBean bean) {
                        // A failed reply or a missing book leaves the screen hidden. Errors are
                        // ignored.
                        if (bean.success()) {
                            if (bean.getData().getBook() != null) {
                                book_work_layout_view.setVisibility(View.VISIBLE);
                                listBean = bean.getData().getBook();
                                // When the reply has no book id, the intent item's id is copied
                                // in, so the bean later forwarded by the bottom button carries
                                // one.
                                if(StringUtils.isEmpty(listBean.getBookId())){
                                    listBean.setBookId(dataList.getId());
                                }
                                // listBean must be assigned before these steps, because
                                // loadHeaderView and loadUnitListView both read its type.
                                loadHeaderView();
                                loadGirdView(bean.getData().getBook().getPracticeTypes());
                                loadUnitListView(bean.getData().getBook().getBookUnits());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }


    public void addBookRequest(String bookId) {

        // Sends the loaded book's type along with the id.
        mRxManager.add(ApiRequest.TeacherAddBookToBookShelf(bookId,listBean.getBookType())
                .subscribe(new RxSubscriber<BaseRespose>(PreviewTextBookActivity.this,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose.success()) {
                            // Shows the server message, or a default success toast when that
                            // message is empty.
                            if (StringUtils.isEmpty(respose.message)) {
                                ToastUitl.showShort("加入成功");
                            } else {
                                ToastUitl.showShort(respose.message);
                            }
                            // Three refresh events go out to other screens. BOOKSTORE_REFESH
                            // carries the intent item's id.
                            RxBus.getInstance().post("SHUAXIN_BOOKLIST", true);
                            RxBus.getInstance().post("BOOKSTORE_REFESH",dataList.getId());
                            RxBus.getInstance().post("SHUAXIN_HOME_BOOKLIST",true);
                            // In any mode other than 1, the search, resource type and bookstore
                            // screens are closed. An open book list is closed and restarted with
                            // type 0 and the start state, then this screen closes.
                            if(startState != 1){
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 0);
                                bundle.putInt("startState", startState);
                                AppManager.getAppManager().finishActivity(SearchActivity.class);
                                AppManager.getAppManager().finishActivity(ResourcesTypeActivity.class);
                                AppManager.getAppManager().finishActivity(BookstoreActivity.class);
                                if(AppManager.getAppManager().isExistenceActivity(BookListActivity.class)){
                                    AppManager.getAppManager().finishActivity(BookListActivity.class);
                                    startActivity(BookListActivity.class, bundle);
                                }
                                finish();
                            }else{

                                // In mode 1 the item is marked as shelved and assigned. The checks
                                // below therefore post the store refresh again through mRxManager
                                // and show the assign label.
                                dataList.setHasBuzhi(true);
                                dataList.setHasInBookShelf(true);
                                if (dataList != null && !dataList.isHasInBookShelf()) {
                                    bottom_layout_id.setVisibility(View.VISIBLE);
                                    bottom_text_id.setText("加入书架");
                                } else {
                                    mRxManager.post("BOOKSTORE_REFESH", dataList.getId());
                                    if (dataList != null && !dataList.isHasBuzhi()) {
                                        if (startState != 1) {
                                            bottom_layout_id.setVisibility(View.GONE);
                                        } else {
                                            bottom_layout_id.setVisibility(View.VISIBLE);
                                            bottom_text_id.setText("去布置作业");
                                        }

                                    } else {
                                        bottom_layout_id.setVisibility(View.VISIBLE);
                                        bottom_text_id.setText("去布置作业");
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }
}
