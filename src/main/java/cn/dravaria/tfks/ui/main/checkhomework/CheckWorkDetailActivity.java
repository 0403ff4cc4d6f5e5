/*
 * Shows a read-only summary of one assigned homework: the teacher's message, the feedback mode, an
 * optional voice clip, photos, and a list of books with the exercise types set for each. initView
 * builds the nested RecyclerView adapters and then calls getListRequest, which fetches the
 * homework by id, derives per-book data such as the type-key list and exercise counts, and fills
 * the outer adapter. Voice playback runs through a bound MusicService. A Handler polls the player
 * every 300 ms to drive the seek bar and time label. The isPlay flag and stopAuto keep the play
 * button, the polling and the service in step.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.HomeWorkcontentBean;
import cn.dravaria.tfks.ui.main.homework.YWDDSelectionFinishActivity;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ExpandableTextView;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;
import cn.dravaria.tfks.widget.SCommonItemDecoration;
import cn.dravaria.tfks.widget.massagegridview.FeedGridView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen that the homework list opens with a "homeworkId" extra; the layout comes from getLayoutId
 * and the views are bound by ButterKnife through the annotated fields below.
 */
public class CheckWorkDetailActivity extends BaseActivity{

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.book_recylayot)
    RecyclerView book_recylayot;
    @BindView(R.id.msg_text_id)
    ExpandableTextView msg_text_id;
    @BindView(R.id.edit_lenght_id)
    TextView edit_lenght_id;
    @BindView(R.id.msg_detail_tname_id)
    TextView msg_detail_tname_id;
    @BindView(R.id.msgsend_time_clazz_id)
    TextView msgsend_time_clazz_id;
    @BindView(R.id.add_auto_voice_id)
    TextView add_auto_voice_id;
    @BindView(R.id.msg_detail_title_id)
    TextView msg_detail_title_id;
    @BindView(R.id.auto_voice_play_id)
    ImageView auto_voice_play_id;
    @BindView(R.id.voice_time_id)
    TextView voice_time_id;
    @BindView(R.id.voice_seekbar_id)
    SeekBar voice_seekbar_id;
    @BindView(R.id.add_photonum_id)
    TextView add_photonum_id;
    @BindView(R.id.voice_cha_id)
    ImageView voice_cha_id;
    @BindView(R.id.buzhi_time_title_id)
    TextView buzhi_time_title_id;
    @BindView(R.id.gv_photo)
    FeedGridView gv_photo;
    @BindView(R.id.buzhi_work_layout_id)
    RelativeLayout buzhi_work_layout_id;
    @BindView(R.id.buzhi_time_layout_id)
    RelativeLayout buzhi_time_layout_id;
    @BindView(R.id.jf_query_id)
    TextView jf_query_id;
    @BindView(R.id.auto_voice_relayout)
    RelativeLayout auto_voice_relayout;
    @BindView(R.id.shuben_id)
    TextView shuben_id;
    @BindView(R.id.gv_photo_layout)
    RelativeLayout gv_photo_layout;


    /**
     * Outer adapter with one row per book. Each row holds its own inner list of exercise types,
     * built in the adapter's convert method.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Replaced wholesale by each successful response; each item's preTypeName list must be filled
     * in before it reaches the adapter, since convert reads it to build the inner list.
     */
    private List<HomeWorkcontentBean.DataBean.BookHomeworksBean> bookHomeworks = new ArrayList<>();

    /**
     * Book type values compared against getBookType: "Book" rows list textbook exercise types,
     * "CartoonNew" rows list picture-book types, and "JFBook" rows show no inner list and open a
     * student screen on tap.
     */
    private final String Cartoon="CartoonNew";
    private final String Book="Book";
    private final String JFBook="JFBook";
    /**
     * Parallel arrays: the feedback key from the server at index i in keys is shown as the label
     * at index i in names, so both must keep the same order and length.
     */
    String []names={"拍照反馈","录音反馈","签字反馈","不需要反馈"};
    String [] keys={"photo","sound","signature","none"};
    List<String> imgs;

    //音乐播放模块
    private MusicService musicService;
    /**
     * This is true from the tap that starts playback until the next tap on the play button or
     * until the clip finishes.
     */
    private boolean isPlay;
    //时间格式化
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        // Playback positions are millisecond counts, not clock times, so formatting them in UTC
        // avoids a local zone offset shifting the minutes; for example 75000 ms formats as "1:15".
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Receives the bound MusicService. It hooks the service's start and finish callbacks to the
     * progress handler and to the reset in stopAuto.
     */
    private ServiceConnection sc = new ServiceConnection() {
        // 服务被成功绑定的时候调用
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Replaces the instance made directly in initView with the one the service hands back
            // through its binder, so later calls reach the running service.
            musicService = ((MusicService.MyBinder) service).getService();
            if(musicService!=null){
                // The service calls startPlay when a clip begins, which starts the 300 ms progress
                // polling. It calls finshPlay when the clip ends, which clears isPlay so the next
                // tap plays again instead of stopping.
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() {
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                        isPlay=false;
                        stopAuto();
                    }
                });
            }

        }

        // 服务失去连接时调用
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so code that checks for null here and in onDestroy and onPause treats the
            // service as gone.
            musicService = null;
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.work_detail_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The id of the homework to show; getExtras is used without a null check, so the caller
        // must always supply this extra.
        String homeworkId=getIntent().getExtras().getString("homeworkId");

        titleView.setTitleText("作业概况");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgs=new ArrayList<>();
        Log.d("hint","ready to new MusicService");
        // A direct instance so musicService is not null before the bind completes;
        // onServiceConnected later swaps in the bound service's own instance.
        musicService=new MusicService(this);
        Log.d("hint","finish to new MusicService");
        // The bind completes asynchronously, so a tap on play before onServiceConnected runs
        // reaches the directly created instance.
        bindServiceConnection();

        // The outer list sits inside a scrolling page, so nested scrolling is turned off and the
        // fully measuring layout manager lets every row take its full height.
        book_recylayot.setLayoutManager(new FullyLinearLayoutManager(this));
        book_recylayot.setHasFixedSize(true);
        book_recylayot.setNestedScrollingEnabled(false);
        book_recylayot.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 10));
        // convert runs each time a row is bound or rebound. It fills the book header, then either
        // wires the row as a link (JFBook) or rebuilds that row's inner list of exercise types
        // from bookData.getPreTypeName().
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean>(this, R.layout.work_detail_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final HomeWorkcontentBean.DataBean.BookHomeworksBean bookData) {
                // The book type decides which of the three row layouts below applies; a null or
                // empty type falls to the inner-list branch, where no label text is set.
                final String sType=bookData.getBookType();
                helper.setText(R.id.book_work_name_id,bookData.getBookName());
                helper.setText(R.id.book_work_remack_id,bookData.getSubjectName());
                helper.setImageUrl(R.id.book_work_img_id,bookData.getCoverImage());
                helper.getView(R.id.suject_name_blue).setVisibility(View.GONE);//蓝色学科
                helper.getView(R.id.book_num_id).setVisibility(View.VISIBLE);
                helper.setText(R.id.book_num_id,"共"+bookData.getWorkTotal()+"个练习");

                final RecyclerView workbook_recylayot=(RecyclerView) helper.getView(R.id.work_book_recylayot);
                // JFBook rows show a forward arrow and hide the inner list. Tapping the whole row
                // opens DoubtStudentActivity with this book's homework id, the outer homework id
                // and the book id.
                if(!StringUtils.isEmpty(sType)&&sType.equals(JFBook)){
                    helper.getView(R.id.back_arrow_blue).setVisibility(View.VISIBLE);
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putString("bookHomeworkId",bookData.getBookHomeworkId());
                            bundle.putString("homeworkId",homeworkId);
                            bundle.putString("bookId",bookData.getBookId());
                            startActivity(DoubtStudentActivity.class,bundle);
                        }
                    });
                    workbook_recylayot.setVisibility(View.GONE);
                }else{
                    // Any other type resets the arrow and the row's click target only through the
                    // visibility change, then builds the inner list.
                    helper.getView(R.id.back_arrow_blue).setVisibility(View.GONE);
                    workbook_recylayot.setVisibility(View.VISIBLE);
                    workbook_recylayot.setLayoutManager(new FullyLinearLayoutManager(CheckWorkDetailActivity.this));
                    workbook_recylayot.setHasFixedSize(true);
                    workbook_recylayot.setNestedScrollingEnabled(false);
                    // Rows are recycled and convert runs again on rebind, so the tag marks a view
                    // that already has its divider decoration; without it each rebind would stack
                    // another decoration and widen the gaps.
                    if(workbook_recylayot.getTag(R.id.work_book_recylayot)==null){
                        workbook_recylayot.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 2));
                        workbook_recylayot.setTag(R.id.work_book_recylayot,true);
                    }
                    // A new inner adapter is built on every bind. Each item is a type key such as
                    // "zxlx" or "hbpy", and its label, icon and counts come from the matching
                    // lists on bookData.
                    CommonRecycleViewAdapter<String> adapter=new CommonRecycleViewAdapter<String>(CheckWorkDetailActivity.this, R.layout.bookwork_gaikuang_view) {
                        @Override
                        public void convert(ViewHolderHelper helper, final String sname) {
                            String name="";
                            String detail="";
                            String score="";

                            // Cartoon rows only show an icon and a name. getCartIndex maps the
                            // key, and every unit, score, type and detail view is hidden.
                            if(!StringUtils.isEmpty(sType)&&sType.equals(Cartoon)){

                                // Because getCartIndex returns 0 for unknown keys, an unrecognised
                                // key is shown as the first case's label and icon.
                                switch (getCartIndex(sname)){
                                    case 0:
                                        name="词汇练习";
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_chlx_icon), null, null, null);
                                        break;
                                    case 1:
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_yyyd_icon), null, null, null);
                                        name="原音阅读";
                                        break;
                                    case 2:
                                        name="绘本习题";
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_xiti_icon), null, null, null);
                                        break;
                                    case 3:
                                        name="绘本配音";
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_peiyin_icon), null, null, null);
                                        break;
                                    default:
                                        break;
                                }

                                helper.getView(R.id.unit_startline_id).setVisibility(View.GONE);
                                helper.getView(R.id.unit_line_id).setVisibility(View.GONE);
                                helper.getView(R.id.gaikuang_score_id).setVisibility(View.GONE);
                                helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                helper.getView(R.id.gaikuang_score_detail_id).setVisibility(View.GONE);
                            }else if(!StringUtils.isEmpty(sType)&&sType.equals(Book)){

                                // Textbook rows show the unit and the detail views by default. The
                                // cases below adjust them, and score and detail are settled after
                                // the switch.
                                helper.getView(R.id.chakan_id).setVisibility(View.GONE);
                                helper.getView(R.id.gaikuang_score_id).setVisibility(View.VISIBLE);
                                helper.getView(R.id.gaikuang_score_detail_id).setVisibility(View.VISIBLE);
                                helper.getView(R.id.unit_startline_id).setVisibility(View.GONE);
                                helper.getView(R.id.unit_line_id).setVisibility(View.GONE);
                                helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);

                                // Each list holds the entries of one exercise type for this book.
                                // Only the first entry's unit name and count feed the summary,
                                // except for ywdd and khlx, where every entry gets its own row.
                                List<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean> zxlx=bookData.getZxlx();
                                List<HomeWorkcontentBean.DataBean.BookHomeworksBean.TkwlyBean> tkwlys=bookData.getTkwly();
                                List<HomeWorkcontentBean.DataBean.BookHomeworksBean.DctxBean> dctxs=bookData.getDctx();
                                List<HomeWorkcontentBean.DataBean.BookHomeworksBean.LdkwBean> ldkwBeans=bookData.getLdkw();
                                List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean> khlxBeans=bookData.getKhlx();
                                List<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean> ywddBeans=bookData.getYwdd();
                                // getBookIndex turns the key into 0 to 5; an unknown key also
                                // gives 0, so it is drawn as the game-exercise case.
                                switch (getBookIndex(sname)){
                                    case 0:
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_gamelx_icon), null, null, null);
                                        name="游戏练习";
                                        // Game exercises show the first entry's unit and its
                                        // count, which getListRequest computes by adding one for
                                        // each app type across all words. For example, words with
                                        // types [A,B] and [C] give "3个练习".
                                        if(zxlx!=null&&zxlx.size()>0) {
                                            score = zxlx.get(0).getUnitName();
                                            detail = zxlx.get(0).getCount() + "个练习";
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                            helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.VISIBLE);
                                            final RecyclerView gaikuang_item_recylayot =  helper.getView(R.id.gaikuang_item_recylayot);
                                            gaikuang_item_recylayot.setLayoutManager(new LinearLayoutManager(CheckWorkDetailActivity.this));
                                            gaikuang_item_recylayot.setHasFixedSize(true);
                                            gaikuang_item_recylayot.setNestedScrollingEnabled(false);
                                            // The nested list of sections appears only when the
                                            // first entry has words; each row shows a section name
                                            // and the comma-joined types stored in arrayString.
                                            if(zxlx.get(0).getWords()!=null&&zxlx.get(0).getWords().size()>0){
                                                helper.getView(R.id.unit_startline_id).setVisibility(View.VISIBLE);
                                                helper.getView(R.id.unit_line_id).setVisibility(View.VISIBLE);
                                                CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean> adapter=new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean>(CheckWorkDetailActivity.this, R.layout.gaikuang_item_work_view,zxlx.get(0).getWords()) {
                                                    @Override
                                                    public void convert(final ViewHolderHelper helper, final HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean bean) {
                                                        helper.setText(R.id.zi_unit_id,bean.getSectionName());
                                                        helper.setText(R.id.gaikuang_item_types_id,bean.getArrayString());
                                                        // The last nested row hides its divider: with three
                                                        // words, position 2 equals size-1, so its line is
                                                        // GONE, and positions 0 and 1 keep theirs.
                                                        if(helper.getViewHolderPosition()==zxlx.get(0).getWords().size()-1){
                                                            helper.getView(R.id.gaikuang_line_id).setVisibility(View.GONE);
                                                        }else{
                                                            helper.getView(R.id.gaikuang_line_id).setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                };
                                                gaikuang_item_recylayot.setAdapter(adapter);
                                            }
                                        }else{
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.gaikuang_types_id,"未布置");
                                        }
                                        break;
                                    case 1:
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_kwld_icon), null, null, null);
                                        name="课文朗读";
                                        // Reading-aloud entries have no nested list. The detail is
                                        // the first entry's count followed by a repeat unit.
                                        helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.GONE);

                                        if(ldkwBeans!=null&&ldkwBeans.size()>0){
                                            score=ldkwBeans.get(0).getUnitName();
                                            detail=ldkwBeans.get(0).getCount()+"遍";
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                        }else{
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                            helper.setText(R.id.gaikuang_types_id,"未布置");
                                        }
                                        break;
                                    case 2:
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.ywdd_img_icon), null, null, null);
                                        name="语文点读";
                                        helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.GONE);
                                        // Score stays empty here, so the unit block is hidden
                                        // after the switch and the nested list carries the content
                                        // instead: one row per entry with its unit name.
                                        if(ywddBeans!=null&&ywddBeans.size()>0){
                                            score="";
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                            helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.VISIBLE);
                                            final RecyclerView gaikuang_item_recylayot =  helper.getView(R.id.gaikuang_item_recylayot);
                                            gaikuang_item_recylayot.setLayoutManager(new LinearLayoutManager(CheckWorkDetailActivity.this));
                                            gaikuang_item_recylayot.setHasFixedSize(true);
                                            gaikuang_item_recylayot.setNestedScrollingEnabled(false);
                                            if(ywddBeans!=null&&ywddBeans.size()>0){
                                                helper.getView(R.id.unit_startline_id).setVisibility(View.VISIBLE);
                                                CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean> adapter=new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean>(CheckWorkDetailActivity.this, R.layout.gaikuang_item_work_view,ywddBeans) {
                                                    @Override
                                                    public void convert(final ViewHolderHelper helper, final HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean item) {
                                                        helper.getView(R.id.unit_layout_id).setVisibility(View.GONE);
                                                        helper.setText(R.id.gaikuang_item_types_id,item.getUnitName());
                                                        helper.getView(R.id.unit_layout_id).setVisibility(View.GONE);
                                                        helper.getView(R.id.chakan_id).setVisibility(View.VISIBLE);
                                                        // The view button passes the whole entry, as a
                                                        // Serializable extra under "ywddBean", to
                                                        // YWDDSelectionFinishActivity.
                                                        helper.getView(R.id.chakan_id).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Bundle bundle=new Bundle();
                                                                bundle.putSerializable("ywddBean",item);
                                                                startActivity(YWDDSelectionFinishActivity.class,bundle);
                                                            }
                                                        });
                                                        // Same last-row rule as above, keyed to the size of
                                                        // ywddBeans.
                                                        if(helper.getViewHolderPosition()==ywddBeans.size()-1){
                                                            helper.getView(R.id.gaikuang_line_id).setVisibility(View.GONE);
                                                        }else{
                                                            helper.getView(R.id.gaikuang_line_id).setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                };
                                                gaikuang_item_recylayot.setAdapter(adapter);
                                            }
                                        }else{
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                        }
                                        break;
                                    case 3:
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_tkwld_icon), null, null, null);
                                        name="听课文录音";
                                        helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.GONE);
                                        // Listening entries follow the reading pattern: the first
                                        // entry's unit as the score and its count as the detail.
                                        if(tkwlys!=null&&tkwlys.size()>0){
                                            score=tkwlys.get(0).getUnitName();
                                            detail=tkwlys.get(0).getCount()+"遍";
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                        }else{
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                            helper.setText(R.id.gaikuang_types_id,"未布置");
                                        }
                                        break;
                                    case 4:
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.khlx_img_icon), null, null, null);
                                        name="课后练习";
                                        helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.GONE);
                                        // After-class exercises mirror the ywdd case: an empty
                                        // score, one nested row per entry, and a view button that
                                        // passes the entry under "khlxBean".
                                        if(khlxBeans!=null&&khlxBeans.size()>0){
                                            score="";
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                            helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.VISIBLE);
                                            final RecyclerView gaikuang_item_recylayot =  helper.getView(R.id.gaikuang_item_recylayot);
                                            gaikuang_item_recylayot.setLayoutManager(new LinearLayoutManager(CheckWorkDetailActivity.this));
                                            gaikuang_item_recylayot.setHasFixedSize(true);
                                            gaikuang_item_recylayot.setNestedScrollingEnabled(false);
                                            if(khlxBeans!=null&&khlxBeans.size()>0){
                                                helper.getView(R.id.unit_startline_id).setVisibility(View.VISIBLE);
                                                CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean> adapter=new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean>(CheckWorkDetailActivity.this, R.layout.gaikuang_item_work_view,khlxBeans) {
                                                    @Override
                                                    public void convert(final ViewHolderHelper helper, final HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean item) {
                                                        helper.getView(R.id.unit_layout_id).setVisibility(View.GONE);
                                                        helper.setText(R.id.gaikuang_item_types_id,item.getUnitName());
                                                        helper.getView(R.id.unit_layout_id).setVisibility(View.GONE);
                                                        helper.getView(R.id.chakan_id).setVisibility(View.VISIBLE);
                                                        helper.getView(R.id.chakan_id).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Bundle bundle=new Bundle();
                                                                bundle.putSerializable("khlxBean",item);
                                                                startActivity(KhlxCheckActivity.class,bundle);
                                                            }
                                                        });
                                                        // Hides the divider on the final after-class row
                                                        // only.
                                                        if(helper.getViewHolderPosition()==khlxBeans.size()-1){
                                                            helper.getView(R.id.gaikuang_line_id).setVisibility(View.GONE);
                                                        }else{
                                                            helper.getView(R.id.gaikuang_line_id).setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                };
                                                gaikuang_item_recylayot.setAdapter(adapter);
                                            }


                                        }else{
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                            helper.setText(R.id.gaikuang_types_id,"未布置");
                                        }
                                        break;
                                    case 5:
                                        helper.setDrawImg(R.id.gaikuang_score_name_id, ContextCompat.getDrawable(CheckWorkDetailActivity.this, R.mipmap.work_dclx_icon), null, null, null);
                                        name="单词拼写";
                                        helper.getView(R.id.gaikuang_item_recylayot).setVisibility(View.GONE);
                                        // Spelling entries use the word count rather than a plain
                                        // count for the detail, for example 20 gives "20个词".
                                        if(dctxs!=null&&dctxs.size()>0){
                                            score=dctxs.get(0).getUnitName();
                                            detail=dctxs.get(0).getWordCount()+"个词";
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                        }else{
                                            helper.getView(R.id.gaikuang_types_id).setVisibility(View.GONE);
                                            helper.setText(R.id.gaikuang_types_id,"未布置");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // An empty score hides the whole unit block, so the placeholder
                                // text set here is never seen while the block is hidden.
                                if(!StringUtils.isEmpty(score)){
                                    helper.getView(R.id.bookwork_unit_layout_id).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.gaikuang_score_id,score);
                                }else{
                                    helper.getView(R.id.bookwork_unit_layout_id).setVisibility(View.GONE);
                                    helper.setText(R.id.gaikuang_score_id,"未布置");
                                }

                                // The detail view is shown only when a case filled detail;
                                // otherwise it is hidden and cleared so a recycled view shows no
                                // stale text.
                                if(!StringUtils.isEmpty(detail)){
                                    helper.getView(R.id.gaikuang_score_detail_id).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.gaikuang_score_detail_id,""+detail);
                                }else{
                                    helper.getView(R.id.gaikuang_score_detail_id).setVisibility(View.GONE);
                                    helper.setText(R.id.gaikuang_score_detail_id,"");
                                }

                            }
                            // Runs for every branch; for a book type that is neither Cartoon nor
                            // Book, name is still empty and the label is cleared.
                            helper.setText(R.id.gaikuang_score_name_id,name);
                        }
                    };
                    workbook_recylayot.setAdapter(adapter);
                    // The list of type keys is filled in by getListRequest. A null or empty list
                    // hides the inner RecyclerView, even though it was made visible above.
                    if(bookData.getPreTypeName()!=null&&bookData.getPreTypeName().size()>0){
                        workbook_recylayot.setVisibility(View.VISIBLE);
                        adapter.addAll(bookData.getPreTypeName());
                    }else{
                        workbook_recylayot.setVisibility(View.GONE);
                    }
                }
            }
        };
        book_recylayot.setAdapter(commonRecycleViewAdapter);
        // The request is made after the adapter is attached, so the response only has to fill it.
        getListRequest(homeworkId);
    }

    /**
     * 获取书本作业类型对应的数字
     */
    public int getBookIndex(String key){
        // Maps a textbook exercise key to the switch index in convert: zxlx 0, ldkw 1, ywdd 2,
        // tkwly 3, khlx 4, dctx 5. Any other key keeps the default 0. A null key throws, because
        // equals is called on it.
        int index=0;
        if(key.equals("zxlx")){
            index=0;
        }else if(key.equals("ldkw")){
            index=1;
        }else if(key.equals("ywdd")){
            index=2;
        }else if(key.equals("tkwly")){
            index=3;
        }else if(key.equals("khlx")){
            index=4;
        }else if(key.equals("dctx")){
            index=5;
        }
        return index;
    }
    /**
     * 获取卡通作业类型的数字
     */
    public int getCartIndex(String key){
        // Maps a picture-book exercise key to its switch index: chxx 0, yyyd 1, hbxt 2, hbpy 3,
        // and 0 for anything else. The order of the checks does not matter, since each key is
        // distinct.
        int index=0;

        if(key.equals("hbpy")){
            index=3;
        }else if(key.equals("yyyd")){
            index=1;
        }else if(key.equals("hbxt")){
            index=2;
        }else if(key.equals("chxx")){
            index=0;
        }
        return index;
    }
    /**
     * 获取数据
     */
    public void getListRequest(String homeworkId){


        // Fetches the homework content and, on success, fills the message, feedback, voice and
        // photo views. It then derives each book's preTypeName and game counts before handing the
        // books to the outer adapter. The error callback is empty, so a failed request leaves the
        // screen as it was.
        mRxManager.add(ApiRequest.QueryHomeworkContent(homeworkId)
                .subscribe(new RxSubscriber<HomeWorkcontentBean>(this, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(final HomeWorkcontentBean data) {
                        // Only a response reporting success updates the screen; anything else is
                        // ignored.
                        if (data.success()) {
                            String key_feedback="";
                            //设置老师留言部分
                            msg_text_id.setText(data.getData().getText());
                            msgsend_time_clazz_id.setText(data.getData().getEndTime());
                            // The message view is shown only when the text just set is non-empty.
                            // The length counter is always hidden, though its text is set to, for
                            // example, "42/1000".
                            if(!StringUtils.isEmpty(msg_text_id.getText().toString())){
                                msg_text_id.setVisibility(View.VISIBLE);
                                edit_lenght_id.setVisibility(View.GONE);
                                edit_lenght_id.setText(msg_text_id.getText().toString().length()+"/1000");
                            }else{
                                msg_text_id.setVisibility(View.GONE);
                                edit_lenght_id.setVisibility(View.GONE);
                            }
                            // Looks up the feedback key in keys. For "sound", index 1 gives the
                            // second label in names. A key that matches nothing, or is null,
                            // leaves the label empty.
                            for (int i = 0; i <keys.length ; i++) {
                                if(keys[i].equals(data.getData().getFeedback())){
                                    key_feedback=names[i];
                                    break;
                                }
                            }
                            msg_detail_tname_id.setText(key_feedback);

                            // Voice and photo attachments are considered only when some feedback
                            // key is present; with no key, those views keep their layout defaults.
                            if(!StringUtils.isEmpty(data.getData().getFeedback())){
                                //设置老师反馈部分


                                if(!StringUtils.isEmpty(data.getData().getSound())){
                                    auto_voice_relayout.setVisibility(View.VISIBLE);
                                    add_auto_voice_id.setVisibility(View.VISIBLE);
                                    // The listener reads the sound URL from the response each time
                                    // it is tapped and passes it to play, which toggles between
                                    // starting and stopping.
                                    auto_voice_play_id.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(!StringUtils.isEmpty(data.getData().getSound())){
                                                play(data.getData().getSound());
                                            }
                                        }
                                    });

                                }else{
                                    add_auto_voice_id.setVisibility(View.GONE);
                                    auto_voice_relayout.setVisibility(View.GONE);
                                }
                                // Photos are shown in the grid only when the list is non-empty;
                                // otherwise the grid, its container and its caption are all
                                // hidden.
                                if(data.getData().getPhotos()!=null&&data.getData().getPhotos().size()>0){
                                    gv_photo_layout.setVisibility(View.VISIBLE);
                                    gv_photo.setVisibility(View.VISIBLE);
                                    add_photonum_id.setVisibility(View.VISIBLE);
                                    add_photonum_id.setText("图片");
                                    gv_photo.setPhotoAdapter(data.getData().getPhotos(), 300 / 2);
                                }else{
                                    gv_photo_layout.setVisibility(View.GONE);
                                    add_photonum_id.setVisibility(View.GONE);
                                    gv_photo.setVisibility(View.GONE);
                                }
                            }
                            //设置书本布置部分
                            commonRecycleViewAdapter.clear();
                            // A null list hides the books header and leaves the adapter empty
                            // after the clear above.
                            bookHomeworks=data.getData().getBookHomeworks();
                            if(bookHomeworks!=null){
                                shuben_id.setVisibility(View.VISIBLE);
                                for (int i = 0; i <bookHomeworks.size() ; i++) {
                                    HomeWorkcontentBean.DataBean.BookHomeworksBean bookData=bookHomeworks.get(i);
                                    List<String> typeNames=new ArrayList<>();
                                    // Textbook books get their type keys from whichever exercise
                                    // lists are non-empty, always in the order zxlx, ldkw, ywdd,
                                    // tkwly, khlx, dctx. Other books copy the type of each cartoon
                                    // entry.
                                    if(bookData.getBookType().equals(Book)){
                                        HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean zxlxBean;

                                        // Only the first game-exercise entry is processed; its
                                        // count and the arrayString on each word are what convert
                                        // later displays.
                                        if(bookData.getZxlx()!=null&&bookData.getZxlx().size()>0){
                                            zxlxBean=bookData.getZxlx().get(0);
                                            List<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean> words=zxlxBean.getWords();
                                            //设置游戏练习得个数
                                            int count=0;
                                            // A missing words list becomes an empty one so that
                                            // listen-and-talk entries can still be appended and
                                            // counted.
                                            if(words==null){
                                                words=new ArrayList<>();
                                            }
                                            // Listen-and-talk entries are appended to the same
                                            // words list, so they add to the count and show up as
                                            // nested section rows.
                                            if(zxlxBean.getListenAndTalk()!=null){
                                                words.addAll(zxlxBean.getListenAndTalk());
                                            }
                                            if(words!=null&&words.size()>0) {
                                                String type="";
                                                for (int j = 0; j <words.size() ; j++) {
                                                    type="";
                                                    HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean wordsBean=words.get(j);
                                                    // Builds a comma-terminated string of type names and
                                                    // counts one per type. For types A and B, type
                                                    // becomes "A,B," and count rises by 2. A word with a
                                                    // null type list adds nothing.
                                                    for (int k =0; wordsBean.getAppType()!=null&&k <words.get(j).getAppType().size(); k++) {
                                                        type+= words.get(j).getAppType().get(k).getTypeCn()+",";
                                                        count++;
                                                    }


                                                    // Drops the trailing comma, so "A,B," becomes "A,B".
                                                    // The size check keeps an empty string from being
                                                    // cut to a negative length.
                                                    if(wordsBean.getAppType()!=null&&wordsBean.getAppType().size()>0){
                                                        type=type.substring(0, type.length() - 1);
                                                    }
                                                    wordsBean.setArrayString(type);
                                                }
                                            }else{
                                                count=0;
                                            }
                                            // Stored on the entry so that case 0 in convert can
                                            // show it as the number of exercises.
                                            zxlxBean.setCount(count);
                                            typeNames.add("zxlx");
                                        }
                                        if(bookData.getLdkw()!=null&&bookData.getLdkw().size()>0){
                                            typeNames.add("ldkw");
                                        }
                                        if(bookData.getYwdd()!=null&&bookData.getYwdd().size()>0){
                                            typeNames.add("ywdd");
                                        }
                                        if(bookData.getTkwly()!=null&&bookData.getTkwly().size()>0){
                                            typeNames.add("tkwly");
                                        }
                                        if(bookData.getKhlx()!=null&&bookData.getKhlx().size()>0){
                                            typeNames.add("khlx");
                                        }
                                        if(bookData.getDctx()!=null&&bookData.getDctx().size()>0){
                                            typeNames.add("dctx");
                                        }
                                    }else{
                                        if(bookData.getCartoonHomework()!=null){
                                            for (int j = 0; j <bookData.getCartoonHomework().size() ; j++) {
                                                typeNames.add(bookData.getCartoonHomework().get(j).getType());
                                            }
                                        }
                                    }
                                    // convert reads this list to build each book's inner rows, so
                                    // it must be set before addAll below.
                                    bookData.setPreTypeName(typeNames);
                                }
                                // The books are added only after every item has its type keys, so
                                // the first bind already sees complete data.
                                commonRecycleViewAdapter.addAll(bookHomeworks);
                                jf_query_id.setVisibility(View.GONE);
                            }else{
                                shuben_id.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    //音乐播放
    public void play(final String newStr){


        // Toggles playback. When not playing, it stops any clip still sounding, sets isPlay, and
        // starts newStr through the service; cache progress is ignored. When playing, the same tap
        // clears isPlay and stops.
        if(!isPlay){
            // Reaches the service's MediaPlayer directly, so mp must already exist on whichever
            // MusicService instance is current.
            if(musicService.mp.isPlaying()){
                stopAuto();
            }
            isPlay=true;
            musicService.stratMusic(this,new MusicService.OnCacheListener() {
                @Override
                public void getCacheProgress(int percent) {

                }
            },newStr);
        }else{
            isPlay=false;
            stopAuto();
        }
    }
    //开启播放服务
    private void bindServiceConnection() {
        // The service is both started and bound, and BIND_AUTO_CREATE creates it if it is not
        // running; the connection result arrives later in sc.
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, sc, this.BIND_AUTO_CREATE);
    }
    /**
     * Created with the activity on the main thread, so its messages run there and may touch views.
     */
    public Mp3ProgressHandler handler=new Mp3ProgressHandler();
    /**
     * 处理进度条的消息方法
     */
    public class Mp3ProgressHandler extends Handler {
        /**
         * Message 0 is the only message this handler uses; start posts it now, and stop removes
         * any pending copy.
         */
        public void start() {
            this.sendEmptyMessage(0);
        }
        public void stop() {
            this.removeMessages(0);
        }
        /**
         * Each tick refreshes the UI and schedules the next tick 300 ms later. If the player has
         * stopped, stop then removes that just-scheduled tick, ending the loop after a final
         * refresh.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateMp3Progress();//更新Mp3进度
            sendEmptyMessageDelayed(0, 300);//每300毫秒重复执行
            if (!musicService.mp.isPlaying()) {
                stop();
            }
        }
    }
    //停止音乐并重置参数
    public void stopAuto(){
        // Resets playback and UI: it stops polling first so no further tick can repaint a pause
        // icon, then stops the service and restores the play icon and an empty seek bar.
        if (handler != null){
            handler.stop();
        }
        musicService.stop();
        auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_play_icon);
        voice_seekbar_id.setMax(0);
        voice_seekbar_id.setProgress(0);
    }
    //更新音乐进度
    private void updateMp3Progress(){

        // The icon follows the player's real state: pause while sound plays, play otherwise.
        if (musicService.mp.isPlaying()) {
            auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_pause_icon);
        } else {
            auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_play_icon);
        }

        // Both values are in milliseconds. For a position of 75000 and a duration of 180000, the
        // label reads "1:15/3:00".
        int position = musicService.mp.getCurrentPosition();  //当前进度
        int totalDuration = musicService.mp.getDuration();  //总时间
        voice_time_id.setText(time.format(position)+"/"+time.format(totalDuration));
        // The seek bar's maximum is the duration in milliseconds, so the progress can be set
        // directly from the position.
        voice_seekbar_id.setMax(totalDuration);
        voice_seekbar_id.setProgress(position);
    }
    //销毁
    @Override
    public void onDestroy() {
        // Removes the playback callbacks before unbinding so the service no longer calls into this
        // activity once it is gone.
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }
    //生命周期
    @Override
    protected void onPause() {

        // Leaving the screen stops any sound that is playing and resets the flag, so playback does
        // not continue unseen.
        super.onPause();
        // isPlaying on a MediaPlayer can throw IllegalStateException in some player states; the
        // catch absorbs it so that onPause still completes.
        try {
            if (musicService != null&&musicService.mp!=null&&musicService.mp.isPlaying()) {
                isPlay=false;
                stopAuto();
            }
        }catch (IllegalStateException e){

        }
    }
}
