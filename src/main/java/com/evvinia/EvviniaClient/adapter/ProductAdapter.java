/*
 * Fills coupon rows from JSON objects with the product name, vendor name, start time and a picture
 * fetched through the ImageLoader singleton with shared caching options. One style value, set
 * through setStyle, picks the same state icon for every row.
 */
package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class ProductAdapter extends BaseJsonAdapter
{
  /**
   * Shared image-loading options built once for all rows; the flags are set before build() makes the
   * options from this builder.
   */
  public static DisplayImageOptions imageOptions;
  /**
   * 0 picks coupon_canuse, 1 picks coupon_used, 2 picks coupon_outuse, and any other value falls
   * back to coupon_canuse. It starts at 0.
   */
  private int style;

  static
  {
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    builder.cacheInMemory(true);
    builder.cacheOnDisk(true);
    // RGB_565 stores each decoded pixel in 2 bytes instead of the 4 of ARGB_8888, halving bitmap
    // memory at the cost of transparency.
    imageOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  public ProductAdapter(Context context)
  {
    super(context);
  }

  @Override
  protected final View getItemView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.cell_coupon, parent, false);
    ImageView stateView = (ImageView)convertView.findViewById(R.id.card_list_image_cardbg);
    TextView productNameView = (TextView)convertView.findViewById(R.id.card_list_lb_merchname);
    TextView vendorNameView = (TextView)convertView.findViewById(R.id.card_list_lb_dec);
    TextView startTimeView = (TextView)convertView.findViewById(R.id.card_list_lb_date);
    ImageView pictureView = (ImageView)convertView.findViewById(R.id.card_list_image_coupon);
    JSONObject product = (JSONObject)this.items.get(position);
    productNameView.setText(product.optString("productName"));
    vendorNameView.setText(product.optString("vendorName"));
    startTimeView.setText(product.optString("consumeStarttime"));
    // The loader sets the picture asynchronously, and the options cache it in memory and on disk,
    // so a repeated URL can be served from cache.
    ImageLoader.getInstance().displayImage(product.optString("img"), pictureView, imageOptions);
    int stateIcon;
    switch (this.style)
    {
    case 0:
      stateIcon = R.drawable.coupon_canuse;
      break;
    case 1:
      stateIcon = R.drawable.coupon_used;
      break;
    case 2:
      stateIcon = R.drawable.coupon_outuse;
      break;
    default:
      stateIcon = R.drawable.coupon_canuse;
      break;
    }
    stateView.setImageResource(stateIcon);
    return convertView;
  }

  /**
   * Stores the style without refreshing, so call notifyDataSetChanged afterwards if rows are
   * already shown.
   */
  public final void setStyle(int style)
  {
    this.style = style;
  }
}
