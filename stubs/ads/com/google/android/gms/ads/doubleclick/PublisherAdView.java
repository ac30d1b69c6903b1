// Stand-in for Google's ads library, which no registry here serves: only the members the app
// calls. It is an empty view; loadAd fetches nothing and no ad is ever shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends View {
	public PublisherAdView(Context context) {
		super(context);
	}

	/** Takes the banner's room (AdSize.BANNER, 320 x 50 dp), not all the room its parent offers. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * dp), widthMeasureSpec),
				resolveSize((int) (50 * dp), heightMeasureSpec));
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSizes(AdSize... adSizes) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public void destroy() {
	}
}
