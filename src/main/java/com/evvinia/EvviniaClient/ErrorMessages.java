/*
 * Turns a fixed set of string keys into localized texts from the app's resources: network result
 * keys, alert button labels and one form-data key. Keys are matched exactly through a chain of
 * equals checks. A null key or any key not listed returns null, so callers must handle that.
 */
package com.evvinia.EvviniaClient;

import android.content.Context;

/**
 * 错误信息 SC 全称为 status code http error status code
 * 
 */
public final class ErrorMessages {

	/**
	 * 获取错误消息，未知的key返回null
	 */
	public static String getMessage(Context context, String key) {
		String msg = null;
		// This check comes first so the equals calls below never run on a null key.
		if (key == null)
			return msg;

		// 网络连接
		if (key.equals("netconnect_result_redirection")) {
			// Each branch reads its resource through the given context, so context must not be
			// null whenever the key matches.
			msg = context
					.getString(R.string.netconnect_result_redirection_1003);
		} else if (key.equals("netconnect_result_SC_BAD_REQUEST")) {
			msg = context.getString(R.string.netconnect_result_bad_request_1004);
		} else if (key.equals("netconnect_result_SC_UNAUTHORIZED")) {
			msg = context.getString(R.string.netconnect_result_unauthorized_1005);
		} else if (key.equals("netconnect_result_SC_FORBIDDEN")) {
			msg = context.getString(R.string.netconnect_result_forbidden_error_1006);
		} else if (key.equals("netconnect_result_SC_NOT_FOUND")) {
			msg = context.getString(R.string.netconnect_result_not_found_error_1007);
		} else if (key.equals("netconnect_result_request_error")) {
			// The key and the resource name differ here, and the pairing is only what this line
			// says, so renaming either side needs care.
			msg = context.getString(R.string.netconnect_result_Clientproto_error_1008);
		} else if (key.equals("netconnect_result_SC_BAD_GATEWAY")) {
			msg = context.getString(R.string.netconnect_result_bad_gateway_1010);
		} else if (key.equals("netconnect_result_SC_SERVICE_UNAVAILABLE")) {
			msg = context
					.getString(R.string.netconnect_result_service_unavailable_1011);
		} else if (key.equals("netconnect_result_SC_GATEWAY_TIMEOUT")) {
			msg = context.getString(R.string.netconnect_result_gatemay_timeout_1012);
		} else if (key.equals("netconnect_result_SC_HTTP_VERSION_NOT_SUPPORTED")) {
			msg = context
					.getString(R.string.netconnect_result_http_version_not_supported_1013);
		} else if (key.equals("netconnect_result_server_error")) {
			// All keys are distinct, so branch order does not change the result, and a new key can
			// go anywhere in the chain.
			msg = context.getString(R.string.netconnect_result_server_error_1009);
		} else if (key.equals("netconnect_result_RESPONSECODE_EXCEPTION_TIMEOUT")) {
			msg = context.getString(R.string.netconnect_result_timeout_1002);
		} else if (key.equals("netconnect_result_default")) {
			msg = context.getString(R.string.netconnect_result_default_1999);
		} else if (key.equals("netconnect_result_no_connection")) {
			msg = context.getString(R.string.netconnect_result_need_connnection_1001);
		}
		// 对话框按钮
		else if (key.equals("clientEngine_showAlert_PositiveButton_text")) {
			msg = context.getString(R.string.clientEngine_showAlert_PositiveButton_text);
		} else if (key.equals("clientEngine_showAlert_NegativeButton_text")) {
			msg = context.getString(R.string.clientEngine_showAlert_NegativeButton_text);
		}
		// 意图
		else if (key.equals("intent_extra_name_formData")) {
			// This key returns the text of its mapped resource, not the key string itself.
			msg = context
					.getString(R.string.clientEngine_buildPostData_fail_because_formData_isnull);
		}
		// Still null when no branch matched.
		return msg;
	}
}
