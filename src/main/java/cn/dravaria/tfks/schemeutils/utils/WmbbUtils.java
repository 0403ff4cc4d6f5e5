package cn.dravaria.tfks.schemeutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.dravaria.tfks.app.AppConstant;
import cn.dravaria.tfks.schemeutils.BrowserActivity;
import cn.dravaria.tfks.schemeutils.DispatchController;
import cn.dravaria.tfks.schemeutils.model.Parameters;

import java.util.List;
import java.util.Set;

public class WmbbUtils {

	public static String SCHEME = "ajiat";

	public static String HOST = "host";

	// 智慧班班包名
	public static String ZMBB_PACKAGE_NAME = "cn.dravaria.tfks";

	public static boolean isWmbbScheme(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		// True only when both the scheme and the host match exactly, since String.equals compares
		// case-sensitively.
		return !(!SCHEME.equals(scheme) || !HOST.equals(host));
	}

	public static boolean queryActivityIntent(Context context, Intent intent) {
		List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
		// True when at least one activity can handle the intent; flags 0 asks for no extra match
		// filtering.
		return activities != null && activities.size() > 0;
	}

	public static boolean openWmbbScheme(final Context context, final String url) {
		// Starts without a fragment or bundle, and the -1 request code makes the /jump branch use
		// AppConstant.REQUEST_CODE_OPEN_BROWSER.
		return openWmbbScheme(context, null, url, null, -1);
	}

	/**
	 * 按 scheme 路径打开对应界面
	 *
	 * @param context   上下文
	 * @param url       使用统一的格式： ajiat://host/+功能() + 参数
	 * @param requestCodes
	 */
	public static boolean openWmbbScheme(final Context context, final Fragment sourceFragment, final String url,
			Bundle bundle, int requestCodes) {

		if (TextUtils.isEmpty(url)) return false;
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (!SCHEME.equals(scheme)) return false;

		String altUrl = uri.toString();

		if (TextUtils.isEmpty(altUrl)) return false;
		// 校验scheme合法性
		String path = uri.getPath();
		if (TextUtils.isEmpty(path)) return false;
		if (!WmbbUtils.isWmbbScheme(altUrl)) return false;
		Parameters parameters = UrlUtils.getParamsFromUrl(altUrl);

		// /jump ignores the bundle argument and builds a fresh one holding a fixed set of query
		// keys. A key missing from the query is stored as whatever getParameter returns for it.
		if ("/jump".equals(path)) {
			if (parameters != null) {
				String params = parameters.getParameter("params");
				String target = parameters.getParameter("url");
				String type = parameters.getParameter("type");
				String title = parameters.getParameter("title");
				String clazzId = parameters.getParameter("clazzId");
				String clazzName = parameters.getParameter("clazzName");
				String studentId = parameters.getParameter("studentId");
				String addressTag = parameters.getParameter("ADDRESS_TAG");
				bundle = new Bundle();
				bundle.putString("params", params);
				bundle.putString("url", target);
				bundle.putString("type", type);
				bundle.putString("title", title);
				bundle.putString("noshare", parameters.getParameter("noshare"));
				bundle.putString("ADDRESS_TAG", addressTag);
				bundle.putString("clazzId", clazzId);
				bundle.putString("clazzName", clazzName);
				bundle.putString("studentId", studentId);
				Intent intent = new Intent(context, BrowserActivity.class);
				intent.putExtras(bundle);
				int code = requestCodes != -1 ? requestCodes : AppConstant.REQUEST_CODE_OPEN_BROWSER;
				if (sourceFragment != null) {
					sourceFragment.startActivityForResult(intent, code);
				} else {
					((Activity) context).startActivityForResult(intent, code);
				}
				return true;
			}
		} else if ("/native".equals(path)) {
			final String name = parameters.getParameter("name");
			parameters.getParameter("params");
			bundle = new Bundle();
			if (parameters != null) {
				Set<String> keys = parameters.getParameterNames();
				if (keys != null) {
					for (String key : keys) {
						// The name value is passed to DispatchController.parseUrlData on its own,
						// and every other query key becomes a string in the bundle.
						if (!key.equals("name")) {
							bundle.putString(key, parameters.getParameter(key));
						}
					}
				}
			}
			DispatchController.parseUrlData(context, name, bundle);
		} else if ("/nativeComponents".equals(path)) {
			// 暂不处理
		}
		// Reached by /native, /nativeComponents and any other path, so false here does not mean
		// nothing was opened.
		return false;
	}

}
