/*
 * Pages the home banner images. The strip looks endless because getCount reports ten thousand
 * times the item count, and each position is mapped back onto the real list with a modulo. With no
 * banner list there is one page showing a placeholder image. Each real page loads its image from
 * its URL and opens its link through a click listener.
 */
package com.evvinia.EvviniaClient.Controller;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvinia.EvviniaClient.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

final class HomeBannerAdapter extends PagerAdapter
{
  final HomeController owner;

  HomeBannerAdapter(HomeController homeController)
  {
    this.owner = homeController;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
	  container.removeView((View)object);
  }

  @Override
  public final int getCount()
  {
    if (owner.bannerItems == null)
      return 1;
    // Example: 3 banners give 30000 pages, and page 7 shows item 7 % 3 = 1. An empty list gives 0
    // pages.
    return ((owner.bannerItems).size() * 10000);
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    // The size check keeps an empty list from causing a modulo by zero.
    if ((owner.bannerItems != null) && (owner.bannerItems.size() > 0))
    	position = position % owner.bannerItems.size();
    // Inflated without attaching, so each branch adds the view to the container itself.
    ImageView bannerImage = (ImageView)owner.getLayoutInflater().inflate(R.layout.item_banner, container, false);
    if (owner.bannerItems == null)
    {
    	bannerImage.setImageResource(R.drawable.commercial_banner_empty);
    	container.addView(bannerImage);
    }
    else
    {
      // Each entry is a map whose "imgUrl" and "linkUrl" values are read as strings.
      Map bannerItem = (Map)((owner.bannerItems).get(position));
      String imageUrl = (String)bannerItem.get("imgUrl");
      String linkUrl = (String)bannerItem.get("linkUrl");
      ImageLoader.getInstance().displayImage(imageUrl, bannerImage);
      bannerImage.setOnClickListener(new HomeBannerClickListener(this, linkUrl));
      container.addView(bannerImage);
    }
    return bannerImage;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
		// Each page object is the image view itself, so an identity comparison is enough.
		return (view == object);
  }
}
