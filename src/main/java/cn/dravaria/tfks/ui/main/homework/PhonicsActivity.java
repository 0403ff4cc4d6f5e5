/*
 * Lets the user pick one sub-unit of a book for phonics homework and hands the result back to the
 * homework screen. initView reads the book passed in the intent, sets up a non-scrolling unit list
 * and subscribes to the preview's confirm event. getListRequest then fetches the full book and
 * fills listBean, units and the header. Tapping a sub-unit tag stores its id in cuUnitId and runs
 * checkUnitsDis, which keeps at most one tag checked across all units. The title's right button
 * opens PhonicsPreviewActivity for cuUnitId; confirming there runs dataCommit, which builds a
 * BookArrangementBean from listBean and cuUnitId, broadcasts it as JSON and closes the selection
 * screens.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.BookArrangementBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class PhonicsActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.book_work_img_id)
    ImageView bookWorkImgId;
    @BindView(R.id.book_work_name_id)
    TextView bookWorkNameId;
    @BindView(R.id.book_work_remack_id)
    TextView bookWorkRemackId;
    @BindView(R.id.book_num_id)
    TextView bookNumId;
    @BindView(R.id.book_change_id)
    TextView bookChangeId;
    @BindView(R.id.right_lyout_id)
    RelativeLayout rightLyoutId;
    @BindView(R.id.bookwork_recylayout_id)
    RecyclerView bookworkRecylayoutId;
    @BindView(R.id.edit_id)
    TextView edit_id;
    private CommonRecycleViewAdapter commonRecycleViewAdapter;
    @BindView(R.id.type_img_id)
    ImageView type_img_id;
    @BindView(R.id.book_img_num_id)
    TextView book_img_num_id;
    @BindView(R.id.bookwork_scro_id)
    ScrollView bookwork_scro_id;
    @BindView(R.id.book_work_layout_id)
    RelativeLayout book_work_layout_id;
    @BindView(R.id.bokkwork_mulu_id)
    TextView bokkwork_mulu_id;
    /**
     * Id of the last tapped sub-unit. It is null until a tag is tapped, and is passed both to the
     * preview screen and to the committed homework.
     */
    private String cuUnitId;

    /**
     * Book passed in by the launching intent; only its id and type are used, to request the full
     * book.
     */
    private QueryBookByIdBean.DataBean.BookBean booklistBean = new QueryBookByIdBean.DataBean.BookBean();
    /**
     * Full book from the server response. It starts as an empty bean, so the header and commit
     * data only carry book fields after getListRequest succeeds.
     */
    private QueryBookByIdBean.DataBean.BookBean listBean = new QueryBookByIdBean.DataBean.BookBean();

    /**
     * Units of the loaded book, in the same order as the adapter rows, so a row position indexes
     * this list in checkUnitsDis.
     */
    private List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> units = new ArrayList<>();
    /**
     * Created lazily by loadBookData and reused on later commits.
     */
    BookArrangementBean bookArrangementBean;

    @Override
    public int getLayoutId() {
        return R.layout.language_book_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("作业布置");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");

        // Opens the preview for the current selection; cuUnitId may still be null here if no tag
        // has been tapped.
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("unitId", cuUnitId);
                startActivity(PhonicsPreviewActivity.class, bundle);
            }
        });


        bookChangeId.setVisibility(View.GONE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The launching intent must carry extras with a serializable BookBean under "ListBean",
        // otherwise getExtras or the cast fails before any request is made.
        booklistBean = (QueryBookByIdBean.DataBean.BookBean) getIntent().getExtras().getSerializable("ListBean");


        // 不可滚动的布局管理器
        LinearLayoutManager layout = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        bookworkRecylayoutId.setLayoutManager(layout);
        bookworkRecylayoutId.setHasFixedSize(true);
        // With scrolling and nested scrolling disabled, drag gestures go to the enclosing
        // bookwork_scro_id ScrollView rather than to this list.
        bookworkRecylayoutId.setNestedScrollingEnabled(false);


        // Each row is one unit. Every bind builds a fresh TagAdapter, so after
        // notifyDataSetChanged the tag colours follow the current isCheck flags.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>(PhonicsActivity.this, R.layout.choice_unit_item_view) {

            @Override
            public void convert(final ViewHolderHelper holder, QueryBookByIdBean.DataBean.BookBean.BookUnitsBean bookUnitsBean) {


                holder.setText(R.id.unit_choice_name_id, bookUnitsBean.getUnitName());


                final TagFlowLayout view = holder.getView(R.id.guige_tagflow_id);


                // Units with children show their sub-units as tags in the bottom area; units
                // without children hide both the tag layout and the bottom area. The arrow is
                // hidden in both branches.
                if (bookUnitsBean.getChildren() != null && bookUnitsBean.getChildren().size() > 0) {
                    holder.getView(R.id.arrow_img_id).setVisibility(View.GONE);
                    holder.getView(R.id.bottom_recview_layout).setVisibility(View.VISIBLE);
                    holder.getView(R.id.choice_unit_item_recy_id).setVisibility(View.GONE);


                    if (bookUnitsBean != null && bookUnitsBean.getChildren() != null && bookUnitsBean.getChildren().size() > 0) {
                        view.setVisibility(View.VISIBLE);
                        view.setAdapter(new TagAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean>
                                (bookUnitsBean.getChildren()) {
                            @Override
                            public View getView(FlowLayout parent, final int position, final QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean
                                    childrenBeans) {
                                LayoutInflater mInflater = LayoutInflater.from(mContext);
                                // Tag views are inflated without a parent, so the inflater does
                                // not apply the layout root's layout parameters.
                                final View view = mInflater.inflate(R.layout.search_zsygrid_item_view, null);
                                final TextView tv_guige_lab = (TextView) view.findViewById(R.id.text_name_id);
                                tv_guige_lab.setText(childrenBeans.getUnitName());

                                // Checked tags get the blue background and white text; unchecked
                                // tags get the gray background and the text_8e colour.
                                if (childrenBeans.isCheck()) {
                                    tv_guige_lab.setBackgroundResource(R.drawable.btn_video_blue_press_corner);
                                    tv_guige_lab.setTextColor(ContextCompat.getColor(PhonicsActivity.this, R.color.white));
                                } else {
                                    tv_guige_lab.setBackgroundResource(R.drawable.btn_video_gray_press_corner);
                                    tv_guige_lab.setTextColor(ContextCompat.getColor(PhonicsActivity.this, R.color.text_8e));
                                }

                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Stored before checkUnitsDis runs, so cuUnitId keeps this
                                        // child's id even when the tap unchecks it.
                                        cuUnitId = childrenBeans.getUnitId();

                                        // getViewHolderPosition gives the row index, and position
                                        // is the tag's index inside that unit's children.
                                        checkUnitsDis(holder.getViewHolderPosition(), position);

                                    }
                                });

                                return view;
                            }
                        });


                    }


                } else {
                    view.setVisibility(View.GONE);
                    holder.getView(R.id.arrow_img_id).setVisibility(View.GONE);
                    holder.getView(R.id.bottom_recview_layout).setVisibility(View.GONE);
                }


            }
        };


        bookworkRecylayoutId.setAdapter(commonRecycleViewAdapter);


        // The preview screen posts this event name from its confirm button; receiving it commits
        // the selection.
        mRxManager.on("SRPD_EVENTS_POST", new Action1<Object>() {
            @Override
            public void call(Object param) {
                dataCommit();
            }
        });


        // The header and unit list are filled only when this response arrives.
        getListRequest(booklistBean.getBookId(), booklistBean.getBookType());
    }

    /**
     * Toggles the tapped tag and clears every other tag in every unit, so at most one sub-unit is
     * checked. Example: unit 0 has 3 children and unit 1 has 2, with unit 1 child 0 checked.
     * Tapping unit 0 child 1 sets that child true, unit 0 children 0 and 2 false, and both unit 1
     * children false. Tapping the same tag again leaves nothing checked.
     */
    public void checkUnitsDis(int oneposition, int childrenposition) {

        for (int i = 0; i < units.size(); i++) {

            QueryBookByIdBean.DataBean.BookBean.BookUnitsBean bookUnitsBean = units.get(i);

            // Only the tapped row's children get the toggle; every other row is fully cleared.
            if (oneposition == i) {

                if (bookUnitsBean.getChildren() != null && bookUnitsBean.getChildren().size() > 0) {

                    for (int j = 0; j < bookUnitsBean.getChildren().size(); j++) {

                        QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = bookUnitsBean.getChildren().get(j);


                        if (j == childrenposition) {
                            // Toggled rather than set, so a second tap on the same tag deselects
                            // it.
                            childrenBean.setCheck(!childrenBean.isCheck());
                        } else {
                            childrenBean.setCheck(false);
                        }


                    }


                }

            } else {


                if (bookUnitsBean.getChildren() != null && bookUnitsBean.getChildren().size() > 0) {

                    for (int j = 0; j < bookUnitsBean.getChildren().size(); j++) {

                        QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = bookUnitsBean.getChildren().get(j);
                        childrenBean.setCheck(false);

                    }


                }


            }

        }

        // Rebinding all rows redraws every tag flow with the updated flags.
        commonRecycleViewAdapter.notifyDataSetChanged();


    }


    /**
     * Builds the homework payload for the selected sub-unit, posts it and closes this flow. The
     * single entry carries cuUnitId as it stands, null included. It must run after getListRequest
     * has filled listBean, since loadBookData copies its book fields.
     */
    public void dataCommit() {
        List<BookArrangementBean.KhlxBean> lists = new ArrayList<>();

        {
            BookArrangementBean.KhlxBean khlxBean = new BookArrangementBean.KhlxBean();
            khlxBean.setUnitId(cuUnitId);
            lists.add(khlxBean);
        }


        if (lists.size() > 0) {
            loadBookData(lists);

            // The same JSON string is broadcast as "finishHomeWord" and, when a new
            // HomeWorkActivity is started, passed to it under "pushJson".
            String pushJson = JsonUtils.toJson(bookArrangementBean);

            RxBus.getInstance().post("finishHomeWord", pushJson);

            // HomeWorkActivity is started only if AppManager has none, so a second instance is not
            // stacked on an existing one.
            if (!AppManager.getAppManager().isExistenceActivity(HomeWorkActivity.class)) {
                Bundle bundle = new Bundle();
                bundle.putString("pushJson", pushJson);
                startActivity(HomeWorkActivity.class, bundle);
            }

            // Closes the earlier screens of the selection flow before this one finishes.
            AppManager.getAppManager().finishActivity(BookListActivity.class);


            AppManager.getAppManager().finishActivity(BookstoreActivity.class);
            AppManager.getAppManager().finishActivity(ResourcesTypeActivity.class);

            finish();


        }


    }


    /**
     * Copies id, cover, type, type name, name and subject from listBean and replaces the phonics
     * homework list with lists. Each call overwrites the values from the previous one.
     */
    public void loadBookData(List<BookArrangementBean.KhlxBean> lists) {
        if (bookArrangementBean == null) {
            bookArrangementBean = new BookArrangementBean();
        }

        bookArrangementBean.setBookId(listBean.getId());
        bookArrangementBean.setBookImg(listBean.getCoverImage());

        bookArrangementBean.setBookType(listBean.getBookType());

        bookArrangementBean.setBookTypeName(listBean.getBookTypeName());

        bookArrangementBean.setName(listBean.getName());

        bookArrangementBean.setSubjectName(listBean.getSubjectName());

        bookArrangementBean.setPhonicsHomework(lists);


    }


    /**
     * Fetches the full book by id and type. On success with a book, it shows the header and list,
     * replaces listBean and units, and refills the adapter. Any other response hides the scroll
     * view.
     */
    public void getListRequest(String bookId, String type) {

        Subscription subscribe = ApiRequest.QueryBookById(bookId, type).subscribe(new RxSubscriber<QueryBookByIdBean>(PhonicsActivity.this, true) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(QueryBookByIdBean queryBookByIdBean) {
                // A failed response, or one without a book, hides the scroll view and leaves the
                // list empty.
                if (queryBookByIdBean.success() && queryBookByIdBean.getData().getBook() != null) {
                    book_work_layout_id.setVisibility(View.VISIBLE);
                    bookwork_scro_id.setVisibility(View.VISIBLE);
                    listBean = queryBookByIdBean.getData().getBook();
                    units = queryBookByIdBean.getData().getBook().getBookUnits();

                    loadHeaderView();


                    // Cleared before adding so a repeated request does not duplicate rows.
                    commonRecycleViewAdapter.clear();

                    // The directory label appears only when the book has at least one unit;
                    // getBookUnits must be non-null here.
                    if (units.size() > 0) {
                        bokkwork_mulu_id.setVisibility(View.VISIBLE);
                    }

                    commonRecycleViewAdapter.addAll(units);


                } else {
                    bookwork_scro_id.setVisibility(View.GONE);
                }


            }
        });
        mRxManager.add(subscribe);

    }

    /**
     * Fills the header from listBean with the type icon, cover, name and a "subject/typeName"
     * remark. For example, subject "Math" with type name "Workbook" gives "Math/Workbook".
     * bookType must be non-null, since equals is called on it.
     */
    public void loadHeaderView() {

        bookNumId.setVisibility(View.GONE);

        // "CartoonNew" and "Book" each get their own icon, and only "Book" shows the
        // book_img_num_id tag. Any other type falls to the last branch.
        if (listBean.getBookType().equals("CartoonNew")) {
            //绘本
            book_img_num_id.setVisibility(View.GONE);
            type_img_id.setBackgroundResource(R.mipmap.huiben_small_icon);
        } else if (listBean.getBookType().equals("Book")) {
            book_img_num_id.setVisibility(View.VISIBLE);
            book_img_num_id.setBackgroundResource(R.mipmap.game_tag_icon);
            type_img_id.setBackgroundResource(R.mipmap.jiaocai_small_icon);
        } else {

            book_img_num_id.setVisibility(View.GONE);
            type_img_id.setBackgroundResource(R.mipmap.jiaofu_small_icon);

        }

        ImageLoaderUtils.display(this, bookWorkImgId, listBean.getCoverImage());


        bookWorkNameId.setText(listBean.getName());


        bookWorkRemackId.setText(listBean.getSubjectName() + "/" + listBean.getBookTypeName());


    }


}
