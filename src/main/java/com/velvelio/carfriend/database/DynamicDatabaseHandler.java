/*
 * Caches the server's content categories and the posts of each category page in one SQLite file,
 * and keeps the favourite marks on posts. Category lists are stored flat and replaced whole;
 * buildTrees turns a flat list into parent/child trees when it is handed on. Posts are stored per
 * category uuid and page, and savePosts replaces one page while carrying favourite marks over and
 * keeping favourites that drop off the page. Each AsyncTask works in doInBackground through the
 * shared handler from open() and, where it has a callback, hands the result to it in onPostExecute
 * on the main thread.
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.callback.BooleanCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicDetailListCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content categories (as the server's flat list) and the posts of each category page, kept
 * for when the server can't be reached; posts marked favourite are the favourites list.
 */
public class DynamicDatabaseHandler extends DatabaseHandler {

    public DynamicDatabaseHandler(Context context) {
        super(context, "dynamic.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
        // No constraint keeps a uuid to one row, so one post can be stored on several pages; uuid,
        // category_uuid and page serve lookups, favorite is 1 or 0, and data holds the whole
        // model.
        db.execSQL("CREATE TABLE posts (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, category_uuid TEXT, "
                + "page INTEGER NOT NULL, favorite INTEGER NOT NULL DEFAULT 0, data TEXT NOT NULL)");
    }

    public void saveCategories(List<DynamicModel_Save> categories) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Replacing the whole flat list inside one transaction means a failed insert rolls
            // back to the previous categories; an empty list clears them.
            db.delete("categories", null, null);
            for (DynamicModel_Save category : categories) {
                ContentValues values = new ContentValues();
                values.put("data", GSON.toJson(category));
                db.insert("categories", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<DynamicModel_Save> getCategories() {
        return readAll(getReadableDatabase().query("categories", null, null, null, null, null, "_id"),
                DynamicModel_Save.class);
    }

    /** The posts replace the stored ones of that category page; a post keeps its favourite mark. */
    public void savePosts(List<DynamicDetailModel_Save> posts, String categoryUuid, int page) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The favourite uuids are read before the delete, so the marks of posts on this page
            // are not lost when their rows go.
            List<String> favorites = new ArrayList<>();
            List<DynamicDetailModel_Save> favoritePosts = getFavorites();
            for (DynamicDetailModel_Save post : favoritePosts) favorites.add(post.getUuid());
            // Only this category page's rows are removed; posts stored for other pages or
            // categories stay.
            db.delete("posts", "category_uuid = ? AND page = ?", new String[]{categoryUuid, String.valueOf(page)});
            for (DynamicDetailModel_Save post : posts) {
                ContentValues values = new ContentValues();
                values.put("uuid", post.getUuid());
                values.put("category_uuid", categoryUuid);
                values.put("page", page);
                // A post that comes again gets back the mark it had in any row before the delete.
                values.put("favorite", favorites.contains(post.getUuid()) ? 1 : 0);
                values.put("data", GSON.toJson(post));
                db.insert("posts", null, values);
            }
            // A favourite that left this page and has no other favourite row is stored again by
            // setFavorite as a page-0 row. Example: favourites A and B, page 2 held A and X, new
            // page 2 is X and Y; A's row was deleted, so isFavorite(A) is false and A is inserted
            // again with page 0, while B, stored elsewhere, is skipped.
            for (DynamicDetailModel_Save favorite : favoritePosts) {
                if (!isFavorite(favorite.getUuid())) setFavorite(favorite, true);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<DynamicDetailModel_Save> getPosts(String categoryUuid, int page) {
        // Rows come in insertion order, which is the order of the list last saved for this page.
        return readAll(getReadableDatabase().query("posts", null, "category_uuid = ? AND page = ?",
                new String[]{categoryUuid, String.valueOf(page)}, null, null, "_id"), DynamicDetailModel_Save.class);
    }

    public List<DynamicDetailModel_Save> getFavorites() {
        // Grouping by uuid gives one row per favourite post even when it is stored on several
        // pages.
        return readAll(getReadableDatabase().query("posts", null, "favorite = 1", null, "uuid", null, "_id"),
                DynamicDetailModel_Save.class);
    }

    /**
     * Marks the post favourite or not; a post not stored yet is kept (outside any page) when it
     * becomes a favourite.
     */
    public void setFavorite(DynamicDetailModel_Save post, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        // The mark is set on every row with this uuid; unmarking a post that has no row changes
        // nothing.
        if (getWritableDatabase().update("posts", values, "uuid = ?", new String[]{post.getUuid()}) == 0 && favorite) {
            // Only when no row matched and the post becomes a favourite is a row inserted, with
            // page 0 and the category's uuid (null when the post has no category), so getFavorites
            // and isFavorite find it.
            values.put("uuid", post.getUuid());
            values.put("category_uuid", post.getCategory() == null ? null : post.getCategory().getUuid());
            values.put("page", 0);
            values.put("data", GSON.toJson(post));
            getWritableDatabase().insert("posts", null, values);
        }
    }

    public boolean isFavorite(String uuid) {
        Cursor cursor = getReadableDatabase().query("posts", null, "uuid = ? AND favorite = 1",
                new String[]{uuid}, null, null, null);
        try {
            // Any row of the uuid marked 1 counts, whatever its page or category.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Trees of a flat category list: each category goes into the child list of the category
     * whose uuid its parent names; the ones without parent are the roots. Works on copies.
     */
    public static List<DynamicModel_Save> buildTrees(List<DynamicModel_Save> flat) {
        // A Gson round trip copies the list deeply, so filling child lists below never changes the
        // caller's objects.
        List<DynamicModel_Save> copies = GSON.fromJson(GSON.toJson(flat),
                new TypeToken<List<DynamicModel_Save>>() {}.getType());
        Map<String, DynamicModel_Save> byUuid = new HashMap<>();
        for (DynamicModel_Save category : copies) {
            // Keys are lowercased so a parent reference matches its uuid whatever the case; with a
            // repeated uuid the later category wins, and a category without uuid can't be a
            // parent.
            if (category.getUuid() != null) byUuid.put(category.getUuid().toLowerCase(), category);
        }
        List<DynamicModel_Save> roots = new ArrayList<>();
        for (DynamicModel_Save category : copies) {
            DynamicModel_Save parent = category.getParent() == null ? null
                    : byUuid.get(category.getParent().toLowerCase());
            // A category becomes a root when it has no parent, its parent uuid is not in the list,
            // or it names itself. Example: A with uuid "Ab" and no parent, B with parent "aB": the
            // lookup of "ab" gives A, so B joins A's child list and roots is [A].
            if (parent == null || parent == category) {
                roots.add(category);
            } else {
                // The child list is created on first use; children and roots keep the order of the
                // flat list.
                if (parent.getChild() == null) parent.setChild(new ArrayList<>());
                parent.getChild().add(category);
            }
        }
        return roots;
    }

    private static DynamicDatabaseHandler shared;

    static synchronized DynamicDatabaseHandler open() {
        // Same rebuild rule as the other handlers: a changed application context gives a new
        // handler.
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new DynamicDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** Hands on the trees of the response's categories. */
    public static class asyncCreateObjectTrees extends AsyncTask<Void, Void, List<DynamicModel_Save>> {
        private final DynamicResponseObject response;
        private final DynamicListCallback callback;

        public asyncCreateObjectTrees(DynamicResponseObject response, DynamicListCallback callback) {
            this.response = response;
            this.callback = callback;
        }

        @Override
        protected List<DynamicModel_Save> doInBackground(Void... voids) {
            // A response without data gives an empty tree list instead of an exception.
            return buildTrees(response.data == null ? new ArrayList<>() : response.data);
        }

        @Override
        protected void onPostExecute(List<DynamicModel_Save> trees) {
            callback.onReceive(trees);
        }
    }

    public static class saveCategories extends AsyncTask<Void, Void, Void> {
        private final List<DynamicModel_Save> categories;

        public saveCategories(List<DynamicModel_Save> categories) {
            this.categories = categories;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null list leaves the stored categories; an empty one clears them.
            if (categories != null) open().saveCategories(categories);
            return null;
        }
    }

    /** The trees of the stored categories. */
    public static class getCategories extends AsyncTask<Void, Void, List<DynamicModel_Save>> {
        private final DynamicListCallback callback;

        public getCategories(DynamicListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<DynamicModel_Save> doInBackground(Void... voids) {
            // Categories are stored flat, as the server sent them, and become trees on each read.
            return buildTrees(open().getCategories());
        }

        @Override
        protected void onPostExecute(List<DynamicModel_Save> trees) {
            callback.onReceive(trees);
        }
    }

    public static class saveCategoriesPost extends AsyncTask<Void, Void, Void> {
        private final List<DynamicDetailModel_Save> posts;
        private final String categoryUuid;
        private final int page;

        public saveCategoriesPost(List<DynamicDetailModel_Save> posts, String categoryUuid, int page) {
            this.posts = posts;
            this.categoryUuid = categoryUuid;
            this.page = page;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            open().savePosts(posts, categoryUuid, page);
            return null;
        }
    }

    /** The stored posts of a category page, for when the server can't be reached. */
    public static class getCategoryPosts extends AsyncTask<Void, Void, List<DynamicDetailModel_Save>> {
        private final String categoryUuid;
        private final int page;
        private final DynamicDetailListCallback callback;

        public getCategoryPosts(String categoryUuid, int page, DynamicDetailListCallback callback) {
            this.categoryUuid = categoryUuid;
            this.page = page;
            this.callback = callback;
        }

        @Override
        protected List<DynamicDetailModel_Save> doInBackground(Void... voids) {
            return open().getPosts(categoryUuid, page);
        }

        @Override
        protected void onPostExecute(List<DynamicDetailModel_Save> posts) {
            callback.onReceive(posts);
        }
    }

    /** Turns the post's favourite mark over; hands on whether it is a favourite now. */
    public static class toggleFavPost extends AsyncTask<Void, Void, Boolean> {
        private final DynamicDetailModel_Save post;
        private final BooleanCallback callback;

        public toggleFavPost(DynamicDetailModel_Save post, BooleanCallback callback) {
            this.post = post;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The new state is the opposite of the stored one; a post with no favourite row counts
            // as not favourite, so its first toggle stores it as a favourite.
            boolean favorite = !open().isFavorite(post.getUuid());
            open().setFavorite(post, favorite);
            return favorite;
        }

        @Override
        protected void onPostExecute(Boolean favorite) {
            // Runs on the main thread with the state that was just written.
            callback.onReceive(favorite);
        }
    }

    public static class isFavPost extends AsyncTask<Void, Void, Boolean> {
        private final String uuid;
        private final BooleanCallback callback;

        public isFavPost(String uuid, BooleanCallback callback) {
            this.uuid = uuid;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return open().isFavorite(uuid);
        }

        @Override
        protected void onPostExecute(Boolean favorite) {
            callback.onReceive(favorite);
        }
    }

    public static class getFavPosts extends AsyncTask<Void, Void, List<DynamicDetailModel_Save>> {
        private final DynamicDetailListCallback callback;

        public getFavPosts(DynamicDetailListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<DynamicDetailModel_Save> doInBackground(Void... voids) {
            return open().getFavorites();
        }

        @Override
        protected void onPostExecute(List<DynamicDetailModel_Save> posts) {
            callback.onReceive(posts);
        }
    }
}
