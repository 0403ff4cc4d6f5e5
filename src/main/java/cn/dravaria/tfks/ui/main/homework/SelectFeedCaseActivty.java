/*
 * Shows four parent-feedback options in a list. Tapping one posts its key and display name, joined
 * by a comma, on the RxBus under "feed_str" and then closes the page. The row's adapter position
 * indexes the parallel arrays names and keys, and it also picks the row's description text and
 * icon.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 *选择家长反馈
 */
public class SelectFeedCaseActivty extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.select_feed_recyclerview_id)
    RecyclerView selectFeedRecyclerviewId;

    /**
     * Display names; names[i] pairs with keys[i], and both are indexed by adapter position.
     */
    String [] names={"拍照反馈","录音反馈","签字反馈","不需要反馈"};
    /**
     * Keys sent back through the bus, in the same order as names.
     */
    String [] keys={"photo","sound","signature","none"};

    @Override
    public int getLayoutId() {
        return R.layout.selet_feedcase_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("选择反馈方式");
        List<String>maxStrings=new ArrayList<>();
        // Copies all four names; the bound 4 is the length of both arrays.
        for (int i = 0; i <4 ; i++) {
            maxStrings.add(names[i]);
        }
        selectFeedRecyclerviewId.setLayoutManager(new LinearLayoutManager(this));
        selectFeedRecyclerviewId.setAdapter(new CommonRecycleViewAdapter<String>(this,R.layout.select_feedcase_item_view,maxStrings) {
            @Override
            public void convert(final ViewHolderHelper helper, final String bean) {
                helper.setText(R.id.feedcase_name_id,bean);
                // Positions 0 to 3 each set their own description and icon, and the list holds
                // exactly those four rows.
                if(helper.getViewHolderPosition()==0){
                    helper.setText(R.id.feedcase_maoshu_id,"书写、预习等作业要家长拍照");
                    helper.setBackgroundRes(R.id.feedcase_img_id,R.mipmap.feed_photo_icon);
                }else if(helper.getViewHolderPosition()==1){
                    helper.setText(R.id.feedcase_maoshu_id,"朗读、背等作业要家长录音");
                    helper.setBackgroundRes(R.id.feedcase_img_id,R.mipmap.feed_auto_icon);
                }else if(helper.getViewHolderPosition()==2){
                    helper.setText(R.id.feedcase_maoshu_id,"学校、班级通知等要家长签字");
                    helper.setBackgroundRes(R.id.feedcase_img_id,R.mipmap.feed_sign_icon);
                }else if(helper.getViewHolderPosition()==3){
                    helper.setText(R.id.feedcase_maoshu_id,"仅告知家长，不需要家长反馈");
                    helper.setBackgroundRes(R.id.feedcase_img_id,R.mipmap.feed_stop_icon);
                }
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StringBuffer buffer=new StringBuffer();
                        // Sends the key, then a comma, then the display name; tapping row 1, for
                        // example, posts "sound,录音反馈". The position is read at tap time.
                        buffer.append(keys[helper.getViewHolderPosition()]).append(",").append(bean);
                        RxBus.getInstance().post("feed_str",buffer.toString());
                        finish();
                    }
                });
            }
        });


    }
}
