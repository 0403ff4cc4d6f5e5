/*
 * Shows one tab of a book catalogue as a three-column grid that loads page by page from
 * ApiRequest.ListBooks, with pull-to-refresh and load-more. initView picks the book type from the
 * "position" argument, builds the adapter and sends the first request. Refresh, load-more and
 * refreshSelectData all go through getListRequest, whose response handlers share pageIndex,
 * listGeneration and booklist with it. An RxManager "BOOKSTORE_REFESH" event carrying a book id
 * marks matching books as on the shelf. Tapping a book opens PreviewTextBookActivity with that
 * book and startState, while the filter button posts "STORESHAIXUAN" so a chosen filter can come
 * back through refreshSelectData.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.ui.main.homework.PreviewTextBookActivity;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.jaydenxiao.common.base.BaseNewFragment;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BookStoreFragment extends BaseNewFragment {

    @BindView(R.id.checkwork_fragment)
    RecyclerView checkworkFragment;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.error_id)
    ImageView errorId;
    @BindView(R.id.error_id_text)
    TextView errorIdText;
    @BindView(R.id.restart_pay_button)
    Button restartPayButton;
    @BindView(R.id.return_button)
    Button returnButton;
    @BindView(R.id.shenqing_return_button)
    Button shenqingReturnButton;
    @BindView(R.id.shaixuan_btn_id)
    TextView shaixuan_btn_id;

    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.shaixuan_tips_id)
    TextView shaixuan_tips_id;
    /**
     * Read from the "startState" argument in initView and passed on to the preview screen; when it
     * is 1, a tapped book that is already on the shelf is also flagged with setHasBuzhi(true).
     */
    int startState;
    /**
     * Zero-based page number sent with each request: reset to 0 for a refresh or a new filter,
     * raised before a load-more, and stepped back when that load-more fails.
     */
    private int pageIndex = 0;
    /**
     * Counts list replacements so that pages requested for an earlier list are dropped.
     */
    private int listGeneration = 0;
    /**
     * Books per page; in the three-column grid a full page fills eight rows.
     */
    private int pageSize = 24;
    private CommonRecycleViewAdapter adapter = null;
    /**
     * Books shown so far: a refresh replaces it with the response list, a load-more appends to it,
     * and the shelf event edits its items in place.
     */
    private List<ListBooksBean.DataBean.ListBean> booklist = new ArrayList<>();
    /**
     * bookType is set once from the tab position, bookName is never assigned in this class so it
     * is sent as null, and subjectId is fixed to "003" in initView.
     */
    private String bookType, bookName, subjectId;
    /**
     * grade and publisherId use 0 to mean no filter, in which case getListRequest sends an empty
     * string instead of the number.
     */
    private int grade;
    private int publisherId;
    /**
     * Sent as the gradeId request argument; only refreshSelectData sets it.
     */
    private String level;

    @Override
    public void initPresenter() {
        // Every listed book whose id equals the posted id gets its on-shelf flag, then the whole
        // grid rebinds so the added marker shows; a null payload is ignored.
        mRxManager.on("BOOKSTORE_REFESH", new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (s == null) {
                    return;
                }
                if (booklist == null) {
                    return;
                }
                String processId = (String) s;
                for (int i = 0; i < booklist.size(); i++) {
                    ListBooksBean.DataBean.ListBean bean = booklist.get(i);
                    if (processId.equals(bean.getId())) {
                        bean.setHasInBookShelf(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On Android M and above only a dark status bar font is requested; below M the
        // alpha_40_black status bar colour and fitsSystemWindows are added as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).keyboardEnable(true).init();
        } else {
            mImmersionBar.statusBarColor(R.color.alpha_40_black).statusBarColorTransformEnable(false).fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.check_work_fragment_view;
    }

    @Override
    protected void initView() {
        // getArguments() must not be null here; a missing key reads as 0.
        startState = getArguments().getInt("startState");
        error_view.setVisibility(View.GONE);
        // Binds one book cell: cover and name, the added marker from the on-shelf flag, and a type
        // badge for "Book" and "CartoonNew", with background 0 (no badge) for any other type.
        adapter = new CommonRecycleViewAdapter<ListBooksBean.DataBean.ListBean>(getActivity(), R.layout.book_store_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final ListBooksBean.DataBean.ListBean listBean) {
                helper.setImageUrl(R.id.book_img_icon_id, listBean.getCoverImage());
                helper.setText(R.id.book_title_name_id, listBean.getName());
                if (listBean.isHasInBookShelf()) {
                    helper.getView(R.id.is_add_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.is_add_id).setVisibility(View.GONE);
                }
                if (listBean.getBookType().equals("Book")) {  //教材
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.jiaocai_small_icon);
                } else if (listBean.getBookType().equals("CartoonNew")) {   //绘本
                    helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.huiben_small_icon);
                } else {
                    helper.setImageBackgroundRes(R.id.type_img_id, 0);
                }
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PreviewTextBookActivity.class);
                        // The setHasBuzhi flag is set on the bean before it goes into the
                        // "listBean" extra, so the preview screen receives it with the book.
                        if (startState == 1) {
                            if (listBean.isHasInBookShelf()) {
                                listBean.setHasBuzhi(true);
                            }
                        }
                        intent.putExtra("startState", startState);
                        intent.putExtra("listBean", listBean);
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        // Three columns per row.
        checkworkFragment.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
        });
        checkworkFragment.setAdapter(adapter);
        // Turns on the load-more gesture alongside pull-to-refresh.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Both callbacks wait 300 ms before requesting; a refresh restarts at page 0 and
                // replaces the list, passing false for the subscriber flag that the first load in
                // initView sets to true.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 0;
                        getListRequest(publisherId, bookType, bookName, subjectId, grade, level, false, true);
                    }
                }, 300);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageIndex is raised first so the request asks for the next page;
                        // isRefesh false makes the response append and lets a failed page step
                        // pageIndex back.
                        pageIndex++;
                        getListRequest(publisherId, bookType, bookName, subjectId, grade, level, false, false);
                    }
                }, 300);
            }

            @Override
            public void onfinish() {
            }
        });
        int position = getArguments().getInt("position");
        shaixuan_btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Phonics tab ignores the filter button; on other tabs the clicked view is
                // posted on "STORESHAIXUAN" for a listener outside this class.
                if(bookType.equals("Phonics")){
                    return;
                }
                mRxManager.post("STORESHAIXUAN",v);
            }
        });
        // Tabs 0 and 1 show the filter button and the tips text; tab 2 (Phonics) hides the tips
        // and leaves the button hidden. Any other position leaves bookType null.
        shaixuan_tips_id.setVisibility(View.VISIBLE);
        shaixuan_btn_id.setVisibility(View.GONE);
        if (position == 0) {
            bookType = "Book";
            shaixuan_btn_id.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            bookType = "CartoonNew";
            shaixuan_btn_id.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            bookType = "Phonics";
            shaixuan_tips_id.setVisibility(View.GONE);
        }
        subjectId = "003";
        // First load: page 0 with no grade or publisher filter, since both are still 0.
        getListRequest(publisherId, bookType, bookName, subjectId, grade, level, true, true);
    }


    /**
     * Sends one ListBooks request for the current pageIndex with the given filters, and isRefesh
     * decides between replacing and appending. For example, grade 3 and publisherId 0 send
     * gradeStr "3" and an empty publisherIdStr. The handlers read the pageIndex and booklist
     * fields as they are when the answer arrives.
     */
    public void getListRequest(int publisherId,
                               String bookType,
                               String bookName,
                               String subject,
                               int grade,
                               String gradeId,
                               boolean ishase,
                               final boolean isRefesh) {
        String publisherIdStr = "";
        String gradeStr = "";
        if (grade != 0) {
            gradeStr = String.valueOf(grade);
        }
        if (publisherId != 0) {
            publisherIdStr = String.valueOf(publisherId);

        }
        // A refresh takes a new generation number and a load-more reuses the current one, so
        // responses from before the latest refresh are ignored. Example: refresh (gen 1),
        // load-more (gen 1), refresh (gen 2); if the first two answer after the third has started,
        // both are dropped, and an old page cannot overwrite or extend the new list.
        final int generation = isRefesh ? ++listGeneration : listGeneration;
        mRxManager.add(ApiRequest.ListBooks(publisherIdStr, bookType, bookName, subject, gradeStr, gradeId, pageIndex, pageSize)
                .subscribe(new RxSubscriber<ListBooksBean>(getActivity(), ishase) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(ListBooksBean listBooksBean) {
                        if (generation != listGeneration) {
                            return;
                        }
                        // refresh is null once unbind has cleared the view bindings.
                        if (refresh != null) {
                            refresh.finishRefresh();
                            refresh.finishRefreshLoadMore();
                        }
                        if (listBooksBean.success() && listBooksBean.getData() != null && listBooksBean.getData().getList() != null) {
                            // The adapter is emptied and refilled from booklist on every
                            // successful page, so it shows exactly booklist.
                            adapter.clear();
                            if (isRefesh) {
                                booklist = listBooksBean.getData().getList();
                            } else {
                                booklist.addAll(listBooksBean.getData().getList());
                            }
                            // A successful but empty result shows the error view.
                            if (booklist.size() > 0) {
                                error_view.setVisibility(View.GONE);
                                adapter.addAll(booklist);
                            } else {
                                error_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A response without success, data or list undoes a load-more's
                            // pageIndex++ so the same page is asked for next time; a refresh keeps
                            // pageIndex at 0. The error view stays hidden while earlier books are
                            // still listed.
                            if (!isRefesh && pageIndex > 0) {
                                pageIndex--;
                            }
                            if (booklist.size() > 0) {
                                error_view.setVisibility(View.GONE);
                            } else {
                                error_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (generation != listGeneration) {
                            return;
                        }
                        // Same page rollback as above, but on a network or request error the error
                        // view is shown even when books are already listed.
                        if (!isRefesh && pageIndex > 0) {
                            pageIndex--;
                        }
                        if (refresh != null) {
                            refresh.finishRefresh();
                            refresh.finishRefreshLoadMore();
                        }
                        error_view.setVisibility(View.VISIBLE);
                    }

                })
        );
    }

    /**
     * Applies a filter chosen elsewhere: it stores grade, publisher and level, restarts at page 0,
     * shows selectStr as the tips text or "全部" when it is empty, and reloads with isRefesh true so
     * that a new generation starts.
     */
    public void refreshSelectData(int grade, int publisherId, String level,String selectStr) {
        this.publisherId = publisherId;
        this.grade = grade;
        this.level = level;
        pageIndex = 0;
        shaixuan_tips_id.setText(StringUtils.isEmpty(selectStr) ? "全部" : selectStr);
        getListRequest(this.publisherId, bookType, bookName, subjectId, grade, this.level, false, true);
    }

}
