/*
 * Shows the phone's contacts in an indexed list and lets the user pick one to look up as a
 * teacher. A contact list cached by FileSaveManager is shown at once if present. A background
 * thread then reads the device contacts, saves them to the cache and posts them back to the main
 * thread for display. Tapping a contact queries the server by the contact's mobile number; a
 * successful lookup opens SelectSujectActivity with the result and closes this screen.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.adapter.ContactAdapter;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ContactsBeans;
import cn.dravaria.tfks.bean.ContactsTeacherBeans;
import cn.dravaria.tfks.utils.MyUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

//联系人选择
public class ContactActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;

    @Override
    public int getLayoutId() {
        return R.layout.contact_view;
    }


    @Override
    public void initView() {
        titleView.setTitleText("联系人");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);

        // With a cache, the list is shown at once and the progress dialog is stopped when indexing
        // finishes. Without a cache, a progress dialog is shown and listData starts empty until
        // the thread below delivers data. A cache that is present but empty shows nothing and
        // opens no progress dialog.
        if(FileSaveManager.getContactsBeans()!=null){
            listData=FileSaveManager.getContactsBeans();
            if (listData != null && listData.size() > 0) {
                mAdapter.setDatas(listData, new IndexableAdapter.IndexCallback<ContactsBeans>() {
                    @Override
                    public void onFinished(List<EntityWrapper<ContactsBeans>> datas) {
                        stopProgressDialog();
                    }
                });
                indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
            }
        }else {
            startProgressDialog();
            listData = new ArrayList<>();
        }



        // Device contacts are read off the main thread. Only a non-empty result is cached and
        // handed to the adapter, and the adapter update is posted to the main looper because views
        // may only be changed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                listData = initDatas();
                if (listData != null && listData.size() > 0) {
                    FileSaveManager.saveContactsBeans(listData);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted runnable can run late, and the binding's unbind sets
                            // indexableLayout to null, hence these checks.
                            if (mAdapter != null) {
                                mAdapter.setDatas(listData, new IndexableAdapter.IndexCallback<ContactsBeans>() {
                                    @Override
                                    public void onFinished(List<EntityWrapper<ContactsBeans>> datas) {
                                        stopProgressDialog();
                                    }
                                });
                                if (indexableLayout != null) {
                                    indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
                                }
                            }
                        }
                    });
                } else {
                    // When no contacts are found, the progress dialog is closed and any cached
                    // list already shown stays.
                    stopProgressDialog();
                }
            }
        }).start();

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactsBeans>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactsBeans entity) {
                getRequest(entity.getMobile());
            }
        });
    }

    /**
     * Assigned in initView before the background thread starts, and read by the runnable posted
     * from that thread.
     */
    private ContactAdapter mAdapter;
    /**
     * Written by the background thread and read on the main thread inside the posted runnable.
     */
    private List<ContactsBeans> listData;



    /**
     * Returns whatever MyUtils.getAllContact gives, which the caller checks for null and
     * emptiness.
     */
    private List<ContactsBeans> initDatas() {
        List<ContactsBeans>  dataList= new ArrayList<>();
        return MyUtils.getAllContact(this);
    }


    /**
     * Looks up a teacher by phone number. The phone is stored on the returned data before that
     * data is put in the bundle with type 1. When the response is not successful, nothing happens
     * and the screen stays open.
     */
    public void getRequest(final String phone) {

        mRxManager.add(ApiRequest.QueryTeacherByPhone(phone)
                .subscribe(new RxSubscriber<ContactsTeacherBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ContactsTeacherBeans respose) {
                if (respose.success()) {
                    if(!TextUtils.isEmpty(respose.message)){
                        ToastUitl.showShort(respose.message);
                    }
                    Bundle bundle=new Bundle();
                    respose.getData().setPhone(phone);
                    bundle.putSerializable("data",respose.getData());
                    bundle.putInt("type",1);
                    startActivity(SelectSujectActivity.class,bundle);
                    finish();
                }
            }
            @Override
            protected void _onError(String message) {

            }

        }));
    }

    @Override
    public void initPresenter() {

    }
}
