/*
 * Volley request that fetches one page of replies for a thread. The constructors build a URL
 * carrying threadid and pageindex. parseNetworkResponse turns the body into a SimpleResult, and
 * deliverResponse hands it to the listener. A non-zero "ret", a bad charset or malformed JSON is
 * still wrapped in Response.success with result code -1. Parse problems therefore reach the
 * success listener, and callers must check isSuc().
 */
package com.alrevo.ms.net.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.alrevo.ms.model.bbsEntity.ReplyList;
import com.alrevo.ms.utils.JSONUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetApiVolleyRequestReplyList extends Request<SimpleResult> {

	private final Response.Listener<SimpleResult> mListener;
	/**
	 * Holds the same two values as the query string. Volley reads getParams only for POST or PUT
	 * bodies, so with the default GET these go out through the URL alone.
	 */
	private Map<String, String> mParams = new HashMap<String, String>();

	/**
	 * Only the fixed-endpoint constructor sets this; with the other constructors it stays null.
	 */
	Context mContext;

	/**
	 * Appends the query with a plain "?", so url must not already contain one. Example: url "u",
	 * threadId 5, pageIndex 2 gives "u?threadid=5&pageindex=2".
	 */
	private static String buildUrl(String url, int threadId, int pageIndex) {
		StringBuffer sb = new StringBuffer();
		sb.append(url);
		sb.append("?threadid=");
		sb.append(threadId);
		sb.append("&pageindex=");
		sb.append(pageIndex);

		return sb.toString();
	}

	public NetApiVolleyRequestReplyList(int method, String url,
			Response.Listener<SimpleResult> listener, Response.ErrorListener errorListener, int threadId, int pageIndex) {
		
		// buildUrl is static because it has to run before super() can take the finished URL.
		super(method, buildUrl(url, threadId, pageIndex), errorListener);
		mListener = listener;

		mParams.put("threadid", "" + threadId);
		mParams.put("pageindex", "" + pageIndex);
	}

	public NetApiVolleyRequestReplyList(String url,
			Response.Listener<SimpleResult> listener, Response.ErrorListener errorListener, int threadId, int pageIndex) {
		this(Method.GET, url, listener, errorListener, threadId, pageIndex);

	}

	public NetApiVolleyRequestReplyList(Context context,
			Response.Listener<SimpleResult> listener, Response.ErrorListener errorListener, int threadId, int pageIndex) {
		this(Method.GET, "https://f-api.alrevo.org/bbs/postreply.aspx", listener, errorListener, threadId, pageIndex);
		mContext = context;
	}


	@Override
	protected Response<SimpleResult> parseNetworkResponse(NetworkResponse response) {
		SimpleResult result = new SimpleResult();
		try {
			// The charset comes from the Content-Type header; Volley's parseCharset falls back to
			// ISO-8859-1 when the header has none.
			String responseString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			JSONObject json = new JSONObject(responseString);
			// The fallback passed for a missing "ret" is 1. Any value other than 0 takes the
			// failure branch.
			int rst = JSONUtils.getInt(json, "ret", 1);

			if(rst == 0){
				// resultCode keeps its default OP_SUCCESS (0). getJSONObject throws if "parts" is
				// absent, which lands in the JSONException branch.
				result.setObjectContent(ReplyList.parse(json.getJSONObject("parts")));
				result.setMsg("c");
			}
			else{
				result.setResultCode(-1);
				// The server's "msg" is appended to a fixed prefix; a missing msg falls back to an
				// empty string.
				result.setMsg("请求数据失败:" + JSONUtils.getString(json, "msg", ""));
			}

			return Response.success(result,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result.setResultCode(-1);
			result.setMsg(e.getMessage());
			return Response.success(result,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException e) {
			e.printStackTrace();
			result.setResultCode(-1);
			result.setMsg(e.getMessage());
			return Response.success(result,
					HttpHeaderParser.parseCacheHeaders(response));
		} 
	}

	@Override
	protected void deliverResponse(SimpleResult response) {
		mListener.onResponse(response);
	}
	
	/**
	 * Logs the map on each call, then returns the live map rather than a copy.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Log.e("======ddddddd======", mParams.toString());
		return mParams;
	}

}
