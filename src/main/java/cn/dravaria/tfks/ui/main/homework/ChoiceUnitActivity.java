/*
 * Shows a list of textbook units, some with child sections, filtered by a homework type string,
 * and lets the user pick one for an assignment. initView reads the "type", "name" and "units"
 * extras, filters the units with loadData, then binds an outer RecyclerView. Each row either nests
 * an inner RecyclerView of child sections or acts as a selectable leaf. Picking a leaf depends on
 * type: "zxlx" opens BookWorkDetailActivty with the unit id; "dctx" posts the unit's word count on
 * the RxBus tag "OTHERTYPES" and closes; any other type asks for a repeat count in a dialog and
 * posts that instead.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.MDEditDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择单元次数选择页面
 */
public class ChoiceUnitActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.bottom_text_clazz_id)
    TextView bottomTextClazzId;
    @BindView(R.id.frame_tips_layout)
    FrameLayout frameTipsLayout;
    @BindView(R.id.num_addsub_view)
    NumberAddSubView numAddsubView;
    @BindView(R.id.choice_unit_recy_id)
    RecyclerView choiceUnitRecyId;
    /**
     * Set once in initView before anything else reads it; loadData, every row's convert and every
     * click listener compare against it, so it must be assigned before loadData runs.
     */
    private String type = "";
    /**
     * Holds the raw list from the intent only until loadData returns, then the filtered list that
     * feeds the outer adapter.
     */
    private List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> units = new ArrayList<>();
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.choice_unit_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Both getExtras() and the "type" value must be non-null, because the equals calls below
        // and in every listener are made on type.
        type = getIntent().getExtras().getString("type");
        String navig_name = getIntent().getExtras().getString("name");
        // "zxlx" hides the tips banner, and three other known types show it with their own hint
        // text. For any other type the banner keeps the visibility set by the layout.
        if (type.equals("zxlx")) {
            frameTipsLayout.setVisibility(View.GONE);
        } else if (type.equals("tkwly")) {
            frameTipsLayout.setVisibility(View.VISIBLE);
            bottomTextClazzId.setText("学生可使用\"小佳学习\"的\"课本点读\"功能完成此项作业");
        } else if (type.equals("ldkw")) {
            frameTipsLayout.setVisibility(View.VISIBLE);
            bottomTextClazzId.setText("学生可使用\"小佳学习\"的\"课文跟读\"功能完成此项作业");
        } else if (type.equals("dctx")) {
            frameTipsLayout.setVisibility(View.VISIBLE);
            bottomTextClazzId.setText("学生可使用\"小佳学习\"的\"单词听写\"功能完成此项作业");
        }
        // The raw list must be stored in the field first, because loadData reads units rather than
        // taking a parameter; its result then replaces the field.
        units = (List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>) getIntent().getExtras().getSerializable("units");
        units = loadData();
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText(navig_name);

        choiceUnitRecyId.setLayoutManager(new LinearLayoutManager(ChoiceUnitActivity.this));
        // Disables nested-scroll dispatch from this list, as is also done for every inner list
        // below.
        choiceUnitRecyId.setNestedScrollingEnabled(false);
        // convert picks one of two layouts per unit: a parent with a non-empty children list gets
        // an embedded child list and no arrow, and any other unit becomes a clickable leaf with an
        // arrow.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>(ChoiceUnitActivity.this, R.layout.choice_unit_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final QueryBookByIdBean.DataBean.BookBean.BookUnitsBean item) {
                helper.setText(R.id.unit_choice_name_id, item.getUnitName());

                if (item.getChildren() != null && item.getChildren().size() > 0) {
                    helper.getView(R.id.arrow_img_id).setVisibility(View.GONE);
                    helper.getView(R.id.bottom_recview_layout).setVisibility(View.VISIBLE);
                    RecyclerView choiceUnitItemRecyId = helper.getView(R.id.choice_unit_item_recy_id);
                    choiceUnitItemRecyId.setLayoutManager(new LinearLayoutManager(ChoiceUnitActivity.this));
                    choiceUnitItemRecyId.setHasFixedSize(true);
                    choiceUnitItemRecyId.setNestedScrollingEnabled(false);
                    // A new inner adapter is created on every bind, so a recycled row never keeps
                    // the children of the unit it showed before. This local shadows the outer
                    // field of the same name.
                    CommonRecycleViewAdapter commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean>(ChoiceUnitActivity.this, R.layout.choice_unit_seestion_item_view) {
                        @Override
                        public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper helper, final QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean itemChilds) {
                            helper.setText(R.id.unit_choice_item_name_id, itemChilds.getUnitName());
                            helper.getView(R.id.arrow_seestion_id).setVisibility(View.VISIBLE);
                            // The text color is reset on each bind because row views are recycled;
                            // otherwise a dimmed color left by an earlier item would stay on this
                            // one.
                            helper.setTextColorRes(R.id.unit_choice_item_name_id, R.color.text_8e);
                            if (type.equals("zxlx")) {
                                // Highlights the child whose id equals the unit id held by
                                // FileSaveManager's query bean. Each guard before the final equals
                                // keeps a missing bean, data or id from being dereferenced; if any
                                // is missing the row gets the plain background.
                                if (FileSaveManager.getQueryAppTypeByUnitBean() != null && FileSaveManager.getQueryAppTypeByUnitBean().getData() != null && !StringUtils.isEmpty(FileSaveManager.getQueryAppTypeByUnitBean().getData().getUnitId()) && FileSaveManager.getQueryAppTypeByUnitBean().getData().getUnitId().equals(itemChilds.getUnitId())) {
                                    helper.getConvertView().setBackgroundResource(R.color.item_blue_bg);
                                } else {
                                    helper.getConvertView().setBackgroundResource(R.color.bg_white_gray);
                                }
                            } else if (type.equals("dctx")) {
                                // A child with zero or negative word count is shown in the hint
                                // color. Its click handler below ignores taps, so such a section
                                // cannot be picked.
                                if (itemChilds.getWordCount() <= 0) {
                                    helper.setTextColorRes(R.id.unit_choice_item_name_id, R.color.edit_hint);
                                }
                            } else {
                                helper.getConvertView().setBackgroundResource(R.color.bg_white_gray);
                            }
                            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (type.equals("zxlx")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("unitId", itemChilds.getUnitId());
                                        startActivity(BookWorkDetailActivty.class, bundle);
                                    } else if (type.equals("dctx")) {
                                        // The same word-count test as in convert: greyed entries
                                        // do nothing, and the screen stays open.
                                        if (itemChilds.getWordCount() > 0) {
                                            // The payload is a three-string array of type, unit id
                                            // and count. For example, a section with 12 words
                                            // posts {"dctx", its unit id, "12"}, then the screen
                                            // closes.
                                            RxBus.getInstance().post("OTHERTYPES", new String[]{type, itemChilds.getUnitId(), itemChilds.getWordCount() + ""});
                                            finish();
                                        }
                                    } else {
                                        // All rows share one dialog field, so any dialog already
                                        // open is dismissed before the field is replaced with a
                                        // new one.
                                        if (mdEditDialog != null) {
                                            mdEditDialog.dismiss();
                                        }
                                        mdEditDialog = new MDEditDialog.Builder(ChoiceUnitActivity.this)
                                                .setCanceledOnTouchOutside(true)
                                                .setTitleText("作业遍数")
                                                .setHintText("请输入当前单元作业遍数")
                                                .setTitleTextSize(16)
                                                .setContentTextSize(14)
                                                .setTipsVisible(true)
                                                .setTipsText("*" + itemChilds.getUnitName())
                                                .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                                                    @Override
                                                    public void clickLeftButton(View view, String phone) {
                                                        mdEditDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void clickRightButton(View view, String phone) {
                                                        // The dialog closes before validation, so a rejected
                                                        // entry shows a toast and the user must tap the
                                                        // section again.
                                                        mdEditDialog.dismiss();
                                                        // For child units, empty input and the exact
                                                        // string "0" are rejected here.
                                                        if (StringUtils.isEmpty(phone)) {
                                                            ToastUitl.showShort("输入内容不能为空！");
                                                        } else if (phone.equals("0")) {
                                                            ToastUitl.showShort("输入遍数不能为0！");
                                                        } else {
                                                            // Here the third element is the raw text typed by
                                                            // the user, not a word count.
                                                            RxBus.getInstance().post("OTHERTYPES", new String[]{type, itemChilds.getUnitId(), phone});
                                                            finish();
                                                        }
                                                    }
                                                })
                                                .build();
                                        mdEditDialog.setPhone();
                                        mdEditDialog.show();
                                    }
                                }
                            });
                        }
                    };
                    choiceUnitItemRecyId.setAdapter(commonRecycleViewAdapter);
                    // These children were already narrowed by loadData to those matching the
                    // current type.
                    if (item.getChildren() != null)
                        commonRecycleViewAdapter.addAll(item.getChildren());
                } else {
                    // Leaf branch: the embedded list is hidden, so an earlier parent binding on
                    // this recycled view does not leave it showing.
                    helper.getView(R.id.arrow_img_id).setVisibility(View.VISIBLE);
                    helper.getView(R.id.bottom_recview_layout).setVisibility(View.GONE);
                    helper.setTextColorRes(R.id.unit_choice_name_id, R.color.text_8e);
                    if (type.equals("zxlx")) {
                        // The same highlight rule as for child sections, but the plain background
                        // here is white rather than gray.
                        if (FileSaveManager.getQueryAppTypeByUnitBean() != null && FileSaveManager.getQueryAppTypeByUnitBean().getData() != null && !StringUtils.isEmpty(FileSaveManager.getQueryAppTypeByUnitBean().getData().getUnitId()) && FileSaveManager.getQueryAppTypeByUnitBean().getData().getUnitId().equals(item.getUnitId())) {
                            helper.getConvertView().setBackgroundResource(R.color.item_blue_bg);
                        } else {
                            helper.getConvertView().setBackgroundResource(R.color.white);
                        }
                    } else if (type.equals("dctx")) {
                        if (item.getWordCount() <= 0) {
                            helper.setTextColorRes(R.id.unit_choice_name_id, R.color.edit_hint);
                        }
                    } else {
                        helper.getConvertView().setBackgroundResource(R.color.white);
                    }
                }
                // A listener is attached to every row, but it acts only for units without
                // children. Taps on a parent row's own area do nothing, and its sections handle
                // their own clicks.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Treats a null children list the same as an empty one, matching the test
                        // used in convert.
                        if (item.getChildren() == null ||
                                (item.getChildren() != null && item.getChildren().size() <= 0)) {
                            if (type.equals("zxlx")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("unitId", item.getUnitId());
                                startActivity(BookWorkDetailActivty.class, bundle);
                            } else if (type.equals("dctx")) {
                                if (item.getWordCount() > 0) {
                                    RxBus.getInstance().post("OTHERTYPES", new String[]{type, item.getUnitId(), item.getWordCount() + ""});
                                    finish();
                                }
                            } else {
                                if (mdEditDialog != null) {
                                    mdEditDialog.dismiss();
                                }
                                mdEditDialog = new MDEditDialog.Builder(ChoiceUnitActivity.this)
                                        .setCanceledOnTouchOutside(true)
                                        .setTitleText("作业遍数")
                                        .setHintText("请输入当前单元作业遍数")
                                        .setTitleTextSize(16)
                                        .setContentTextSize(14)
                                        .setTipsVisible(true)
                                        .setTipsText("*" + item.getUnitName())
                                        .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                                            @Override
                                            public void clickLeftButton(View view, String phone) {
                                                mdEditDialog.dismiss();
                                            }

                                            @Override
                                            public void clickRightButton(View view, String phone) {
                                                mdEditDialog.dismiss();
                                                if (StringUtils.isEmpty(phone)) {
                                                    ToastUitl.showShort("输入内容不能为空！");
                                                } else if (phone.equals("0")) {
                                                    ToastUitl.showShort("输入遍数不能为0！");
                                                } else {
                                                    // Posts the typed count with this leaf's id, e.g.
                                                    // entering "3" posts {type, unit id, "3"}.
                                                    RxBus.getInstance().post("OTHERTYPES", new String[]{type, item.getUnitId(), phone});
                                                    finish();
                                                }
                                            }
                                        })
                                        .build();
                                // Passes 2 to setMaxLenght on the leaf-unit dialog before it is
                                // shown.
                                mdEditDialog.setMaxLenght(2);
                                mdEditDialog.setPhone();
                                mdEditDialog.show();
                            }
                        }

                    }
                });
            }
        };
        choiceUnitRecyId.setAdapter(commonRecycleViewAdapter);
        // The adapter is attached first and then filled with the already filtered list.
        commonRecycleViewAdapter.addAll(units);
    }

    /**
     * The dialog currently on screen, if any; it is shared by every parent and child row so that
     * at most one is held at a time.
     */
    MDEditDialog mdEditDialog;

    /**
     * 加载实际数据
     */
    private List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> loadData() {
        // Builds a new list from units using per-type flags: "zxlx" keeps entries with hasWord or
        // hasListen, "tkwly" hasRead, "ldkw" hasFollow, "dctx" hasWord, and any other type keeps
        // everything. A parent is tested by its children only, never by its own flags.
        List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> unitsBeans = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            QueryBookByIdBean.DataBean.BookBean.BookUnitsBean unit = units.get(i);
            if (unit.getChildren() != null && unit.getChildren().size() > 0) {
                List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean> childrens = new ArrayList<>();
                for (int ins = 0; ins < unit.getChildren().size(); ins++) {
                    QueryBookByIdBean.DataBean.BookBean.BookUnitsBean.ChildrenBean childrenBean = unit.getChildren().get(ins);
                    // For a parent, each child is tested against the same rule that leaf units get
                    // below.
                    if (type.equals("zxlx")) {
                        if (childrenBean.isHasWord() || childrenBean.isHasListen()) {
                            childrens.add(childrenBean);
                        }
                    } else if (type.equals("tkwly")) {
                        if (childrenBean.isHasRead()) {
                            childrens.add(childrenBean);
                        }
                    } else if (type.equals("ldkw")) {
                        if (childrenBean.isHasFollow()) {
                            childrens.add(childrenBean);
                        }
                    } else if (type.equals("dctx")) {
                        if (childrenBean.isHasWord()) {
                            childrens.add(childrenBean);
                        }
                    } else {
                        childrens.add(childrenBean);
                    }
                }
                // A parent survives only if at least one child matched. For example, under "dctx"
                // a unit whose children are A (hasWord) and B (hasRead only) keeps just A; with
                // neither matching, the unit is dropped.
                if (childrens.size() > 0) {
                    // Replaces the children on the bean object itself, so the filtered list is
                    // what convert later reads from getChildren.
                    unit.setChildren(childrens);
                    unitsBeans.add(unit);
                }
            } else {
                // A unit with no children, or an empty list, is kept or dropped by its own flags.
                if (type.equals("zxlx")) {
                    if (unit.isHasWord() || unit.isHasListen()) {
                        unitsBeans.add(unit);
                    }
                } else if (type.equals("tkwly")) {
                    if (unit.isHasRead()) {
                        unitsBeans.add(unit);
                    }
                } else if (type.equals("ldkw")) {
                    if (unit.isHasFollow()) {
                        unitsBeans.add(unit);
                    }
                } else if (type.equals("dctx")) {
                    if (unit.isHasWord()) {
                        unitsBeans.add(unit);
                    }
                } else {
                    unitsBeans.add(unit);
                }
            }
        }
        return unitsBeans;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
