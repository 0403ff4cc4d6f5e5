/*
 * Shows the logged-in teacher's history of requests to join classes and lets them send a reminder
 * for a request. initView builds the list adapter first and then calls getListRequest, whose
 * callback fills that adapter, so the order matters. Each row's tag button calls sendRequest with
 * the teacher id and that row's apply id. On success, sendRequest reloads the whole list so the
 * rows show the server's new state. error_view, showing "暂无记录", appears when a load fails or
 * returns no records.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ApplyRecodeBeans;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 申请记录
 */
public class ApplyRecodeActivity extends BaseActivity {


    /**
     * These four view fields are filled by ApplyRecodeActivity_ViewBinding from the layout ids and
     * set back to null on unbind.
     */
    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.apply_recode_re_id)
    RecyclerView applyRecodeReId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Created in initView; getListRequest's callback clears and refills it, so it must exist
     * before the first load.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;


    @Override
    public void initView() {

        // Starts hidden; only the result of getListRequest decides whether the empty view is
        // shown.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无记录");
        titleView.setTitleText("申请记录");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyRecodeReId.setLayoutManager(new LinearLayoutManager(this));
        // Binds one application record to a row of apply_recode_item_view.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ApplyRecodeBeans.DataBean.ApplyClazzsBean>(this, R.layout.apply_recode_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final ApplyRecodeBeans.DataBean.ApplyClazzsBean item) {

                // Fresh params are built on every bind: a fixed 70dp row height converted to
                // pixels, with a 24px top margin only on the first row and 0 elsewhere.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(70));
                if (helper.getViewHolderPosition() == 0) {
                    lp.topMargin = 24;
                } else {
                    lp.topMargin = 0;
                }
                helper.getConvertView().setLayoutParams(lp);
                // The teacher name and the grade plus class name are wrapped in blue font tags and
                // rendered through Html.fromHtml.
                String strText = "您申请加入<font size='14' color='#2E8AFF'>" + item.getTeacherName() + "</font>的<font size='14' color='#2E8AFF'>" + item.getGradeName() + item.getClazzName() + "</font>";
                ((TextView) helper.getView(R.id.apply_text_id)).setText(Html.fromHtml(strText));
                helper.setSmallRoundUrl(R.id.apply_img_id, item.getClazzLogo());
                // When callStatus is true, the tag is grey and disabled, so no further reminder
                // can be sent for that record; otherwise it is blue and clickable.
                if (item.isCallStatus()) {
                    helper.getView(R.id.tag_id).setBackgroundResource(R.drawable.btn_bg_recode_gary_corner);
                    helper.setTextColorRes(R.id.tag_id, R.color.edit_text);
                    helper.getView(R.id.tag_id).setEnabled(false);
                } else {
                    helper.getView(R.id.tag_id).setBackgroundResource(R.drawable.btn_bg_recode_blue_corner);
                    helper.setTextColorRes(R.id.tag_id, R.color.blue);
                    helper.getView(R.id.tag_id).setEnabled(true);
                }
                // ctime is parsed to a Date and then turned into a relative "friendly" time from
                // its millisecond value.
                helper.setText(R.id.ctime_id, TimeUtil.getfriendlyTime(TimeUtil.toDate(item.getCtime()).getTime()));
                helper.getView(R.id.tag_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sender is the stored user's teacher id and the target is this row's
                        // applyId.
                        sendRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(),item.getApplyId());
                    }
                });
            }
        };
        applyRecodeReId.setAdapter(commonRecycleViewAdapter);
        getListRequest();
    }

    // 加载数据
    public void getListRequest() {
        mRxManager.add(ApiRequest.ListTeacherApplyClazzHistory().subscribe(new RxSubscriber<ApplyRecodeBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ApplyRecodeBeans beans) {
                // The list is replaced, not appended, because clear runs before addAll. This
                // happens only when the call succeeded and returned at least one record; a null or
                // empty list shows the empty view instead.
                if (beans.success() && beans.getData().getApplyClazzs() != null && beans.getData().getApplyClazzs().size() > 0) {
                    error_view.setVisibility(View.GONE);
                    commonRecycleViewAdapter.clear();
                    commonRecycleViewAdapter.addAll(beans.getData().getApplyClazzs());
                } else {
                    error_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed request shows the same empty view as an empty result.
                error_view.setVisibility(View.VISIBLE);
            }
        }));
    }
    /**
     * Sends a reminder for one application; on success it shows the server message, or a default
     * text if that message is empty.
     */
    public void sendRequest(String fromId,String applyId){
              mRxManager.add(ApiRequest.TeacherCallApplyAddClazz(fromId,applyId).subscribe(new RxSubscriber<BaseRespose>(this,true) {
                  @Override
                  public void onStart() {
                      super.onStart();
                  }

                  @Override
                  protected void _onNext(BaseRespose respose) {
                      if(respose.success()){
                          if(StringUtils.isEmpty(respose.message)){
                              ToastUitl.showShort("催促申请发送成功！");
                          }else{
                              ToastUitl.showShort(respose.message);
                          }
                          // Reloads so the reminded row comes back with its updated callStatus and
                          // is drawn disabled.
                          getListRequest();
                      }
                  }

                  @Override
                  protected void _onError(String message) {

                  }
              }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.apply_recode_view;
    }

    @Override
    public void initPresenter() {


    }

}
