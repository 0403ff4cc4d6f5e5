/*
 * Adds a header with three tappable sections to a ListView, each opening ResourcesTypeActivity.
 * The sections differ only in the "type" extra they send: 0, 1 or 2. All three also pass the state
 * chosen at construction as "startState". The listeners read that field when tapped, not when they
 * are set up.
 */
package cn.dravaria.tfks.widget.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.homework.ResourcesTypeActivity;

public class HeaderDividerView extends AbsHeaderView<String> {

    /**
     * Defaults to 0 when the one-argument constructor is used.
     */
    private int state = 0;

    public HeaderDividerView(Activity activity) {
        super(activity);
    }

    public HeaderDividerView(Activity activity,int state) {
        super(activity);
        this.state = state;
    }

    @Override
    protected void getView(String data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_divider_layout,listView,false);
        // The cast assumes each of these ids names a RelativeLayout inside the inflated layout. A
        // missing id gives null, and the setOnClickListener call below then throws.
        RelativeLayout tongbu_jiaocai_id = (RelativeLayout) view.findViewById(R.id.tongbu_jiaocai_id);
        RelativeLayout jp_huiben_id = (RelativeLayout) view.findViewById(R.id.jp_huiben_id);
        RelativeLayout tongbu_jiaofu_id = (RelativeLayout) view.findViewById(R.id.tongbu_jiaofu_id);
        tongbu_jiaocai_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh intent from mActivity, so the new screen is started from
                // the owning activity.
                Intent tongbu = new Intent(mActivity, ResourcesTypeActivity.class);
                tongbu.putExtra("type",0);
                tongbu.putExtra("startState",state);
                mActivity.startActivity(tongbu);
            }
        });
        jp_huiben_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jp = new Intent(mActivity, ResourcesTypeActivity.class);
                jp.putExtra("type",1);
                jp.putExtra("startState",state);
                mActivity.startActivity(jp);
            }
        });
        tongbu_jiaofu_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fudao = new Intent(mActivity, ResourcesTypeActivity.class);
                fudao.putExtra("type",2);
                fudao.putExtra("startState",state);
                mActivity.startActivity(fudao);
            }
        });

        listView.addHeaderView(view);
    }
}
