/*
 * Checks two rules the content jobs depend on, against a fresh backend that setUp starts and
 * tearDown stops around each test. The first test drives MainActivity's category dialog and
 * compares the dialog recycler's row titles at each step: first for a uuid that names no category,
 * then for a product category opened through MainButtonsHandler, then down through a leaf category
 * to a product's detail screen. The second test runs DynamicDatabaseHandler's AsyncTasks one after
 * another through run, so each task sees the writes of the one before. It checks that a favourite
 * mark survives the post's category page being saved again, and that a second toggle clears the
 * mark.
 */
package com.velvelio.carfriend.jobs;

import static com.velvelio.carfriend.jobs.ContentJobsTest.rows;
import static com.velvelio.carfriend.jobs.ContentJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;
import com.velvelio.carfriend.run.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.MainButtonsHandler;

/** The rules the content jobs rest on: what a selected category lists, and the favourite mark. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    /**
     * Created before each test and stopped after it, so no test reuses another's backend.
     */
    private AppStart backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Executes the task and blocks up to 10 seconds for its value; a timeout throws and fails the
     * test. The short settle afterwards gives the app time before the caller asserts on what the
     * task wrote or returned.
     */
    private static <T> T run(AsyncTask<Void, Void, T> task) throws Exception {
        T result = task.execute().get(10, TimeUnit.SECONDS);
        AppStart.settle(50);
        return result;
    }

    @Test
    public void aCategoryListsItsChildrenItsPostsOrItsProducts() throws Exception {
        MainActivity activity = ContentJobsTest.startPastTheNotificationPage();
        // a uuid that names no category: the whole trees
        activity.showVehicleList("All", true, "no-such-category", false);
        // The dialog is read only after the settle, since its rows are filled after
        // showVehicleList returns.
        AppStart.settle(600);
        assertEquals(List.of("Dashboard", "About us", "Important messages", "Important ads", "Welcome", "Notifications"),
                rows(activity.dialogHelper.recycler));

        // the store's categories, from a main button: a leaf lists its products
        new MainButtonsHandler(activity).onReceive(new Gson().fromJson(
                "{\"commandType\":\"ProductCategory\",\"title\":\"Shop\",\"uuid\":\"af965933-ca49-420e-893a-95ea21564f8b\"}",
                MainButtonsModel.class));
        AppStart.settle(1000);
        assertEquals(List.of("Oil and filters", "Tyres", "Accessories", "Used cars"), rows(activity.dialogHelper.recycler));
        // Row 0 is the first store category, a leaf, so tapping it lists its products rather than
        // child categories.
        tap(activity.dialogHelper.recycler, 0);
        assertEquals(List.of("Oil filter", "Engine oil 5W-30, 4 l"), rows(activity.dialogHelper.recycler));
        // Row 1 is the engine oil product; tapping it opens the product detail fragment, whose
        // product title is checked.
        tap(activity.dialogHelper.recycler, 1);
        assertEquals("Engine oil 5W-30, 4 l", activity.productDetailFragment.product.getTitle());
    }

    @Test
    public void theFavouriteMarkFollowsThePost() throws Exception {
        DynamicDetailModel_Save post = new Gson().fromJson(
                "{\"id\":7,\"uuid\":\"p7\",\"title\":\"Pushed\",\"category\":{\"uuid\":\"c1\"}}", DynamicDetailModel_Save.class);
        // a post from elsewhere (a push) is kept once marked
        assertTrue(run(new DynamicDatabaseHandler.toggleFavPost(post, v -> { })));
        assertEquals("Pushed", run(new DynamicDatabaseHandler.getFavPosts(v -> { })).get(0).getTitle());
        // the server's page of its category comes again: the mark stays
        run(new DynamicDatabaseHandler.saveCategoriesPost(List.of(post), "c1", 1));
        // Saving page 1 of category c1 with the same post must neither clear the favourite flag
        // nor add a second favourite.
        assertTrue(run(new DynamicDatabaseHandler.isFavPost("p7", v -> { })));
        assertEquals(1, run(new DynamicDatabaseHandler.getFavPosts(v -> { })).size());
        // marked again: off
        assertFalse(run(new DynamicDatabaseHandler.toggleFavPost(post, v -> { })));
        assertTrue(run(new DynamicDatabaseHandler.getFavPosts(v -> { })).isEmpty());
        // Un-marking keeps the post in its category's stored page, which still holds exactly one
        // post.
        assertEquals(1, run(new DynamicDatabaseHandler.getCategoryPosts("c1", 1, v -> { })).size());
    }
}
