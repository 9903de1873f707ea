/*
 * Checks what starting the main screen opens, depending on the stored open-app count and the
 * member's consent state. Each test gets a fresh StubServer, and every screen is closed
 * afterwards. Steps.startMain takes the open-app count; the tests then build the started activity
 * by hand and drive Follow Categories and Follow Authors inside ContentDetailActivity. They check
 * both the requests the StubServer recorded and the follow lists in its data. The assertions show
 * the counter advancing by one per start, while a start at six sets it back to one.
 */
package com.norravan.csharpcorner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.ImportantUpdatesActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.fragments.FollowAuthorsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * What the start opens: the privacy update and, on the first launch, Follow Categories and
 * then Follow Authors.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Replaced in setUp for each test, so recorded requests and member data start from the seed.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void firstLaunchFollowsACategoryThenAnAuthorThenSkips() {
        TestSupport.logIn(server, "member@example.com");
        ContentDetailActivity screen = openFollowCategories(1);
        // A start with count 1 leaves 2 stored, so opening the follow flow still advances the
        // counter.
        assertEquals(2, PrefUtil.getInt(RuntimeEnvironment.getApplication(), "open_app_count", 0));
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        // Tara follows C# and ASP.NET already.
        TestSupport.waitUntil("the categories", () -> grid.getAdapter() != null && grid.getChildCount() == 6);
        assertEquals(".NET Core", ((TextView) grid.getChildAt(0).findViewById(R.id.category_list_title)).getText().toString());
        // Next stays hidden until at least one category is picked.
        assertFalse("Next needs a category", Steps.menuItemShown(screen, R.id.menu_next));

        Steps.click(grid.getChildAt(0));
        assertTrue(Steps.menuItemShown(screen, R.id.menu_next));
        Steps.clickMenuItem(screen, R.id.menu_next);

        TestSupport.waitUntil("Follow Authors", () -> currentFragment(screen) instanceof FollowAuthorsFragment);
        stubserver.Request follow = server.lastRequest("api/Content/FollowCategory");
        // Picking the first row sends category id 3 for user id 1 with IsFollowing true, and the
        // server's categoryFollows for user 1 then holds 3.
        assertEquals("3", follow.form("CategoryId"));
        assertEquals("1", follow.form("UserId"));
        assertEquals("true", follow.form("IsFollowing"));
        assertTrue(follows("categoryFollows", "1").contains(new JsonPrimitive("3")));

        RecyclerView authors = screen.findViewById(R.id.recyclerview);
        // Tara follows Lena already; Ivo's account is not activated.
        TestSupport.waitUntil("the authors", () -> authors.getAdapter() != null && authors.getChildCount() == 2);
        assertEquals("Noel Brinsby", ((TextView) authors.getChildAt(0).findViewById(R.id.content_list_title)).getText().toString());
        Steps.click(authors.getChildAt(0).findViewById(R.id.user_profile_follow_image_view));
        // Following an author removes that row, so two rows become one.
        TestSupport.waitUntil("the followed author to leave the list", () -> authors.getChildCount() == 1);
        assertEquals("2", server.lastRequest("api/Profile/Follow").form("ToUserId"));
        assertTrue(follows("memberFollows", "1").contains(new JsonPrimitive("2")));

        // Skip on Follow Authors finishes the screen.
        Steps.clickMenuItem(screen, R.id.menu_skip);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void skipOnCategoriesGoesToAuthorsWithoutFollowing() {
        TestSupport.logIn(server, "member@example.com");
        ContentDetailActivity screen = openFollowCategories(1);

        Steps.clickMenuItem(screen, R.id.menu_skip);

        TestSupport.waitUntil("Follow Authors", () -> currentFragment(screen) instanceof FollowAuthorsFragment);
        // lastRequest returns null for a path never called, so skipping on categories sent no
        // follow request.
        assertNull(server.lastRequest("api/Content/FollowCategory"));
    }

    @Test
    public void everySixthLaunchOpensFollowCategoriesAgainAndOthersDoNot() {
        TestSupport.logIn(server, "member@example.com");
        // A count of 6 also opens Follow Categories, and the stored count goes back to 1.
        openFollowCategories(6);
        assertEquals(1, PrefUtil.getInt(RuntimeEnvironment.getApplication(), "open_app_count", 0));

        MainActivity third = Steps.startMain(3);
        TestSupport.settle();
        // With count 3 no activity is started, and the counter moves to 4.
        assertNull(shadowOf(third).getNextStartedActivity());
        assertEquals(4, PrefUtil.getInt(RuntimeEnvironment.getApplication(), "open_app_count", 0));
    }

    @Test
    public void privacyUpdateIsAcceptedWhenTheServerAsksForConsent() {
        TestSupport.logIn(server, "lena@example.com");
        MainActivity main = Steps.startMain(3);
        // Waits for the consent request, then settles so its reply and the screen it starts arrive
        // before the check.
        TestSupport.waitUntil("the consent check", () -> server.lastRequest("api/Account/GDPR") != null);
        TestSupport.settle();
        Intent intent = Steps.nextStarted(main, ImportantUpdatesActivity.class);
        ImportantUpdatesActivity updates = Robolectric.buildActivity(ImportantUpdatesActivity.class, intent)
                .setup().visible().get();

        Steps.click(updates.findViewById(R.id.textview_got_it));

        TestSupport.waitUntil("the screen to close", updates::isFinishing);
        // Got it stores the important-updates flag locally, and the StubServer records consent on
        // the member.
        assertTrue(PrefUtil.getBoolean(updates, MainActivity.KEY_IMPORTANT_UPDATES, false));
        assertTrue(server.findMember("Email", "lena@example.com").get("GdprConsent").getAsBoolean());
    }

    @Test
    public void givenConsentIsRememberedWithoutOpeningTheUpdate() {
        TestSupport.logIn(server, "member@example.com");
        MainActivity main = Steps.startMain(3);

        // For a member whose consent is already given, the flag is stored without starting the
        // updates screen.
        TestSupport.waitUntil("the stored consent",
                () -> PrefUtil.getBoolean(main, MainActivity.KEY_IMPORTANT_UPDATES, false));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static ContentDetailActivity openFollowCategories(int openAppCount) {
        MainActivity main = Steps.startMain(openAppCount);
        Intent intent = Steps.nextStarted(main, ContentDetailActivity.class);
        // Built from the intent MainActivity started, so the screen gets the extras MainActivity
        // put in it.
        return Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().visible().get();
    }

    private static Object currentFragment(ContentDetailActivity screen) {
        // The fragment in the detail frame tells whether the flow has moved from categories to
        // authors.
        return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame_article_detail);
    }

    private JsonArray follows(String key, String authorId) {
        // Reads the StubServer's current data: key picks the follow table, and the id picks that
        // member's list in it.
        return server.data().getAsJsonObject(key).getAsJsonArray(authorId);
    }
}
