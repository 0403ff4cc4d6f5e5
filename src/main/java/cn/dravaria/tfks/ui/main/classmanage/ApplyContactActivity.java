/*
 * Shows the device's contacts in an indexed list. When one is tapped, the phone number is checked
 * with a teacher lookup before ApplySelectSujectActivity opens with the class and phone. Contacts
 * cached in FileSaveManager are shown first if present; a worker thread then reads the contacts
 * again, saves them to the cache and hands them to the adapter on the main looper. The clazzId
 * from the intent extras is only passed on to the next screen.
 */
package cn.dravaria.tfks.ui.main.classmanage;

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

public class ApplyContactActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;


    /**
     * Written by the worker thread, then read on the main thread when the adapter is refreshed.
     */
    private List<ContactsBeans> listData;
    private String clazzId;
    private ContactAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.contact_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();

        // Kept only to forward to ApplySelectSujectActivity along with the chosen phone.
        clazzId = bundle.getString("clazzId");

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

        // With a cache, its contacts are shown at once, and the dialog is stopped when the adapter
        // finishes indexing. Without one, a progress dialog covers the wait for the worker thread.
        if (FileSaveManager.getContactsBeans() != null){

            listData = FileSaveManager.getContactsBeans();
            if (listData != null && listData.size() > 0) {
                mAdapter.setDatas(listData, new IndexableAdapter.IndexCallback<ContactsBeans>() {
                    @Override
                    public void onFinished(List<EntityWrapper<ContactsBeans>> datas) {
                        //数据处理完成后回调，已经切换到主线程
                        stopProgressDialog();
                    }
                });
                indexableLayout.setOverlayStyle_MaterialDesign(0xffff0000);
            }
        }else {
            startProgressDialog();
            listData = new ArrayList<>();
        }
        // Contacts are read again on every start, even when the cache already filled the list, so
        // the cache is refreshed each time.
        new Thread(new Runnable() {
            @Override
            public void run() {
               listData = initDatas();

                // Only a non-empty result is cached and shown, and the adapter update is posted to
                // the main looper because views are changed there. When nothing comes back, the
                // progress dialog is stopped and the list keeps what the cache showed.
                if (listData != null&& listData.size()>0){
                    FileSaveManager.saveContactsBeans(listData);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter!=null){
                                mAdapter.setDatas(listData, new IndexableAdapter.IndexCallback<ContactsBeans>() {
                                    @Override
                                    public void onFinished(List<EntityWrapper<ContactsBeans>> datas) {
                                        //数据处理完成后回调，已经切换到主线程
                                        stopProgressDialog();
                                    }
                                });
                                indexableLayout.setOverlayStyle_MaterialDesign(0xffff0000);

                            }
                        }
                    });

                }else {
                    stopProgressDialog();
                }
            }
        }).start();

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactsBeans>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactsBeans entity) {
               // Starts the teacher lookup with the tapped contact's mobile number.
               getRequest(entity.getMobile());
            }
        });
    }

    private List<ContactsBeans> initDatas() {
        List<ContactsBeans> listData = new ArrayList<>();
        listData = MyUtils.getAllContact(this);
        return listData;
    }

    /**
     * Only a successful lookup moves on. It first shows the server message if there is one, then
     * opens ApplySelectSujectActivity with clazzId and inviteePhone and closes this screen. An
     * unsuccessful result or an error leaves the user on the list with no feedback.
     */
    public void  getRequest(final String phone){
        mRxManager.add(ApiRequest.QueryTeacherByPhone(phone).subscribe(new RxSubscriber<ContactsTeacherBeans>(this,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ContactsTeacherBeans contactsTeacherBeans) {
               if (contactsTeacherBeans.success()){
                   if (!TextUtils.isEmpty(contactsTeacherBeans.message)){
                       ToastUitl.showShort(contactsTeacherBeans.message);
                   }
                   Bundle bundle = new Bundle();
                   bundle.putString("clazzId",clazzId);
                   bundle.putString("inviteePhone",phone);
                   startActivity(ApplySelectSujectActivity.class,bundle);
                   finish();
               }

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
