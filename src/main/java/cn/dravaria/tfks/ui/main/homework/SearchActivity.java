/*
 * Searches a book catalog, shows the matches in a list, and falls back to a flow of suggested
 * search words. initView sets up the title bar's search box and builds the result adapter, then
 * calls getBookListRequest to load the suggestion tags. The keyboard's search action or a tag tap
 * calls getListRequest, which refills the list and decides which of the list, the tags or the
 * error view is visible. The booklist field holds the current results and is shared with the
 * BOOKSTORE_REFESH handler registered in initPresenter, which updates shelf flags in place.
 * Tapping a result opens PreviewTextBookActivity and passes startState on to it.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.bean.QuerySearchWordsBeans;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar title_view;
    @BindView(R.id.my_book_list_id)
    RecyclerView my_book_list_id;
    /**
     * Current search results; replaced on each successful search so the shelf-update handler sees
     * the latest results.
     */
    private List<ListBooksBean.DataBean.ListBean> booklist = new ArrayList<>();
    CommonRecycleViewAdapter bookListAdapter = null;
    @BindView(R.id.guige_recyclerview)
    TagFlowLayout guige_recyclerview;
    @BindView(R.id.tuijian_search_layout_id)
    RelativeLayout tuijianSearchLayoutId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Read from the launching intent's extras; when it is 1, tapping an on-shelf result also sets
     * that result's HasBuzhi flag. It is forwarded to the preview screen in every case.
     */
    private int startState;
    /**
     * Suggested search words; getListRequest checks whether this is non-empty to choose between
     * showing the tags and showing the error view on an empty result.
     */
    private List<QuerySearchWordsBeans.DataBean.ItemsBean> items = new ArrayList<>();
    private TagAdapter tagAdapter = null;


    @Override
    public void initPresenter() {
        // Marks the book with the received id as being on the shelf
        mRxManager.on("BOOKSTORE_REFESH", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                // The event payload is expected to be a book id String; null is ignored, and any
                // other type would fail the cast below.
                if (obj == null) {
                    return;
                }
                if (booklist == null) {
                    return;
                }
                String bookId = (String) obj;
                // Every entry with a matching id is flagged, so duplicates of one id all change;
                // the list is redrawn even when nothing matched.
                for (int i = 0; i < booklist.size(); i++) {
                    ListBooksBean.DataBean.ListBean listBean = booklist.get(i);
                    if (bookId.equals(listBean.getId())) {
                        listBean.setHasInBookShelf(true);
                    }
                }
                bookListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_view;
    }

    @Override
    public void initView() {
        startState = getIntent().getExtras().getInt("startState");
        error_view.setVisibility(View.GONE);
        error_id_text.setText("没有搜索到相关书籍");
        title_view.setBackVisibility(false);
        title_view.setSearchVisibility(true);
        title_view.setRightTitleVisibility(true);
        title_view.setRightTitle("取消");
        title_view.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_view.getSearch_book_name_id().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action starts a query, and blank or whitespace-only input
                // shows a toast instead. Returning false leaves the action unconsumed in every
                // case.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(title_view.getSearch_book_name_id().getText().toString().trim())) {
                        ToastUitl.showShort("输入内容不能为空!");
                        return false;
                    }
                    // The untrimmed text is sent as the keyword; type 0 and grade 0 become empty
                    // filters in getListRequest, and the loading dialog is shown.
                    getListRequest(0, "", title_view.getSearch_book_name_id().getText().toString(), "", 0, true, true);
                }
                return false;
            }
        });
        // Showing the keyboard is posted to the main thread 200 ms later rather than run during
        // initView.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(title_view.getSearch_book_name_id(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
        my_book_list_id.setLayoutManager(new LinearLayoutManager(this));
        bookListAdapter = new CommonRecycleViewAdapter<ListBooksBean.DataBean.ListBean>(this, R.layout.book_work_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ListBooksBean.DataBean.ListBean listBean) {

                // Rows are rebound from the bean each time, so both visibility branches are needed
                // to reset recycled views.
                if (listBean.isHasInBookShelf()) {
                    helper.getView(R.id.is_add_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.is_add_id).setVisibility(View.GONE);
                }
                helper.setText(R.id.book_work_name_id, listBean.getName());
                helper.setText(R.id.book_work_remack_id, "");
                helper.getView(R.id.book_num_id).setVisibility(View.GONE);
                // Book and CartoonNew get their own type icons, and any other type clears the icon
                // with resource 0. Only Book rows show the extra tag badge.
                if (listBean.getBookType().equals("Book")) {
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.jiaocai_small_icon);
                } else if (listBean.getBookType().equals("CartoonNew")) {
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.huiben_small_icon);
                } else {
                    helper.setImageBackgroundRes(R.id.type_img_id, 0);
                }
                if (listBean.getBookType().equals("Book")) {
                    helper.getView(R.id.book_img_num_id).setVisibility(View.VISIBLE);
                    helper.getView(R.id.book_img_num_id).setBackgroundResource(R.mipmap.game_tag_icon);
                } else {
                    helper.getView(R.id.book_img_num_id).setVisibility(View.GONE);
                }
                helper.setImageUrl(R.id.book_work_img_id, listBean.getCoverImage());

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This mutates the same bean that is put into the bundle below, so the
                        // preview screen receives the updated flag.
                        if (startState == 1) {
                            if (listBean.isHasInBookShelf()) {
                                listBean.setHasBuzhi(true);
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("startState", startState);
                        bundle.putSerializable("listBean", listBean);
                        SearchActivity.this.startActivity(PreviewTextBookActivity.class, bundle);
                    }
                });
            }
        };
        my_book_list_id.setAdapter(bookListAdapter);
        // Suggestion tags are requested once, when the screen opens.
        getBookListRequest();
    }

    public void getBookListRequest() {
        // The true argument matches the isShowDialog role in getListRequest, and mRxManager holds
        // the subscription.
        mRxManager.add(ApiRequest.QuerySearchWords().subscribe(new RxSubscriber<QuerySearchWordsBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(QuerySearchWordsBeans classBeans) {
                // Tags are replaced only when the response succeeds with non-null data and items;
                // otherwise the previous items and adapter stay as they were.
                if (classBeans.success() && classBeans.getData() != null) {
                    if (classBeans.getData().getItems() != null) {
                        items = classBeans.getData().getItems();
                        tagAdapter = new TagAdapter<QuerySearchWordsBeans.DataBean.ItemsBean>(items) {
                            @Override
                            public View getView(FlowLayout parent, int position, QuerySearchWordsBeans.DataBean.ItemsBean item) {
                                final QuerySearchWordsBeans.DataBean.ItemsBean specificationData = item;
                                View itemView = LayoutInflater.from(mContext).inflate(R.layout.search_zsygrid_item_view, null);
                                TextView text_name_id = (TextView) itemView.findViewById(R.id.text_name_id);
                                text_name_id.setText(specificationData.getName());
                                // A tag tap searches for its word and also copies that word into
                                // the search box, so a later keyboard search repeats it.
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getListRequest(0, "", specificationData.getName(), "", 0, true, true);
                                        title_view.getSearch_book_name_id().setText(specificationData.getName());
                                    }
                                });
                                return itemView;
                            }
                        };
                        guige_recyclerview.setAdapter(tagAdapter);
                    }
                }
            }

            // Failures are ignored, and the tag area keeps whatever it already showed.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    public void getListRequest(int type, String category, String keyword, String publisher, int grade, boolean isShowDialog, boolean isRefresh) {
        // A numeric filter becomes a string only when it is non-zero: grade 3 gives "3" and grade
        // 0 gives an empty string, and type is converted the same way.
        String keyword1 = grade != 0 ? String.valueOf(grade) : "";
        String category1 = type != 0 ? String.valueOf(type) : "";
        mRxManager.add(ApiRequest.ListBooks(category1, category, keyword, publisher, keyword1, "", 0, 2000).subscribe(new RxSubscriber<ListBooksBean>(this, isShowDialog) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ListBooksBean listBooksBean) {
                // On success the adapter is cleared before visibility is chosen. A failed or
                // empty-data response leaves the old rows and the list's visibility untouched and
                // only shows the error view.
                if (listBooksBean.success() && listBooksBean.getData() != null && listBooksBean.getData().getList() != null) {
                    bookListAdapter.clear();
                    if (listBooksBean.getData().getList() != null && listBooksBean.getData().getList().size() > 0) {
                        error_view.setVisibility(View.GONE);
                        my_book_list_id.setVisibility(View.VISIBLE);
                        guige_recyclerview.setVisibility(View.GONE);
                        tuijianSearchLayoutId.setVisibility(View.GONE);
                    } else {
                        error_view.setVisibility(View.GONE);
                        my_book_list_id.setVisibility(View.GONE);
                        // For an empty result, loaded suggestion tags are shown again together
                        // with a toast; if there are no tags, the error view is shown instead.
                        if (items != null && items.size() > 0) {
                            error_view.setVisibility(View.GONE);
                            tuijianSearchLayoutId.setVisibility(View.VISIBLE);
                            guige_recyclerview.setVisibility(View.VISIBLE);
                            ToastUitl.showShort("没有搜索到相关书籍");
                        } else {
                            error_view.setVisibility(View.VISIBLE);
                            tuijianSearchLayoutId.setVisibility(View.GONE);
                            guige_recyclerview.setVisibility(View.GONE);
                        }
                    }
                    // Stored after the visibility switch so the shelf-update handler works on
                    // these results; an empty list still replaces the previous one.
                    booklist = listBooksBean.getData().getList();
                    bookListAdapter.addAll(booklist);
                } else {
                    error_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message) {
                // Request errors show the error view without clearing the adapter or hiding the
                // list.
                error_view.setVisibility(View.VISIBLE);
            }
        }));
    }

}
