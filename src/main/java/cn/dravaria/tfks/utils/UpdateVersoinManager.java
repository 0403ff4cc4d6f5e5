/*
 * Runs the update flow in a fixed order. checkUpdateVersion asks for the latest "android" version
 * and compares its versionCode with BuildConfig.VERSION_CODE; only a higher code opens
 * showUpdateDialog. Its confirm button starts downloadApk, and a finished download calls
 * installApk. isShowToast decides whether the "up to date" and error messages reach the user, so a
 * check run with it false says nothing unless there is an update. The dialogs need an Activity,
 * which is why mContext is one.
 */
package cn.dravaria.tfks.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import cn.dravaria.tfks.BuildConfig;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.VersonBeans;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 版本更新: asks the server for the latest version; when it is newer than this build, offers it in
 * a dialog, downloads the package with a progress dialog and opens it for installation.
 */
public class UpdateVersoinManager {
    /**
     * Held for the whole flow, including the download that continues after the dialog has closed.
     */
    private Activity mContext;
    /** Also tell the user when there is nothing to update (a check the user asked for). */
    private boolean isShowToast;

    /**
     * Constructing does nothing by itself; checkUpdateVersion starts the flow.
     */
    public UpdateVersoinManager(Activity context, boolean isShowToast) {
        this.mContext = context;
        this.isShowToast = isShowToast;
    }

    public void checkUpdateVersion() {
        ApiRequest.QueryLastAppVersion("android").subscribe(new RxSubscriber<VersonBeans>(mContext, isShowToast) {
            @Override
            protected void _onNext(VersonBeans versonBeans) {
                // The comparison is strict, so a server code of 12 against a build code of 12
                // counts as up to date. An unsuccessful reply or missing data is treated the same
                // way.
                if (versonBeans.success() && versonBeans.getData() != null
                        && versonBeans.getData().getVersionCode() > BuildConfig.VERSION_CODE) {
                    showUpdateDialog(versonBeans.getData());
                } else if (isShowToast) {
                    ToastUitl.showShort("当前已是最新版本");
                }
            }

            @Override
            protected void _onError(String message) {
                // Network errors are shown only when isShowToast is set.
                if (isShowToast) {
                    ToastUitl.showShort(message);
                }
            }
        });
    }

    /**
     * If the content is empty, blank or "null", a default question is shown instead. The null
     * negative listener just closes the dialog.
     */
    private void showUpdateDialog(final VersonBeans.DataBean version) {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + version.getVersionName())
                .setMessage(StringUtils.isEmpty(version.getContent()) ? "是否更新到最新版本？" : version.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A missing address stops here with a toast. The AlertDialog has already
                        // closed on the button click, so the user must run the check again.
                        if (StringUtils.isEmpty(version.getDownloadUrl())) {
                            ToastUitl.showShort("下载地址错误，请稍后重试");
                            return;
                        }
                        downloadApk(version.getDownloadUrl());
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void downloadApk(String url) {
        // The dialog cannot be cancelled, so it stays until the completed or error callback
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The download always goes to the same path in the cache directory.
        final File apk = new File(mContext.getCacheDir(), "update.apk");
        FileDownloader.getImpl().create(url).setPath(apk.getPath()).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // This guard keeps an unknown size of zero or less from dividing by zero; the bar
                // simply stays where it was.
                if (totalBytes > 0) {
                    // Multiplying by 100L keeps the product in long. For 30,000,000 bytes, times
                    // 100 would pass the int limit of 2,147,483,647; 15,000,000 of 30,000,000
                    // gives 50.
                    progressDialog.setProgress((int) (soFarBytes * 100L / totalBytes));
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                progressDialog.dismiss();
                // Installation starts only after the whole file has arrived.
                installApk(apk);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                progressDialog.dismiss();
                // The Throwable is not shown, only a fixed retry message.
                ToastUitl.showShort("下载失败，请稍后重试");
            }
        }).start();
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open that URI. NEW_TASK starts the installer in a task
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
