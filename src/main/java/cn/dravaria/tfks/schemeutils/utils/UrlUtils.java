/*
 * Parses query strings into Parameters and edits URL strings as plain text. getParamsFromUrl takes
 * the text between the first '?' and the next '#' and passes it to splitUrlQuery, which decodes
 * each key=value pair; the result is never null. buildGetUrl and removeParameter first build a
 * java.net.URL, so a malformed address throws before any editing.
 */
package cn.dravaria.tfks.schemeutils.utils;

import cn.dravaria.tfks.schemeutils.model.Parameters;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * @ClassName: UrlUtils
 * @Description: url工具类
 */
public class UrlUtils {

	public static Parameters getParamsFromUrl(String urlVal) {
		Parameters parameters = null;
		if (urlVal != null && urlVal.indexOf('?') > -1) {
			String s = urlVal.substring(urlVal.indexOf('?') + 1);
			int mapIndex = s.indexOf('#');
			if (mapIndex > -1) {
				parameters = splitUrlQuery(s.substring(0, mapIndex));
			} else {
				parameters = splitUrlQuery(s);
			}
		}
		return parameters == null ? new Parameters() : parameters;
	}

	public static Parameters splitUrlQuery(String query) {
		Parameters parameters = new Parameters();

		final String[] pairs = query.split("&");
		if (pairs != null && pairs.length > 0) {
			for (String pair : pairs) {
				// The limit of 2 keeps any later '=' inside the value: "a=1=2" gives key a with
				// value "1=2", while a pair with no '=' such as "b" is skipped.
				final String[] keyValue = pair.split("=", 2);
				if (keyValue != null && keyValue.length == 2) {
					parameters.addParameter(URLDecoder.decode(keyValue[0]), URLDecoder.decode(keyValue[1]));
				}
			}
		}
		return parameters;
	}

	/**
	 * 为GET请求生成URL
	 *
	 * @param apiUrl  服务器 URL
	 * @param content 请求参数
	 * @return 拼接后的 URL
	 * @throws IOException
	 */
	public static String buildGetUrl(String apiUrl, String content) throws IOException {

		URL url = new URL(apiUrl);
		if (content.isEmpty()) {
			return apiUrl;
		}

		String fragment = "";
		int fragmentIndex = apiUrl.indexOf('#');
		if (fragmentIndex > -1) {
			fragment = apiUrl.substring(fragmentIndex);
			apiUrl = apiUrl.substring(0, fragmentIndex);
		}

		if (url.getQuery() == null || url.getQuery().isEmpty()) {
			if (apiUrl.endsWith("?")) {
				apiUrl += content;
			} else {
				apiUrl = apiUrl + "?" + content;
			}
		} else {
			if (apiUrl.endsWith("&")) {
				apiUrl += content;
			} else {
				apiUrl = apiUrl + "&" + content;
			}
		}
		return apiUrl + fragment;
	}

	/**
	 * 从URL 中移除参数
	 *
	 * @param apiUrl 服务器 URL
	 * @param param  请求参数
	 * @return 移除参数后的 URL
	 * @throws IOException
	 */
	public static String removeParameter(String apiUrl, String param) throws IOException {
		URL url = new URL(apiUrl);
		if (param.isEmpty()) {
			return apiUrl;
		}

		if (url.getQuery() == null || url.getQuery().isEmpty()) {
			return apiUrl;
		}

		// The match must start at '?' or '&', and only the first hit is used. The separator is
		// kept and only the param text right after it is cut out, so anything following that text
		// stays in place.
		int index = apiUrl.indexOf("?" + param);
		if (index < 0) {
			index = apiUrl.indexOf("&" + param);
		}
		if (index > -1) {
			return apiUrl.substring(0, index + 1) + apiUrl.substring(index + 1 + param.length());
		}
		return apiUrl;
	}
}
