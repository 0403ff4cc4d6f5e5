/*
 * Shows a book's units as a list in which each unit either has its own check box or, when it has
 * children, a nested list of checkable child units, so the user can pick units before moving on.
 * initView reads the "type", "name" and "units" extras, and loadData then replaces the units with
 * a saved selection or a filtered copy. Every tap edits the check flags on those shared beans,
 * saves the whole list through FileSaveManager and redraws the list. In "khlx" mode picks are
 * independent; in other modes one pick clears all others. commitChoiseUnit later reads the same
 * flags to build the next screen's extras.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.MDEditDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：作业布置--选择单元
 */
public class DotReadChoiceUnitActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.right_btn_id)
    TextView right_btn_id;
    @BindView(R.id.choice_unit_recy_id)
    RecyclerView choiceUnitRecyId;
    @BindView(R.id.bottom_text_clazz_id)
    TextView bottomTextClazzId;
    @BindView(R.id.bom_layout_id)
    RelativeLayout bom_layout_id;
    @BindView(R.id.num_addsub_view)
    NumberAddSubView numAddsubView;
    @BindView(R.id.frame_tips_layout)
    FrameLayout frameTipsLayout;
    MDEditDialog mdEditDialog;
    /**
     * Mode string from the "type" extra. "khlx" uses exercise availability, multi-select and the
     * Khxt store. Any other value uses read availability, single select and the YYDD store.
     * loadData also filters by "zxlx", "tkwly", "ldkw" and "dctx".
     */
    private String type = "";//用于区分该进入该页面是否是课后练习
    /**
     * The tree that the adapters display and that the listeners change. Outer row positions are
     * used as indexes into this list, so its order must match the list passed to addAll at the end
     * of initView.
     */
    private List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> units = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.choice_unit_view;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 功能:初始化数据
     */
    @Override
    public void initView() {
        // type has to be read before loadData runs, because every branch in loadData depends on
        // it.
        type = getIntent().getExtras().getString("type");
        String name = getIntent().getExtras().getString("name");
        // The tips frame and the bottom bar are shown, and the frame is given full width, content
        // height, and 10 px top and 20 px bottom margins.
        frameTipsLayout.setVisibility(View.VISIBLE);
        bom_layout_id.setVisibility(View.VISIBLE);
        bottomTextClazzId.setText("选择单元");
        bottomTextClazzId.setTextSize(14);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.topMargin = 10;
        linearParams.bottomMargin = 20;
        frameTipsLayout.setLayoutParams(linearParams);
        frameTipsLayout.setBackgroundResource(R.color.white);
        // The caller's list is stored first because loadData filters the field when no saved
        // selection applies.
        units = (List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>) getIntent().getExtras().getSerializable("units");
        units = loadData();
        // A null list skips the toast. An empty list only shows a warning, and the screen still
        // opens with nothing to pick.
        if (units != null) {
            if (units.size() <= 0) {
                ToastUitl.showShort("暂无单元可选!");
            }
        }
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DotReadChoiceUnitActivity.this.finish();
            }
        });
        titleView.setTitleText(name);
        titleView.setRightTitleVisibility(false);
        // The right-hand button is the confirm action; it reads the check flags set by the row
        // listeners below.
        right_btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitChoiseUnit();
            }
        });
        choiceUnitRecyId.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are set to zero duration, so redrawing check marks after
        // notifyDataSetChanged does not fade.
        choiceUnitRecyId.getItemAnimator().setChangeDuration(0);
        choiceUnitRecyId.setNestedScrollingEnabled(false);
        // Each unit row is bound in one of two forms. With children, the row's own box and arrow
        // are hidden and a nested list shows the children. Without children, the row's own box is
        // shown. Because convert runs on every bind, the nested adapter is rebuilt each time, so
        // redrawing the outer adapter also redraws the state of every child.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>(this, R.layout.choice_unit_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitItem) {
                helper.setTextColorRes(R.id.unit_choice_name_id, R.color.blue);
                helper.setText(R.id.unit_choice_name_id, unitItem.getUnitName());
                if (unitItem.getChildren() != null && unitItem.getChildren().size() > 0) {
                    helper.getView(R.id.dagou_id).setVisibility(View.GONE);
                    helper.getView(R.id.arrow_img_id).setVisibility(View.GONE);
                    helper.getView(R.id.bottom_recview_layout).setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = helper.getView(R.id.choice_unit_item_recy_id);
                    recyclerView.setLayoutManager(new LinearLayoutManager(DotReadChoiceUnitActivity.this));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.getItemAnimator().setChangeDuration(0);
                    recyclerView.setNestedScrollingEnabled(false);
                    // The nested adapter is filled from unitItem.getChildren() in order, so a
                    // child's nested position is also its index in that unit's children list.
                    final CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean> adapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean>(DotReadChoiceUnitActivity.this, R.layout.choice_unit_seestion_item_view) {
                        @Override
                        public void convert(final ViewHolderHelper helper1, final QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean) {
                            helper1.getView(R.id.dagou_item_id).setVisibility(View.VISIBLE);
                            helper1.getConvertView().setBackgroundResource(R.color.white);
                            helper1.setText(R.id.unit_choice_item_name_id, childrenBean.getUnitName());
                            helper1.getView(R.id.arrow_seestion_id).setVisibility(View.GONE);
                            // A child can be selected only when the flag for the current mode is
                            // set: hasExercise for "khlx", hasRead otherwise. A child that cannot
                            // be selected gets the grey text colour and the unchecked box icon,
                            // and its taps return early below.
                            if (type.equals("khlx")) {
                                if (childrenBean.isHasExercise()) {
                                    helper1.getView(R.id.dagou_item_id).setVisibility(View.VISIBLE);
                                    if (childrenBean.isCheck()) {
                                        helper1.getView(R.id.dagou_item_id).setBackgroundResource(R.mipmap.fangkuai_b_icon);
                                    } else {
                                        helper1.getView(R.id.dagou_item_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                                    }
                                } else {
                                    helper1.setTextColorRes(R.id.unit_choice_item_name_id, R.color.edit_text);
                                    helper1.getView(R.id.dagou_item_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                                }
                            } else {
                                if (childrenBean.isHasRead()) {
                                    helper1.getView(R.id.dagou_item_id).setVisibility(View.VISIBLE);
                                    if (childrenBean.isCheck()) {
                                        helper1.getView(R.id.dagou_item_id).setBackgroundResource(R.mipmap.fangkuai_b_icon);
                                    } else {
                                        helper1.getView(R.id.dagou_item_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                                    }
                                } else {
                                    helper1.setTextColorRes(R.id.unit_choice_item_name_id, R.color.edit_text);
                                    helper1.getView(R.id.dagou_item_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                                }
                            }
                            // A tap on the whole child row and a tap on its box run the same
                            // logic.
                            helper1.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (type.equals("khlx")) {
                                        if (!childrenBean.isHasExercise()) {
                                            return;
                                        }
                                    } else {
                                        if (!childrenBean.isHasRead()) {
                                            return;
                                        }
                                    }
                                    // In "khlx" only the tapped child flips. The outer loop stops
                                    // at the unit whose index equals this row's outer position,
                                    // and the inner loop finds the child by its nested position.
                                    // Example: outer position 2 and child position 1 flip
                                    // units[2].children[1] and leave every other flag unchanged.
                                    if (type.equals("khlx")) {
                                        for (int i = 0; i < units.size(); i++) {
                                            QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitsBean = units.get(i);
                                            if (i == helper.getViewHolderPosition()) {
                                                if (unitsBean.getChildren() != null) {
                                                    for (int j = 0; j < unitsBean.getChildren().size(); j++) {
                                                        QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = unitsBean.getChildren().get(j);
                                                        if (j == helper1.getViewHolderPosition()) {
                                                            childrenBean.setCheck(!childrenBean.isCheck());
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        // The whole list is saved after each change so that
                                        // loadData can restore the selection the next time the
                                        // screen opens in "khlx".
                                        FileSaveManager.saveKhxtUnitsData(units);
                                    } else {
                                        // Outside "khlx", a child tap is a single choice across
                                        // the whole tree. The tapped child toggles and every other
                                        // child in every unit is cleared. Top-level unit check
                                        // marks are cleared as well.
                                        for (int i = 0; i < units.size(); i++) {
                                            QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitsBean = units.get(i);
                                            unitsBean.setCheck(false);
                                            if (unitsBean.getChildren() != null) {
                                                for (int j = 0; j < unitsBean.getChildren().size(); j++) {
                                                    QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = unitsBean.getChildren().get(j);
                                                    // Example: outer 1 child 0 is checked and the user
                                                    // taps outer 0 child 3. The loop clears outer 1
                                                    // child 0 and flips outer 0 child 3 to checked.
                                                    // Tapping it again leaves nothing checked.
                                                    if (i == helper.getViewHolderPosition() && j == helper1.getViewHolderPosition()) {
                                                        childrenBean.setCheck(!childrenBean.isCheck());
                                                    } else {
                                                        childrenBean.setCheck(false);
                                                    }
                                                }
                                            }
                                        }
                                        FileSaveManager.saveYYDDUnitsData(units);
                                    }
                                    // The outer adapter has to be redrawn because the change may
                                    // clear marks in other units' nested lists, and those lists
                                    // only rebind through their outer row.
                                    commonRecycleViewAdapter.notifyDataSetChanged();
                                    // Only child taps post "REFRSH_UNIT_DATA" with the list; the
                                    // top-level tap handlers below do not post it.
                                    mRxManager.post("REFRSH_UNIT_DATA", units);
                                }
                            });
                            // Same logic as the row listener above, so a tap on the box acts like
                            // a tap on the row.
                            helper1.getView(R.id.dagou_item_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (type.equals("khlx")) {
                                        if (!childrenBean.isHasExercise()) {
                                            return;
                                        }
                                    } else {
                                        if (!childrenBean.isHasRead()) {
                                            return;
                                        }
                                    }
                                    if (type.equals("khlx")) {
                                        for (int i = 0; i < units.size(); i++) {
                                            QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitsBean = units.get(i);
                                            if (i == helper.getViewHolderPosition()) {
                                                if (unitsBean.getChildren() != null) {
                                                    for (int j = 0; j < unitsBean.getChildren().size(); j++) {
                                                        QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = unitsBean.getChildren().get(j);
                                                        if (j == helper1.getViewHolderPosition()) {
                                                            childrenBean.setCheck(!childrenBean.isCheck());
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        FileSaveManager.saveKhxtUnitsData(units);
                                    } else {
                                        for (int i = 0; i < units.size(); i++) {
                                            QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitsBean = units.get(i);
                                            unitsBean.setCheck(false);
                                            if (unitsBean.getChildren() != null) {
                                                for (int j = 0; j < unitsBean.getChildren().size(); j++) {
                                                    QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = unitsBean.getChildren().get(j);
                                                    if (i == helper.getViewHolderPosition() && j == helper1.getViewHolderPosition()) {
                                                        childrenBean.setCheck(!childrenBean.isCheck());
                                                    } else {
                                                        childrenBean.setCheck(false);
                                                    }
                                                }
                                            }
                                        }
                                        FileSaveManager.saveYYDDUnitsData(units);
                                    }
                                    commonRecycleViewAdapter.notifyDataSetChanged();
                                    mRxManager.post("REFRSH_UNIT_DATA", units);
                                }
                            });
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    // The children are added after setAdapter; on each rebind this fresh adapter
                    // takes the current child beans, including their check flags.
                    if (unitItem.getChildren() != null) {
                        adapter.addAll(unitItem.getChildren());
                    }
                } else {
                    // A unit with no children is picked directly, using its own hasExercise or
                    // hasRead flag by mode, with the same icon and grey-text rules as the
                    // children.
                    helper.getView(R.id.dagou_id).setVisibility(View.VISIBLE);
                    helper.getView(R.id.arrow_img_id).setVisibility(View.GONE);
                    helper.getView(R.id.bottom_recview_layout).setVisibility(View.GONE);
                    if (type.equals("khlx")) {
                        if (unitItem.isHasExercise()) {
                            helper.getView(R.id.dagou_id).setVisibility(View.VISIBLE);
                            if (unitItem.isCheck()) {
                                helper.getView(R.id.dagou_id).setBackgroundResource(R.mipmap.fangkuai_b_icon);
                            } else {
                                helper.getView(R.id.dagou_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                            }
                        } else {
                            helper.setTextColorRes(R.id.unit_choice_name_id, R.color.edit_text);
                            helper.getView(R.id.dagou_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                        }
                    } else {
                        if (unitItem.isHasRead()) {
                            helper.getView(R.id.dagou_id).setVisibility(View.VISIBLE);
                            if (unitItem.isCheck()) {
                                helper.getView(R.id.dagou_id).setBackgroundResource(R.mipmap.fangkuai_b_icon);
                            } else {
                                helper.getView(R.id.dagou_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                            }
                        } else {
                            helper.setTextColorRes(R.id.unit_choice_name_id, R.color.edit_text);
                            helper.getView(R.id.dagou_id).setBackgroundResource(R.mipmap.fangkuai_g_icon);
                        }
                    }
                    helper.getView(R.id.dagou_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type.equals("khlx")) {
                                if (!unitItem.isHasExercise()) {
                                    return;
                                }
                            } else {
                                if (!unitItem.isHasRead()) {
                                    return;
                                }
                            }
                            // In "khlx" the loop flips only the unit at this row's position and
                            // stops, so other units and all children keep their flags. A row
                            // position outside the list finds nothing and changes nothing.
                            for (int i = 0; i < units.size(); i++) {
                                QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitsBean = units.get(i);
                                if (type.equals("khlx")) {
                                    if (i == helper.getViewHolderPosition()) {
                                        unitsBean.setCheck(!unitsBean.isCheck());
                                        break;
                                    }
                                } else {
                                    // Outside "khlx", a top-level tap toggles this unit and clears
                                    // every other top-level unit. Child check marks are cleared
                                    // as well.
                                    if (i == helper.getViewHolderPosition()) {
                                        unitsBean.setCheck(!unitsBean.isCheck());
                                    } else {
                                        unitsBean.setCheck(false);
                                    }
                                    if (unitsBean.getChildren() != null) {
                                        for (QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean child : unitsBean.getChildren()) {
                                            child.setCheck(false);
                                        }
                                    }
                                }
                            }
                            // The list is saved to the store of the current mode, the same split
                            // the child listeners use.
                            if (type.equals("khlx")) {
                                FileSaveManager.saveKhxtUnitsData(units);
                            } else {
                                FileSaveManager.saveYYDDUnitsData(units);
                            }
                            // This redraw applies the changed flags, including children cleared in
                            // other rows. Unlike a child tap, no "REFRSH_UNIT_DATA" event is
                            // posted.
                            commonRecycleViewAdapter.notifyDataSetChanged();
                        }
                    });
                    // A tap on the whole unit row runs the same logic as a tap on its box.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type.equals("khlx")) {
                                if (!unitItem.isHasExercise()) {
                                    return;
                                }
                            } else {
                                if (!unitItem.isHasRead()) {
                                    return;
                                }
                            }
                            for (int i = 0; i < units.size(); i++) {
                                QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unitsBean = units.get(i);
                                if (type.equals("khlx")) {
                                    if (i == helper.getViewHolderPosition()) {
                                        unitsBean.setCheck(!unitsBean.isCheck());
                                        break;
                                    }
                                } else {
                                    if (i == helper.getViewHolderPosition()) {
                                        unitsBean.setCheck(!unitsBean.isCheck());
                                    } else {
                                        unitsBean.setCheck(false);
                                    }
                                    if (unitsBean.getChildren() != null) {
                                        for (QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean child : unitsBean.getChildren()) {
                                            child.setCheck(false);
                                        }
                                    }
                                }
                            }
                            if (type.equals("khlx")) {
                                FileSaveManager.saveKhxtUnitsData(units);
                            } else {
                                FileSaveManager.saveYYDDUnitsData(units);
                            }
                            commonRecycleViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        choiceUnitRecyId.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.addAll(units);
    }

    /**
     * This is a field so the nested child listeners can redraw the outer list. It is assigned in
     * initView before any row can be tapped.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    /**
     * 功能:确认提交选择的单元
     */
    private void commitChoiseUnit() {
        // ids collects the selected unit ids and idList the matching unit beans. A checked
        // top-level unit is taken whole, and its children are not examined. Otherwise each checked
        // child is copied into a new BookUnitsBean, so both kinds reach the next screen as the
        // same type.
        ArrayList<String> ids = new ArrayList<>();
        List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> idList = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            QueryBookByIdBean.DataBean.BookBean.BookUnitsBean bean = units.get(i);
            if (bean.isCheck()) {
                ids.add(bean.getUnitId());
                idList.add(bean);
            } else {
                if (bean.getChildren() != null) {
                    for (int j = 0; j < bean.getChildren().size(); j++) {
                        QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = bean.getChildren().get(j);
                        // Inside this loop the local name units hides the field. A fresh bean is
                        // made for every child, but only checked children fill it and add it.
                        QueryBookByIdBean.DataBean.BookBean.BookUnitsBean units = new QueryBookByIdBean.DataBean.BookBean.BookUnitsBean();
                        if (childrenBean.isCheck()) {
                            ids.add(childrenBean.getUnitId());
                            units.setHasExercise(childrenBean.isHasExercise());
                            units.setHasFollow(childrenBean.isHasFollow());
                            units.setUnitId(childrenBean.getUnitId());
                            units.setUnitName(childrenBean.getUnitName());
                            units.setHasListen(childrenBean.isHasListen());
                            units.setHasRead(childrenBean.isHasRead());
                            units.setHasWord(childrenBean.isHasWord());
                            units.setWordCount(childrenBean.getWordCount());
                            units.setSentenceId(childrenBean.getSentenceId());
                            units.setLeaf(childrenBean.isLeaf());
                            units.setNameContent(childrenBean.getNameContent());
                            units.setPosition(childrenBean.getPosition());
                            units.setUpdateTime(childrenBean.getUpdateTime());
                            idList.add(units);
                        }
                    }
                }
            }
        }
        // With at least one pick, "khlx" passes the whole bean list as "idList" to
        // AfterClassExerciseActivity. Any other mode passes only the first collected id as
        // "unitId" to YWDDSelectionActivity, because the listeners keep at most one pick in those
        // modes. With no pick, the user gets a toast and stays on this screen.
        if (ids.size() > 0) {
            Bundle bundle = new Bundle();
            if (type.equals("khlx")) {
                bundle.putSerializable("idList", (Serializable) idList);
                startActivity(AfterClassExerciseActivity.class, bundle);
            } else {
                bundle.putString("unitId", ids.get(0));
                startActivity(YWDDSelectionActivity.class, bundle);
            }
        } else {
            ToastUitl.showShort("至少选中一个章节");
        }
    }

    /**
     * 功能：加载数据进行刷选.归类,分级
     */
    private List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> loadData() {
        // A saved list takes priority when it is non-empty and its store matches the mode: the
        // Khxt store for "khlx" and the YYDD store for "ywdd". Otherwise the caller's units are
        // filtered by mode.
        List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> beans = new ArrayList<>();
        if (FileSaveManager.getKhxtUnitsData() != null && FileSaveManager.getKhxtUnitsData().size() > 0 && type.equals("khlx")) {
            beans = FileSaveManager.getKhxtUnitsData();
        } else if (FileSaveManager.getYYDDUnitsData() != null && FileSaveManager.getYYDDUnitsData().size() > 0 && type.equals("ywdd")) {
            beans = FileSaveManager.getYYDDUnitsData();
        } else {
            // Filtering works unit by unit. A unit with children keeps only the children that pass
            // the mode's test, and the unit is dropped if none pass. A unit without children is
            // kept or dropped by the same test on itself. "zxlx" needs hasWord or hasListen,
            // "tkwly" needs leaf, "ldkw" needs hasFollow, "dctx" needs hasWord, and any other mode
            // keeps everything.
            for (int i = 0; i < units.size(); i++) {
                QueryBookByIdBean.DataBean.BookBean.BookUnitsBean bean = units.get(i);
                if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                    List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean> childrens = new ArrayList<>();
                    for (int j = 0; j < bean.getChildren().size(); j++) {
                        QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean children = bean.getChildren().get(j);
                        if (type.equals("zxlx")) {
                            if (children.isHasWord() || children.isHasListen()) {
                                childrens.add(children);
                            }
                        } else if (type.equals("tkwly")) {
                            if (children.isLeaf()) {
                                childrens.add(children);
                            }
                        } else if (type.equals("ldkw")) {
                            if (children.isHasFollow()) {
                                childrens.add(children);
                            }
                        } else if (type.equals("dctx")) {
                            if (children.isHasWord()) {
                                childrens.add(children);
                            }
                        } else {
                            childrens.add(children);
                        }
                    }
                    if (childrens.size() > 0) {
                        // setChildren replaces the children on the bean taken from the extras, so
                        // the filtered list becomes that bean's children. Example: in "dctx", a
                        // unit with children A (hasWord) and B (no word) keeps only A.
                        bean.setChildren(childrens);
                        beans.add(bean);
                    }
                } else {
                    if (type.equals("zxlx")) {
                        if (bean.isHasWord() || bean.isHasListen()) {
                            beans.add(bean);
                        }
                    } else if (type.equals("tkwly")) {
                        if (bean.isLeaf()) {
                            beans.add(bean);
                        }
                    } else if (type.equals("ldkw")) {
                        if (bean.isHasFollow()) {
                            beans.add(bean);
                        }
                    } else if (type.equals("dctx")) {
                        if (bean.isHasWord()) {
                            beans.add(bean);
                        }
                    } else {
                        beans.add(bean);
                    }
                }
            }
        }
        // The result may be empty but is never null, because beans starts as a new list;
        // initView's toast covers the empty case.
        return beans;
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
}
