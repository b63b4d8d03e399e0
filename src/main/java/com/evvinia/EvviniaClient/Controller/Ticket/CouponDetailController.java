/*
 * Shows a single coupon from the page data's "data" object: its picture, code, remaining count,
 * dates and texts, and a QR code built from "QrCodeStr". It also keeps the coupon's merchant list.
 * onMerchList uses that list to open either the one merchant's detail or the whole list through
 * script calls.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.ProductAdapter;
import com.evvinia.EvviniaClient.qrcode.QrCodeEncoder;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one coupon from the "data" object of the page data, and opens its merchant or merchant
 * list through posted events.
 */
public class CouponDetailController extends BaseController {
	private JSONArray merchList;

	private void bindText(int resId, JSONObject data, String name) {
		bindText(resId, data, name, false);
	}

	/**
	 * Fills a TextView with the named field, or with the json_value_exception placeholder when the
	 * key is absent. When hideIfSameAsPlaceHolder is set and the placeholder is what got shown,
	 * the whole parent row is hidden, so optional fields disappear rather than show the
	 * placeholder.
	 */
	private void bindText(int resId, JSONObject data, String name, boolean hideIfSameAsPlaceHolder) {
		TextView text = (TextView) findViewById(resId);
		text.setText(data.optString(name, getString(R.string.json_value_exception)));
		if (hideIfSameAsPlaceHolder && text.getText().equals(getString(R.string.json_value_exception))) {
			((ViewGroup) text.getParent()).setVisibility(View.GONE);
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.coupon_detail);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.voucher_detail);
	}

	@Override
	protected final String getSubtitle() {
		return null;
	}

	@Override
	protected final String getRightButtonText() {
		return getString(R.string.eshop);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so it already holds while the base class sets itself up.
		showHeader = false;
		super.onCreate(savedInstanceState);
		// With no page data or no coupon data there is nothing to show, so the screen closes at once.
		if (pageData == null || pageData.optJSONObject("data") == null) {
			finish();
			return;
		}
		JSONObject data = pageData.optJSONObject("data");
		ImageView img = (ImageView) findViewById(R.id.couponPic);
		ImageLoader.getInstance().displayImage(data.optString("couponPic"), img, ProductAdapter.imageOptions);
		bindText(R.id.couponPwd, data, "couponPwd");
		((TextView) findViewById(R.id.quantity)).setText(data.optInt("quantity") - data.optInt("usedCount") + getString(R.string.piece));
		bindText(R.id.expiredDate, data, "expiredDate", true);
		bindText(R.id.promoName, data, "promoName");
		bindText(R.id.promoDesc, data, "promoDesc", true);
		bindText(R.id.promoDetail, data, "promoDetail", true);

		img = (ImageView) findViewById(R.id.qrCode);
		Bitmap qrCode = QrCodeEncoder.createQrBitmap(data.optString("QrCodeStr"));
		// A null bitmap from the encoder means no QR code could be made, so the image view is
		// removed from the layout.
		if (qrCode == null) {
			img.setVisibility(View.GONE);
		} else {
			img.setImageBitmap(qrCode);
		}

		merchList = data.optJSONArray("merchList");
		// A coupon without a merchant list has none to show.
		if (merchList == null) {
			merchList = new JSONArray();
		}
		Button merchListCell = (Button) findViewById(R.id.merchListCell);
		// With exactly one merchant, the button is labelled with its vendorName; otherwise it
		// keeps the layout's text.
		if (merchList.length() == 1) {
			merchListCell.setText(merchList.optJSONObject(0).optString("vendorName"));
		}
	}

	/**
	 * Button handler. A single merchant goes straight to presentMerchDetail with that merchant's
	 * object. Zero or several merchants go to presentMerchList, wrapped as {"merchList": [...]};
	 * onCreate guarantees the array is non-null.
	 */
	public void onMerchList(View view) {
		if (merchList.length() == 1) {
			callScript("TicketDetail.presentMerchDetail", merchList.optJSONObject(0));
		} else {
			JSONObject params = new JSONObject();
			try {
				params.put("merchList", merchList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callScript("TicketDetail.presentMerchList", params);
		}
	}
}
