package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicDetailListCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicListCallback;

import java.util.ArrayList;

import app.callback.ObjectTreesCallback;

import support.model.BaseViewModel;

/**
 * The content screens' requests: categories and their posts from the server, kept in the database,
 * and the stored ones whenever the server can't be had.
 */
public class ContentViewModel extends BaseViewModel {

    public final RepoRepositoryNetwork repository;

    public ContentViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    /** The category trees. */
    public void getCategoryTrees(LifecycleOwner owner, DynamicListCallback callback) {
        repository.getCategories().observe(owner, response -> {
            if (response != null && "success".equals(response.status) && response.data != null) {
                new DynamicDatabaseHandler.saveCategories(response.data).execute();
                new DynamicDatabaseHandler.asyncCreateObjectTrees(response, callback).execute();
            } else {
                new DynamicDatabaseHandler.getCategories(callback).execute();
            }
        });
    }

    /** The first page of the category's posts. */
    public void getCategoryPosts(DynamicModel_Save category, LifecycleOwner owner, DynamicDetailListCallback callback) {
        repository.getPostCategories(category.getId(), 1).observe(owner, response -> {
            if (response != null && "success".equals(response.status) && response.data != null) {
                if (!response.data.isEmpty()) {
                    new DynamicDatabaseHandler.saveCategoriesPost(response.data, category.getUuid(), 1).execute();
                }
                callback.onReceive(response.data);
            } else {
                new DynamicDatabaseHandler.getCategoryPosts(category.getUuid(), 1, callback).execute();
            }
        });
    }

    /** The first page of the posts of the category with this uuid; none when no category has it. */
    public void getPostsOf(String uuid, LifecycleOwner owner, DynamicDetailListCallback callback) {
        getCategoryTrees(owner, trees -> {
            DynamicModel_Save category = ObjectTreesCallback.find(uuid, trees);
            if (category == null) {
                callback.onReceive(new ArrayList<>());
            } else {
                getCategoryPosts(category, owner, callback);
            }
        });
    }

    /** The first page of a store category's products; none when the server can't be had. */
    public void getCategoryProducts(DynamicModel_Save category, LifecycleOwner owner, DynamicDetailListCallback callback) {
        repository.getStorePostCategories(category.getId(), 1).observe(owner, response ->
                callback.onReceive(response != null && "success".equals(response.status) && response.data != null
                        ? response.data : new ArrayList<>()));
    }

    /** The products the user liked in the store. */
    public void getLikedProducts(LifecycleOwner owner, DynamicDetailListCallback callback) {
        repository.getLikeProducts().observe(owner, response ->
                callback.onReceive(response != null && "success".equals(response.status) && response.data != null
                        ? response.data : new ArrayList<>()));
    }
}
