/*
 * Builds a report screen of three lists, each filled from one shared list of three empty strings,
 * so each list shows three rows and no row reads the string it is given. The first list nests a
 * second list inside every row, fed the same three entries. Rows of the second list open
 * PronunciationDetailsActivity when tapped. The third list lays its rows in a five-column grid and
 * draws each one with a progress ring at zero.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.SCommonItemDecoration;
import cn.dravaria.tfks.widget.view.chartview.RateTextCircularProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen whose layout comes from getLayoutId and whose lists are all set up in initView; it has no
 * presenter.
 */
public class PersonalSectionReportActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.av_img_id)
    ImageView avImgId;
    @BindView(R.id.name_per_id)
    TextView namePerId;
    @BindView(R.id.zrpd_name_id)
    TextView zrpdNameId;
    @BindView(R.id.unit_name_id)
    TextView unitNameId;
    @BindView(R.id.tingpin_recyt_id)
    RecyclerView tingpinRecytId;
    @BindView(R.id.pingji_text_id)
    TextView pingjiTextId;
    @BindView(R.id.py_timu_recyt_id)
    RecyclerView pyTimuRecytId;
    @BindView(R.id.hblx_timu_recyt_id)
    RecyclerView hblxTimuRecytId;

    /**
     * Adapters for the three lists; each is null until initView creates it.
     */
    private CommonRecycleViewAdapter tingpinAdapter = null;
    private CommonRecycleViewAdapter peiyinAdapter = null;
    private CommonRecycleViewAdapter lianxiAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.personal_section_report_view;
    }

    /**
     * Left empty because this screen makes no requests and needs no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Fixed title; the back button only closes this screen.
        titleView.setTitleText("个人报告");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This one list object is handed to every adapter below, including each nested one, so
        // each list shows three rows.
        List<String> alist = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            alist.add("");
        }

        // Both scroll directions are refused and nested scrolling is turned off, so this list
        // never scrolls by itself; the same pattern repeats for every list on this screen.
        tingpinRecytId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tingpinRecytId.setNestedScrollingEnabled(false);
        tingpinRecytId.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 8));
        // Each row holds its own RecyclerView, so convert builds a fresh layout manager and
        // adapter every time a row is bound, then fills the new adapter with the same three
        // entries.
        tingpinAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.per_section_listen_item_view) {
            @Override
            public void convert(ViewHolderHelper holder, String datas) {
                RecyclerView itemListenRecy = holder.getView(R.id.listen_white_recy_id);
                itemListenRecy.setLayoutManager(new LinearLayoutManager(PersonalSectionReportActivity.this) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                itemListenRecy.setNestedScrollingEnabled(false);
                // Inner rows are inflated from their layout as is, because this convert binds
                // nothing.
                CommonRecycleViewAdapter listenItemAdapter = new CommonRecycleViewAdapter(PersonalSectionReportActivity.this, R.layout.section_listenitem_item_view) {
                    @Override
                    public void convert(ViewHolderHelper holder, Object datas) {

                    }
                };
                itemListenRecy.setAdapter(listenItemAdapter);
                listenItemAdapter.addAll(alist);
            }
        };
        tingpinRecytId.setAdapter(tingpinAdapter);
        tingpinAdapter.addAll(alist);
        //--------------------配音--------------
        pyTimuRecytId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        peiyinAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.pic_book_dubbing_item_view) {
            @Override
            public void convert(ViewHolderHelper holder, String datas) {

                // Every row opens PronunciationDetailsActivity with no extras, whichever entry it
                // shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(PronunciationDetailsActivity.class);
                    }
                });
            }
        };
        pyTimuRecytId.setNestedScrollingEnabled(false);
        pyTimuRecytId.setAdapter(peiyinAdapter);
        peiyinAdapter.addAll(alist);
        //-----------------------绘本练习-------------------------
        hblxTimuRecytId.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hblxTimuRecytId.setNestedScrollingEnabled(false);
        lianxiAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.phonics_pre_hblx_empty_view) {
            @Override
            public void convert(ViewHolderHelper holder, String datas) {
                // Each ring gets progress 0 out of a max of 1, which is 0%, with the same color
                // for background and primary and a text size of 1.
                RateTextCircularProgressBar jindu_rates = holder.getView(R.id.jc_progress_id);
                jindu_rates.getCircularProgressBar().setCircleWidth(5);
                jindu_rates.getCircularProgressBar().setBackgroundColor(Color.parseColor("#FF8A8F99"));
                jindu_rates.getCircularProgressBar().setPrimaryColor(Color.parseColor("#FF8A8F99"));
                jindu_rates.setMax(1);
                jindu_rates.setTextSize(1);
                jindu_rates.setProgress(0);
            }
        };
        hblxTimuRecytId.setAdapter(lianxiAdapter);
        lianxiAdapter.addAll(alist);

    }
}
