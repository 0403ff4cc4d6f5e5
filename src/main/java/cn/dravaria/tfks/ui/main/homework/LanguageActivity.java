/*
 * Shows one book's header and its table of units so a unit can be picked for homework. initView
 * reads the book passed in the launching intent, sets up the unit list, and asks the server for
 * the full book by its id and type. When a reply holds a book, _onNext stores it in listBean,
 * fills the header through loadHeaderView and loads its units into the adapter. A unit with child
 * sections expands into a nested list whose rows are clickable; a unit without children is
 * clickable itself. Either click opens TopicSelectionActivity with that entry's name and unit id
 * and the loaded book.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.QueryBookByIdBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.MDEditDialog;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity {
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
     * Adapter for the book's units, created in initView before getListRequest runs, so _onNext can
     * clear and refill it.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter;
    /**
     * Book handed over by the previous screen; only its id and type are read here, to build the
     * query.
     */
    private QueryBookByIdBean.DataBean.BookBean booklistBean = new QueryBookByIdBean.DataBean.BookBean();
    /**
     * Book returned by the query. It starts as an empty bean and is replaced in _onNext; the click
     * handlers read this field when clicked, so they send whatever book has been loaded by then.
     */
    private QueryBookByIdBean.DataBean.BookBean listBean = new QueryBookByIdBean.DataBean.BookBean();
    /**
     * Units of the loaded book, reassigned from each successful reply.
     */
    private List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> units = new ArrayList<>();
    MDEditDialog mdEditDialog;
    @Override
    public int getLayoutId() {
        return R.layout.language_book_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        titleView.setTitleText("教辅作业布置");
        bookChangeId.setVisibility(View.GONE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The launching intent must carry extras holding a serializable BookBean under "ListBean",
        // because the request at the end of initView needs its id and type.
        booklistBean = (QueryBookByIdBean.DataBean.BookBean) getIntent().getExtras().getSerializable("ListBean");
        // The right title action asks AppManager to finish BookListActivity as well as this
        // screen.
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(BookListActivity.class);
                finish();
            }
        });
        bookworkRecylayoutId.setLayoutManager(new LinearLayoutManager(this) {
            //禁止recycleeview滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Together with the layout manager that refuses both scroll directions, fixed size and
        // disabled nested scrolling stop this list from handling scroll gestures itself.
        bookworkRecylayoutId.setHasFixedSize(true);
        bookworkRecylayoutId.setNestedScrollingEnabled(false);
        // Binds one unit row: sets its name, then picks between the expanding form and the plain
        // clickable form from its children.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>(this, R.layout.choice_unit_item_view) {

            @Override
            public void convert(ViewHolderHelper holder, QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitsBean) {
                holder.setText(R.id.unit_choice_name_id, unitsBean.getUnitName());
                // A unit with at least one child hides its arrow and shows the nested section
                // list; a null or empty child list shows the arrow and hides that area.
                if (unitsBean.getChildren() != null && unitsBean.getChildren().size() > 0) {
                    holder.getView(R.id.arrow_img_id).setVisibility(View.GONE);
                    holder.getView(R.id.bottom_recview_layout).setVisibility(View.VISIBLE);
                    // The inner layout manager and adapter are built anew on each bind, so a
                    // recycled row shows only the current unit's sections.
                    RecyclerView recyclerView = holder.getView(R.id.choice_unit_item_recy_id);
                    recyclerView.setLayoutManager(new LinearLayoutManager(LanguageActivity.this) {
                        //禁止recycleeview滑动
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    CommonRecycleViewAdapter adapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean>(LanguageActivity.this, R.layout.choice_unit_seestion_item_view) {

                        @Override
                        public void convert(ViewHolderHelper holder, QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean) {
                            holder.setText(R.id.unit_choice_item_name_id, childrenBean.getUnitName());
                            holder.getView(R.id.arrow_seestion_id).setVisibility(View.VISIBLE);
                            // Section click: the bundle carries the child's own name and unit id,
                            // not the parent unit's.
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", childrenBean.getUnitName());
                                    bundle.putSerializable("booklistBean", listBean);
                                    bundle.putString("unitId", childrenBean.getUnitId());
                                    startActivity(TopicSelectionActivity.class, bundle);
                                }
                            });
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    if (unitsBean.getChildren() != null) {
                        adapter.addAll(unitsBean.getChildren());
                    }
                } else {
                    holder.getView(R.id.arrow_img_id).setVisibility(View.VISIBLE);
                    holder.getView(R.id.bottom_recview_layout).setVisibility(View.GONE);
                }
                // This listener is attached to every row, but it only navigates when the unit has
                // no children; for a unit with sections, taps on the row itself do nothing and the
                // section rows handle navigation.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (unitsBean.getChildren() == null || (unitsBean.getChildren() != null && unitsBean.getChildren().size() <= 0)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", unitsBean.getUnitName());
                            bundle.putSerializable("booklistBean", listBean);
                            bundle.putString("unitId", unitsBean.getUnitId());
                            startActivity(TopicSelectionActivity.class, bundle);
                        }

                    }
                });
            }
        };
        bookworkRecylayoutId.setAdapter(commonRecycleViewAdapter);
        // Starts the load that fills listBean, the header and the unit list.
        getListRequest(booklistBean.getBookId(), booklistBean.getBookType());

    }

    /**
     * Queries the book by id and type and registers the subscription with mRxManager.
     */
    public void getListRequest(String bookId, String bookType) {
        mRxManager.add(ApiRequest.QueryBookById(bookId, bookType)
                .subscribe(new RxSubscriber<QueryBookByIdBean>(this, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(QueryBookByIdBean bookListBean) {
                        // The screen is updated only when success() is true and the book is
                        // non-null; otherwise the scroll area is hidden and whatever the adapter
                        // already holds is left in it.
                        if (bookListBean.success() && bookListBean.getData().getBook() != null) {
                            book_work_layout_id.setVisibility(View.VISIBLE);
                            bookwork_scro_id.setVisibility(View.VISIBLE);
                            // listBean has to be set before loadHeaderView, which reads every
                            // header value from it.
                            listBean = bookListBean.getData().getBook();
                            units = bookListBean.getData().getBook().getBookUnits();
                            loadHeaderView();
                            // Clearing before addAll makes a repeated request replace the units
                            // instead of appending to them.
                            commonRecycleViewAdapter.clear();
                            // The catalogue label is made visible only when there is at least one
                            // unit; nothing in this method hides it again.
                            if (units.size() > 0) {
                                bokkwork_mulu_id.setVisibility(View.VISIBLE);
                            }
                            commonRecycleViewAdapter.addAll(units);
                        } else {
                            bookwork_scro_id.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));

    }

    /**
     * Fills the header from listBean. The type decides the icon: "CartoonNew" shows
     * huiben_small_icon and hides the tag, "Book" shows jiaocai_small_icon and the game_tag_icon
     * tag, and any other type shows jiaofu_small_icon without the tag.
     */
    public void loadHeaderView() {
        bookNumId.setVisibility(View.GONE);
        if (listBean.getBookType().equals("CartoonNew")) {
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
        // Subtitle joins subject and type name with a slash: subject "Math" and type name
        // "Workbook" give "Math/Workbook".
        bookWorkRemackId.setText(listBean.getSubjectName() + "/" + listBean.getBookTypeName());
    }
}
