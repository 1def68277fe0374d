/*
 * Implements MainRepository by turning each repository call into one asynchronous Retrofit request
 * on the injected MainAPIInterface. The outcome comes back through a new LiveData that the method
 * returns at once, before any reply arrives. Every method follows the same pattern: its Callback
 * posts the parsed body on a 2xx reply, retries a transport failure up to two more times by
 * cloning the call, and otherwise posts a fallback. In the status family the fallback is a fresh
 * response object whose status is "failed_<HTTP code>" or "error"; in the null family it is null
 * in both cases. Many requests carry the bearer token read from AppPrefs at call time, and three
 * of them choose a tokenless endpoint when that token is only the "Bearer " prefix.
 */
package com.velvelio.carfriend.mvvm.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.CompanyModel_Save;
import com.velvelio.carfriend.database.model.UserModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.AddProductBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.AvarezResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.BillTokenRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CarFineBody;
import com.velvelio.carfriend.mvvm.network.apiModel.CarFineResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.CompaniesCarResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.CompanyResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DeliverTimeResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ExtraResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.GeneralResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.InvoiceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.IranCitiesResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.MainRequestBody;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentNewResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentWalletResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ProvinceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PushNotifBody;
import com.velvelio.carfriend.mvvm.network.apiModel.SetApiTokenObject;
import com.velvelio.carfriend.mvvm.network.apiModel.SetAvarezObject;
import com.velvelio.carfriend.mvvm.network.apiModel.SetViolationObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketInvoiceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketListResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketTotalResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StorePageResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.UserResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehiclePriceBody;
import com.velvelio.carfriend.mvvm.network.apiModel.VehiclePriceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;
import com.velvelio.carfriend.mvvm.network.repository.MainRepository;

