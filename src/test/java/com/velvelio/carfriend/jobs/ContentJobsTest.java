/*
 * Drives the app's content screens under Robolectric from a normal start. Each test starts its own
 * replacement backend through AppStart.backend, launches the splash screen, which hands over to
 * MainActivity, then clicks menu frames, taps list rows and presses back, giving AppStart.settle a
 * number of milliseconds after each step. rows reads a list's names or titles from whichever of
 * three adapter types it holds, and assertions compare them with the content the backend serves.
 * Several tests reach into the activity's fragment fields to check which screen is open.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.MessageActivity;
import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.prefs.AppPrefs;
import app.main.core.databinding.TimelineBinding;
import app.main.core.ui.content.FavPostsFragment;
import app.main.core.ui.content.FavoritesFragment;
import app.main.core.ui.content.HelpFragment;
import app.main.core.ui.vehicle.BuyCarFragment;
import app.ui.detail.DetailFragment2;
import app.ui.vehicle.TechnicalInfoDialog;
import base.car.app.adapter.DynamicDetailAdapter;
import base.car.app.adapter.DynamicModelAdapter;
import base.car.app.push.PushDialog;

/** The content jobs, from the start a person makes (splash, then main screen) against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Created before each test and stopped after it, so no test sees another's backend.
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

    static MainActivity start() throws Exception {
        // 3500 ms gives the splash screen time to open the main screen; the cast expects the
        // launched activity to end up as MainActivity.
        return (MainActivity) AppStart.launch(SplashActivity.class, 3500);
    }

    /** Starts and closes the notification page that the first start shows. */
    static MainActivity startPastTheNotificationPage() throws Exception {
        MainActivity activity = start();
        // Waits until the notification page shown on first start exists and is visible, before
        // back closes it.
        AppStart.until(() -> activity.adapterHelper != null && activity.adapterHelper.isVisible());
        back(activity);
        return activity;
    }

    static void click(Activity activity, int id) {
        // findViewById returns null for an id not on screen, so clicking an absent view throws
        // NullPointerException.
        activity.findViewById(id).performClick();
        AppStart.settle(600);
    }

    static void back(Activity activity) {
        activity.onBackPressed();
        AppStart.settle(300);
    }

    static void tap(RecyclerView list, int row) {
        // Returns null for rows not laid out, so only visible rows can be tapped.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppStart.settle(600);
    }

    /** The names or titles a list shows. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Category adapters give names, question adapters give post titles, and any other non-null
        // adapter is cast to DynamicDetailAdapter, which throws for other types; a null adapter
        // gives an empty list.
        if (list.getAdapter() instanceof DynamicModelAdapter) {
            ((DynamicModelAdapter) list.getAdapter()).items.forEach(c -> rows.add(c.getName()));
        } else if (list.getAdapter() instanceof HelpFragment.QuestionAdapter) {
            ((HelpFragment.QuestionAdapter) list.getAdapter()).posts.forEach(p -> rows.add(p.getTitle()));
        } else if (list.getAdapter() != null) {
            ((DynamicDetailAdapter) list.getAdapter()).items.forEach(p -> rows.add(p.getTitle()));
        }
        return rows;
    }

    static String text(Fragment fragment, int id) {
        // requireView throws if the fragment has no view yet.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void menuContentListsShowCategoriesThenPostsThenAPost() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        click(activity, R.id.kyIntroFrame);
        // The intro frame opens a category list in dialogHelper.
        assertEquals(List.of("What the app does"), rows(activity.dialogHelper.recycler));

        click(activity, R.id.guideFrame);
        FavoritesFragment guide = activity.dialogHelper;
        assertEquals(List.of("Fines guide", "Favourites guide", "Store favourites guide"), rows(guide.recycler));
        // Row 1, Favourites guide, replaces the list with its one child.
        tap(guide.recycler, 1);
        assertEquals(List.of("Favourites"), rows(guide.recycler));
        // Opening the post shows it in childFragment.
        tap(guide.recycler, 0);
        assertEquals("Tap the heart on a post to keep it in your favourites.", text(guide.childFragment, R.id.contentText));

        // The first back removes the post, the second returns to the top categories, and the third
        // closes the guide.
        back(activity);
        assertFalse(guide.childFragment.isAdded());
        back(activity);
        assertEquals("Fines guide", rows(guide.recycler).get(0));
        back(activity);
        assertFalse(guide.isAdded());
    }

    @Test
    public void backClosesACategoryOpenedBeforeTheCategoriesLoaded() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        // Clears the loaded categories, as if the click came before they arrived.
        activity.dynamicModels = null;
        click(activity, R.id.kyIntroFrame);
        FavoritesFragment intro = activity.dialogHelper;
        assertEquals(List.of("What the app does"), rows(intro.recycler));

        back(activity);
        assertFalse(intro.isAdded());
    }

    @Test
    public void theFeedComesFromTheDatabaseWhenTheServerFails() throws Exception {
        // First start against a running backend.
        MainActivity online = start();
        // the notification page of the remote settings opens once, with the server's posts
        assertEquals(List.of("New: basket delivery times"), rows(online.adapterHelper.binding.postList));
        // The notification page state stored in the preferences must equal 316 after the page has
        // opened.
        assertEquals("316", AppPrefs.prefs.getString("guide_notif_page_state", ""));
        click(online, R.id.newsFrame);
        assertEquals(List.of("Winter service week"), rows(online.dialogHelper.recycler));
        // Finished before the offline start so the two screens do not overlap.
        online.finish();

        // Stops only the backend's server, so every request of the next start fails.
        backend.server.stop();
        MainActivity offline = start();
        // Extra time for the start to fall back to the database.
        AppStart.settle(1500);
        // Without the server the dashboard grid still has five items.
        assertEquals(5, offline.binding3.dashboardGrid.getAdapter().getItemCount());
        click(offline, R.id.newsFrame);
        // The same news list as online, now read from the database.
        assertEquals(List.of("Winter service week"), rows(offline.dialogHelper.recycler));
    }

    @Test
    public void vehiclePriceListShowsTheCatalogueAndFindsAModel() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        click(activity, R.id.buyCarFrame);
        // The price list is held in the activity's backFragment field.
        BuyCarFragment prices = activity.backFragment;
        assertEquals(4, prices.binding.recycler.getAdapter().getItemCount());
        prices.binding.searchET.setText("sedan");
        AppStart.settle(300);
        // Typing sedan narrows the four catalogue entries to one search result.
        assertEquals(1, prices.binding.searchRecycler.getAdapter().getItemCount());
        tap(prices.binding.searchRecycler, 0);
        // Tapping the result opens the details dialog under the tag vehiclePrice.
        TechnicalInfoDialog info = (TechnicalInfoDialog) prices.getChildFragmentManager().findFragmentByTag("vehiclePrice");
        assertEquals("Sedan 1.6", info.title);
        assertEquals("Price", info.items.get(0).tag);
        // Only the start of the price is checked, with digits grouped by commas.
        assertTrue(info.items.get(0).value.startsWith("7,200,000,000"));
        assertEquals("1.6 l", info.items.get(1).value);
    }

    @Test
    public void favouritePostsListWhatThePostPageMarked() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        click(activity, R.id.newsFrame);
        tap(activity.dialogHelper.recycler, 0);
        DetailFragment2 post = (DetailFragment2) activity.dialogHelper.childFragment;
        // Marks the opened news post as a favourite.
        post.binding.favBtn.performClick();
        AppStart.settle(300);
        assertTrue(post.binding.favBtn.isSelected());
        back(activity);
        // Two backs close the post and then the news list.
        back(activity);

        click(activity, R.id.favFrame);
        // The favourites frame opens its list in the chartFragment field.
        FavPostsFragment favourites = activity.chartFragment;
        assertEquals(List.of("Winter service week"), rows(favourites.binding.favList));
        tap(favourites.binding.favList, 0);
        DetailFragment2 opened = (DetailFragment2) favourites.childFragment;
        assertTrue(opened.binding.favBtn.isSelected());
        // Unmarking on the opened post removes it; after back the list is empty and the empty text
        // shows.
        opened.binding.favBtn.performClick();
        AppStart.settle(300);
        back(activity);
        assertTrue(rows(favourites.binding.favList).isEmpty());
        assertEquals(View.VISIBLE, favourites.binding.emptyText.getVisibility());
    }

    @Test
    public void aPostStillShowsWhenTheSystemRecreatesTheScreen() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        click(activity, R.id.newsFrame);
        tap(activity.dialogHelper.recycler, 0);
        // the system recreates the screen (as on a rotation): the post is shown again
        MainActivity recreated = (MainActivity) AppStart.recreate(activity, 800);
        // The first restored fragment is the news list, with the post restored into its
        // childFrame.
        Fragment news = recreated.getSupportFragmentManager().getFragments().get(0);
        DetailFragment2 post = (DetailFragment2) news.getChildFragmentManager().findFragmentById(R.id.childFrame);
        assertEquals("Winter service week", post.binding.contentTitle.getText().toString());
    }

    @Test
    public void notificationsDialogListsTheNotificationPosts() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        click(activity, R.id.notifFrame);
        // The notification frame opens a PushDialog tagged pushDialog.
        PushDialog dialog = (PushDialog) activity.getSupportFragmentManager().findFragmentByTag("pushDialog");
        assertEquals(List.of("New: basket delivery times"), rows(dialog.binding.notifList));
        tap(dialog.binding.notifList, 0);
        // Tapping a notification closes the dialog and shows the post in detailFragment2.
        assertFalse(dialog.isAdded());
        assertEquals("New: basket delivery times", activity.detailFragment2.binding.contentTitle.getText().toString());
    }

    @Test
    public void postFilesAndTheGuideOpenTheirScreens() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        click(activity, R.id.studyFrame);
        tap(activity.dialogHelper.recycler, 0);
        DetailFragment2 post = (DetailFragment2) activity.dialogHelper.childFragment;
        // Row 1 of the post's content is its second file, which opens the file viewer.
        tap(post.binding.contentRecycler, 1);
        assertEquals("File 2 of 2: warning-lights.pdf (120512 bytes)", activity.landscapeFragment.binding.fileText.getText().toString());
        // prevBtn steps back from file 2 to file 1.
        activity.landscapeFragment.binding.prevBtn.performClick();
        assertEquals("File 1 of 2: dashboard-lights.png (52340 bytes)", activity.landscapeFragment.binding.fileText.getText().toString());
        back(activity);
        assertFalse(activity.landscapeFragment.isAdded());

        click(activity, R.id.vehiclePriceFrame);
        // The guide button of the price screen opens the help questions.
        activity.backFragment.binding.guideBtn.performClick();
        AppStart.settle(800);
        RecyclerView questions = activity.helpFragment.binding.guideList;
        assertEquals(List.of("Store favourites", "Favourites", "Paying fines"), rows(questions));
        tap(questions, 2);
        // A tapped question expands in place to its title, a blank line and its answer.
        assertEquals("Paying fines\n\nEnter the barcode of the vehicle card to see its unpaid fines.",
                ((TextView) questions.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }

    @Test
    public void pushMessageScreenShowsTheMessageOpensItsLinkOrCloses() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("title", "Service week").putExtra("message", "Come and see").putExtra("url", "example.org");
        Activity message = AppStart.launch(push, 300);
        assertEquals("Service week", ((TextView) message.findViewById(R.id.messageTitle)).getText().toString());
        assertEquals("Come and see", ((TextView) message.findViewById(R.id.messageText)).getText().toString());
        message.findViewById(R.id.actionBtn).performClick();
        assertEquals("http://example.org", shadowOf(message).getNextStartedActivity().getDataString());
        assertTrue(message.isFinishing());

        // No extras at all; a tap on the main frame just closes the screen.
        Activity plain = AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class), 300);
        plain.findViewById(R.id.mainFrame).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void aPushedPostOrCategoryOpensOnTheMainScreen() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("title", "Winter")
                .putExtra("catId", "303").putExtra("isCat", "2").putExtra("btnText", "Read");
        Activity message = AppStart.launch(push, 300);
        assertEquals("Read", ((TextView) message.findViewById(R.id.actionBtn)).getText().toString());
        message.findViewById(R.id.actionBtn).performClick();
        // Launches the intent the message screen started, with 2500 ms to load the post.
        MainActivity activity = (MainActivity) AppStart.launch(shadowOf(message).getNextStartedActivity(), 2500);
        // The post opens in productDetailFragment.
        assertEquals("Winter service week", activity.productDetailFragment.product.getTitle());

        // the screen already open receives the next message's category (single top)
        activity.onNewIntent(new Intent(activity, MainActivity.class).putExtra("title", "Guide")
                .putExtra("catId", activity.getString(R.string.guideUUID)).putExtra("isCat", "1"));
        // 800 ms for the new intent's category list to load.
        AppStart.settle(800);
        assertEquals("Guide", text(activity.dialogHelper, R.id.pageTitle));
        // The guide category lists its three children.
        assertEquals(3, rows(activity.dialogHelper.recycler).size());
    }

    @Test
    public void theBannerLinksToItsCategory() throws Exception {
        MainActivity activity = startPastTheNotificationPage();
        // The banner appears once the main screen has loaded.
        assertEquals(View.VISIBLE, activity.binding3.bannerLayout.getVisibility());
        assertEquals("Winter service week at the partner workshops.", activity.binding3.bannerText.getText().toString());
        // Clicking the banner text opens the News category and its one post.
        activity.binding3.bannerText.performClick();
        AppStart.settle(800);
        assertEquals("News", text(activity.dialogHelper, R.id.pageTitle));
        assertEquals(List.of("Winter service week"), rows(activity.dialogHelper.recycler));
    }

    @Test
    public void historyTabShowsTheLikedProductsAsTimelineOrList() throws Exception {
        backend.signIn("09120000001");
        // Likes product 200 through the network API, waiting for the call before the app starts.
        AppStart.await(new RepoRepositoryNetwork(new AppModule(RuntimeEnvironment.getApplication()).providesApi()).setLikeProduct(200));
        MainActivity activity = startPastTheNotificationPage();
        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_history);
        AppStart.settle(800);
        // The history tab's fragment holds a TimelineBinding.
        TimelineBinding history = (TimelineBinding) activity.likesListFragment.binding;
        assertEquals(List.of("Engine oil 5W-30, 4 l"), rows(history.likesList));
        // The view mode button shows the options with the liked count.
        history.viewModeButton.performClick();
        assertEquals(View.VISIBLE, history.optionsLayout.getVisibility());
        assertEquals("1 liked products", history.optionsText.getText().toString());
        assertEquals("Engine oil 5W-30, 4 l: 1,850,000", history.detailsText.getText().toString());
        // Back while the options show returns to timeline mode and hides the details instead of
        // leaving the screen.
        activity.onBackPressed();
        assertTrue(activity.likesListFragment.timelineMode);
        assertEquals(View.GONE, history.detailsLayout.getVisibility());
    }
}
