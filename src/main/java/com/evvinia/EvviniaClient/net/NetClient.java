/*
 * Sends one blocking JSON POST to the configured server and returns a value for every outcome: a
 * parsed JSON object or array, the raw text, or an error object. Network failures and any status
 * other than 200 both end in error(), which pairs a numeric code with a localized message. The
 * connection is disconnected in finally on every path. Each call can block until its timeouts
 * expire, so it belongs off the UI thread.
 */
package com.evvinia.EvviniaClient.net;

import android.content.Context;

import com.evvinia.EvviniaClient.ErrorMessages;
import com.evvinia.EvviniaClient.util.ConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 同步 POST 请求到 meta-data "server_url" 指向的服务器。
 * 成功（200）返回解析后的 JSON（不是 JSON 时返回原文），失败返回 {"errorCode", "errorMsg"}。
 */
public final class NetClient {
	public static Object request(Context context, String body, Map<?, ?> headers) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ConfigUtil.getConfigValue(context, "server_url")).openConnection();
			// Connecting and reading each allow 15 seconds; when either runs out, a
			// SocketTimeoutException is thrown and becomes code 1002.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			// Caller headers are set after Content-Type, so a Content-Type entry in headers
			// replaces it; headers must not be null.
			for (Map.Entry<?, ?> e : headers.entrySet()) {
				conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getResponseCode sends the request and reads the status. Only 200 counts as success,
			// so 204, for example, becomes code 1999.
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return errorForStatus(context, status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// The whole body is collected before it is decoded, so a UTF-8 character that falls
			// across two 4 KB chunks still decodes intact.
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buffer.write(b, 0, n);
			}
			in.close();
			String text = buffer.toString("UTF-8");
			try {
				// Only an object or an array is returned parsed; any other JSON value comes back
				// as its text, so a body of 42 returns the String 42.
				Object value = new JSONTokener(text).nextValue();
				return value instanceof JSONObject || value instanceof JSONArray ? value : text;
			} catch (JSONException e) {
				return text;
			}
		} catch (ConnectException | UnknownHostException e) {
			return error(context, "no_connection", 1001);
		} catch (SocketTimeoutException e) {
			return error(context, "RESPONSECODE_EXCEPTION_TIMEOUT", 1002);
		} catch (IOException e) {
			// Any other I/O failure, including a malformed server_url, gets code 1999.
			return error(context, "default", 1999);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Eight statuses have their own codes, from 1004 to 1013. Any other status is grouped by its
	 * hundreds digit: 302 gives 1003, 409 gives 1008, 500 gives 1009, and 1xx, 2xx or -1 give
	 * 1999.
	 */
	private static JSONObject errorForStatus(Context context, int status) {
		switch (status) {
		case HttpURLConnection.HTTP_BAD_REQUEST: return error(context, "SC_BAD_REQUEST", 1004);
		case HttpURLConnection.HTTP_UNAUTHORIZED: return error(context, "SC_UNAUTHORIZED", 1005);
		case HttpURLConnection.HTTP_FORBIDDEN: return error(context, "SC_FORBIDDEN", 1006);
		case HttpURLConnection.HTTP_NOT_FOUND: return error(context, "SC_NOT_FOUND", 1007);
		case HttpURLConnection.HTTP_BAD_GATEWAY: return error(context, "SC_BAD_GATEWAY", 1010);
		case HttpURLConnection.HTTP_UNAVAILABLE: return error(context, "SC_SERVICE_UNAVAILABLE", 1011);
		case HttpURLConnection.HTTP_GATEWAY_TIMEOUT: return error(context, "SC_GATEWAY_TIMEOUT", 1012);
		case HttpURLConnection.HTTP_VERSION: return error(context, "SC_HTTP_VERSION_NOT_SUPPORTED", 1013);
		default:
			switch (status / 100) {
			case 3: return error(context, "redirection", 1003);
			case 4: return error(context, "request_error", 1008);
			case 5: return error(context, "server_error", 1009);
			default: return error(context, "default", 1999);
			}
		}
	}

	/** key 为 ErrorMessages 中 "netconnect_result_" 之后的部分 */
	private static JSONObject error(Context context, String key, int code) {
		JSONObject json = new JSONObject();
		try {
			// errorCode is stored as a string, for example "1002", not as a number.
			json.put("errorCode", String.valueOf(code));
			json.put("errorMsg", ErrorMessages.getMessage(context, "netconnect_result_" + key));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
