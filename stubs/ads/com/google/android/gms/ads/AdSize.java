// Stand-in for Google's ads library, which no registry here serves: only the members the app
// calls, and no ad is ever shown.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
