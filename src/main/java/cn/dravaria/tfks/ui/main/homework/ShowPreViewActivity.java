/*
 * Shows a full-screen preview image chosen by a type key passed in the launching intent. initView
 * reads the key, sets up the title bar and maps the key to one background drawable; the back
 * button and the close icon both end the screen.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ShowPreViewActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.show_pre_cha_id)
    ImageView showPreChaId;
    @BindView(R.id.pre_img_id)
    ImageView pre_img_id;

    /**
     * Holds the intent's "type" extra; the empty default is replaced in initView.
     */
    private String type = "";

    /**
     * The keys below are compared against type by equals, and each one selects one mipmap
     * background in initView.
     */
    private String qwbs = "qwbs";
    private String qwgd = "qwgd";
    private String qwld = "qwld";
    private String gdxl = "gdxl";
    private String zztl = "zztl";
    private String dcbs = "dcbs";
    private String dcgc = "dcgc";
    private String dcgd = "dcgd";
    private String dcpaixu = "dcpaixu";
    private String dcpinxie = "dcpinxie";
    private String ktsc = "ktsc";
    private String tyxc = "tyxc";


    @Override
    public void initView() {
        // The launching intent must carry an extras bundle with a non-null "type" string, or this
        // line or the first equals below throws a NullPointerException.
        type = getIntent().getExtras().getString("type");
        titleView.setTitleText("预览");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Keys are tested in order and the first match wins; a key matching none leaves pre_img_id
        // without a background and raises no error.
        if(type.equals(dcbs)){
            pre_img_id.setBackgroundResource(R.mipmap.dcbs_icon_bg);
        }else if(type.equals(dcgc)){
            pre_img_id.setBackgroundResource(R.mipmap.dcgc_icon_bg);
        }else if(type.equals(dcgd)){
            pre_img_id.setBackgroundResource(R.mipmap.dcgdu_icon_bg);
        }else if(type.equals(dcpaixu)){
            pre_img_id.setBackgroundResource(R.mipmap.dcpaixun_icon_bg);
        }else if(type.equals(dcpinxie)){
            pre_img_id.setBackgroundResource(R.mipmap.dcpx_icon_bg);
        }else if(type.equals(ktsc)){
            pre_img_id.setBackgroundResource(R.mipmap.ktsc_icon_bg);
        }else if(type.equals(tyxc)){
            pre_img_id.setBackgroundResource(R.mipmap.tyxc_icon_bg);
        }else if(type.equals(qwbs)){
            pre_img_id.setBackgroundResource(R.mipmap.qwgt_icon_bg);
        }else if(type.equals(qwgd)){
            pre_img_id.setBackgroundResource(R.mipmap.qwgt_icon_bg);
        }else if(type.equals(qwld)){
            pre_img_id.setBackgroundResource(R.mipmap.qwld_icon_bg);
        }else if(type.equals(gdxl)){
            pre_img_id.setBackgroundResource(R.mipmap.gdxlian_icon_bg);
        }else if(type.equals(zztl)){
            pre_img_id.setBackgroundResource(R.mipmap.jztl_icon_bg);
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.show_preview_view;
    }

    @OnClick(R.id.show_pre_cha_id)
    public void onViewClicked() {
        finish();
    }
}
