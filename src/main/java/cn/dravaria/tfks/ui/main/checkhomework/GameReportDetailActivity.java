/*
 * Shows completion statistics for game practice, one row per section of a homework report.
 * initView reads a student count and a list of GamesTypeBeans from the intent, and an outer
 * RecyclerView adapter renders one row for each entry. Each row has three blocks. convert hides a
 * block whose type map is null or empty; otherwise it calls getGameReportAdapter to fill that
 * block's nested RecyclerView from the map entry under the block's Chinese key. The nested list
 * shows, for each game type, how many students finished out of the student count, both as text and
 * as a SeekBar the user cannot move. Type 1 also adds A, B and C level counts.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.QueryHomeworkReportBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.HashMap;
import java.util.List;

public class GameReportDetailActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.recyler_id)
    RecyclerView recylerId;
    CommonRecycleViewAdapter cihuiAdapter;
    /**
     * Serves as the denominator of the "finished/total" text and as the SeekBar maximum in every
     * nested row.
     */
    int studentCount;//学生人数

    private List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans> data;

    @Override
    public int getLayoutId() {
        return R.layout.game_report_detail_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("游戏练习");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The key is read exactly as "conut" and must match the sender; if it is missing, the
        // count is 0 and every SeekBar gets a maximum of 0.
        studentCount = getIntent().getExtras().getInt("conut");
        data = (List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans>) getIntent().getExtras().getSerializable("data");
        recylerId.setLayoutManager(new LinearLayoutManager(this));
        cihuiAdapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans>(this, R.layout.workreport_gametype_item_view, data) {
            @Override
            public void convert(ViewHolderHelper holder, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans beans) {
                holder.setText(R.id.seesion_unit_name_id, beans.getSectionName() + "");
                RelativeLayout pinxieLayout = (RelativeLayout) holder.getView(R.id.spell_type_layout_id);
                RelativeLayout shiyiLayout = (RelativeLayout) holder.getView(R.id.shiyi_type_layout_id);
                RelativeLayout tsLayout = (RelativeLayout) holder.getView(R.id.listen_type_layout_id);
                // Rows are recycled, so all three blocks are made visible again on each bind
                // before the checks below; otherwise a row reused from a section that hid a block
                // would keep it hidden.
                pinxieLayout.setVisibility(View.VISIBLE);
                shiyiLayout.setVisibility(View.VISIBLE);
                tsLayout.setVisibility(View.VISIBLE);
                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> pinxieTypes = beans.getPinxieTypes();
                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> shiyiTypes = beans.getShiyiTypes();
                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> listenTypes = beans.getListenTypes();
                if (pinxieTypes != null && pinxieTypes.size() > 0) {
                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> data;
                    // A map that is non-empty but lacks the key "拼写" yields null, and
                    // getGameReportAdapter then clears the nested list, leaving the block visible
                    // but empty.
                    data = pinxieTypes.get("拼写");
                    getGameReportAdapter(data, R.id.spell_review_id, holder, 0);
                } else {
                    pinxieLayout.setVisibility(View.GONE);
                }
                if (shiyiTypes != null && shiyiTypes.size() > 0) {
                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> data;
                    data = shiyiTypes.get("识意");
                    getGameReportAdapter(data, R.id.shiyi_review_id, holder, 0);
                } else {
                    shiyiLayout.setVisibility(View.GONE);
                }
                if (listenTypes != null && listenTypes.size() > 0) {
                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> data;
                    data = listenTypes.get("听说");
                    // Only this block passes type 1, so it is the only one that shows the A/B/C
                    // level counts.
                    getGameReportAdapter(data, R.id.tsli_review_id, holder, 1);
                } else {
                    tsLayout.setVisibility(View.GONE);
                }
            }
        };
        recylerId.setAdapter(cihuiAdapter);
    }


    /**
     * 拼写 识意 听说
     */
    public void getGameReportAdapter(List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> data, int id, ViewHolderHelper holder, int type) {
        // Looks up the nested RecyclerView by id inside the current row, so the id must exist in
        // workreport_gametype_item_view.
        RecyclerView spellRecy = (RecyclerView) holder.getView(id);
        // With nested scrolling off and a layout manager that refuses to scroll in either
        // direction, the inner list never scrolls by itself and scrolling is left to the outer
        // list.
        spellRecy.setNestedScrollingEnabled(false);
        spellRecy.setHasFixedSize(true);
        // A new layout manager is created on every bind of the outer row.
        spellRecy.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // A null or empty list falls to setAdapter(null), so a recycled row does not keep the
        // previous section's items.
        if (data != null && data.size() > 0) {
            CommonRecycleViewAdapter adapter;
            if (type == 0) {
                adapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>(this, R.layout.game_report_detail_item_view, data) {
                    @Override
                    public void convert(ViewHolderHelper holder, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans beans) {
                        holder.setText(R.id.cihui_unit_name_id, beans.getTypeCn());
                        // If 12 of 30 students finished, the text reads "12/30 人".
                        holder.setText(R.id.wanchen_num_id, beans.getFinishStudentCount() + "/" + studentCount + " 人");
                        SeekBar seekBar = (SeekBar) holder.getView(R.id.voice_seekbar_id);
                        // Disabling the bar and consuming every touch event keeps the user from
                        // dragging it, so it only displays progress.
                        seekBar.setEnabled(false);
                        seekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        // With a maximum of 30 and a progress of 12, the bar is 40% filled; a
                        // finish count above the maximum is clamped to the maximum by ProgressBar.
                        seekBar.setMax(studentCount);
                        seekBar.setProgress(beans.getFinishStudentCount());
                    }
                };
            } else {
                adapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>(this, R.layout.game_report_detail_item_view, data) {
                    @Override
                    public void convert(ViewHolderHelper holder, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans beans) {
                        holder.setText(R.id.cihui_unit_name_id, beans.getTypeCn());
                        // This branch repeats the type 0 binding and then adds the level block
                        // below.
                        holder.setText(R.id.wanchen_num_id, beans.getFinishStudentCount() + "/" + studentCount + " 人");
                        SeekBar seekBar = (SeekBar) holder.getView(R.id.voice_seekbar_id);
                        seekBar.setEnabled(false);
                        seekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        seekBar.setMax(studentCount);
                        seekBar.setProgress(beans.getFinishStudentCount());
                        HashMap<String, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans.GamesTypeAppItemBeans.Levels> levels = beans.getLevels();
                        // The level block is shown, and each level text is reset to "0人" on every
                        // bind so that recycled rows do not show stale counts.
                        holder.getView(R.id.abc_layout_id).setVisibility(View.VISIBLE);
                        holder.setText(R.id.aid_text_id, "0人");
                        holder.setText(R.id.bid_text_id, "0人");
                        holder.setText(R.id.cid_text_id, "0人");
                        // Each level is filled only when its key is present; for levels {A: 5, C:
                        // 2}, the texts read "5人", "0人" and "2人".
                        if (levels != null) {
                            if (levels.get("A") != null) {
                                holder.setText(R.id.aid_text_id, levels.get("A").getStudentCount() + "人");
                            }
                        }
                        if (levels != null) {
                            if (levels.get("B") != null) {
                                holder.setText(R.id.bid_text_id, levels.get("B").getStudentCount() + "人");
                            }
                        }
                        if (levels != null) {
                            if (levels.get("C") != null) {
                                holder.setText(R.id.cid_text_id, levels.get("C").getStudentCount() + "人");
                            }
                        }
                    }
                };
            }
            // One adapter is created per bind, and it holds this section's list directly.
            spellRecy.setAdapter(adapter);
        } else {
            spellRecy.setAdapter(null);
        }
    }
}
