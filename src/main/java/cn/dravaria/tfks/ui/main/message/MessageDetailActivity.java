/*
 * Builds a message detail screen around views that MessageDetailActivity_ViewBinding looks up by
 * id and assigns into the fields below. initView reads those fields, so binding has to finish
 * before it runs, or the first call on titleView throws NullPointerException. initView then sets
 * the title, makes the title bar's back control close the activity, and puts a long fixed string
 * into the expandable text. It also shows the voice and photo areas and hands the grid a six-entry
 * list together with the number 100.
 */
package cn.dravaria.tfks.ui.main.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.widget.ExpandableTextView;
import cn.dravaria.tfks.widget.massagegridview.FeedGridView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are left without private so the binding class in the same package can write them
 * directly.
 */
public class MessageDetailActivity extends BaseActivity {
    /**
     * The binding class assigns this field and later sets it back to null in unbind, so it only
     * holds a view between those two calls.
     */
    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.msg_detail_title_id)
    TextView msgDetailTitleId;

    @BindView(R.id.msg_detail_tname_id)
    TextView msgDetailTnameId;

    //布置作业
    @BindView(R.id.buzhi_work_layout_id)
    RelativeLayout buzhiWorkLayoutId;
    @BindView(R.id.buzhi_time_title_id)
    TextView buzhiTimeTitleId;
    @BindView(R.id.msgsend_time_clazz_id)
    TextView msgsendTimeClazzId;
    @BindView(R.id.msg_text_id)
    ExpandableTextView msgTextId;

    //获取录音
    @BindView(R.id.auto_voice_play_id)
    ImageView autoVoicePlayId;
    @BindView(R.id.buzhi_time_layout_id)
    RelativeLayout buzhiTimeLayoutId;


    @BindView(R.id.voice_seekbar_id)
    SeekBar voiceSeekbarId;
    @BindView(R.id.voice_time_id)
    TextView voiceTimeId;
    @BindView(R.id.voice_cha_id)
    ImageView voiceChaId;
    @BindView(R.id.auto_voice_relayout)
    RelativeLayout autoVoiceRelayout;
    @BindView(R.id.gv_photo)
    FeedGridView gvPhoto;
    /**
     * Not touched by the binding class; it stays null until initView creates it and passes it to
     * gvPhoto.
     */
    List<String> imgs;

    @Override
    public int getLayoutId() {
        return R.layout.msg_detail_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("消息详情");
        // finish() ends only this activity, so pressing back in the title bar returns to whatever
        // screen started it.
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A new list is made on each initView call, so the grid never gets entries left over from
        // an earlier call.
        imgs = new ArrayList<>();

        // The loop runs for i = 0 to 5, so the list has size 6 when it reaches setPhotoAdapter.
        for (int i = 0; i < 6; i++) {
            imgs.add("");
        }


        msgTextId.setText("测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容测试内容");

        // Both views are made visible here whatever visibility the layout first gave them.
        autoVoiceRelayout.setVisibility(View.VISIBLE);
        gvPhoto.setVisibility(View.VISIBLE);

        gvPhoto.setPhotoAdapter(imgs, 100);
    }


}