import app.data.prefs.AppPrefs;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepoRepositoryNetwork implements MainRepository {
    /**
     * The Retrofit service that every method in this class calls. It is public and final and is
     * set once by the constructor, so all requests share the one instance supplied by injection.
     */
    public final MainAPIInterface mainAPIInterface;

    /**
     * Called by the injection framework; it only stores the interface, and no request starts until
     * a repository method is invoked.
     */
    @Inject
    public RepoRepositoryNetwork(MainAPIInterface mainAPIInterface) {
        this.mainAPIInterface = mainAPIInterface;
    }

    /**
     * Posts a new address with the bearer token and reports through the status family. For
     * example, a 422 reply reaches observers as an AddressResponseObject whose status is
     * "failed_422", while a 2xx reply delivers the server's own object unchanged.
     */
    @Override
    public LiveData<AddressResponseObject> addAddress(AddressModel_Save addressModel_save) {
        // Each call creates its own LiveData, so observers of one call never see the outcome of
        // another; calling addAddress twice gives two independent holders.
        MutableLiveData<AddressResponseObject> liveData = new MutableLiveData<>();
        // A one-element array instead of an int local, because the anonymous Callback may only
        // capture effectively final variables yet must count attempts. Each retry enqueues this
        // same callback, so every attempt reads and updates this one slot.
        final int[] counter = {0};
        final Callback<AddressResponseObject> callback = new Callback<AddressResponseObject>() {
            @Override
            public void onResponse(Call<AddressResponseObject> call, Response<AddressResponseObject> response) {
                // Any HTTP reply, success or not, ends the chain: no retry follows it in this
                // method, so the count goes back to zero.
                counter[0] = 0;
                // isSuccessful is true for codes 200 to 299. The parsed body is posted as is, and
                // Retrofit leaves it null for 204 and 205 replies, so even this branch can hand
                // observers null.
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // Non-2xx replies are turned into a new object whose status is built from
                        // the code, for example "failed_" plus 500 gives "failed_500", so
                        // observers can read the HTTP code without access to the Response.
                        AddressResponseObject object = new AddressResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            // Retrofit calls this for transport errors and for bodies its converter cannot parse,
            // not for HTTP error codes, which go to onResponse.
            @Override
            public void onFailure(Call<AddressResponseObject> call, Throwable t) {
                t.getMessage();
                // Trace: the first failure sees 0, enqueues a clone and sets 1; the second sees 1,
                // enqueues a clone and sets 2; the third sees 2 and posts "error". At most three
                // attempts run in total.
                if (counter[0] < 2) {
                    // A Retrofit Call can be executed only once, so the retry needs a clone, which
                    // repeats the request with the same arguments, including the token read when
                    // the first call was built. Passing this keeps the shared counter.
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    // After the last failed attempt the status is "error", which lets observers
                    // tell exhausted retries apart from a "failed_" HTTP reply.
                    AddressResponseObject object = new AddressResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The token is read from AppPrefs once, here, so a token stored later is not used by the
        // retries of this request. enqueue returns at once, and Retrofit on Android delivers the
        // callbacks on the main thread, which setValue requires.
        mainAPIInterface.addAddress(addressModel_save, AppPrefs.getBearerToken(), "0").enqueue(callback);
        // Returned before the reply arrives; the LiveData holds no value until one of the
        // callbacks sets it.
        return liveData;
    }

    /**
     * Creates a basket entry from an AddProductBody in the null family. Both a non-2xx reply and
     * three failed attempts post null, so an observer sees the same null for either case and
     * cannot learn the HTTP code; a 2xx reply without a body also posts null.
     */
    @Override
    public LiveData<StoreBasketResponseObject> addProductBasket(AddProductBody addProductBody) {
        MutableLiveData<StoreBasketResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketResponseObject> callback = new Callback<StoreBasketResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketResponseObject> call, Response<StoreBasketResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // The HTTP code is discarded here: a 401 and a 500 look identical to
                        // observers of this LiveData.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketResponseObject> call, Throwable t) {
                t.getMessage();
                // Same three-attempt limit as the status family; only the final fallback differs.
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    // This is the same null as the HTTP-error branch, so a single null check in
                    // the observer covers both outcomes.
                    liveData.setValue(null);
                }
            }
        };
        // Sends the body, the bearer token and the fixed "0" argument, in the order
        // MainAPIInterface.addProductBasket declares.
        mainAPIInterface.addProductBasket(addProductBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Adds an item to the basket named by basketId, in the null family. The basket id goes before
     * the AddToBasketBody in the request call, the opposite of setCompleteBasket.
     */
    @Override
    public LiveData<StoreBasketResponseObject> addProductToBasket(Integer basketId, AddToBasketBody addToBasketBody) {
        MutableLiveData<StoreBasketResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketResponseObject> callback = new Callback<StoreBasketResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketResponseObject> call, Response<StoreBasketResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // Posts null for any non-2xx code, so for example a 404 for an unknown
                        // basketId cannot be told apart from a server error.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // basketId is passed through unchanged as an Integer object, together with the body, the
        // current bearer token and "0".
        mainAPIInterface.addProductToBasket(basketId, addToBasketBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Records a view of seenId in the status family, choosing between two overloads of the request
     * by whether a usable token is stored. Both callbacks write the same LiveData and share one
     * counter.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> addSeen(Integer seenId) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        // callback2 serves the tokenless overload. Sharing liveData and counter with callback is
        // harmless, because only one of the two is enqueued per call.
        final Callback<DynamicDetailResponseObject> callback2 = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call2, Response<DynamicDetailResponseObject> response2) {
                counter[0] = 0;
                if (response2.isSuccessful()){
                    liveData.setValue(response2.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        // For example, a 403 from the tokenless endpoint arrives as status
                        // "failed_403", the same form the token branch would give.
                        object.status = "failed_" + response2.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call2, Throwable t2) {
                t2.getMessage();
                if (counter[0] < 2) {
                    call2.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // callback serves the overload that carries the token; its handling matches callback2 line
        // for line.
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // A stored value equal to "Bearer " ignoring case, that is the prefix with nothing after
        // it, counts as no token and takes the tokenless branch; any other value, such as "Bearer
        // abc", is sent as the header. The value is read twice, once for this check and once for
        // the call.
        if (!AppPrefs.getBearerToken().equalsIgnoreCase("Bearer ")) {
            mainAPIInterface.addSeen(seenId, AppPrefs.getBearerToken(),"0").enqueue(callback);
        } else {
            // The tokenless overload takes only the id and "0".
            mainAPIInterface.addSeen(seenId, "0").enqueue(callback2);
        }
        return liveData;
    }

    /**
     * Same token routing and status family as addSeen, but for a product id. Here callback is
     * declared before callback2; each still matches the branch that enqueues it below.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> addSeenProduct(Integer id) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        // For example, a 404 for an unknown product id gives status "failed_404".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        final Callback<DynamicDetailResponseObject> callback2 = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call2, Response<DynamicDetailResponseObject> response2) {
                counter[0] = 0;
                if (response2.isSuccessful()){
                    liveData.setValue(response2.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        object.status = "failed_" + response2.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call2, Throwable t2) {
                t2.getMessage();
                if (counter[0] < 2) {
                    call2.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Like addSeen, the check is negated so the token branch comes first; getStorePage tests
        // the same condition the other way round.
        if (!AppPrefs.getBearerToken().equalsIgnoreCase("Bearer ")) {
            mainAPIInterface.addSeenProduct(id, AppPrefs.getBearerToken(), "0").enqueue(callback);
        } else {
            mainAPIInterface.addSeenProduct(id, "0").enqueue(callback2);
        }
        return liveData;
    }

    /**
     * Saves a vehicle under companyId with the bearer token, in the status family. A rejected save
     * such as a 400 comes back as a VehicleResponseObject with status "failed_400".
     */
    @Override
    public LiveData<VehicleResponseObject> addVehicle(Integer companyId, VehicleModel_Save vehicleModel_save) {
        MutableLiveData<VehicleResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<VehicleResponseObject> callback = new Callback<VehicleResponseObject>() {
            @Override
            public void onResponse(Call<VehicleResponseObject> call, Response<VehicleResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        VehicleResponseObject object = new VehicleResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    VehicleResponseObject object = new VehicleResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Argument order is companyId, the vehicle body, the token, then "0".
        mainAPIInterface.addVehicle(companyId, vehicleModel_save, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Uploads a multipart body for vehicleId with the bearer token, in the status family. Because
     * transport failures are retried, the upload can be sent up to three times, each built from
     * the same arguments.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> addVehicleToShop(Integer vehicleId, MultipartBody multipartBody) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The MultipartBody is passed through as received; this method neither builds nor inspects
        // its parts.
        mainAPIInterface.addVehicleToShop(vehicleId, multipartBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Sends a password change in the status family. It passes no bearer token, only the request
     * body and "0".
     */
    @Override
    public LiveData<GeneralResponseObject> changePass(MainRequestBody mainRequestBody) {
        MutableLiveData<GeneralResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<GeneralResponseObject> callback = new Callback<GeneralResponseObject>() {
            @Override
            public void onResponse(Call<GeneralResponseObject> call, Response<GeneralResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        GeneralResponseObject object = new GeneralResponseObject();
                        // For example, a 401 from the server arrives as status "failed_401" rather
                        // than as null.
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    GeneralResponseObject object = new GeneralResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        mainAPIInterface.changePass(mainRequestBody, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Checks a payment with the bearer token, in the status family. Because transport failures are
     * retried, the same check can reach the server up to three times.
     */
    @Override
    public LiveData<CheckPaymentResponseObject> checkPayment(CheckPaymentRequest checkPaymentRequest) {
        MutableLiveData<CheckPaymentResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<CheckPaymentResponseObject> callback = new Callback<CheckPaymentResponseObject>() {
            @Override
            public void onResponse(Call<CheckPaymentResponseObject> call, Response<CheckPaymentResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        CheckPaymentResponseObject object = new CheckPaymentResponseObject();
                        // A non-2xx reply such as 502 gives status "failed_502"; the body the
                        // server may have sent with it is not read.
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<CheckPaymentResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    CheckPaymentResponseObject object = new CheckPaymentResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The CheckPaymentRequest is sent as given, with the bearer token read now and "0".
        mainAPIInterface.checkPayment(checkPaymentRequest, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Confirms a payment from a BillTokenRequest with the bearer token, in the status family,
     * returning PaymentNewResponseObject. When the reply to an attempt is lost in transit, the
     * clone sends the same confirm request again.
     */
    @Override
    public LiveData<PaymentNewResponseObject> confirmPayment(BillTokenRequest billTokenRequest) {
        MutableLiveData<PaymentNewResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<PaymentNewResponseObject> callback = new Callback<PaymentNewResponseObject>() {
            @Override
            public void onResponse(Call<PaymentNewResponseObject> call, Response<PaymentNewResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        PaymentNewResponseObject object = new PaymentNewResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentNewResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    // After three failed attempts observers get status "error" and cannot tell
                    // whether any attempt reached the server.
                    PaymentNewResponseObject object = new PaymentNewResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        mainAPIInterface.confirmPayment(billTokenRequest, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Deletes address id with the bearer token, in the status family. It returns the same
     * AddressResponseObject type as addAddress, editAddress and getAddresses, so one observer
     * shape can handle all four.
     */
    @Override
    public LiveData<AddressResponseObject> deleteAddress(Integer id) {
        MutableLiveData<AddressResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<AddressResponseObject> callback = new Callback<AddressResponseObject>() {
            @Override
            public void onResponse(Call<AddressResponseObject> call, Response<AddressResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        AddressResponseObject object = new AddressResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    AddressResponseObject object = new AddressResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the id, the token and "0" are sent; there is no body.
        mainAPIInterface.deleteAddress(id, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Deletes the basket entry named by basketId with the bearer token, in the null family, so a
     * non-2xx reply and exhausted retries both reach observers as null.
     */
    @Override
    public LiveData<StoreBasketResponseObject> deleteProductBasket(Integer basketId) {
        MutableLiveData<StoreBasketResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketResponseObject> callback = new Callback<StoreBasketResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketResponseObject> call, Response<StoreBasketResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // basketId, the token and "0" are the only arguments.
        mainAPIInterface.deleteProductBasket(basketId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Removes one product from a basket in the null family. basketId comes first and productId
     * second, so swapping the two would target a different entry without any error here.
     */
    @Override
    public LiveData<StoreBasketResponseObject> deleteProductFromBasket(Integer basketId, Integer productId) {
        MutableLiveData<StoreBasketResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketResponseObject> callback = new Callback<StoreBasketResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketResponseObject> call, Response<StoreBasketResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    // Exhausted retries give null, the same value as a failed HTTP reply in this
                    // method.
                    liveData.setValue(null);
                }
            }
        };
        mainAPIInterface.deleteProductFromBasket(basketId, productId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Deletes vehicleId with the bearer token, in the status family; a 404 for an unknown id
     * arrives as status "failed_404".
     */
    @Override
    public LiveData<VehicleResponseObject> deleteVehicle(Integer vehicleId) {
        MutableLiveData<VehicleResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<VehicleResponseObject> callback = new Callback<VehicleResponseObject>() {
            @Override
            public void onResponse(Call<VehicleResponseObject> call, Response<VehicleResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        VehicleResponseObject object = new VehicleResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    VehicleResponseObject object = new VehicleResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the vehicle id, the token and "0" are sent.
        mainAPIInterface.deleteVehicle(vehicleId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Updates address id with the new data, in the status family. The id precedes the body in the
     * request call, the reverse of the AddressModel_Save-only call in addAddress.
     */
    @Override
    public LiveData<AddressResponseObject> editAddress(Integer id, AddressModel_Save addressModel_save) {
        MutableLiveData<AddressResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<AddressResponseObject> callback = new Callback<AddressResponseObject>() {
            @Override
            public void onResponse(Call<AddressResponseObject> call, Response<AddressResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        AddressResponseObject object = new AddressResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    AddressResponseObject object = new AddressResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The token sent is the one in AppPrefs at the moment of this call.
        mainAPIInterface.editAddress(id, addressModel_save, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Changes the size of a basket entry in the null family, reusing AddToBasketBody as
     * addProductToBasket does, with basketId first.
     */
    @Override
    public LiveData<StoreBasketResponseObject> editProductBasketSize(Integer basketId, AddToBasketBody addToBasketBody) {
        MutableLiveData<StoreBasketResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketResponseObject> callback = new Callback<StoreBasketResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketResponseObject> call, Response<StoreBasketResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // Any non-2xx code, for example 422 for a rejected size, becomes null.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        mainAPIInterface.editProductBasketSize(basketId, addToBasketBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Updates vehicleId with the new data, in the status family, returning VehicleResponseObject
     * like addVehicle and deleteVehicle.
     */
    @Override
    public LiveData<VehicleResponseObject> editVehicle(Integer vehicleId, VehicleModel_Save vehicleModel_save) {
        MutableLiveData<VehicleResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<VehicleResponseObject> callback = new Callback<VehicleResponseObject>() {
            @Override
            public void onResponse(Call<VehicleResponseObject> call, Response<VehicleResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        VehicleResponseObject object = new VehicleResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    VehicleResponseObject object = new VehicleResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Argument order is vehicleId, body, token, then "0".
        mainAPIInterface.editVehicle(vehicleId, vehicleModel_save, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Starts a password reset in the status family. Like changePass, loginUser and registerUser,
     * it sends no bearer token.
     */
    @Override
    public LiveData<GeneralResponseObject> forgetPass(MainRequestBody mainRequestBody) {
        MutableLiveData<GeneralResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<GeneralResponseObject> callback = new Callback<GeneralResponseObject>() {
            @Override
            public void onResponse(Call<GeneralResponseObject> call, Response<GeneralResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        GeneralResponseObject object = new GeneralResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<GeneralResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    GeneralResponseObject object = new GeneralResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the request body and "0" are sent.
        mainAPIInterface.forgetPass(mainRequestBody, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the user's addresses with the bearer token, in the status family; there are no other
     * inputs.
     */
    @Override
    public LiveData<AddressResponseObject> getAddresses() {
        MutableLiveData<AddressResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<AddressResponseObject> callback = new Callback<AddressResponseObject>() {
            @Override
            public void onResponse(Call<AddressResponseObject> call, Response<AddressResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        AddressResponseObject object = new AddressResponseObject();
                        // For example, a 401 when the token is not accepted gives status
                        // "failed_401".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    AddressResponseObject object = new AddressResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        mainAPIInterface.getAddresses(AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches all car companies without a token, passing only "0", in the status family.
     */
    @Override
    public LiveData<CompanyResponseObject> getAllCarCompany() {
        MutableLiveData<CompanyResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<CompanyResponseObject> callback = new Callback<CompanyResponseObject>() {
            @Override
            public void onResponse(Call<CompanyResponseObject> call, Response<CompanyResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        CompanyResponseObject object = new CompanyResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    CompanyResponseObject object = new CompanyResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Because no token is sent, this call does not depend on what AppPrefs holds.
        mainAPIInterface.getAllCarCompany("0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the full vehicle list without a token, in the status family. Its
     * CompaniesCarResponseObject type is also returned by getCompaniesCar and getVehiclePrice.
     */
    @Override
    public LiveData<CompaniesCarResponseObject> getAllVehicleList() {
        MutableLiveData<CompaniesCarResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<CompaniesCarResponseObject> callback = new Callback<CompaniesCarResponseObject>() {
            @Override
            public void onResponse(Call<CompaniesCarResponseObject> call, Response<CompaniesCarResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        CompaniesCarResponseObject object = new CompaniesCarResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CompaniesCarResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    CompaniesCarResponseObject object = new CompaniesCarResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only "0" is passed.
        mainAPIInterface.getAllVehicleList("0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches an Avarez result in the null family. Unlike most methods it sends neither the
     * AppPrefs bearer token nor "0": the three caller strings go first, followed by two fixed
     * string literals defined in this class.
     */
    @Override
    public LiveData<SetAvarezObject> getAvarez(String androidId, String type, String token) {
        MutableLiveData<SetAvarezObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<SetAvarezObject> callback = new Callback<SetAvarezObject>() {
            @Override
            public void onResponse(Call<SetAvarezObject> call, Response<SetAvarezObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx reply is reported as null and its code is lost.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SetAvarezObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Argument order is androidId, type, token and then the two literals. The token parameter
        // here is a caller value, not the stored bearer token.
        mainAPIInterface.getAvarez(androidId, type, token, "YOUR_SERVICE_ID", "YOUR_SERVICE_KEY").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the invoice of basketId with the bearer token, in the null family, returning
     * StoreBasketInvoiceResponseObject.
     */
    @Override
    public LiveData<StoreBasketInvoiceResponseObject> getBasketInvoice(Integer basketId) {
        MutableLiveData<StoreBasketInvoiceResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketInvoiceResponseObject> callback = new Callback<StoreBasketInvoiceResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketInvoiceResponseObject> call, Response<StoreBasketInvoiceResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketInvoiceResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // basketId, the token and "0" are sent.
        mainAPIInterface.getBasketInvoice(basketId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Lists baskets with the bearer token in the null family, always passing the fixed literal
     * "ORDERS" as the first argument; callers cannot choose another value.
     */
    @Override
    public LiveData<StoreBasketListResponseObject> getBasketList() {
        MutableLiveData<StoreBasketListResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketListResponseObject> callback = new Callback<StoreBasketListResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketListResponseObject> call, Response<StoreBasketListResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketListResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // "ORDERS" is hard-coded, so every call asks for the same list kind.
        mainAPIInterface.getBasketList("ORDERS", AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Requests a bill token from a BillTokenRequest with the bearer token, in the status family,
     * returning PaymentResponseObject; confirmPayment, payAtHome and payByWallet take the same
     * request type.
     */
    @Override
    public LiveData<PaymentResponseObject> getBillToken(BillTokenRequest billTokenRequest) {
        MutableLiveData<PaymentResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<PaymentResponseObject> callback = new Callback<PaymentResponseObject>() {
            @Override
            public void onResponse(Call<PaymentResponseObject> call, Response<PaymentResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        PaymentResponseObject object = new PaymentResponseObject();
                        // For example, a 400 gives status "failed_400".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    PaymentResponseObject object = new PaymentResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        mainAPIInterface.getBillToken(billTokenRequest, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches categories without a token, in the status family. getStoreCategories, by contrast,
     * sends the token and posts null on failure.
     */
    @Override
    public LiveData<DynamicResponseObject> getCategories() {
        MutableLiveData<DynamicResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicResponseObject> callback = new Callback<DynamicResponseObject>() {
            @Override
            public void onResponse(Call<DynamicResponseObject> call, Response<DynamicResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        DynamicResponseObject object = new DynamicResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicResponseObject object = new DynamicResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only "0" is passed.
        mainAPIInterface.getCategories("0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches cars for a company in the status family. companyId is a String here, whereas
     * addVehicle takes an Integer company id.
     */
    @Override
    public LiveData<CompaniesCarResponseObject> getCompaniesCar(String companyId) {
        MutableLiveData<CompaniesCarResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<CompaniesCarResponseObject> callback = new Callback<CompaniesCarResponseObject>() {
            @Override
            public void onResponse(Call<CompaniesCarResponseObject> call, Response<CompaniesCarResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        CompaniesCarResponseObject object = new CompaniesCarResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CompaniesCarResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    CompaniesCarResponseObject object = new CompaniesCarResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The string id and "0" are sent, with no token.
        mainAPIInterface.getCompaniesCar(companyId, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches delivery times for basketId with the bearer token, in the null family.
     */
    @Override
    public LiveData<DeliverTimeResponseObject> getDeliverTime(Integer basketId) {
        MutableLiveData<DeliverTimeResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DeliverTimeResponseObject> callback = new Callback<DeliverTimeResponseObject>() {
            @Override
            public void onResponse(Call<DeliverTimeResponseObject> call, Response<DeliverTimeResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx code, for example 404 for an unknown basket, becomes null.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeliverTimeResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // basketId, the token and "0" are sent.
        mainAPIInterface.getDeliverTime(basketId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the invoice tag list without a token, in the status family, returning
     * InvoiceResponseObject.
     */
    @Override
    public LiveData<InvoiceResponseObject> getInvoiceTagList() {
        MutableLiveData<InvoiceResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<InvoiceResponseObject> callback = new Callback<InvoiceResponseObject>() {
            @Override
            public void onResponse(Call<InvoiceResponseObject> call, Response<InvoiceResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        InvoiceResponseObject object = new InvoiceResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    InvoiceResponseObject object = new InvoiceResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only "0" is passed.
        mainAPIInterface.getInvoiceTagList("0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the city list without a token, in the status family; getProvinces follows the same
     * shape with ProvinceResponseObject.
     */
    @Override
    public LiveData<IranCitiesResponseObject> getIranCities() {
        MutableLiveData<IranCitiesResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<IranCitiesResponseObject> callback = new Callback<IranCitiesResponseObject>() {
            @Override
            public void onResponse(Call<IranCitiesResponseObject> call, Response<IranCitiesResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        IranCitiesResponseObject object = new IranCitiesResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<IranCitiesResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    IranCitiesResponseObject object = new IranCitiesResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only "0" is passed.
        mainAPIInterface.getIranCities("0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches liked products with the bearer token in the null family. DynamicDetailResponseObject
     * is used by status-family methods too, so observers of this type must handle null here but
     * status strings elsewhere.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> getLikeProducts() {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // The code of a failed reply is dropped.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Only the token and "0" are sent.
        mainAPIInterface.getLikeProducts(AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Looks up nearby vendors from a LocationRequest without a token, in the status family.
     */
    @Override
    public LiveData<LocationResponseObject> getMapNearVendor(LocationRequest locationRequest) {
        MutableLiveData<LocationResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<LocationResponseObject> callback = new Callback<LocationResponseObject>() {
            @Override
            public void onResponse(Call<LocationResponseObject> call, Response<LocationResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        LocationResponseObject object = new LocationResponseObject();
                        // For example, a 500 gives status "failed_500".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    LocationResponseObject object = new LocationResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The location body and "0" are sent.
        mainAPIInterface.getMapNearVendor(locationRequest, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches page number page of the posts in category id, without a token, in the status family.
     * getStorePostCategories is its token-carrying counterpart and posts null on failure.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> getPostCategories(Integer id, Integer page) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Argument order is id, page, then "0".
        mainAPIInterface.getPostCategories(id, page, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the contents of basketId with the bearer token, in the null family.
     */
    @Override
    public LiveData<StoreBasketResponseObject> getProductBasket(Integer basketId) {
        MutableLiveData<StoreBasketResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketResponseObject> callback = new Callback<StoreBasketResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketResponseObject> call, Response<StoreBasketResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // basketId, the token and "0" are sent.
        mainAPIInterface.getProductBasket(basketId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches provinces without a token, in the status family.
     */
    @Override
    public LiveData<ProvinceResponseObject> getProvinces() {
        MutableLiveData<ProvinceResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<ProvinceResponseObject> callback = new Callback<ProvinceResponseObject>() {
            @Override
            public void onResponse(Call<ProvinceResponseObject> call, Response<ProvinceResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        ProvinceResponseObject object = new ProvinceResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProvinceResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    ProvinceResponseObject object = new ProvinceResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only "0" is passed.
        mainAPIInterface.getProvinces("0").enqueue(callback);
        return liveData;
    }

    /**
     * Requests a sale token from an AddToBasketBody with the bearer token, in the null family,
     * returning StoreBasketResponseObject like the basket edits.
     */
    @Override
    public LiveData<StoreBasketResponseObject> getSaleToken(AddToBasketBody addToBasketBody) {
        MutableLiveData<StoreBasketResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketResponseObject> callback = new Callback<StoreBasketResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketResponseObject> call, Response<StoreBasketResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // Null here can mean any non-2xx code.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // The body, the token and "0" are sent.
        mainAPIInterface.getSaleToken(addToBasketBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Builds a CarFineBody from the three caller strings and sends it with the bearer token, in
     * the null family, unlike getAvarez, which passes the strings directly with literals.
     */
    @Override
    public LiveData<AvarezResponseObject> getSetAvarez(String androidId, String type, String token) {
        // Mapping: androidId goes to android_id, type to plate_code and token to plate_number. For
        // example, arguments ("a1", "12", "345") give android_id "a1", plate_code "12" and
        // plate_number "345".
        CarFineBody carFineBody = new CarFineBody();
        carFineBody.setAndroid_id(androidId);
        carFineBody.setPlate_code(type);
        carFineBody.setPlate_number(token);
        MutableLiveData<AvarezResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<AvarezResponseObject> callback = new Callback<AvarezResponseObject>() {
            @Override
            public void onResponse(Call<AvarezResponseObject> call, Response<AvarezResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AvarezResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // The built body, the stored token and "0" are sent.
        mainAPIInterface.getSetAvarez(carFineBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Builds the same CarFineBody as getSetAvarez, with identical field mapping, but calls
     * getSetTehranBill on the interface; both return AvarezResponseObject in the null family.
     */
    @Override
    public LiveData<AvarezResponseObject> getSetTehranBill(String androidId, String type, String token) {
        CarFineBody carFineBody = new CarFineBody();
        carFineBody.setAndroid_id(androidId);
        carFineBody.setPlate_code(type);
        carFineBody.setPlate_number(token);
        MutableLiveData<AvarezResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<AvarezResponseObject> callback = new Callback<AvarezResponseObject>() {
            @Override
            public void onResponse(Call<AvarezResponseObject> call, Response<AvarezResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AvarezResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // The built body, the token and "0" are sent.
        mainAPIInterface.getSetTehranBill(carFineBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Builds a CarFineBody in which every parameter lands in a field other than its name suggests,
     * then sends it with the bearer token, in the null family, returning CarFineResponseObject.
     */
    @Override
    public LiveData<CarFineResponseObject> getSetViolations(String type, String token, String uid, String cartName) {
        // Mapping: type goes to barcode, token to android_id, uid to plate_code and cartName to
        // plate_number. For example, arguments ("b", "d", "12", "345") set barcode "b", android_id
        // "d", plate_code "12" and plate_number "345".
        CarFineBody carFineBody = new CarFineBody();
        carFineBody.setBarcode(type);
        carFineBody.setAndroid_id(token);
        carFineBody.setPlate_code(uid);
        carFineBody.setPlate_number(cartName);
        MutableLiveData<CarFineResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<CarFineResponseObject> callback = new Callback<CarFineResponseObject>() {
            @Override
            public void onResponse(Call<CarFineResponseObject> call, Response<CarFineResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CarFineResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // The token sent is the AppPrefs bearer token, not the token parameter, which went into
        // android_id above.
        mainAPIInterface.getSetViolations(carFineBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches one post by id without a token, in the status family.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> getSinglePost(Integer id) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        // For example, a 404 for a missing post gives status "failed_404".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The id and "0" are sent.
        mainAPIInterface.getSinglePost(id, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches one product by id without a token, in the status family. getStoreSingleProduct sends
     * the token, orders its arguments differently and posts null on failure.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> getSingleProduct(Integer id) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    DynamicDetailResponseObject object = new DynamicDetailResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The id and "0" are sent.
        mainAPIInterface.getSingleProduct(id, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches store categories with the bearer token, in the null family, unlike getCategories.
     */
    @Override
    public LiveData<DynamicResponseObject> getStoreCategories() {
        MutableLiveData<DynamicResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicResponseObject> callback = new Callback<DynamicResponseObject>() {
            @Override
            public void onResponse(Call<DynamicResponseObject> call, Response<DynamicResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // Any non-2xx code becomes null.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // The token and "0" are sent.
        mainAPIInterface.getStoreCategories(AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the store page in the null family, routing by token like addSeen. Both callbacks
     * behave identically and share the counter, and only one is enqueued per call.
     */
    @Override
    public LiveData<StorePageResponseObject> getStorePage() {
        MutableLiveData<StorePageResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StorePageResponseObject> callback2 = new Callback<StorePageResponseObject>() {
            @Override
            public void onResponse(Call<StorePageResponseObject> call2, Response<StorePageResponseObject> response2) {
                counter[0] = 0;
                if (response2.isSuccessful()){
                    liveData.setValue(response2.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            // The second callback's parameters are named call and t, matching callback rather than
            // the call2 naming of its onResponse; behaviour is unaffected.
            @Override
            public void onFailure(Call<StorePageResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        final Callback<StorePageResponseObject> callback = new Callback<StorePageResponseObject>() {
            @Override
            public void onResponse(Call<StorePageResponseObject> call, Response<StorePageResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StorePageResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Here the prefix-only case is tested first, so the tokenless overload is the if branch. A
        // value of "bearer " also matches, since the comparison ignores case.
        if (AppPrefs.getBearerToken().equalsIgnoreCase("Bearer ")) {
            mainAPIInterface.getStorePage("0").enqueue(callback2);
        } else {
            // Any other stored value, read a second time, is sent as the header.
            mainAPIInterface.getStorePage(AppPrefs.getBearerToken(), "0").enqueue(callback);
        }
        return liveData;
    }

    /**
     * Fetches page number page of store category categoryId with the bearer token, in the null
     * family. The token is the first argument here, before the ids, unlike most calls in this
     * class.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> getStorePostCategories(Integer categoryId, Integer page) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Argument order is token, categoryId, page, then "0".
        mainAPIInterface.getStorePostCategories(AppPrefs.getBearerToken(), categoryId, page, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches one store product with the bearer token, in the null family; the token is passed
     * before the id.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> getStoreSingleProduct(Integer id) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Argument order is token, id, then "0".
        mainAPIInterface.getStoreSingleProduct(AppPrefs.getBearerToken(), id, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Requests a token from the caller's url in the null family. It sends neither the stored
     * bearer token nor "0": the url is followed by five fixed string literals in a fixed order.
     */
    @Override
    public LiveData<SetApiTokenObject> getToken(String url) {
        MutableLiveData<SetApiTokenObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<SetApiTokenObject> callback = new Callback<SetApiTokenObject>() {
            @Override
            public void onResponse(Call<SetApiTokenObject> call, Response<SetApiTokenObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx reply posts null, so a rejected request and exhausted retries
                        // look the same to observers.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SetApiTokenObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // The five literals are positional; reordering them would send each value under a
        // different parameter of MainAPIInterface.getToken.
        mainAPIInterface.getToken(url, "demo_user", "YOUR_PASSWORD", "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the user profile with the bearer token, in the status family, returning
     * UserResponseObject like both setUserProfile overloads.
     */
    @Override
    public LiveData<UserResponseObject> getUserProfile() {
        MutableLiveData<UserResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<UserResponseObject> callback = new Callback<UserResponseObject>() {
            @Override
            public void onResponse(Call<UserResponseObject> call, Response<UserResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        UserResponseObject object = new UserResponseObject();
                        // For example, a 401 gives status "failed_401".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    UserResponseObject object = new UserResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the token and "0" are sent.
        mainAPIInterface.getUserProfile(AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches the user's vehicles with the bearer token, in the status family.
     */
    @Override
    public LiveData<VehicleResponseObject> getUserVehicles() {
        MutableLiveData<VehicleResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<VehicleResponseObject> callback = new Callback<VehicleResponseObject>() {
            @Override
            public void onResponse(Call<VehicleResponseObject> call, Response<VehicleResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        VehicleResponseObject object = new VehicleResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    VehicleResponseObject object = new VehicleResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the token and "0" are sent.
        mainAPIInterface.getUserVehicles(AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches a price by Integer vehicleId without a token, in the status family, returning
     * CompaniesCarResponseObject; setPricingVehicle instead takes a vin string and a body and
     * posts null on failure.
     */
    @Override
    public LiveData<CompaniesCarResponseObject> getVehiclePrice(Integer vehicleId) {
        MutableLiveData<CompaniesCarResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<CompaniesCarResponseObject> callback = new Callback<CompaniesCarResponseObject>() {
            @Override
            public void onResponse(Call<CompaniesCarResponseObject> call, Response<CompaniesCarResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        CompaniesCarResponseObject object = new CompaniesCarResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CompaniesCarResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    CompaniesCarResponseObject object = new CompaniesCarResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The id and "0" are sent.
        mainAPIInterface.getVehiclePrice(vehicleId, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches version information without a token, in the status family, returning
     * ExtraResponseObject.
     */
    @Override
    public LiveData<ExtraResponseObject> getVersionControl() {
        MutableLiveData<ExtraResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<ExtraResponseObject> callback = new Callback<ExtraResponseObject>() {
            @Override
            public void onResponse(Call<ExtraResponseObject> call, Response<ExtraResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        ExtraResponseObject object = new ExtraResponseObject();
                        // For example, a 503 gives status "failed_503".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExtraResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    ExtraResponseObject object = new ExtraResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only "0" is passed.
        mainAPIInterface.getVersionControl("0").enqueue(callback);
        return liveData;
    }

    /**
     * Fetches violations in the null family. Like getAvarez it passes three caller strings
     * followed by two fixed literals and sends neither the stored bearer token nor "0".
     */
    @Override
    public LiveData<SetViolationObject> getViolations(String imeiNum, String urlNum, String getDate) {
        MutableLiveData<SetViolationObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<SetViolationObject> callback = new Callback<SetViolationObject>() {
            @Override
            public void onResponse(Call<SetViolationObject> call, Response<SetViolationObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx reply is reported as null and its code is lost.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SetViolationObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Argument order is imeiNum, urlNum, getDate and then the two literals.
        mainAPIInterface.getViolations(imeiNum, urlNum, getDate, "YOUR_SERVICE_ID", "YOUR_SERVICE_KEY").enqueue(callback);
        return liveData;
    }

    /**
     * Logs in with a MainRequestBody in the status family, sending no bearer token. A wrong code
     * or credential rejected with 401 arrives as status "failed_401".
     */
    @Override
    public LiveData<GeneralResponseObject> loginUser(MainRequestBody mainRequestBody) {
        MutableLiveData<GeneralResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<GeneralResponseObject> callback = new Callback<GeneralResponseObject>() {
            @Override
            public void onResponse(Call<GeneralResponseObject> call, Response<GeneralResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        GeneralResponseObject object = new GeneralResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    GeneralResponseObject object = new GeneralResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the body and "0" are sent.
        mainAPIInterface.loginUser(mainRequestBody, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Logs in by password in the status family, with the same request type and no token as
     * loginUser, through a separate interface method.
     */
    @Override
    public LiveData<GeneralResponseObject> loginUserByPass(MainRequestBody mainRequestBody) {
        MutableLiveData<GeneralResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<GeneralResponseObject> callback = new Callback<GeneralResponseObject>() {
            @Override
            public void onResponse(Call<GeneralResponseObject> call, Response<GeneralResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        GeneralResponseObject object = new GeneralResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    GeneralResponseObject object = new GeneralResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the body and "0" are sent.
        mainAPIInterface.loginUserByPass(mainRequestBody, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Pays a bill from a BillTokenRequest with the bearer token, in the status family, returning
     * PaymentWalletResponseObject as payByWallet does.
     */
    @Override
    public LiveData<PaymentWalletResponseObject> payAtHome(BillTokenRequest billTokenRequest) {
        MutableLiveData<PaymentWalletResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<PaymentWalletResponseObject> callback = new Callback<PaymentWalletResponseObject>() {
            @Override
            public void onResponse(Call<PaymentWalletResponseObject> call, Response<PaymentWalletResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        PaymentWalletResponseObject object = new PaymentWalletResponseObject();
                        // For example, a 402 gives status "failed_402".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentWalletResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    // A payment request whose reply was lost is sent again on retry, so up to
                    // three payment attempts can reach the server before "error" is posted.
                    PaymentWalletResponseObject object = new PaymentWalletResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The body, the token read now and "0" are sent.
        mainAPIInterface.payAtHome(billTokenRequest, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Pays by wallet from a BillTokenRequest with the bearer token, in the status family; it
     * differs from payAtHome only in the interface method it calls.
     */
    @Override
    public LiveData<PaymentWalletResponseObject> payByWallet(BillTokenRequest billTokenRequest) {
        MutableLiveData<PaymentWalletResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<PaymentWalletResponseObject> callback = new Callback<PaymentWalletResponseObject>() {
            @Override
            public void onResponse(Call<PaymentWalletResponseObject> call, Response<PaymentWalletResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        PaymentWalletResponseObject object = new PaymentWalletResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentWalletResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    PaymentWalletResponseObject object = new PaymentWalletResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The body, the token and "0" are sent.
        mainAPIInterface.payByWallet(billTokenRequest, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Registers a user from a MainRequestBody in the status family, sending no bearer token.
     */
    @Override
    public LiveData<GeneralResponseObject> registerUser(MainRequestBody mainRequestBody) {
        MutableLiveData<GeneralResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<GeneralResponseObject> callback = new Callback<GeneralResponseObject>() {
            @Override
            public void onResponse(Call<GeneralResponseObject> call, Response<GeneralResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        GeneralResponseObject object = new GeneralResponseObject();
                        // For example, a 409 gives status "failed_409".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    GeneralResponseObject object = new GeneralResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // Only the body and "0" are sent.
        mainAPIInterface.registerUser(mainRequestBody, "0").enqueue(callback);
        return liveData;
    }

    /**
     * Sends a push notification in the null family, returning a CompanyModel_Save. It passes the
     * two caller strings and the body only, with neither the stored token nor "0".
     */
    @Override
    public LiveData<CompanyModel_Save> sendPushNotif(String string, String string2, PushNotifBody pushNotifBody) {
        MutableLiveData<CompanyModel_Save> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<CompanyModel_Save> callback = new Callback<CompanyModel_Save>() {
            @Override
            public void onResponse(Call<CompanyModel_Save> call, Response<CompanyModel_Save> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // Any non-2xx code becomes null.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyModel_Save> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Argument order is string, string2, then the body; the two strings reach the interface
        // unchanged.
        mainAPIInterface.sendPushNotif(string, string2, pushNotifBody).enqueue(callback);
        return liveData;
    }

    /**
     * Completes basketId from an AddToBasketBody with the bearer token, in the null family,
     * returning StoreBasketTotalResponseObject.
     */
    @Override
    public LiveData<StoreBasketTotalResponseObject> setCompleteBasket(AddToBasketBody addToBasketBody, Integer basketId) {
        MutableLiveData<StoreBasketTotalResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<StoreBasketTotalResponseObject> callback = new Callback<StoreBasketTotalResponseObject>() {
            @Override
            public void onResponse(Call<StoreBasketTotalResponseObject> call, Response<StoreBasketTotalResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx code becomes null, so a refused completion cannot be told
                        // apart from exhausted retries.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreBasketTotalResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // The body comes before basketId here, the reverse of addProductToBasket and
        // editProductBasketSize.
        mainAPIInterface.setCompleteBasket(addToBasketBody, basketId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Removes a like from productId with the bearer token, in the null family. It calls
     * setDisLikeProduct on the interface, whose capital L differs from this method's name.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> setDislikeProduct(Integer productId) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // productId, the token and "0" are sent.
        mainAPIInterface.setDisLikeProduct(productId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Likes productId with the bearer token, in the null family; setDislikeProduct is its mirror.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> setLikeProduct(Integer productId) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // productId, the token and "0" are sent.
        mainAPIInterface.setLikeProduct(productId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Requests pricing for a vehicle identified by the vin string plus a VehiclePriceBody, with
     * the bearer token, in the null family.
     */
    @Override
    public LiveData<VehiclePriceResponseObject> setPricingVehicle(String vin, VehiclePriceBody vehiclePriceBody) {
        MutableLiveData<VehiclePriceResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<VehiclePriceResponseObject> callback = new Callback<VehiclePriceResponseObject>() {
            @Override
            public void onResponse(Call<VehiclePriceResponseObject> call, Response<VehiclePriceResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // Any non-2xx code becomes null.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VehiclePriceResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Argument order is vin, body, token, then "0".
        mainAPIInterface.setPricingVehicle(vin, vehiclePriceBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Searches products by keyword within categoryId with the bearer token, in the null family.
     */
    @Override
    public LiveData<DynamicDetailResponseObject> setSearchProduct(String keyword, Integer categoryId) {
        MutableLiveData<DynamicDetailResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<DynamicDetailResponseObject> callback = new Callback<DynamicDetailResponseObject>() {
            @Override
            public void onResponse(Call<DynamicDetailResponseObject> call, Response<DynamicDetailResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx code becomes null.
                        liveData.setValue(null);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicDetailResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    liveData.setValue(null);
                }
            }
        };
        // Argument order is keyword, categoryId, token, then "0".
        mainAPIInterface.setSearchProduct(keyword, categoryId, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Status family. This overload and the one taking MultipartBody differ only by parameter
     * type, so a call with a bare null argument is ambiguous and will not compile.
     */
    @Override
    public LiveData<UserResponseObject> setUserProfile(UserModel_Save userModel_save) {
        // Sends the profile fields from a UserModel_Save with the bearer token; for example, a 422
        // reply gives status "failed_422".
        MutableLiveData<UserResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<UserResponseObject> callback = new Callback<UserResponseObject>() {
            @Override
            public void onResponse(Call<UserResponseObject> call, Response<UserResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        UserResponseObject object = new UserResponseObject();
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    UserResponseObject object = new UserResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The body, the token and "0" are sent.
        mainAPIInterface.setUserProfile(userModel_save, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }

    /**
     * Sends the profile as a multipart body with the bearer token, in the status family. Up to
     * three attempts can each send the upload built from the same arguments.
     */
    @Override
    public LiveData<UserResponseObject> setUserProfile(MultipartBody multipartBody) {
        MutableLiveData<UserResponseObject> liveData = new MutableLiveData<>();
        final int[] counter = {0};
        final Callback<UserResponseObject> callback = new Callback<UserResponseObject>() {
            @Override
            public void onResponse(Call<UserResponseObject> call, Response<UserResponseObject> response) {
                counter[0] = 0;
                if (response.isSuccessful()){
                    liveData.setValue(response.body());
                } else {
                    try {
                        UserResponseObject object = new UserResponseObject();
                        // For example, a 413 reply gives status "failed_413".
                        object.status = "failed_" + response.code();
                        liveData.setValue(object);
                    } catch (final Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponseObject> call, Throwable t) {
                t.getMessage();
                if (counter[0] < 2) {
                    call.clone().enqueue(this);
                    counter[0]++;
                } else {
                    UserResponseObject object = new UserResponseObject();
                    object.status = "error";
                    liveData.setValue(object);
                }
            }
        };
        // The MultipartBody is passed through as received, with the token and "0".
        mainAPIInterface.setUserProfile(multipartBody, AppPrefs.getBearerToken(), "0").enqueue(callback);
        return liveData;
    }
}
