/*
 * Shows the teacher's bookshelf as a paged list that loads in pages of 20 and supports
 * pull-to-refresh and load-more. getListRequest fetches one page and either replaces or extends
 * both the adapter and the local list mirror, and pageIndex is moved back when a page comes back
 * empty or fails. Tapping a row either opens a book screen or, when the launch "type" is not 0,
 * posts the chosen book on the RxBus and closes. Edit mode reveals per-row delete buttons, and a
 * successful delete reloads page 0. The filter dictionary is cached through FileSaveManager before
 * the bookstore screen is opened.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * des:书架页面
 */

public class BookListActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.booklist_recyclerview)
    RecyclerView booklistRecyclerview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    @BindView(R.id.find_book_id)
    ImageView findBookId;
    @BindView(R.id.total_book_num_id)
    TextView total_book_num_id;
    /**
     * Edit-mode flag read by convert on every bind, so flipping it only takes effect after the
     * adapter is notified.
     */
    private boolean isEdit;
    /**
     * Launch mode from the intent: 0 means rows open a book screen, and any other value means rows
     * return the chosen book to the caller.
     */
    private int type;
    /**
     * Zero-based page being requested. Load-more raises it before the request, and the handlers
     * lower it again when that page yields nothing.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Mirrors every row held by the adapter; its size is the total shown in total_book_num_id.
     */
    private List<QueryBookByIdBean.DataBean.BookBean> list = new ArrayList<>();
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Read from the intent and passed on to BookstoreActivity in the bundle.
     */
    private int startState;

    @Override
    public int getLayoutId() {
        return R.layout.booklist_view;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The adapter must be assigned before getListRequest runs at the end, because the response
     * handlers and the edit toggle call methods on commonRecycleViewAdapter.
     */
    @Override
    public void initView() {
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无书籍");
        // The intent must carry extras, or getExtras() returns null and this line throws. A
        // missing key reads as 0, which selects the open-book behaviour.
        type = getIntent().getExtras().getInt("type");
        startState=getIntent().getExtras().getInt("startState");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("我的书架");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("编辑");
        // Toggles edit mode and rebinds every row, so convert shows or hides each row's delete
        // button and the right-hand title switches between 编辑 and 取消.
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    isEdit = false;
                    titleView.setRightTitle("编辑");
                    commonRecycleViewAdapter.notifyDataSetChanged();
                } else {
                    isEdit = true;
                    titleView.setRightTitle("取消");
                    commonRecycleViewAdapter.notifyDataSetChanged();
                }
            }
        });
        // The layout manager refuses to scroll in either direction, and nested scrolling is
        // disabled below, so the list does not scroll by itself.
        booklistRecyclerview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        booklistRecyclerview.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 1));
        booklistRecyclerview.setHasFixedSize(true);
        booklistRecyclerview.setNestedScrollingEnabled(false);
        refresh.setIsOverLay(false);
        refresh.setWaveShow(false);
        refresh.setLoadMore(true);
        // Both callbacks wait 300 ms before requesting. A refresh always reloads page 0, while
        // load-more requests the next page.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getListRequest(true);
                    }
                }, 300);
            }

            @Override
            public void onfinish() {

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request, so the response handlers see the new page. If
                        // that page is empty or fails, they lower it again; for example 2 becomes
                        // 3 and goes back to 2.
                        pageIndex++;
                        getListRequest(false);
                    }
                }, 300);
            }
        });
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean>(this, R.layout.book_work_item_view) {

            @Override
            public void convert(ViewHolderHelper helper, final QueryBookByIdBean.DataBean.BookBean listBean) {
                helper.setText(R.id.book_work_name_id, listBean.getName());
                helper.setText(R.id.book_work_remack_id, listBean.getSubjectName() + "/" + listBean.getBookTypeName());
                helper.getView(R.id.book_num_id).setVisibility(View.VISIBLE);
                // "Book" and "CartoonNew" each get their own type icon. Any other type gets
                // resource 0, which clears an icon left over from a recycled row.
                if (listBean.getBookType().equals("Book")) {
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.jiaocai_small_icon);
                } else if (listBean.getBookType().equals("CartoonNew")) {
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.huiben_small_icon);
                }else {
                    helper.setImageBackgroundRes(R.id.type_img_id,0);

                }

                // The delete button captures this row's book id, so tapping it deletes exactly the
                // bound book.
                if (isEdit) {
                    helper.getView(R.id.back_cha_blue).setVisibility(View.VISIBLE);
                    helper.getView(R.id.back_cha_blue).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TeacherDeleteBookToBookShelf(listBean.getId());
                        }
                    });
                } else
                    helper.getView(R.id.back_cha_blue).setVisibility(View.GONE);
                helper.getView(R.id.book_num_id).setVisibility(View.GONE);
                // The game tag is shown only for a "Book" whose subject name is 英语, and it is
                // hidden in every other case so recycled rows don't keep it.
                if (listBean.getBookType().equals("Book")) {
                    if (listBean.getSubjectName().equals("英语")) {
                        helper.getView(R.id.book_img_num_id).setVisibility(View.VISIBLE);
                        helper.getView(R.id.book_img_num_id).setBackgroundResource(R.mipmap.game_tag_icon);
                    } else {
                        helper.getView(R.id.book_img_num_id).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.book_img_num_id).setVisibility(View.GONE);
                }
                helper.setImageUrl(R.id.book_work_img_id, listBean.getCoverImage());
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In type 0, "JFBook" opens LanguageActivity, a non-empty courseType of
                        // "phonics_textbook" opens PhonicsActivity, and anything else opens
                        // BookWorkActivity, each receiving the book as "ListBean".
                        if (type == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ListBean", listBean);
                            if (listBean.getBookType().equals("JFBook")) {
                                startActivity(LanguageActivity.class, bundle);
                            }else if(!StringUtils.isEmpty(listBean.getCourseType())&&listBean.getCourseType().equals("phonics_textbook")){
                                startActivity(PhonicsActivity.class, bundle);
                            }
                            else {
                                startActivity(BookWorkActivity.class, bundle);
                            }
                        } else {
                            // Hands the selected book to whatever subscribed to "CHANGEBOOK", then
                            // closes so the caller is shown again.
                            RxBus.getInstance().post("CHANGEBOOK", listBean);
                            finish();
                        }
                    }
                });


            }

        };
        booklistRecyclerview.setAdapter(commonRecycleViewAdapter);
        // Loads page 0 and fetches the filter dictionary in the background, without opening the
        // bookstore.
        getListRequest(true);
        getBookTypeListRequest(false);
        // Any "SHUAXIN_BOOKLIST" event received through mRxManager reloads the shelf from page 0
        // and refreshes the filter dictionary.
        mRxManager.on("SHUAXIN_BOOKLIST", new Action1<Object>() {
            @Override
            public void call(Object o) {
                getListRequest(true);
                getBookTypeListRequest(false);
            }
        });

    }

    @OnClick(R.id.find_book_id)
    public void onViewClicked() {
        // With a cached dictionary, the bookstore opens at once. Otherwise the dictionary is
        // fetched with isLoad true, and the bookstore opens only after that fetch succeeds.
        if (FileSaveManager.getQueryBookFilterDicBean() != null) {
            Bundle bundle=new Bundle();
            bundle.putInt("stratState",startState);
            startActivity(BookstoreActivity.class,bundle);
        } else {
            getBookTypeListRequest(true);
        }
    }

    /**
     * 获取书架列表
     */
    public void getListRequest(final boolean isRefrsh) {
        // A refresh restarts from page 0, while load-more keeps the pageIndex that the caller
        // already raised.
        if (isRefrsh)
            pageIndex = 0;
        mRxManager.add(ApiRequest.ListBookFromTeacherBookShelf(pageIndex, pageSize).subscribe(new RxSubscriber<QueryBookByIdBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(QueryBookByIdBean queryBookByIdBean) {
                // Both spinners are stopped whatever the outcome, so neither refresh nor load-more
                // stays stuck.
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishRefreshLoadMore();
                }
                // The response counts as usable only when it reports success and both the data and
                // its list are non-null. Anything else falls to the failure branch below.
                if (queryBookByIdBean.success() && queryBookByIdBean.getData() != null && queryBookByIdBean.getData().getList() != null) {
                    if (queryBookByIdBean.getData().getList().size() > 0) {
                        error_view.setVisibility(View.GONE);
                        // A refresh replaces the contents and turns load-more back on. A later
                        // page is appended to the existing contents.
                        if (isRefrsh) {
                            refresh.setLoadMore(true);
                            list.clear();
                            list.addAll(queryBookByIdBean.getData().getList());
                            // The adapter is emptied first, so the shared addAll below leaves only
                            // this page on refresh.
                            commonRecycleViewAdapter.clear();
                        } else {
                            list.addAll(queryBookByIdBean.getData().getList());
                        }
                        commonRecycleViewAdapter.addAll(queryBookByIdBean.getData().getList());
                        total_book_num_id.setVisibility(View.VISIBLE);
                        // The count is the mirror's size, so it reflects every loaded page. For
                        // example, pages of 20 and 5 rows give 共有 25 本书.
                        total_book_num_id.setText(Html.fromHtml("共有 <font color='#2DB5FF'><big>" + list.size() + "</big></font> 本书"));
                    } else {
                        // An empty first page means the shelf itself is empty, so the count is
                        // hidden and the empty view is shown. An empty later page means the end
                        // has been reached, so load-more is disabled and a toast is shown.
                        if (pageIndex <= 0) {
                            total_book_num_id.setVisibility(View.GONE);
                            error_view.setVisibility(View.VISIBLE);
                            list.clear();
                            commonRecycleViewAdapter.clear();
                        } else {
                            refresh.setLoadMore(false);
                            ToastUitl.showShort("没有更多数据了！");
                        }
                        // Undoes the increment made by load-more, so the next load-more asks for
                        // the same page again.
                        if (pageIndex > 0)
                            pageIndex--;
                    }
                } else {
                    // A failed or malformed first page clears the shelf and shows the empty view.
                    // A failed later page keeps the rows already shown.
                    if (pageIndex <= 0) {
                        total_book_num_id.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        list.clear();
                        commonRecycleViewAdapter.clear();
                    }
                    if (pageIndex > 0)
                        pageIndex--;
                }


            }

            @Override
            protected void _onError(String message) {
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishRefreshLoadMore();
                }
                // On a network or parse error, the same rule applies: page 0 clears the list and
                // shows the empty view, while later pages roll pageIndex back.
                if (pageIndex <= 0) {
                    total_book_num_id.setVisibility(View.GONE);
                    error_view.setVisibility(View.VISIBLE);
                    list.clear();
                    commonRecycleViewAdapter.clear();
                }
                if (pageIndex > 0)
                    pageIndex--;

            }

        }));
    }

    /**
     * 获取书籍筛选信息
     */
    public void getBookTypeListRequest(final boolean isLoad) {
        mRxManager.add(ApiRequest.QueryBookFilterDic().subscribe(new RxSubscriber<QueryBookFilterDicBean>(this, isLoad) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(QueryBookFilterDicBean queryBookFilterDicBean) {
                if (queryBookFilterDicBean.success()) {
                    if (queryBookFilterDicBean.getData() != null) {
                        // Only a successful response with non-null data is cached. On failure
                        // nothing is stored, so the next find_book_id tap fetches again.
                        FileSaveManager.saveQueryBookFilterDicBean(queryBookFilterDicBean);
                        if(isLoad) {
                            Bundle bundle=new Bundle();
                            bundle.putInt("stratState",startState);
                            startActivity(BookstoreActivity.class,bundle);
                        }
                    }
                }


            }

            @Override
            protected void _onError(String message) {


            }

        }));
    }

    /**
     * 删除书籍
     */
    public void TeacherDeleteBookToBookShelf(String id) {
        mRxManager.add(ApiRequest.TeacherDeleteBookToBookShelf(id).subscribe(new RxSubscriber<BaseRespose>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose baseRespose) {

                if (baseRespose.success()) {
                    // The server message is shown when it is present, and a default success text
                    // is shown otherwise.
                    if (StringUtils.isEmpty(baseRespose.message))
                        ToastUitl.showShort("删除成功");
                    else
                        ToastUitl.showShort(baseRespose.message);
                    // Tells other screens listening for "SHUAXIN_HOME_BOOKLIST" that the shelf
                    // changed, then reloads this list from page 0.
                    mRxManager.post("SHUAXIN_HOME_BOOKLIST", true);
                    getListRequest(true);

                }


            }

            @Override
            protected void _onError(String message) {


            }

        }));
    }

}
