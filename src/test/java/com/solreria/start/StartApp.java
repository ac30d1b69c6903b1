package com.solreria.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solreria.stubs.FeedServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, in Robolectric: does the launcher's part. It starts the feed stand-in, opens
 * TabbarViewClass, then (since Robolectric's TabHost starts no child activity) builds the activity
 * of the tab named by -Dtab (default the first) from that tab's intent, lets its loading finish,
 * prints the texts on its screen and saves a screenshot to target/screen.png.
 *
 * mvn -B -q test -Dtest=StartApp -Dtab=Fixture
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String tag = System.getProperty("tab", "News");
		Activity screen = open(tab(tag));

		System.out.println("== " + tag + " ==");
		for (String text : texts(screen.getWindow().getDecorView()))
			System.out.println(text);
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The content intent of TabbarViewClass's tab named tag, with the feed stand-in running. */
	public static Intent tab(String tag) throws Exception {
		FeedServer.start();
		TabbarViewClass tabs = Robolectric.buildActivity(TabbarViewClass.class).setup().get();
		return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** Builds and shows the activity that an intent names, and lets its loading finish. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Runs the main looper while worker threads and AsyncTasks finish their loading. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Each row's shown texts, as the screen's list adapter draws it. */
	public static List<List<String>> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	/** The texts of the shown TextViews (buttons included) under a view, in screen order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
