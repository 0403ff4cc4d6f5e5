/*
 * Lets a teacher choose homework for one book and publish it. The book passed in the intent is
 * fetched from the server, its practice types become rows in a non-scrolling list, and the header
 * shows the cover, name and subject. In textbook mode, rows open unit choosers, and RxBus events
 * handled here mark rows as arranged and fill a BookArrangementBean. In picture-book mode, rows
 * are checked directly and a PictureBooksBean is built at publish time. Row state is saved through
 * FileSaveManager so the same book can be restored, and publishing posts the JSON and the updated
 * book on RxBus before closing the selection screens.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.content.Intent;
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
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.BookArrangementBean;
import cn.dravaria.tfks.bean.ExerciseQuestionByUnitBean;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.bean.PictureBooksBean;
import cn.dravaria.tfks.bean.QueryAppTypeByUnitBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 书本作业
 */
public class BookWorkActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.bookwork_recylayout_id)
    RecyclerView bookworkRecylayoutId;
    /**
     * Created in initView and filled in getListRequest from practiceTypesBeanList. Handlers change
     * the flags on that list's items and then call notifyDataSetChanged to redraw.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    @BindView(R.id.edit_id)
    TextView edit_id;

    @BindView(R.id.book_work_img_id)
    ImageView bookWorkImgId;

    @BindView(R.id.book_num_id)
    TextView bookNumId;

    @BindView(R.id.book_work_name_id)
    TextView bookWorkNameId;   //书本标题

    @BindView(R.id.book_work_remack_id)
    TextView bookWorkRemackId;  //书本类型

    @BindView(R.id.book_change_id)
    TextView bookChangeId;  //更换教材

    @BindView(R.id.book_img_num_id)
    TextView book_img_num_id;

    @BindView(R.id.type_img_id)
    ImageView type_img_id;


    @BindView(R.id.book_work_layout_id)
    RelativeLayout book_work_layout_id;

    /**
     * Book received in the intent extra "ListBean", or replaced by a CHANGEBOOK event. Its book id
     * drives the server query and the comparison with the saved work-state id. On publish it
     * carries the arrangement flags and beans, which getListRequest reads back when the same book
     * is restored.
     */
    private QueryBookByIdBean.DataBean.BookBean booklistBean = new QueryBookByIdBean.DataBean.BookBean();

    /**
     * Book from the latest successful QueryBookById response. The header, and the book fields
     * copied into the arrangement and picture-book beans, come from here rather than from
     * booklistBean.
     */
    private QueryBookByIdBean.DataBean.BookBean listBean = new QueryBookByIdBean.DataBean.BookBean();

    /**
     * Rows shown by the adapter, with online types first and then offline ones, as ordered by
     * dataDispose. Each item's arrangement flag (textbook) or check flag (picture book) is the
     * selection that publishing and the load methods count.
     */
    private List<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean> practiceTypesBeanList = new ArrayList<>();

    private PictureBooksBean pictureBooksBean = new PictureBooksBean(); //绘本作业

    private BookArrangementBean bookArrangementBean = new BookArrangementBean();  //布置教材

    /**
     * JSON sent on publish. It is built from bookArrangementBean in textbook mode or from
     * pictureBooksBean in picture-book mode.
     */
    private String pushJson = "";  //推送

    /**
     * Set by loadHeaderView from the book type. The adapter reads it on every bind, so it has to
     * be set before rows are added.
     */
    private int state = 0;  //0表示教材  1表示绘本

    /**
     * Units of the current book, as returned by the server. They are passed as a Serializable to
     * the unit choosers; when the list is empty, a row click fetches the book again instead.
     */
    private List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> units = new ArrayList<>();

    /**
     * Unit selection delivered by the CIHUI_DATA event. loadBookData() turns its checked app types
     * into the zxlx entry, and null means no such selection is held.
     */
    QueryAppTypeByUnitBean queryAppTypeByUnitBean;

    //在线练习布置
    private int onlineSize = 0;
    /**
     * Becomes true when a CIHUI_DATA or AFTERCLASSEXE_COMMIT choice arrives. It shows the delete
     * icon on the first online row and is copied into booklistBean on publish.
     */
    private boolean isOnlineBuzhi = false;


    /**
     * Becomes true when a YWDD_OFFLINE_COMMIT or OTHERTYPES choice arrives. It shows the delete
     * icon on the row at index onlineSize.
     */
    private boolean isNoOnlineBuzhi = false;


    @BindView(R.id.bookwork_scro_id)
    ScrollView bookwork_scro_id;

    @BindView(R.id.right_lyout_id)
    RelativeLayout rightLyoutId;


    @Override
    public int getLayoutId() {
        return R.layout.book_work_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The KHXT and YWDD saved data are cleared on every entry, whichever book it is. Only the
        // practice rows, unit bean and work state below can survive for the same book.
        FileSaveManager.removeKHXTData();
        FileSaveManager.removeYWDDData();
        FileSaveManager.removeKHXTUnitData();
        FileSaveManager.removeYWDDUnitData();
        bookwork_scro_id.setVisibility(View.GONE);
        // The starting intent has to carry extras holding a serialized book under "ListBean".
        booklistBean = (QueryBookByIdBean.DataBean.BookBean) getIntent().getExtras().getSerializable("ListBean");
        // Saved arrangement state is kept only when both ids are non-empty and equal. An empty id
        // on either side discards the saved unit bean, practice rows and work state, just as a
        // different book does below.
        if (StringUtils.isEmpty(booklistBean.getBookId()) || StringUtils.isEmpty(FileSaveManager.getWorkStateID())) {
            FileSaveManager.removeQueryAppTypeByUnitBean();
            FileSaveManager.removeGETPracticeBean();
            FileSaveManager.removeGetWorkState();

        } else {
            if (!booklistBean.getBookId().equals(FileSaveManager.getWorkStateID())) {//判断不是同一本教材，同一本以考虑进布置
                FileSaveManager.removeQueryAppTypeByUnitBean();
                FileSaveManager.removeGETPracticeBean();
                FileSaveManager.removeGetWorkState();
            }
        }
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("书本作业");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("发布");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Textbook mode needs at least one row marked arranged. The JSON then comes from
                // bookArrangementBean as the load methods last filled it.
                if (state == 0) {//教材
                    boolean isExist = false;
                    for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                        if (practiceTypesBeanList.get(i).isArrangement()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        ToastUitl.showShort("请选择需要布置的教材作业！");
                        return;
                    }
                    pushJson = JsonUtils.toJson(bookArrangementBean);
                } else {//绘本
                    // Picture-book mode rebuilds pictureBooksBean from the checked rows right
                    // before validating, so the JSON matches the current checks. A null or empty
                    // cartoonHomework list stops the publish.
                    loadHBData();
                    if (pictureBooksBean.getCartoonHomework() == null || (pictureBooksBean.getCartoonHomework() != null && pictureBooksBean.getCartoonHomework().size() <= 0)) {
                        ToastUitl.showShort("请选择需要布置的绘本作业！");
                        return;
                    }
                    pushJson = JsonUtils.toJson(pictureBooksBean);
                }

                // booklistBean carries the flags and beans that getListRequest reads back when
                // this book is reopened with saved state.
                booklistBean.setOnlineBuzhi(isOnlineBuzhi); //是否开启在线练习布置
                booklistBean.setNoOnlineBuzhi(isNoOnlineBuzhi);
                booklistBean.setBookArrangementBean(bookArrangementBean);
                booklistBean.setPictureBooksBean(pictureBooksBean);

                // The JSON and the updated book are posted on RxBus before any activity is
                // finished.
                RxBus.getInstance().post("finishHomeWord", pushJson);
                RxBus.getInstance().post("finishHomeWordLoadData", booklistBean);


                // HomeWorkActivity is started with the JSON only when it is not already in the
                // activity stack; otherwise the RxBus posts above are the only delivery.
                if (!AppManager.getAppManager().isExistenceActivity(HomeWorkActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pushJson", pushJson);
                    startActivity(HomeWorkActivity.class, bundle);
                }
                // The selection screens that led here are closed through AppManager, then this
                // activity finishes itself.
                AppManager.getAppManager().finishActivity(BookListActivity.class);
                AppManager.getAppManager().finishActivity(BookListActivity.class);
                AppManager.getAppManager().finishActivity(BookstoreActivity.class);
                AppManager.getAppManager().finishActivity(ResourcesTypeActivity.class);
                finish();

            }
        });

        edit_id.setVisibility(View.GONE);
        // Vertical scrolling and nested scrolling are turned off, so the list lays out at full
        // height inside the surrounding ScrollView.
        bookworkRecylayoutId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;    //禁止滑动
            }
        });
        bookworkRecylayoutId.setNestedScrollingEnabled(false);
        // Each bind reads state, onlineSize and the two section flags, so the adapter has to be
        // redrawn after any of them changes.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean>(this, R.layout.book_bzwork_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean practiceTypesBean) {
                helper.setText(R.id.book_type_name_id, practiceTypesBean.getPracticeTypeDes());
                // Picks the row icon by practice type code. A code that matches none of these
                // branches sets no background.
                if (practiceTypesBean.getPracticeType().equals("zxlx")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_gamelx_img);
                } else if (practiceTypesBean.getPracticeType().equals("tkwly")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_tlisten_img);
                } else if (practiceTypesBean.getPracticeType().equals("ldkw")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_langtu_img);
                } else if (practiceTypesBean.getPracticeType().equals("dctx")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_tingxie_img);
                } else if (practiceTypesBean.getPracticeType().equals("chxx")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_cihuixx_img);
                } else if (practiceTypesBean.getPracticeType().equals("yyyd")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_yuanyin_img);
                } else if (practiceTypesBean.getPracticeType().equals("hbxt")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_huibenxt_img);
                } else if (practiceTypesBean.getPracticeType().equals("hbpy")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.i_huibenpy_img);
                } else if (practiceTypesBean.getPracticeType().equals("khlx")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.khlx_img_icon);
                } else if (practiceTypesBean.getPracticeType().equals("ywdd")) {
                    helper.getView(R.id.type_icon_id).setBackgroundResource(R.mipmap.ywdd_img_icon);
                }

                // Textbook rows show an arranged or not-arranged label and hide the check icon. An
                // arranged row gets a red label with the modify button; otherwise it gets a grey
                // label with the assign button.
                if (state == 0) {//教材
                    helper.getView(R.id.isbook_type_name_id).setVisibility(View.VISIBLE);
                    if (practiceTypesBean.isArrangement()) {
                        helper.setTextColorRes(R.id.isbook_type_name_id, R.color.red1);
                        helper.getView(R.id.book_type_button_id).setBackgroundResource(R.mipmap.go_modity_img);
                    } else {
                        helper.setTextColorRes(R.id.isbook_type_name_id, R.color.text_8e);
                        helper.getView(R.id.book_type_button_id).setBackgroundResource(R.mipmap.go_buzhi_img);
                    }
                    helper.setText(R.id.isbook_type_name_id, practiceTypesBean.isArrangement() ? "(已布置)" : "(未布置)");
                    helper.getView(R.id.check_blue_icon_id).setVisibility(View.GONE);
                    helper.getView(R.id.book_type_button_id).setVisibility(View.VISIBLE);
                    helper.getView(R.id.book_type_button_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // With units loaded, the row opens a unit chooser with the type code,
                            // its display name and the unit list. "ywdd" and "khlx" use
                            // DotReadChoiceUnitActivity; every other code uses ChoiceUnitActivity.
                            // With no units yet, the book is fetched again so a later click can
                            // proceed.
                            if (units != null && units.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", practiceTypesBean.getPracticeType()); //类型
                                bundle.putString("name", practiceTypesBean.getPracticeTypeDes());//名称

                                bundle.putSerializable("units", (Serializable) units);

                                if (practiceTypesBean.getPracticeType().equals("ywdd")) {
                                    startActivity(DotReadChoiceUnitActivity.class, bundle);
                                } else if (practiceTypesBean.getPracticeType().equals("khlx")) {
                                    startActivity(DotReadChoiceUnitActivity.class, bundle);
                                } else {
                                    startActivity(ChoiceUnitActivity.class, bundle);
                                }


                            } else {
                                getListRequest(booklistBean.getBookId());
                            }
                        }
                    });


                    // Rows below onlineSize are online types because dataDispose put them first,
                    // and only index 0 carries the online header and delete icon. For example,
                    // with onlineSize 2, rows 0 and 1 are online, row 0 gets the header and row 2
                    // gets the offline header.
                    if (helper.getViewHolderPosition() < onlineSize) { //在线练习


                        if (helper.getViewHolderPosition() == 0) {


                            if (isOnlineBuzhi) {
                                helper.getView(R.id.lianxi_delete_id).setVisibility(View.VISIBLE);
                            } else {
                                helper.getView(R.id.lianxi_delete_id).setVisibility(View.GONE);
                            }

                            helper.getView(R.id.lianxi_delete_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Deleting the online section clears both online kinds. For
                                    // "zxlx" it drops the unit selection and rebuilds the bean
                                    // through loadBookData(); for "khlx" it removes the saved KHXT
                                    // data and calls loadKHBookData(null). Both paths reset khlx
                                    // and zxlx to empty lists, and each call recounts workTotal
                                    // from the flags as they stand at that moment.
                                    isOnlineBuzhi = false;
                                    for (int j = 0; j < practiceTypesBeanList.size(); j++) {
                                        if (practiceTypesBeanList.get(j).getPracticeType().equals("zxlx")) {
                                            queryAppTypeByUnitBean = null;
                                            practiceTypesBeanList.get(j).setArrangement(false);
                                            FileSaveManager.removeQueryAppTypeByUnitBean();
                                            loadBookData();
                                        } else if (practiceTypesBeanList.get(j).getPracticeType().equals("khlx")) {
                                            practiceTypesBeanList.get(j).setArrangement(false);
                                            FileSaveManager.removeKHXTData();
                                            FileSaveManager.removeKHXTUnitData();
                                            loadKHBookData(null);
                                        }
                                    }
                                    //保存数据
                                    FileSaveManager.saveGETPracticeBean(practiceTypesBeanList);
                                    // The flags are saved first, then the list is redrawn so the
                                    // labels and delete icons follow.
                                    commonRecycleViewAdapter.notifyDataSetChanged();

                                }
                            });


                            // The section label and its hint are set only on the header row; other
                            // online rows hide the header block.
                            helper.getView(R.id.lianxi_layout_name_id).setVisibility(View.VISIBLE);
                            helper.setText(R.id.lianxi_name_id, "在线练习");
                            helper.setText(R.id.lianxi_info_id, "(学生端自动批改，记录成绩)");
                        } else {
                            helper.getView(R.id.lianxi_layout_name_id).setVisibility(View.GONE);
                        }
                    } else if (helper.getViewHolderPosition() == onlineSize) {//离线练习


                        if (isNoOnlineBuzhi) {
                            helper.getView(R.id.lianxi_delete_id).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.lianxi_delete_id).setVisibility(View.GONE);
                        }

                        helper.getView(R.id.lianxi_delete_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the offline section unmarks every row except the two
                                // online codes and removes the saved YWDD data. The call with an
                                // empty unitId and unitCount takes the early-return path of
                                // loadBookData(type, unitId, unitCount). That path replaces ldkw,
                                // dctx, tkwly and ywtd with empty lists whatever the type is.
                                isNoOnlineBuzhi = false;
                                QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean item = practiceTypesBeanList.get(helper.getViewHolderPosition());
                                for (int j = 0; j < practiceTypesBeanList.size(); j++) {
                                    if (!practiceTypesBeanList.get(j).getPracticeType().equals("zxlx") && !practiceTypesBeanList.get(j).getPracticeType().equals("khlx")) {
                                        practiceTypesBeanList.get(j).setArrangement(false);
                                    }

                                }
                                FileSaveManager.removeYWDDUnitData();
                                FileSaveManager.removeYWDDData();
                                //保存数据
                                FileSaveManager.saveGETPracticeBean(practiceTypesBeanList);
                                loadBookData(practiceTypesBean.getPracticeType(), "", "");
                                commonRecycleViewAdapter.notifyDataSetChanged();
                            }
                        });


                        helper.getView(R.id.lianxi_layout_name_id).setVisibility(View.VISIBLE);
                        helper.setText(R.id.lianxi_name_id, "离线练习");
                        helper.setText(R.id.lianxi_info_id, "(家长监督完成，不记录成绩)");
                    } else {
                        helper.getView(R.id.lianxi_layout_name_id).setVisibility(View.GONE);
                    }


                } else {//绘本
                    // Picture-book rows hide the arrangement label and button and show a check
                    // icon instead. Only row 0 shows the section header.
                    helper.getView(R.id.isbook_type_name_id).setVisibility(View.GONE);
                    helper.getView(R.id.book_type_button_id).setVisibility(View.GONE);
                    helper.getView(R.id.check_blue_icon_id).setVisibility(View.VISIBLE);
                    if (helper.getViewHolderPosition() == 0) {
                        helper.getView(R.id.lianxi_layout_name_id).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.lianxi_layout_name_id).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.lianxi_name_id, "作业类型");
                    helper.setText(R.id.lianxi_info_id, "");

                    if (practiceTypesBean.isCheck()) {
                        helper.setImageBackgroundRes(R.id.check_blue_icon_id, R.mipmap.check_blue_icon);
                    } else {
                        helper.setImageBackgroundRes(R.id.check_blue_icon_id, R.mipmap.check_gray_icon);
                    }
                    // Tapping a picture-book row flips its check flag, redraws the list and saves
                    // it. The position is read at click time, so the item matches the row as it is
                    // currently bound.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean item = practiceTypesBeanList.get(helper.getViewHolderPosition());
                            item.setCheck(!item.isCheck());
                            commonRecycleViewAdapter.notifyDataSetChanged();
                            FileSaveManager.saveGETPracticeBean(practiceTypesBeanList);
                        }
                    });
                }


            }
        };
        bookworkRecylayoutId.setAdapter(commonRecycleViewAdapter);

        // Both the header and the change-textbook link open PreviewTextBookActivity. Each passes a
        // new ListBean that holds only this book's id, with the in-bookshelf flag set.
        book_work_layout_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListBooksBean.DataBean.ListBean listBean = new ListBooksBean.DataBean.ListBean();
                listBean.setId(booklistBean.getId());
                listBean.setHasInBookShelf(true);
                Intent intent = new Intent(mContext, PreviewTextBookActivity.class);
                intent.putExtra("listBean", listBean);
                mContext.startActivity(intent);
            }
        });

        bookChangeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListBooksBean.DataBean.ListBean listBean = new ListBooksBean.DataBean.ListBean();
                listBean.setId(booklistBean.getId());
                listBean.setHasInBookShelf(true);
                Intent intent = new Intent(mContext, PreviewTextBookActivity.class);
                intent.putExtra("listBean", listBean);
                mContext.startActivity(intent);
            }
        });


        mRxManager.on("CIHUI_DATA", new Action1<Object>() {
            @Override
            public void call(Object object) {
                // A null payload is ignored. Otherwise the selection is kept, the first "zxlx" row
                // is marked and zxlx is rebuilt from it. The row is marked before loadBookData()
                // runs, so its workTotal includes this row.
                if (object == null) return;
                QueryAppTypeByUnitBean querybean = (QueryAppTypeByUnitBean) object;
                queryAppTypeByUnitBean = querybean;

                for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                    if (practiceTypesBeanList.get(i).getPracticeType().equals("zxlx")) {
                        practiceTypesBeanList.get(i).setArrangement(true);
                        break;
                    }
                }
                commonRecycleViewAdapter.notifyDataSetChanged();
                loadBookData();
                isOnlineBuzhi = true;
                //保存数据
                FileSaveManager.saveGETPracticeBean(practiceTypesBeanList);
            }
        });

        mRxManager.on("AFTERCLASSEXE_COMMIT", new Action1<Object>() {
            @Override
            public void call(Object object) {
                // The cast is unchecked, so the event has to carry this list type. A null or empty
                // list changes nothing. Otherwise the first "khlx" row is marked, and
                // loadKHBookData builds one khlx entry per unit.
                List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean> unitQuestionsBeanList = (List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>) object;
                if (unitQuestionsBeanList == null || unitQuestionsBeanList.size() <= 0) {
                    return;
                } else {
                    for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                        if (practiceTypesBeanList.get(i).getPracticeType().equals("khlx")) {
                            practiceTypesBeanList.get(i).setArrangement(true);
                            break;
                        }
                    }
                    commonRecycleViewAdapter.notifyDataSetChanged();
                    loadKHBookData(unitQuestionsBeanList);
                    isOnlineBuzhi = true;
                    //保存数据
                    FileSaveManager.saveGETPracticeBean(practiceTypesBeanList);


                }

            }
        });


        mRxManager.on("YWDD_OFFLINE_COMMIT", new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Offline dot-read choices. A null or empty list changes nothing; otherwise the
                // first "ywdd" row is marked and the list becomes ywtd as given.
                List<BookArrangementBean.YwtdBean> ywddBeanList = (List<BookArrangementBean.YwtdBean>) object;
                if (ywddBeanList == null || ywddBeanList.size() <= 0) {
                    return;
                } else {
                    for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                        if (practiceTypesBeanList.get(i).getPracticeType().equals("ywdd")) {
                            practiceTypesBeanList.get(i).setArrangement(true);
                            break;
                        }
                    }
                    commonRecycleViewAdapter.notifyDataSetChanged();
                    loadOffLineBookData(ywddBeanList);
                    isNoOnlineBuzhi = true;
                    //保存数据
                    FileSaveManager.saveGETPracticeBean(practiceTypesBeanList);


                }

            }
        });


        mRxManager.on("OTHERTYPES", new Action1<Object>() {
            @Override
            public void call(final Object object) {
                if (object == null) return;
                // The payload is a String array read as [type code, unit id, count] and needs at
                // least three elements. The row whose code equals the first element is marked,
                // then loadBookData fills that type's list. For example, {"dctx", "u1", "12"} sets
                // dctx to one entry with word count 12 for unit u1.
                final String[] strings = (String[]) object;
                for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                    if (practiceTypesBeanList.get(i).getPracticeType().equals(strings[0])) {
                        practiceTypesBeanList.get(i).setArrangement(true);
                        break;
                    }
                }
                commonRecycleViewAdapter.notifyDataSetChanged();
                loadBookData(strings[0], strings[1], strings[2]);
                isNoOnlineBuzhi = true;
                //保存数据
                FileSaveManager.saveGETPracticeBean(practiceTypesBeanList);

            }
        });

        mRxManager.on("CHANGEBOOK", new Action1<Object>() {
            @Override
            public void call(final Object object) {
                // Switching books discards every saved and in-memory selection. bookType is
                // updated before the request because getListRequest sends the field, not the
                // book's own value.
                if (object == null) return;
                booklistBean = (QueryBookByIdBean.DataBean.BookBean) object;
                FileSaveManager.removeQueryAppTypeByUnitBean();
                FileSaveManager.removeGETPracticeBean();
                FileSaveManager.removeKHXTData();
                FileSaveManager.removeYWDDData();
                FileSaveManager.removeYWDDUnitData();
                FileSaveManager.removeKHXTUnitData();
                queryAppTypeByUnitBean = null;
                pictureBooksBean = null;
                isOnlineBuzhi = false;
                isNoOnlineBuzhi = false;
                bookArrangementBean = null;
                bookType = booklistBean.getBookType();
                getListRequest(booklistBean.getBookId());
            }
        });

        // Initial load. bookType has to be set before getListRequest, which reads it.
        bookType = booklistBean.getBookType();
        getListRequest(booklistBean.getBookId());

    }


    /**
     * Book type sent with QueryBookById. It is set from the book before each request and refreshed
     * from the server's answer in _onNext.
     */
    String bookType;

    /**
     * Fetches the book by id and rebuilds the header and rows. Results arrive through _onNext or
     * _onError on a subscriber registered with mRxManager.
     */
    public void getListRequest(String bookId) {

        mRxManager.add(ApiRequest.QueryBookById(bookId, bookType).subscribe(new RxSubscriber<QueryBookByIdBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            // Errors are shown to the user, and the content is hidden.
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                bookwork_scro_id.setVisibility(View.GONE);
            }

            @Override
            protected void _onNext(QueryBookByIdBean bean) {
                // A response is used only when success() is true and the book is present; anything
                // else hides the content.
                if (bean.success() && bean.getData().getBook() != null) {
                    bookwork_scro_id.setVisibility(View.VISIBLE);
                    listBean = bean.getData().getBook();
                    units = bean.getData().getBook().getBookUnits();
                    // The row list is emptied first because dataDispose appends to it.
                    // loadHeaderView runs before the adapter is filled so that state is already
                    // set when the rows bind.
                    practiceTypesBeanList.clear();
                    loadHeaderView();
                    bookType = listBean.getBookType();
                    dataDispose(bean.getData().getBook().getPracticeTypes());
                    // The previous adapter rows are dropped before the new ones are added.
                    commonRecycleViewAdapter.clear();
                    //判断当前本书籍是否和第一个相同
                    if (!StringUtils.isEmpty(booklistBean.getBookId()) && !StringUtils.isEmpty(FileSaveManager.getWorkStateID()) && booklistBean.getBookId().equals(FileSaveManager.getWorkStateID())) {

                        // For the same book as the saved work state, the saved rows replace the
                        // fresh ones, and the flags and beans come from booklistBean. onlineSize
                        // keeps the value that dataDispose computed from the fresh data.
                        if (FileSaveManager.getPracticeBean() != null && FileSaveManager.getPracticeBean().size() > 0) {
                            practiceTypesBeanList = FileSaveManager.getPracticeBean();
                            isOnlineBuzhi = booklistBean.isOnlineBuzhi();
                            isNoOnlineBuzhi = booklistBean.isNoOnlineBuzhi();
                            bookArrangementBean = booklistBean.getBookArrangementBean();
                            pictureBooksBean = booklistBean.getPictureBooksBean();
                        }

                    }
                    if (practiceTypesBeanList != null && practiceTypesBeanList.size() > 0) {
                        commonRecycleViewAdapter.addAll(practiceTypesBeanList);
                    }

                } else {
                    // A failed or empty response hides the whole scrolled content; the adapter
                    // keeps whatever rows it had.
                    bookwork_scro_id.setVisibility(View.GONE);
                }
            }

        }));

    }


    /**
     * Puts online types in front: each online item is inserted at index 0, and offline items are
     * appended. For example, [A online, B offline, C online] becomes [C, A, B] with onlineSize 2,
     * so online items end up in reverse order. isOnline is read with Boolean.parseBoolean, so only
     * "true" in any case counts and null counts as offline. A null input leaves the list and
     * onlineSize unchanged.
     */
    public void dataDispose(List<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean> practiceTypesBeanList1) {
        if (practiceTypesBeanList1 == null) return;
        onlineSize = 0;
        for (int i = 0; i < practiceTypesBeanList1.size(); i++) {
            if (Boolean.parseBoolean(practiceTypesBeanList1.get(i).getIsOnline())) {
                practiceTypesBeanList.add(0, practiceTypesBeanList1.get(i));
                onlineSize++;
            } else {
                practiceTypesBeanList.add(practiceTypesBeanList1.get(i));
            }
        }
    }

    public void loadHeaderView() {


        bookNumId.setVisibility(View.GONE);
        // "CartoonNew" selects picture-book mode (state 1) and "Book" selects textbook mode (state
        // 0). In textbook mode the game tag shows only for the subject "英语". Any other type shows
        // the third icon and leaves state as it was.
        if (listBean.getBookType().equals("CartoonNew")) {//绘本
            state = 1;
            book_img_num_id.setVisibility(View.GONE);
            type_img_id.setBackgroundResource(R.mipmap.huiben_small_icon);
        } else if (listBean.getBookType().equals("Book")) {//教材
            state = 0;
            if (listBean.getSubjectName().equals("英语")) {
                book_img_num_id.setVisibility(View.VISIBLE);
                book_img_num_id.setBackgroundResource(R.mipmap.game_tag_icon);
            } else {
                book_img_num_id.setVisibility(View.GONE);
            }
            type_img_id.setBackgroundResource(R.mipmap.jiaocai_small_icon);
        } else {//教辅
            book_img_num_id.setVisibility(View.GONE);
            type_img_id.setBackgroundResource(R.mipmap.jiaofu_small_icon);
        }

        ImageLoaderUtils.display(this, bookWorkImgId, listBean.getCoverImage());
        bookWorkNameId.setText(listBean.getName());
        // The subtitle is the subject name and the type name joined by a slash.
        bookWorkRemackId.setText(listBean.getSubjectName() + "/" + listBean.getBookTypeName());
    }

    /**
     * Rebuilds pictureBooksBean from scratch on each call. Book fields come from listBean,
     * workTotal is the number of checked rows, and cartoonHomework lists their type codes in row
     * order. For example, three rows with the first and third checked give workTotal 2 and two
     * codes.
     */
    public void loadHBData() {
        pictureBooksBean = new PictureBooksBean();
        pictureBooksBean.setBookId(listBean.getId());
        pictureBooksBean.setBookImg(listBean.getCoverImage());
        pictureBooksBean.setBookType(listBean.getBookType());
        pictureBooksBean.setBookTypeName(listBean.getBookTypeName());
        pictureBooksBean.setName(listBean.getName());
        pictureBooksBean.setSubjectName(listBean.getSubjectName());
        if (practiceTypesBeanList != null) {
            int workTotal = 0;
            for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                if (practiceTypesBeanList.get(i).isCheck()) {  //是否选中
                    workTotal++;
                }
            }
            pictureBooksBean.setWorkTotal(workTotal);
        }
        List<String> cartoonHomework = new ArrayList<>();
        // Checked types are read from practiceTypesBeanList, which holds the rows shown.
        for (int i = 0; i < practiceTypesBeanList.size(); i++) {
            if (practiceTypesBeanList.get(i).isCheck()) {
                cartoonHomework.add(practiceTypesBeanList.get(i).getPracticeType());
            }
        }
        pictureBooksBean.setCartoonHomework(cartoonHomework);
    }

    /**
     * Refreshes the shared book fields and workTotal (the rows currently arranged), then updates
     * one offline list. An empty unitCount resets ldkw, dctx, tkwly and ywtd to empty lists and
     * returns. Otherwise only the list for the matching type is replaced: it holds one entry, or
     * none when unitCount is "0". Other types keep their earlier lists, and a type with no branch
     * changes no list.
     */
    public void loadBookData(String type, String unitId, String unitCount) {

        List<BookArrangementBean.TkwlyBean> tkwly = new ArrayList<>();
        List<BookArrangementBean.DctxBean> dctx = new ArrayList<>();
        List<BookArrangementBean.LdkwBean> ldkw = new ArrayList<>();
        ArrayList<BookArrangementBean.YwtdBean> ywddList = new ArrayList<>();
        // The bean is null after a CHANGEBOOK event, so it is recreated here before any field is
        // set.
        if (bookArrangementBean == null) {
            bookArrangementBean = new BookArrangementBean();
        }
        bookArrangementBean.setBookId(listBean.getId());
        bookArrangementBean.setBookImg(listBean.getCoverImage());
        bookArrangementBean.setBookType(listBean.getBookType());
        bookArrangementBean.setBookTypeName(listBean.getBookTypeName());
        bookArrangementBean.setName(listBean.getName());
        bookArrangementBean.setSubjectName(listBean.getSubjectName());
        if (practiceTypesBeanList != null) {
            int workTotal = 0;
            for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                if (practiceTypesBeanList.get(i).isArrangement()) {
                    workTotal++;
                }
            }
            bookArrangementBean.setWorkTotal(workTotal);
        }
        if (StringUtils.isEmpty(unitCount)) {
            bookArrangementBean.setLdkw(ldkw);
            bookArrangementBean.setDctx(dctx);
            bookArrangementBean.setTkwly(tkwly);
            bookArrangementBean.setYwtd(ywddList);
            return;
        }
        if (type.equals("tkwly")) {
            BookArrangementBean.TkwlyBean tkwlyBean = new BookArrangementBean.TkwlyBean();
            if (!StringUtils.isEmpty(unitCount) && !unitCount.equals("0")) {
                tkwlyBean.setCount(unitCount);
                tkwlyBean.setUnitId(unitId);
                tkwly.add(tkwlyBean);
            }

            bookArrangementBean.setTkwly(tkwly);
        } else if (type.equals("dctx")) {
            BookArrangementBean.DctxBean dctxBean = new BookArrangementBean.DctxBean();
            if (!StringUtils.isEmpty(unitCount) && !unitCount.equals("0")) {
                // dctx stores the count as an int, so unitCount has to be a decimal integer for
                // this type; tkwly and ldkw keep it as a string.
                dctxBean.setWordCount(Integer.parseInt(unitCount));
                dctxBean.setUnitId(unitId);
                dctx.add(dctxBean);
            }

            bookArrangementBean.setDctx(dctx);
        } else if (type.equals("ldkw")) {
            BookArrangementBean.LdkwBean ldkwBean = new BookArrangementBean.LdkwBean();
            if (!StringUtils.isEmpty(unitCount) && !unitCount.equals("0")) {
                ldkwBean.setCount(unitCount);
                ldkwBean.setUnitId(unitId);
                ldkw.add(ldkwBean);
            }

            bookArrangementBean.setLdkw(ldkw);
        }
    }

    /**
     * Refreshes the same book fields and workTotal, then builds khlx. A null list clears both khlx
     * and zxlx. Otherwise each unit yields one entry with count "1", its unit id, the numbers of
     * its checked questions, and the sum of their durations as the expected time. For example,
     * checked questions lasting 60 and 90 give expectTime 150. A unit with nothing checked still
     * gets an entry, with no questions and time 0.
     */
    public void loadKHBookData(List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean> unitQuestionsBeanList) {


        List<BookArrangementBean.KhlxBean> khlx = new ArrayList<>();
        if (bookArrangementBean == null) {
            bookArrangementBean = new BookArrangementBean();
        }
        bookArrangementBean.setBookId(listBean.getId());
        bookArrangementBean.setBookImg(listBean.getCoverImage());
        bookArrangementBean.setBookType(listBean.getBookType());
        bookArrangementBean.setBookTypeName(listBean.getBookTypeName());
        bookArrangementBean.setName(listBean.getName());
        bookArrangementBean.setSubjectName(listBean.getSubjectName());
        if (practiceTypesBeanList != null) {
            int workTotal = 0;
            for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                if (practiceTypesBeanList.get(i).isArrangement()) {
                    workTotal++;
                }
            }
            bookArrangementBean.setWorkTotal(workTotal);
        }


        if (unitQuestionsBeanList == null) {
            bookArrangementBean.setKhlx(khlx);
            bookArrangementBean.setZxlx(new ArrayList<BookArrangementBean.ZxlxBean>());
            return;
        }
        for (int i = 0; i < unitQuestionsBeanList.size(); i++) {
            ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean bookBean = unitQuestionsBeanList.get(i);
            BookArrangementBean.KhlxBean khlxBean = new BookArrangementBean.KhlxBean();
            List<String> listData = new ArrayList<>();
            long keshi = 0;
            for (int j = 0; j < unitQuestionsBeanList.get(i).getQuestions().size(); j++) {
                if (unitQuestionsBeanList.get(i).getQuestions().get(j).isCheck()) {
                    listData.add(unitQuestionsBeanList.get(i).getQuestions().get(j).getQuestionNum());
                    keshi += unitQuestionsBeanList.get(i).getQuestions().get(j).getQuestionDuration();
                }
            }
            khlxBean.setCount("1");
            khlxBean.setExpectTime(keshi);
            khlxBean.setUnitId(bookBean.getUnitId());
            khlxBean.setQuestions(listData);
            khlx.add(khlxBean);

        }
        bookArrangementBean.setKhlx(khlx);

    }

    /**
     * Refreshes the same book fields and workTotal. The given list then becomes ywtd as it is, or
     * an empty list when null; khlx, zxlx and the other offline lists are left untouched.
     */
    public void loadOffLineBookData(List<BookArrangementBean.YwtdBean> ywtdBeanList) {


        ArrayList<BookArrangementBean.YwtdBean> ywddList = new ArrayList<>();
        if (bookArrangementBean == null) {
            bookArrangementBean = new BookArrangementBean();
        }
        bookArrangementBean.setBookId(listBean.getId());
        bookArrangementBean.setBookImg(listBean.getCoverImage());
        bookArrangementBean.setBookType(listBean.getBookType());
        bookArrangementBean.setBookTypeName(listBean.getBookTypeName());
        bookArrangementBean.setName(listBean.getName());
        bookArrangementBean.setSubjectName(listBean.getSubjectName());
        if (practiceTypesBeanList != null) {
            int workTotal = 0;
            for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                if (practiceTypesBeanList.get(i).isArrangement()) {
                    workTotal++;
                }
            }
            bookArrangementBean.setWorkTotal(workTotal);
        }

        if (ywtdBeanList == null) {
            bookArrangementBean.setYwtd(ywddList);
            return;
        }
        bookArrangementBean.setYwtd(ywtdBeanList);
    }


    /**
     * Refreshes the book fields and workTotal, then rebuilds zxlx from queryAppTypeByUnitBean. The
     * result is one entry for its unit with the app count, listing, for words and listen-and-talk
     * sections, the checked typeEn values. With no selection, both khlx and zxlx are reset to
     * empty lists.
     */
    public void loadBookData() {
        if (bookArrangementBean == null) {
            bookArrangementBean = new BookArrangementBean();
        }
        bookArrangementBean.setBookId(listBean.getId());
        bookArrangementBean.setBookImg(listBean.getCoverImage());
        bookArrangementBean.setBookType(listBean.getBookType());
        bookArrangementBean.setBookTypeName(listBean.getBookTypeName());
        bookArrangementBean.setName(listBean.getName());
        bookArrangementBean.setSubjectName(listBean.getSubjectName());
        if (practiceTypesBeanList != null) {
            int workTotal = 0;
            for (int i = 0; i < practiceTypesBeanList.size(); i++) {
                if (practiceTypesBeanList.get(i).isArrangement()) {
                    workTotal++;
                }
            }
            bookArrangementBean.setWorkTotal(workTotal);
        }


        if (queryAppTypeByUnitBean != null) {
            ArrayList<BookArrangementBean.ZxlxBean> zxlx = new ArrayList<>();
            BookArrangementBean.ZxlxBean zxlxBean = new BookArrangementBean.ZxlxBean();
            zxlxBean.setUnitId(queryAppTypeByUnitBean.getData().getUnitId());
            zxlxBean.setAppCount(queryAppTypeByUnitBean.getData().getAppCount());

            List<BookArrangementBean.ZxlxBean.WordsBean> words = new ArrayList<>();
            List<BookArrangementBean.ZxlxBean.ListenAndTalkBean> listenAndTalks = new ArrayList<>();

            if (queryAppTypeByUnitBean.getData().getWords() != null) {
                List<QueryAppTypeByUnitBean.DataBean.WordsBean> wordsBeans = queryAppTypeByUnitBean.getData().getWords();
                for (int i = 0; i < wordsBeans.size(); i++) {
                    List<String> appType = new ArrayList<>();
                    QueryAppTypeByUnitBean.DataBean.WordsBean wordsBean = wordsBeans.get(i);
                    BookArrangementBean.ZxlxBean.WordsBean wordsBean1 = new BookArrangementBean.ZxlxBean.WordsBean();
                    if (wordsBean != null && wordsBean.getAppTypes() != null) {
                        for (int j = 0; j < wordsBean.getAppTypes().size(); j++) {
                            if (wordsBean.getAppTypes().get(j).isCheck()) {
                                appType.add(wordsBean.getAppTypes().get(j).getTypeEn());
                            }
                        }
                    }
                    wordsBean1.setSectionId(wordsBean.getId());
                    wordsBean1.setAppType(appType);
                    // Sections with no checked app type are left out. If none qualify, words is
                    // set to an empty list; it is set only when the source words list is non-null.
                    if (appType.size() > 0) {
                        words.add(wordsBean1);
                    }
                }
                zxlxBean.setWords(words);
            }

            if (queryAppTypeByUnitBean.getData().getListenAndTalk() != null) {
                List<QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean> listenAndTalkBeans = queryAppTypeByUnitBean.getData().getListenAndTalk();
                for (int i = 0; i < listenAndTalkBeans.size(); i++) {
                    List<String> appType = new ArrayList<>();
                    QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean listenAndTalkBean = listenAndTalkBeans.get(i);
                    BookArrangementBean.ZxlxBean.ListenAndTalkBean listenAndTalkBean1 = new BookArrangementBean.ZxlxBean.ListenAndTalkBean();
                    if (listenAndTalkBean != null && listenAndTalkBean.getAppTypes() != null) {
                        for (int j = 0; j < listenAndTalkBean.getAppTypes().size(); j++) {
                            if (listenAndTalkBean.getAppTypes().get(j).isCheck()) {
                                appType.add(listenAndTalkBean.getAppTypes().get(j).getTypeEn());
                            }
                        }
                    }
                    listenAndTalkBean1.setSectionId(listenAndTalkBean.getId());
                    listenAndTalkBean1.setAppType(appType);
                    if (appType.size() > 0) {
                        // As with words, only listen-and-talk sections with at least one checked
                        // type are kept.
                        listenAndTalks.add(listenAndTalkBean1);
                    }
                }
                zxlxBean.setListenAndTalk(listenAndTalks);
            }


            zxlx.add(zxlxBean);
            bookArrangementBean.setZxlx(zxlx);
        } else {
            bookArrangementBean.setKhlx(new ArrayList<BookArrangementBean.KhlxBean>());
            bookArrangementBean.setZxlx(new ArrayList<BookArrangementBean.ZxlxBean>());
        }

    }

    @Override
    protected void onDestroy() {
        // Applies the same rule as initView: the saved unit bean, rows and work state survive only
        // when the book id matches the saved work-state id. The KHXT and YWDD data are cleared
        // every time.
        super.onDestroy();


        if (StringUtils.isEmpty(booklistBean.getBookId()) || StringUtils.isEmpty(FileSaveManager.getWorkStateID()) || !booklistBean.getBookId().equals(FileSaveManager.getWorkStateID())) {//不是同一本教材时清除已保存的布置
            FileSaveManager.removeQueryAppTypeByUnitBean();
            FileSaveManager.removeGETPracticeBean();
            FileSaveManager.removeGetWorkState();
        }
        FileSaveManager.removeKHXTData();
        FileSaveManager.removeYWDDData();
        FileSaveManager.removeKHXTUnitData();
        FileSaveManager.removeYWDDUnitData();
    }

}
