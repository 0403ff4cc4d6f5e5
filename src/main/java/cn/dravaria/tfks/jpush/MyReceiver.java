package cn.dravaria.tfks.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.AppConstant;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.login.LoginActivity;
import cn.dravaria.tfks.utils.StringUtils;
import cn.jpush.android.api.JPushInterface;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;

/**
 * 极光推送: keeps the registration id (recvId) and binds it to the logged-in teacher; a pushed
 * message or notification puts the dot on the message tab ("HONGDIAN"); opening a notification
 * opens the main screen (login when logged out).
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            String recvId = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
            if (!StringUtils.isEmpty(recvId)) {
                FileSaveManager.saveRecvId(recvId);
                if (FileSaveManager.isLogin()) {
                    getListRecvRequest(context, FileSaveManager.getUser().data.getTeacher().getTeacherId(), recvId, false);
                }
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
                || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            RxBus.getInstance().post("HONGDIAN", true);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent open = new Intent(context, FileSaveManager.isLogin() ? MainActivity.class : LoginActivity.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }

    /**
     * 绑定推送id: tells the server (TeacherBindClientId) that the teacher's pushes go to the
     * registration id recvId. A failure is left for the next start of the main screen.
     */
    public static void getListRecvRequest(Context context, String teacherId, String recvId, boolean showDialog) {
        ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "clientId"}, new Object[]{teacherId, recvId},
                AppConstant.TeacherBindClientId)).subscribe(new RxSubscriber<BaseRespose>(context, showDialog) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
