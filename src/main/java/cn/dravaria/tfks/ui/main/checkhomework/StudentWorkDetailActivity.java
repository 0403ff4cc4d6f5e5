/*
 * Shows one student's results for a homework and lets the teacher step to the previous or next
 * student in a list passed in through the Intent. initView reads the homework id, the start index
 * and the student list, fills the header and the neighbour previews, binds MusicService, builds
 * the nested RecyclerView adapters and sends the first score request. switchScore moves the shared
 * index currtCount, redraws the header and repeats the request. getListRequest refills the outer
 * adapter, whose convert builds a fresh inner list for each book: cartoon items for the CartoonNew
 * type, otherwise up to four practice rows, one of which holds two more nested lists. Voice
 * feedback plays through the bound service, while Mp3ProgressHandler polls the player every 300 ms
 * to drive the seek bar and time label until playback stops.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.dravaria.tfks.bean.QueryHomeworkTypeStudentsBean;
import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;
import cn.dravaria.tfks.widget.SCommonItemDecoration;
import cn.dravaria.tfks.widget.massagegridview.FeedGridView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseNewActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class StudentWorkDetailActivity extends BaseNewActivity {

    /**
     * Outer list with one row per book homework; nested scrolling is turned off in initView, so it
     * moves with nestscroll_id instead of scrolling on its own.
     */
    @BindView(R.id.book_recylayot)
    RecyclerView bookRecylayot;
    /**
     * Scroll container whose vertical offset drives the title bar's fade from transparent to
     * colorPrimary.
     */
    @BindView(R.id.nestscroll_id)
    NestedScrollView nestscroll_id;
    @BindView(R.id.student_img_icon_id)
    ImageView student_img_icon_id;
    @BindView(R.id.studentwork_name_id)
    TextView studentworkNameId;
    @BindView(R.id.studentwork_jiangli_id)
    TextView studentworkJiangliId;
    @BindView(R.id.quest_detail_btn_id)
    TextView quest_detail_btn_id;
    @BindView(R.id.pingfen_score_id)
    ImageView pingfen_score_id;
    /**
     * Header block whose measured height sets how far the page must scroll before the title bar is
     * fully coloured.
     */
    @BindView(R.id.js_bg_id)
    RelativeLayout js_bg_id;
    @BindView(R.id.pingfen_score_text_id)
    TextView pingfen_score_text_id;
    @BindView(R.id.fan_feed_text_id)
    TextView fan_feed_text_id;
    /**
     * Photo grid, shown only when the feedback kind is photo and the response has at least one
     * photo.
     */
    @BindView(R.id.gv_photo)
    FeedGridView gv_photo;
    @BindView(R.id.gv_photo_layout)
    RelativeLayout gv_photo_layout;
    /**
     * Voice feedback block, hidden at the start of every successful response and shown again only
     * for sound feedback that has a clip.
     */
    @BindView(R.id.auto_voice_relayout)
    RelativeLayout autoVoiceRelayout;
    @BindView(R.id.auto_voice_play_id)
    ImageView autoVoicePlayId;
    @BindView(R.id.voice_time_id)
    TextView musicTime;
    /**
     * Max and progress are both set in milliseconds read from the player, and stopAuto sets both
     * to 0.
     */
    @BindView(R.id.voice_seekbar_id)
    SeekBar seekBar;
    @BindView(R.id.voice_cha_id)
    ImageView voiceChaId;
    @BindView(R.id.khlx_dui_id)
    TextView khlx_dui_id;
    @BindView(R.id.khlx_cuo_id)
    TextView khlx_cuo_id;
    /**
     * Hidden after each successful load, together with jf_relayout_id.
     */
    @BindView(R.id.khlx_relayout_id)
    RelativeLayout khlx_relayout_id;
    @BindView(R.id.jf_quest_detail_btn_id)
    TextView jf_quest_detail_btn_id;
    @BindView(R.id.jf_relayout_id)
    RelativeLayout jf_relayout_id;
    @BindView(R.id.right_button_id)
    ImageView rightButtonId;
    /**
     * Preview of the previous student, shown only when currtCount is above 0; tapping it moves one
     * student back.
     */
    @BindView(R.id.left_stu_layout_id)
    RelativeLayout left_stu_layout_id;
    @BindView(R.id.student_moren_m_id)
    ImageView student_moren_m_id;
    @BindView(R.id.student_moren_m_name)
    TextView student_moren_m_name;
    @BindView(R.id.left_button_id)
    ImageView leftButtonId;
    /**
     * Preview of the next student, shown only when currtCount is below the last index; tapping it
     * moves one student forward.
     */
    @BindView(R.id.right_stu_layout_id)
    RelativeLayout right_stu_layout_id;
    @BindView(R.id.right_student_moren_n_id)
    ImageView right_student_moren_n_id;
    @BindView(R.id.student_moren_n_name)
    TextView student_moren_n_name;
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.pf_textinfo_id)
    TextView pf_textinfo_id;

    /**
     * Starts as a locally built instance and is replaced by the bound one in onServiceConnected,
     * then set to null on disconnect; play, stopAuto and the progress handler all read its mp
     * field.
     */
    private MusicService musicService;
    /**
     * Tap toggle used by play: set when a clip is started, cleared by a second tap or by stopAuto,
     * including the one run from the finish callback.
     */
    private boolean isPlay;
    int position;
    /**
     * names and keys are parallel arrays filled in the constructor, so the label at index i
     * belongs to the key at index i.
     */
    String[] names;
    String[] keys;
    /**
     * Turns millisecond offsets into minutes:seconds text for the playback label.
     */
    private SimpleDateFormat time;

    /**
     * Index into homeworkStudentScore of the student on screen. It starts from the position extra
     * and switchScore keeps it within 0 to size minus 1. Click handlers read it when tapped, so
     * they act for the student shown at that moment.
     */
    int currtCount = 0;


    /**
     * Outer adapter, created once in initView; each successful response clears it and adds the new
     * books.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Replaced by the response list in _onNext, where the first zxlx entry of each book gets its
     * listenAndTalk sections appended to its words.
     */
    private List<HomeWorkcontentBean.DataBean.BookHomeworksBean> bookHomeworks = new ArrayList<>();
    /**
     * bookType value that selects the cartoon layout in convert; any other or empty type is drawn
     * as a textbook.
     */
    private final String Cartoon = "CartoonNew";
    private final String Book = "Book";
    /**
     * Read from the Intent extras; sent with every score request and forwarded to
     * StudentItemDetailActivity.
     */
    String homeworkId;
    /**
     * Student list from the studentData extra; it is read by index only and never changed here.
     */
    List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> homeworkStudentScore;

    public StudentWorkDetailActivity() {
        // Field setup runs in the constructor, before onCreate, so these values are ready before
        // initView runs.
        names = new String[]{"拍照反馈", "录音反馈", "签字反馈", "不需要反馈"};
        keys = new String[]{"photo", "sound", "signature", "none"};
        // The UTC zone keeps an offset from being shifted by the device time zone: 65000 ms prints
        // as 1:05 in every zone.
        time = new SimpleDateFormat("m:ss");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    @Override
    public int getLayoutId() {
        // Layout resource handed to BaseNewActivity for this screen.
        return R.layout.studentwork_detail_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The extras bundle must be present, along with a valid position and a non-empty
        // studentData list, or the reads below fail.
        homeworkId = getIntent().getExtras().getString("homeworkId");
        currtCount = getIntent().getExtras().getInt("position");
        // Unchecked cast from the Serializable extra; the list must hold UnfinishedStudentsBeans,
        // or later get calls fail with a ClassCastException.
        homeworkStudentScore = (List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans>) getIntent().getSerializableExtra("studentData");

        titleView.setTitleText("作业详情");
        titleView.setTitleColor(R.color.white);
        titleView.setLeftImagSrc(R.drawable.back_3);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title bar fades in as the page scrolls over the header, using the header height
        // measured at the time of each scroll event.
        nestscroll_id.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = js_bg_id.getHeight();
                // scale is the scrolled fraction of the header height, capped at 1: with a 400 px
                // header and scrollY 150, scale is 0.375 and alpha is 95.
                float scale = (float) Math.min(scrollY, height) / height;
                int alpha = (int) (255 * scale);
                // Within 100 px of the header's end the bar is forced to full colour. With a 400
                // px header, scrollY 320 gives 255 and 1 rather than 0.8, so the bar is solid
                // before the header leaves the screen.
                if (scrollY <= (height - 100)) {
                    setAnyBarAlpha(alpha, scale);
                } else {
                    setAnyBarAlpha(255, 1);
                }
            }
        });

        // Student shown first; currtCount must be a valid index into the list.
        QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans beans = homeworkStudentScore.get(currtCount);
        // The empty-string prefix turns a null name into the text "null" rather than throwing.
        studentworkNameId.setText("" + beans.getStudentName());
        studentworkJiangliId.setText("奖励：" + beans.getCoin() + "学豆");

        // The avatar is loaded when present. Otherwise a default background is picked by sex: the
        // n icon for "male", the m icon for any other or empty value.
        if (!StringUtils.isEmpty(beans.getAvatar())) {
            ImageLoaderUtils.displaySmallRoundPhoto(this, student_img_icon_id, beans.getAvatar());
        } else {
            String sex = beans.getSex();
            if (!StringUtils.isEmpty(sex)) {
                if ("male".equals(sex)) {
                    student_img_icon_id.setBackgroundResource(R.mipmap.student_moren_n_icon);
                } else {
                    student_img_icon_id.setBackgroundResource(R.mipmap.student_moren_m_icon);

                }
            } else {
                student_img_icon_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
            }
        }

        // Levels A, B and C show their letter at size 42 on the matching badge. Any other or empty
        // level shows the d badge, hides pf_textinfo_id and prints completion text at size 20.
        pf_textinfo_id.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(beans.getScoreLevel()) && beans.getScoreLevel().equals("A")) {
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_a);
            pingfen_score_text_id.setTextSize(42);
            pingfen_score_text_id.setText("A");
        } else if (!TextUtils.isEmpty(beans.getScoreLevel()) && beans.getScoreLevel().equals("B")) {
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_b);
            pingfen_score_text_id.setTextSize(42);
            pingfen_score_text_id.setText("B");
        } else if (!TextUtils.isEmpty(beans.getScoreLevel()) && beans.getScoreLevel().equals("C")) {
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_c);
            pingfen_score_text_id.setTextSize(42);
            pingfen_score_text_id.setText("C");
        } else {
            pf_textinfo_id.setVisibility(View.GONE);
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_d);
            pingfen_score_text_id.setTextSize(20);
            pingfen_score_text_id.setVisibility(View.VISIBLE);

            // The sign of the score decides the text: 0 and above reads as completed, and a
            // negative score reads as not completed.
            if (beans.getScore() >= 0) {
                pingfen_score_text_id.setText("已完成");
            } else {
                pingfen_score_text_id.setText("未完成");
            }
        }

        // Neighbour previews: left shows index currtCount minus 1 and right shows currtCount plus
        // 1, each only when it exists. With 5 students and currtCount 4, only the left preview
        // shows.
        if (homeworkStudentScore.size() > 0) {
            if (currtCount > 0) {//有上一个
                left_stu_layout_id.setVisibility(View.VISIBLE);
                QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans beansLeft = homeworkStudentScore.get(currtCount - 1);
                if (!StringUtils.isEmpty(beansLeft.getAvatar())) {
                    ImageLoaderUtils.displaySmallRoundPhoto(this, student_moren_m_id, beansLeft.getAvatar());
                } else {
                    String sex = beansLeft.getSex();
                    if (!StringUtils.isEmpty(sex)) {
                        if ("male".equals(sex)) {
                            student_moren_m_id.setBackgroundResource(R.mipmap.student_moren_n_icon);
                        } else {
                            student_moren_m_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                        }
                    } else {
                        student_moren_m_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                    }
                }

                student_moren_m_name.setText("" + beansLeft.getStudentName());

                // The listener is set again on each render; switchScore then moves the index and
                // redraws everything.
                left_stu_layout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchScore(true);
                    }
                });

            } else {
                left_stu_layout_id.setVisibility(View.GONE);
            }

            if (currtCount < homeworkStudentScore.size() - 1) {//有下一个
                right_stu_layout_id.setVisibility(View.VISIBLE);
                QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans beansRight = homeworkStudentScore.get(currtCount + 1);
                if (!StringUtils.isEmpty(beansRight.getAvatar())) {
                    ImageLoaderUtils.displaySmallRoundPhoto(this, right_student_moren_n_id, beansRight.getAvatar());
                } else {
                    String sex = beansRight.getSex();
                    if (!StringUtils.isEmpty(sex)) {
                        if ("male".equals(sex)) {
                            right_student_moren_n_id.setBackgroundResource(R.mipmap.student_moren_n_icon);
                        } else {
                            right_student_moren_n_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                        }
                    } else {
                        right_student_moren_n_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                    }
                }

                student_moren_n_name.setText("" + beansRight.getStudentName());
                right_stu_layout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchScore(false);
                    }
                });
            } else {
                right_stu_layout_id.setVisibility(View.GONE);
            }
        }


        // musicService holds this locally built instance until onServiceConnected replaces it with
        // the bound one, so play and stopAuto have an object to call before binding finishes.
        Log.d("hint", "ready to new MusicService");
        musicService = new MusicService(this);
        Log.d("hint", "finish to new MusicService");
        bindServiceConnection();


        // Nested scrolling is disabled on every list, so the single NestedScrollView does all of
        // the scrolling.
        bookRecylayot.setLayoutManager(new FullyLinearLayoutManager(this));
        bookRecylayot.setHasFixedSize(true);
        bookRecylayot.setNestedScrollingEnabled(false);
        bookRecylayot.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 12));
        // Binds one book row: the header fields first, then a new layout manager and a new inner
        // adapter chosen by bookType. Because the inner adapter is rebuilt on every bind, a
        // recycled row is refilled from the current book.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean>(this, R.layout.work_detail_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, HomeWorkcontentBean.DataBean.BookHomeworksBean bookData) {
                String bookType = bookData.getBookType();
                helper.setText(R.id.book_work_name_id, bookData.getBookName());
                helper.setText(R.id.book_work_remack_id, bookData.getSubjectName());
                helper.setImageUrl(R.id.book_work_img_id, bookData.getCoverImage());
                // The practice count comes from the server's workTotal and is not counted from the
                // lists below.
                helper.setText(R.id.book_num_id, "共" + bookData.getWorkTotal() + "个练习");

                RecyclerView work_book_recylayot = (RecyclerView) helper.getView(R.id.work_book_recylayot);
                work_book_recylayot.setLayoutManager(new FullyLinearLayoutManager(StudentWorkDetailActivity.this));
                work_book_recylayot.setHasFixedSize(true);
                work_book_recylayot.setNestedScrollingEnabled(false);

                // Only the exact CartoonNew type takes the cartoon branch; null or any other type
                // falls to the textbook branch.
                if (!StringUtils.isEmpty(bookType) && bookType.equals(Cartoon)) {//绘本
                    helper.setBackgroundRes(R.id.suject_name_blue, R.drawable.huiben_bg_orange);
                    helper.setText(R.id.suject_name_blue, "绘本");

                    CommonRecycleViewAdapter huibenRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.CartoonHomeworkBean>(StudentWorkDetailActivity.this, R.layout.book_huiben_item_view) {
                        @Override
                        public void convert(final ViewHolderHelper itemHelper, final HomeWorkcontentBean.DataBean.BookHomeworksBean.CartoonHomeworkBean cartData) {
                            // The divider is hidden on the last cartoon item only, found by
                            // comparing the holder position with the list size minus 1.
                            if (bookData.getCartoonHomework().size() - 1 == itemHelper.getViewHolderPosition()) {
                                itemHelper.getView(R.id.hb_line_id).setVisibility(View.GONE);
                            } else {
                                itemHelper.getView(R.id.hb_line_id).setVisibility(View.VISIBLE);
                            }
                            // The detail view is made visible on every bind, so a recycled holder
                            // always shows it before the type branches set its content.
                            itemHelper.getView(R.id.huiben_score_detail_id).setVisibility(View.VISIBLE);

                            // The item type picks the label. chxx and yyyd clear the arrow and the
                            // click listener, hbxt clears the arrow, and hbpy adds the arrow and a
                            // click action.
                            if (cartData.getType().equals("chxx")) {
                                itemHelper.setText(R.id.huiben_score_name_id, "词汇练习");
                                itemHelper.setDrawImg(R.id.huiben_score_detail_id, null, null, null, null);
                                itemHelper.getView(R.id.huiben_score_detail_id).setOnClickListener(null);

                            } else if (cartData.getType().equals("yyyd")) {
                                itemHelper.setText(R.id.huiben_score_name_id, "原音阅读");
                                itemHelper.setDrawImg(R.id.huiben_score_detail_id, null, null, null, null);
                                itemHelper.getView(R.id.huiben_score_detail_id).setOnClickListener(null);
                            } else if (cartData.getType().equals("hbxt")) {
                                itemHelper.setDrawImg(R.id.huiben_score_detail_id, null, null, null, null);
                                itemHelper.setText(R.id.huiben_score_name_id, "绘本习题");

                            } else if (cartData.getType().equals("hbpy")) {
                                // Only hbpy gets the right-pointing arrow and a tap that opens the
                                // cartoon share page through WmbbUtils.
                                itemHelper.setDrawImg(R.id.huiben_score_detail_id, null, null, ContextCompat.getDrawable(StudentWorkDetailActivity.this, R.mipmap.arrow_right_blue), null);
                                itemHelper.setText(R.id.huiben_score_name_id, "绘本配音");
                                itemHelper.getView(R.id.huiben_score_detail_id).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The link opens only for a non-negative score. It carries
                                        // the book id and the id of the student shown at tap time.
                                        if (cartData.getScore() >= 0) {
                                            String url = "https://api.homework-app.example/appweb/student/share_cartoon.html?bookId=" + bookData.getBookId() + "&studentId=" + homeworkStudentScore.get(currtCount).getStudentId();
                                            WmbbUtils.openWmbbScheme(StudentWorkDetailActivity.this, "ajiat://host/jump?title=绘本作业&type=0&url=" + url);
                                        }
                                    }
                                });


                            }

                            // A positive score shows points, 0 shows completed text, and a
                            // negative score shows not-completed text in red with the arrow
                            // cleared. For example, 85 prints as 85 followed by the points mark.
                            if (cartData.getScore() >= 0) {
                                if (cartData.getScore() != 0) {
                                    itemHelper.setText(R.id.huiben_score_detail_id, cartData.getScore() + "分");
                                } else {
                                    itemHelper.setText(R.id.huiben_score_detail_id, "已完成");
                                }
                                itemHelper.setTextColorRes(R.id.huiben_score_detail_id, R.color.colorPrimary);
                            } else {
                                itemHelper.setText(R.id.huiben_score_detail_id, "未完成");
                                itemHelper.setDrawImg(R.id.huiben_score_detail_id, null, null, null, null);
                                itemHelper.setTextColorRes(R.id.huiben_score_detail_id, R.color.red);
                            }

                        }

                    };


                    // The adapter is attached before its data is added; a null or empty cartoon
                    // list leaves it empty.
                    work_book_recylayot.setAdapter(huibenRecycleViewAdapter);
                    if (bookData.getCartoonHomework() != null && bookData.getCartoonHomework().size() > 0) {

                        // Cleared first so adding the list never stacks on earlier items.
                        huibenRecycleViewAdapter.clear();
                        huibenRecycleViewAdapter.addAll(bookData.getCartoonHomework());


                    }
                } else {//教材
                    // Textbook branch: up to four practice kinds, each drawn as one row.
                    helper.setBackgroundRes(R.id.suject_name_blue, R.drawable.jiaocai_bg_orange);
                    helper.setText(R.id.suject_name_blue, "教材");


                    // Each non-empty list adds one row label in the fixed order zxlx, tkwly, dctx,
                    // ldkw. A book with only dctx and ldkw data gets two rows, in that order.
                    List<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean> zxlx = bookData.getZxlx();
                    List<HomeWorkcontentBean.DataBean.BookHomeworksBean.TkwlyBean> tkwly = bookData.getTkwly();
                    List<HomeWorkcontentBean.DataBean.BookHomeworksBean.DctxBean> dctx = bookData.getDctx();
                    List<HomeWorkcontentBean.DataBean.BookHomeworksBean.LdkwBean> ldkw = bookData.getLdkw();


                    List<String> bookListDatas = new ArrayList<>();
                    if (zxlx != null && zxlx.size() > 0) {
                        bookListDatas.add("游戏练习");
                    }
                    if (tkwly != null && tkwly.size() > 0) {
                        bookListDatas.add("听课文录音");
                    }
                    if (dctx != null && dctx.size() > 0) {
                        bookListDatas.add("单词拼写");
                    }
                    if (ldkw != null && ldkw.size() > 0) {
                        bookListDatas.add("课文朗读");
                    }
                    // When none of the four lists has data, no inner adapter is set.
                    if (bookListDatas.size() > 0) {
                        // Each row label selects its layout. The zxlx row shows a nested list of
                        // word sections; the other three show one unit line with a completion
                        // state from the first entry of their list.
                        CommonRecycleViewAdapter bookRecycleViewAdapter = new CommonRecycleViewAdapter<String>(StudentWorkDetailActivity.this, R.layout.bookwork_list_item_view) {
                            @Override
                            public void convert(final ViewHolderHelper itemHelper, final String itemData) {
                                itemHelper.setText(R.id.book_type_name_id, itemData);
                                // The unit header is hidden first and shown again only for the
                                // zxlx row, so a recycled holder does not keep it.
                                itemHelper.getView(R.id.gaikuang_new_score_id).setVisibility(View.GONE);

                                if (itemData.equals("游戏练习")) {
                                    itemHelper.getView(R.id.gaikuang_new_score_id).setVisibility(View.VISIBLE);
                                    if (zxlx != null && zxlx.size() > 0) {
                                        // The header shows the unit name of the first zxlx entry
                                        // only; any later entries are not shown.
                                        itemHelper.setText(R.id.gaikuang_new_score_id, zxlx.get(0).getUnitName());
                                    }

                                    // Swaps the single-line layout for the nested section list.
                                    itemHelper.getView(R.id.book_type_layout_id).setVisibility(View.GONE);
                                    itemHelper.getView(R.id.item_book_recylayot).setVisibility(View.VISIBLE);

                                    RecyclerView item_book_recylayot = (RecyclerView) itemHelper.getView(R.id.item_book_recylayot);
                                    item_book_recylayot.setLayoutManager(new FullyLinearLayoutManager(StudentWorkDetailActivity.this));
                                    item_book_recylayot.setHasFixedSize(true);
                                    item_book_recylayot.setNestedScrollingEnabled(false);
                                    // A decoration is added each time the row binds.
                                    item_book_recylayot.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 10));
                                    // Each word section shows its name and its own list of app
                                    // practice types, two levels below the book row.
                                    CommonRecycleViewAdapter wordBookRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean>(StudentWorkDetailActivity.this, R.layout.detail_item_work_view) {
                                        @Override
                                        public void convert(final ViewHolderHelper wordItemHelper, final HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean bookZxlxItemData) {
                                            wordItemHelper.setText(R.id.zi_unit_id, bookZxlxItemData.getSectionName());

                                            RecyclerView detailwork_item_recylayot = (RecyclerView) wordItemHelper.getView(R.id.detailwork_item_recylayot);
                                            detailwork_item_recylayot.setLayoutManager(new FullyLinearLayoutManager(StudentWorkDetailActivity.this));
                                            detailwork_item_recylayot.setHasFixedSize(true);
                                            detailwork_item_recylayot.setNestedScrollingEnabled(false);
                                            detailwork_item_recylayot.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 2));
                                            CommonRecycleViewAdapter appWordRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean.AppTypeBean>(StudentWorkDetailActivity.this, R.layout.booklist_type_view) {
                                                @Override
                                                public void convert(ViewHolderHelper appHelper, final HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean.AppTypeBean appData) {
                                                    appHelper.setImageUrl(R.id.book_img_id, appData.getLogo());
                                                    appHelper.setText(R.id.item_student_score_name_id, appData.getTypeCn());

                                                    // A non-negative score shows points and the arrow. A
                                                    // negative score hides the detail view, clears its
                                                    // arrow and shows not-completed text.
                                                    if (appData.getScore() >= 0) {
                                                        appHelper.setText(R.id.item_student_score_id, appData.getScore() + "分");
                                                        appHelper.setDrawImg(R.id.item_student_score_detail_id, null, null, ContextCompat.getDrawable(StudentWorkDetailActivity.this, R.mipmap.arrow_right_blue), null);

                                                    } else {
                                                        appHelper.getView(R.id.item_student_score_detail_id).setVisibility(View.GONE);
                                                        appHelper.setDrawImg(R.id.item_student_score_detail_id, null, null, null, null);
                                                        appHelper.setText(R.id.item_student_score_id, "未完成");
                                                    }
                                                    // The detail screen opens only for a score above 0,
                                                    // so a score of exactly 0 shows points but does
                                                    // nothing when tapped.
                                                    appHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (appData.getScore() > 0) {
                                                                // StudentItemDetailActivity receives the homework,
                                                                // the current student, the practice type id, the
                                                                // unit name and the type's display name.
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("homeworkId", homeworkId);
                                                                bundle.putString("studentId", homeworkStudentScore.get(currtCount).getStudentId());
                                                                bundle.putString("homeworkTypeId", appData.getHomeworkTypeId());
                                                                // The unit name comes from the first zxlx entry, the
                                                                // same one shown in the row header.
                                                                bundle.putString("unitName", zxlx.get(0).getUnitName());
                                                                bundle.putString("name", appData.getTypeCn());
                                                                startActivity(StudentItemDetailActivity.class, bundle);

                                                            }

                                                        }
                                                    });
                                                }
                                            };

                                            // Attached before data; a null or empty appType list
                                            // leaves the section without rows.
                                            detailwork_item_recylayot.setAdapter(appWordRecycleViewAdapter);
                                            if (bookZxlxItemData.getAppType() != null && bookZxlxItemData.getAppType().size() > 0) {
                                                appWordRecycleViewAdapter.addAll(bookZxlxItemData.getAppType());
                                            }

                                        }
                                    };
                                    item_book_recylayot.setAdapter(wordBookRecycleViewAdapter);
                                    // Sections come from the first zxlx entry's words, which
                                    // _onNext has already merged with the listenAndTalk sections.
                                    if (zxlx != null && zxlx.size() > 0 && zxlx.get(0).getWords() != null && zxlx.get(0).getWords().size() > 0) {
                                        wordBookRecycleViewAdapter.addAll(zxlx.get(0).getWords());
                                    }
                                } else {
                                    // Single-line layout: the unit name and completion state come
                                    // from the first tkwly entry, and the detail arrow is hidden.
                                    if (itemData.equals("听课文录音")) {
                                        itemHelper.getView(R.id.book_type_layout_id).setVisibility(View.VISIBLE);
                                        itemHelper.getView(R.id.item_book_recylayot).setVisibility(View.GONE);
                                        itemHelper.getView(R.id.student_score_detail_id).setVisibility(View.GONE);
                                        HomeWorkcontentBean.DataBean.BookHomeworksBean.TkwlyBean tkItemData = null;
                                        if (tkwly != null && tkwly.size() > 0) {
                                            tkItemData = tkwly.get(0);
                                        }
                                        if (tkItemData != null) {
                                            itemHelper.setText(R.id.student_score_name_id, tkItemData.getUnitName());

                                            // A score of 0 reads as completed, but the tap handler
                                            // below needs a score above 0 before it opens the
                                            // detail screen.
                                            if (tkItemData.getScore() >= 0) {
                                                itemHelper.setText(R.id.student_score_id, "已完成");
                                            } else {
                                                itemHelper.setText(R.id.student_score_id, "未完成");
                                            }

                                            // Copied into a final local so the anonymous listener
                                            // can capture it.
                                            final HomeWorkcontentBean.DataBean.BookHomeworksBean.TkwlyBean finalTkItemData = tkItemData;
                                            itemHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    if (finalTkItemData.getScore() > 0) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("homeworkId", homeworkId);
                                                        bundle.putString("studentId", homeworkStudentScore.get(currtCount).getStudentId());
                                                        bundle.putString("homeworkTypeId", finalTkItemData.getHomeworkTypeId());
                                                        bundle.putString("unitName", tkwly.get(0).getUnitName());
                                                        // name is sent empty for the single-line practices;
                                                        // only rows in the zxlx section pass a type name.
                                                        bundle.putString("name", "");

                                                        startActivity(StudentItemDetailActivity.class, bundle);

                                                    }
                                                }
                                            });
                                        }

                                    } else if (itemData.equals("单词拼写")) {
                                        // Same single-line layout as the tkwly row, filled from
                                        // the first dctx entry.
                                        itemHelper.getView(R.id.book_type_layout_id).setVisibility(View.VISIBLE);
                                        itemHelper.getView(R.id.item_book_recylayot).setVisibility(View.GONE);
                                        itemHelper.getView(R.id.student_score_detail_id).setVisibility(View.GONE);

                                        HomeWorkcontentBean.DataBean.BookHomeworksBean.DctxBean dctxItemData = null;
                                        if (dctx != null && dctx.size() > 0) {
                                            dctxItemData = dctx.get(0);
                                        }
                                        if (dctxItemData != null) {

                                            itemHelper.setText(R.id.student_score_name_id, dctxItemData.getUnitName());

                                            // 0 and above reads as completed; the tap below needs
                                            // a score above 0 to open the detail screen.
                                            if (dctxItemData.getScore() >= 0) {
                                                itemHelper.setText(R.id.student_score_id, "已完成");
                                            } else {
                                                itemHelper.setText(R.id.student_score_id, "未完成");
                                            }
                                            final HomeWorkcontentBean.DataBean.BookHomeworksBean.DctxBean finalDctxBean = dctxItemData;
                                            itemHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (finalDctxBean.getScore() > 0) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("homeworkId", homeworkId);
                                                        bundle.putString("studentId", homeworkStudentScore.get(currtCount).getStudentId());
                                                        bundle.putString("homeworkTypeId", finalDctxBean.getHomeworkTypeId());
                                                        // unitName is taken from dctx again at tap time; it
                                                        // is the same first entry that filled the row.
                                                        bundle.putString("unitName", dctx.get(0).getUnitName());
                                                        bundle.putString("name", "");

                                                        startActivity(StudentItemDetailActivity.class, bundle);

                                                    }
                                                }
                                            });
                                        }

                                    } else if (itemData.equals("课文朗读")) {
                                        // Same single-line layout, filled from the first ldkw
                                        // entry.
                                        itemHelper.getView(R.id.book_type_layout_id).setVisibility(View.VISIBLE);
                                        itemHelper.getView(R.id.item_book_recylayot).setVisibility(View.GONE);
                                        itemHelper.getView(R.id.student_score_detail_id).setVisibility(View.GONE);

                                        HomeWorkcontentBean.DataBean.BookHomeworksBean.LdkwBean ldkwItemData = null;
                                        if (ldkw != null && ldkw.size() > 0) {
                                            ldkwItemData = ldkw.get(0);
                                        }
                                        if (ldkwItemData != null) {

                                            itemHelper.setText(R.id.student_score_name_id, ldkwItemData.getUnitName());

                                            // 0 and above reads as completed; the tap below needs
                                            // a score above 0.
                                            if (ldkwItemData.getScore() >= 0) {
                                                itemHelper.setText(R.id.student_score_id, "已完成");
                                            } else {
                                                itemHelper.setText(R.id.student_score_id, "未完成");
                                            }
                                            final HomeWorkcontentBean.DataBean.BookHomeworksBean.LdkwBean finalLdkwBean = ldkwItemData;
                                            itemHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (finalLdkwBean.getScore() > 0) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("homeworkId", homeworkId);
                                                        bundle.putString("studentId", homeworkStudentScore.get(currtCount).getStudentId());
                                                        bundle.putString("homeworkTypeId", finalLdkwBean.getHomeworkTypeId());
                                                        bundle.putString("unitName", ldkw.get(0).getUnitName());
                                                        bundle.putString("name", "");

                                                        startActivity(StudentItemDetailActivity.class, bundle);

                                                    }
                                                }
                                            });
                                        }
                                    }
                                }


                            }
                        };
                        // The adapter is attached, cleared, then filled with the row labels built
                        // above.
                        work_book_recylayot.setAdapter(bookRecycleViewAdapter);
                        bookRecycleViewAdapter.clear();
                        bookRecycleViewAdapter.addAll(bookListDatas);

                    }
                }

            }

        };
        // Attached empty; rows arrive when the first response reaches _onNext.
        bookRecylayot.setAdapter(commonRecycleViewAdapter);

        // First score request, for the student at the starting index; switchScore repeats it for
        // each later student.
        getListRequest(homeworkId, beans.getStudentId(), beans.getStudentName());
    }

    /**
     * Blends each ARGB channel from fully transparent black toward colorPrimary by scale: 0 gives
     * transparent, 1 gives colorPrimary, and 0.5 puts every channel halfway between the two.
     */
    private void setAnyBarAlpha(int alpha, float scale) {
        titleView.getRlCommonTitle() //获取顶部view并进行相关属性设置
                .setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(this, R.color.colorPrimary), scale));
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first; then the bar starts transparent to match a scroll offset of
        // 0, and the immersion bar is set up with keyboard handling on.
        super.initImmersionBar();
        titleView.getRlCommonTitle() //获取顶部view并进行相关属性设置
                .setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(this, R.color.colorPrimary), 0));
        mImmersionBar.keyboardEnable(true).statusBarColorTransformEnable(false).init();
    }

    /**
     * Moves the shared index one step, redraws the header and previews for that student, then
     * reloads the scores. Moving past either end clamps the index and shows a toast without
     * reloading: a left move from index 0 gives -1, which is reset to 0, and the method returns.
     */
    public void switchScore(boolean isLeft) {
        if (isLeft) {
            currtCount = currtCount - 1;
        } else {
            currtCount = currtCount + 1;
        }
        // The end checks come before any list read, so get never sees an index outside the list.
        if (currtCount > homeworkStudentScore.size() - 1) {
            currtCount = homeworkStudentScore.size() - 1;
            ToastUitl.showShort("没有学生可查看了，已经是最后一个学生！");
            return;
        }
        if (currtCount < 0) {
            currtCount = 0;
            ToastUitl.showShort("没有学生可查看了！");
            return;
        }

        // currtCount now points at the new student; tap handlers in the lists read it from here
        // on.
        QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans beans = homeworkStudentScore.get(currtCount);
        studentworkNameId.setText("" + beans.getStudentName());
        studentworkJiangliId.setText("奖励：" + beans.getCoin() + "学豆");

        if (!StringUtils.isEmpty(beans.getAvatar())) {
            ImageLoaderUtils.displaySmallRoundPhoto(this, student_img_icon_id, beans.getAvatar());
        } else {
            String sex = beans.getSex();
            if (!StringUtils.isEmpty(sex)) {
                if ("male".equals(sex)) {
                    student_img_icon_id.setBackgroundResource(R.mipmap.student_moren_n_icon);
                } else {
                    student_img_icon_id.setBackgroundResource(R.mipmap.student_moren_m_icon);

                }
            } else {
                student_img_icon_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
            }
        }

        // Level mapping: A, B or C sets the matching badge and letter; anything else shows the d
        // badge and completion text chosen by the sign of the score.
        if (!TextUtils.isEmpty(beans.getScoreLevel()) && beans.getScoreLevel().equals("A")) {
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_a);
            pingfen_score_text_id.setText("A");
        } else if (!TextUtils.isEmpty(beans.getScoreLevel()) && beans.getScoreLevel().equals("B")) {
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_b);
            pingfen_score_text_id.setText("B");
        } else if (!TextUtils.isEmpty(beans.getScoreLevel()) && beans.getScoreLevel().equals("C")) {
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_c);
            pingfen_score_text_id.setText("C");
        } else {
            pf_textinfo_id.setVisibility(View.GONE);
            pingfen_score_id.setBackgroundResource(R.mipmap.group_levil_icon_d);
            pingfen_score_text_id.setTextSize(20);
            pingfen_score_text_id.setVisibility(View.VISIBLE);

            // As in initView, 0 counts as completed and a negative score counts as not completed.
            if (beans.getScore() >= 0) {
                pingfen_score_text_id.setText("已完成");
            } else {
                pingfen_score_text_id.setText("未完成");
            }
        }


        // Neighbour previews are rebuilt around the new index, using the same rules as in
        // initView.
        if (homeworkStudentScore.size() > 0) {
            if (currtCount > 0) {//有上一个
                left_stu_layout_id.setVisibility(View.VISIBLE);
                QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans beansLeft = homeworkStudentScore.get(currtCount - 1);
                if (!StringUtils.isEmpty(beansLeft.getAvatar())) {
                    ImageLoaderUtils.displaySmallRoundPhoto(this, student_moren_m_id, beansLeft.getAvatar());
                } else {
                    String sex = beansLeft.getSex();
                    if (!StringUtils.isEmpty(sex)) {
                        if ("male".equals(sex)) {
                            student_moren_m_id.setBackgroundResource(R.mipmap.student_moren_n_icon);
                        } else {
                            student_moren_m_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                        }
                    } else {
                        student_moren_m_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                    }
                }

                student_moren_m_name.setText("" + beansLeft.getStudentName());

                left_stu_layout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchScore(true);
                    }
                });

            } else {
                left_stu_layout_id.setVisibility(View.GONE);
            }

            if (currtCount < homeworkStudentScore.size() - 1) {//有下一个
                right_stu_layout_id.setVisibility(View.VISIBLE);
                QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans beansRight = homeworkStudentScore.get(currtCount + 1);
                if (!StringUtils.isEmpty(beansRight.getAvatar())) {
                    ImageLoaderUtils.displaySmallRoundPhoto(this, right_student_moren_n_id, beansRight.getAvatar());
                } else {
                    String sex = beansRight.getSex();
                    if (!StringUtils.isEmpty(sex)) {
                        if ("male".equals(sex)) {
                            right_student_moren_n_id.setBackgroundResource(R.mipmap.student_moren_n_icon);
                        } else {
                            right_student_moren_n_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                        }
                    } else {
                        right_student_moren_n_id.setBackgroundResource(R.mipmap.student_moren_m_icon);
                    }
                }

                student_moren_n_name.setText("" + beansRight.getStudentName());
                right_stu_layout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchScore(false);
                    }
                });
            } else {
                right_stu_layout_id.setVisibility(View.GONE);
            }
        }




        // Reloads the lists for the new student; the previous rows stay visible until the response
        // clears the adapter.
        getListRequest(homeworkId, beans.getStudentId(), beans.getStudentName());
    }

    /**
     * Shows a progress dialog, requests this student's scores and, on success, refills the outer
     * adapter and sets up the feedback section. The subscription is added to mRxManager, which
     * holds it for the activity.
     */
    public void getListRequest(String homeworkId, final String studentId, final String studentName) {
        startProgressDialog();

        mRxManager.add(ApiRequest.QueryStudentHomeworkScore(homeworkId, studentId).subscribe(new RxSubscriber<HomeWorkcontentBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(final HomeWorkcontentBean data) {
                // All updates happen only when the response reports success.
                if (data.success()) {
                    // Cleared first so rows from the previous student never mix with the new ones.
                    commonRecycleViewAdapter.clear();

                    bookHomeworks = data.getData().getBookHomeworks();

                    if (bookHomeworks != null && bookHomeworks.size() > 0) {
                        for (int i = 0; i < bookHomeworks.size(); i++) {
                            HomeWorkcontentBean.DataBean.BookHomeworksBean bookHomeworksBean = bookHomeworks.get(i);

                            // For the first zxlx entry of each book, the listenAndTalk sections
                            // are appended to words and stored back, so the section list shows
                            // both kinds. A null words list starts empty: 3 word sections and 2
                            // listenAndTalk sections give 5.
                            if (bookHomeworksBean.getZxlx() != null && bookHomeworksBean.getZxlx().size() > 0) {
                                HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean zxlx = bookHomeworksBean.getZxlx().get(0);
                                List<HomeWorkcontentBean.DataBean.BookHomeworksBean.ZxlxBean.WordsBean> listenAndtalkBeans = zxlx.getWords();
                                if (listenAndtalkBeans == null) {
                                    listenAndtalkBeans = new ArrayList<>();
                                }

                                if (zxlx.getListenAndTalk() != null) {
                                    listenAndtalkBeans.addAll(zxlx.getListenAndTalk());
                                }
                                zxlx.setWords(listenAndtalkBeans);
                            }
                        }

                        // All books are added at once after the merge, so convert sees the merged
                        // words lists.
                        commonRecycleViewAdapter.addAll(bookHomeworks);


                    }

                    // "none" hides the feedback title. "sound" and "photo" show their section only
                    // when there is content. Any other value, such as "signature", hides the
                    // title. The previous student's sections are hidden first.
                    autoVoiceRelayout.setVisibility(View.GONE);
                    gv_photo_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(data.getData().getStudentFeedback())) {//反馈
                        if (data.getData().getStudentFeedback().equals("none")) {//不需要反馈
                            fan_feed_text_id.setVisibility(View.GONE);

                        } else if (data.getData().getStudentFeedback().equals("sound")) {//录音

                            if (!StringUtils.isEmpty(data.getData().getFeedbackSound())) {
                                fan_feed_text_id.setVisibility(View.VISIBLE);
                                autoVoiceRelayout.setVisibility(View.VISIBLE);

                                // The tap handler reads the sound from this response each time and
                                // hands it to play, which toggles between start and stop.
                                autoVoicePlayId.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!StringUtils.isEmpty(data.getData().getFeedbackSound())) {
                                            play(data.getData().getFeedbackSound());
                                        }
                                    }
                                });
                            } else {
                                fan_feed_text_id.setVisibility(View.GONE);
                                autoVoiceRelayout.setVisibility(View.GONE);
                            }

                        } else if (data.getData().getStudentFeedback().equals("photo")) {//拍照
                            if (data.getData().getFeedbackPhotos() != null && data.getData().getFeedbackPhotos().size() > 0) {
                                fan_feed_text_id.setVisibility(View.VISIBLE);
                                gv_photo_layout.setVisibility(View.VISIBLE);
                                gv_photo.setVisibility(View.VISIBLE);
                                // The grid is fed the response's photo list.
                                gv_photo.setPhotoAdapter(data.getData().getFeedbackPhotos(), 60);
                            } else {
                                fan_feed_text_id.setVisibility(View.GONE);
                                gv_photo_layout.setVisibility(View.GONE);
                                gv_photo.setVisibility(View.GONE);
                            }
                        } else {
                            fan_feed_text_id.setVisibility(View.GONE);
                        }

                    } else {
                        fan_feed_text_id.setVisibility(View.GONE);
                    }

                    // Both blocks are hidden after every successful load.
                    khlx_relayout_id.setVisibility(View.GONE);
                    jf_relayout_id.setVisibility(View.GONE);
                    // The dialog closes here on success and in _onError on failure.
                    stopProgressDialog();

                }
            }

            @Override
            protected void _onError(String message) {
                // Errors only close the dialog; the lists and header keep whatever they last
                // showed.
                stopProgressDialog();
            }
        }));
    }

    /**
     * Toggle. When not marked as playing, it stops any clip still running, sets isPlay and asks
     * the service to start url. When marked as playing, the tap clears the flag and stops
     * playback. The cache-progress callback is left empty.
     */
    public void play(String url) {

        if ((!isPlay)) {
            // The player itself is checked, since a clip may still be running even though isPlay
            // is false.
            if (musicService.mp.isPlaying()) // 停止上一首歌曲的播放
            {
                stopAuto();
            }

            // Set before the service call, so a second tap takes the stop branch even before the
            // start callback arrives.
            isPlay = true;
            musicService.stratMusic(this, new MusicService.OnCacheListener() {
                @Override
                public void getCacheProgress(int i) {

                }
            }, url);
        } else {
            isPlay = false;
            stopAuto();
        }
    }


    private void bindServiceConnection() {
        // The service is both started and bound, so unbinding in onDestroy does not by itself stop
        // it.
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        // BIND_AUTO_CREATE creates the service if it is not running yet; the result arrives later
        // in sc.
        bindService(intent, sc, BIND_AUTO_CREATE);
    }


    /**
     * On connect, takes the service from the binder and registers playback callbacks: start begins
     * progress polling, and finish resets everything through stopAuto. On disconnect the field is
     * set to null.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            musicService = ((MusicService.MyBinder) iBinder).getService();
            if (musicService != null) {
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() { // 开始播放
                        // Begins the 300 ms polling loop that updates the icon, time label and
                        // seek bar.
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                        stopAuto();
                    }
                });
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    /**
     * Resets playback: clears isPlay, stops the polling loop, stops the service, shows the play
     * icon and empties the seek bar. musicService must not be null when this runs.
     */
    public void stopAuto() {
        isPlay = false;
        if (handler != null) {
            handler.stop();
        }
        musicService.stop();
        autoVoicePlayId.setBackgroundResource(R.mipmap.auto_voice_play_icon);
        // Max 0 with progress 0 empties the bar until the next poll sets the duration.
        seekBar.setMax(0);
        seekBar.setProgress(0);

    }

    /**
     * 处理进度条等控件
     * 1. 定时器，定时获取播放进度
     * 2. 同时更新进度条
     * 3. 更新图片按钮背景及文字
     */
    public class Mp3ProgressHandler extends Handler {

        /**
         * Posts message 0 at once; each handled message then reschedules itself 300 ms later.
         */
        public void start() {
            sendEmptyMessage(0);
        }

        /**
         * Removes any pending message 0, which ends the polling loop.
         */
        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateMp3Progress();
            sendEmptyMessageDelayed(0, 300);
            if (!musicService.mp.isPlaying()) {
                stop();
            }
        }
    }

    /**
     * Reads the position and duration in milliseconds from the player, with the icon showing stop
     * while playing and play otherwise. For example, position 65000 and duration 125000 show
     * 1:05/2:05 and set the bar to progress 65000 of 125000.
     */
    private void updateMp3Progress() {
        if (musicService.mp.isPlaying())// 更新图片按钮
        {
            autoVoicePlayId.setBackgroundResource(R.mipmap.auto_voice_stop_icon);

        } else {
            autoVoicePlayId.setBackgroundResource(R.mipmap.auto_voice_play_icon);
        }
        int currentPosition = musicService.mp.getCurrentPosition();
        int duration = musicService.mp.getDuration();
        musicTime.setText(time.format(currentPosition) + "/" + time.format(duration));
        Log.d("MainActivity", "currentPosition: " + currentPosition + "____duration:" + duration+"__getSeekBarMax:"+seekBar.getMax());
        // The max is reset on each tick, so the bar follows the duration the player reports once
        // it becomes known.
        seekBar.setMax(duration);
        seekBar.setProgress(currentPosition);
    }
    /**
     * Built with the activity; the service's start callback, stopAuto and the handler's own loop
     * all use this one instance.
     */
    public Mp3ProgressHandler handler = new Mp3ProgressHandler();



    @Override
    public void onDestroy() {
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (musicService != null && musicService.mp != null && musicService.mp.isPlaying()) {
            stopAuto();
        }
        super.onPause();
    }

}
