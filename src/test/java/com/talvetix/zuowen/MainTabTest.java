/*
 * Drives the app as a user would under Robolectric. Each test builds MainTab, starts the activity
 * a tab spec holds, clicks views and list rows, and follows each started Intent by building that
 * activity with it. Results are checked against article.db, read directly with SQLite, so seeding
 * and the screens' queries are held to the same stored rows. Tests that read the tables call
 * article() first, because the 作文 tab's loading thread is what fills them.
 */
package com.talvetix.zuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.fb.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The app's jobs, tapped through from MainTab as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

	@Test
	public void startShowsThreeTabsWithArticleCurrent() {
		// MainTab registers the tags 作文, 素材 and 我, and each tag's indicator is a TextView showing
		// the tag itself.
		TabHost host = Robolectric.buildActivity(MainTab.class).setup().get().getTabHost();
		for (String tag : new String[] { "作文", "素材", "我" }) {
			TextView indicator = (TextView) shadowOf(shadowOf(host).getSpecByTag(tag)).getIndicatorAsView();
			assertEquals(tag, indicator.getText().toString());
		}
		assertEquals("作文", host.getCurrentTabTag());
		// The current tab holds ArticleActivity as an Intent, and the test builds the activity
		// from that Intent as TabHost would.
		Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
		Activity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		assertEquals("小学作文", ((TextView) article.findViewById(R.id.tv_primarySC)).getText().toString());
	}

	@Test
	public void firstRunFillsTablesAndLaterRunsKeepThem() throws Exception {
		// The first load seeds 28 composition rows and 10 source rows. The second load must add no
		// duplicates, so the counts stay the same.
		article();
		assertEquals("28", query("select count(*) from composition").get(0));
		assertEquals("10", query("select count(*) from source").get(0));
		article();
		assertEquals("28", query("select count(*) from composition").get(0));
		assertEquals("10", query("select count(*) from source").get(0));
	}

	/** Each grade row sends a Level that getTitle turns into that grade's stored level. */
	@Test
	public void schoolListsShowGradesAndEachGradeItsTitles() throws Exception {
		Activity article = article();
		int[] entries = { R.id.tv_primarySC, R.id.tv_middleSC, R.id.tv_highSC };
		Class<?>[] screens = { PrimaryScActivity.class, MiddleScActivity.class, HighScActivity.class };
		// Primary lists six grades, and middle and high three each. All three screens use the list
		// id listViewforPrimarySc.
		int[] grades = { 6, 3, 3 };
		for (int s = 0; s < entries.length; s++) {
			Activity school = tap(article, entries[s], screens[s]);
			assertEquals(grades[s], rows(school, R.id.listViewforPrimarySc).size());
			for (int g = 0; g < grades[s]; g++) {
				Activity titles = tapRow(school, R.id.listViewforPrimarySc, g, TitleShowActivity.class);
				// The stored level is the school number times 1000 plus the grade number. For
				// example, primary grade 1 is 1001, and middle grade 3 (s=1, g=2) is
				// 2000+1+2=2003.
				List<String> stored = titles("composition", (s + 1) * 1000 + 1 + g);
				// Each grade holds exactly two titles, and its list must show them in id order.
				assertEquals(2, stored.size());
				assertEquals(stored, rows(titles, R.id.listViewforTitleShow));
			}
		}
	}

	@Test
	public void examEntriesListTheirTitles() throws Exception {
		Activity article = article();
		Activity middle = tap(article, R.id.tv_middle_exame, TitleShowActivity.class);
		// The exam entries read level 2004 for middle and 3004 for senior, one past each school's
		// last grade level (2003, 3003).
		assertEquals(titles("composition", 2004), rows(middle, R.id.listViewforTitleShow));
		Activity senior = tap(article, R.id.tv_senior_exame, TitleShowActivity.class);
		assertEquals(titles("composition", 3004), rows(senior, R.id.listViewforTitleShow));
	}

	@Test
	public void tappingTitleShowsItsBody() throws Exception {
		assertBody(openBody(), "composition");
	}

	@Test
	public void saveIconTogglesAndShowsSavedState() throws Exception {
		Activity body = openBody();
		// The first click saves, showing 收藏成功 and the selector icon. The second click unsaves,
		// showing 取消收藏 and the plain icon.
		body.findViewById(R.id.save_image).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_titlebar_save_selector, saveIcon(body));
		body.findViewById(R.id.save_image).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_titlebar_save, saveIcon(body));
		body.findViewById(R.id.save_image).performClick();
		// The third click left the article saved, so a new BodyShowActivity for the same Intent
		// must start with the saved icon. The state outlives the activity.
		ActivityController<BodyShowActivity> again = Robolectric.buildActivity(BodyShowActivity.class, body.getIntent()).setup();
		assertEquals(R.drawable.icon_titlebar_save_selector, saveIcon(again.get()));
		// Back on the screen after leaving the app, both taps still work.
		again.pause().stop().restart().start().resume();
		// The state was saved when this instance was created, so its first click unsaves.
		again.get().findViewById(R.id.save_image).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		again.get().findViewById(R.id.save_image).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedListShowsSavedTitlesAndOpensBody() throws Exception {
		Activity body = openBody();
		body.findViewById(R.id.save_image).performClick();
		Activity profile = tab("我", ProfileActivity.class);
		Activity saved = tap(profile, R.id.profile_save, TitleShowforSaveActivity.class);
		List<String> titles = rows(saved, R.id.listViewforTitleShow);
		// Only the one saved title is listed, so opening bodies elsewhere saves nothing by itself.
		assertEquals(List.of(body.getIntent().getStringExtra("title")), titles);
		// The saved entry opens a body whose text matches the composition table, where its title
		// came from.
		assertBody(tapRow(saved, R.id.listViewforTitleShow, 0, BodyShowActivity.class), "composition");
	}

	@Test
	public void materialTabListsRecommendedAndOpensText() throws Exception {
		article();
		Activity material = tab("素材", MaterialActivity.class);
		// The recommended list shows the source rows with level 5, in id order.
		assertEquals(titles("source", 5), rows(material, R.id.listViewforMaterialTitle));
		assertBody(tapRow(material, R.id.listViewforMaterialTitle, 1, BodyShowforMaterialActivity.class), "source");
	}

	@Test
	public void materialCategoriesListTheirTitlesAndOpenText() throws Exception {
		article();
		Activity material = tab("素材", MaterialActivity.class);
		int[] entries = { R.id.tv_wordsPhrases, R.id.tv_famousQuotes, R.id.tv_storyCase, R.id.tv_currentEvent };
		// The categories map to source levels 1 to 4 in entry order: tv_wordsPhrases is 1, and
		// tv_currentEvent is 4.
		for (int level = 1; level <= entries.length; level++) {
			Activity titles = tap(material, entries[level - 1], TitleShowforMaterialActivity.class);
			assertEquals(titles("source", level), rows(titles, R.id.listViewforTitleShow));
			assertBody(tapRow(titles, R.id.listViewforTitleShow, 0, BodyShowforMaterialActivity.class), "source");
		}
	}

	@Test
	public void profileShowsVersionAndOpensAbout() {
		Activity profile = tab("我", ProfileActivity.class);
		assertEquals("关于我们（版本号1.0）", ((TextView) profile.findViewById(R.id.aboutus_txt)).getText().toString());
		tap(profile, R.id.profile_about_us, ProfileShowActivity.class);
	}

	@Test
	public void feedbackOpensFeedbackScreen() {
		tap(tab("我", ProfileActivity.class), R.id.profile_feedback, FeedbackActivity.class);
	}

	@Test
	public void backClosesEachSubScreen() throws Exception {
		Activity article = article();
		Activity material = tab("素材", MaterialActivity.class);
		Activity profile = tab("我", ProfileActivity.class);
		// Builds one of each sub-screen, reaching some through the tab activities started above.
		Activity[] screens = { tap(article, R.id.tv_primarySC, PrimaryScActivity.class),
				tap(article, R.id.tv_middleSC, MiddleScActivity.class),
				tap(article, R.id.tv_highSC, HighScActivity.class),
				tap(article, R.id.tv_middle_exame, TitleShowActivity.class), openBody(),
				tap(material, R.id.tv_storyCase, TitleShowforMaterialActivity.class),
				tapRow(material, R.id.listViewforMaterialTitle, 0, BodyShowforMaterialActivity.class),
				tap(profile, R.id.profile_save, TitleShowforSaveActivity.class),
				tap(profile, R.id.profile_about_us, ProfileShowActivity.class) };
		for (Activity screen : screens) {
			// Each back view must call finish on its own screen, which isFinishing then reports.
			screen.findViewById(R.id.back).performClick();
			assertTrue(screen.getClass().getName(), screen.isFinishing());
		}
	}

	/** Starts the activity that MainTab put under the tag, as the host does. */
	private static Activity tab(String tag, Class<? extends Activity> type) {
		// A fresh MainTab is built on each call, so the tab's activity is started alone from its
		// spec's content Intent rather than switched to inside one host.
		TabHost host = Robolectric.buildActivity(MainTab.class).setup().get().getTabHost();
		return start(type, shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent());
	}

	/** The 作文 tab after its loading thread has ended and what it posted to mHandler has run. */
	private static Activity article() throws InterruptedException {
		// Threads that exist before the tab starts are remembered, so only the threads it spawns
		// are joined, for up to ten seconds each. Idling the main looper afterwards runs the
		// messages they posted.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Activity article = tab("作文", ArticleActivity.class);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread)) {
				thread.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return article;
	}

	private static Activity openBody() throws InterruptedException {
		// Opens the middle-exam list (level 2004) and taps its second row, index 1, so the body
		// tests work on a known composition title.
		Activity titles = tap(article(), R.id.tv_middle_exame, TitleShowActivity.class);
		return tapRow(titles, R.id.listViewforTitleShow, 1, BodyShowActivity.class);
	}

	private static Activity tap(Activity from, int viewId, Class<?> type) {
		// Under Robolectric the click only records the started Intent. getNextStartedActivity
		// takes that Intent. If nothing was started it is null, and start fails on it.
		from.findViewById(viewId).performClick();
		return start(type, shadowOf(from).getNextStartedActivity());
	}

	private static Activity tapRow(Activity from, int listId, int row, Class<?> type) {
		// Calls the list's item-click listener for that position, as a tap on the row would.
		shadowOf((ListView) from.findViewById(listId)).performItemClick(row);
		return start(type, shadowOf(from).getNextStartedActivity());
	}

	private static Activity start(Class<?> type, Intent intent) {
		// Checks that the Intent names the expected class before building it, so a wrong
		// navigation fails here.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
	}

	private static List<String> rows(Activity activity, int listId) {
		ListView list = activity.findViewById(listId);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Row text is String.valueOf of each adapter item, so the items must be the titles or
			// objects whose toString gives them.
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return rows;
	}

	private static int saveIcon(Activity body) {
		// The resource id the drawable was created from tells the saved icon from the unsaved one.
		return shadowOf(((ImageView) body.findViewById(R.id.save_image)).getDrawable()).getCreatedFromResId();
	}

	private static void assertBody(Activity body, String table) {
		String title = body.getIntent().getStringExtra("title");
		String text = ((TextView) body.findViewById(R.id.textView1)).getText().toString();
		// The title must match exactly one row of the table. A duplicated title would yield two
		// bodies and fail.
		assertEquals(query("select body from " + table + " where title = ?", title), List.of(text));
	}

	private static List<String> titles(String table, int storedLevel) {
		// Orders by id, the order the list screens are expected to show.
		return query("select title from " + table + " where level = ? order by id", String.valueOf(storedLevel));
	}

	/** Reads article.db directly, apart from DBAdapter. */
	private static List<String> query(String sql, String... args) {
		// Opens the app's database file read-only on every call and closes it before returning.
		String path = RuntimeEnvironment.getApplication().getDatabasePath("article.db").getPath();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery(sql, args);
		List<String> values = new ArrayList<>();
		while (cursor.moveToNext()) {
			values.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return values;
	}
}
