package com.evvinia.EvviniaClient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class ProductAdapter extends BaseJsonAdapter
{
  /**
   * Shared image-loading options built once for all rows; the flags are set before a() builds the
   * options from this builder.
   */
  public static DisplayImageOptions imageOptions;
  private int style;

  static
  {
    DisplayImageOptions.Builder locale = new DisplayImageOptions.Builder();
    locale.cacheInMemory(true);
    locale.cacheOnDisk(true);
    imageOptions = locale.bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  public ProductAdapter(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  protected final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.inflater.inflate(2130903109, paramViewGroup, false);
    ImageView localImageView1 = (ImageView)paramView.findViewById(2131165294);
    TextView localTextView1 = (TextView)paramView.findViewById(2131165295);
    TextView localTextView2 = (TextView)paramView.findViewById(2131165442);
    TextView localTextView3 = (TextView)paramView.findViewById(2131165443);
    ImageView localImageView2 = (ImageView)paramView.findViewById(2131165441);
    JSONObject localJSONObject = (JSONObject)this.items.get(paramInt);
    localTextView1.setText(localJSONObject.optString("productName"));
    localTextView2.setText(localJSONObject.optString("vendorName"));
    localTextView3.setText(localJSONObject.optString("consumeStarttime"));
    // The image loads asynchronously into the recycled view by URL from "img".
    ImageLoader.getInstance().displayImage(localJSONObject.optString("img"), localImageView2, imageOptions);
    int i;
    // Only styles 0, 1 and 2 are expected; any other value falls back to the same icon as style 0.
    switch (this.style)
    {
    case 0:
      i = 2130837592;
      break;
    case 1:
      i = 2130837594;
      break;
    case 2:
      i = 2130837593;
      break;
    default:
      i = 2130837592;
      break;
    }
    localImageView1.setImageResource(i);
    return paramView;
  }

  public final void setStyle(int paramInt)
  {
    this.style = paramInt;
  }
}
