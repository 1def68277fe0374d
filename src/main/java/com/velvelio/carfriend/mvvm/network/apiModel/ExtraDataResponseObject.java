/*
 * Gson target for the server's extra-data response, which carries app settings such as fuel
 * prices, version thresholds, category ids, links, enable flags and reminder days. Every numeric
 * field is boxed, so a key missing from the JSON leaves null rather than 0, and callers must check
 * before unboxing. Fields are public and the accessors only read or write them. Java serialization
 * of an instance also needs each MainButtonsModel in mainbuttons to be serializable.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtraDataResponseObject implements Serializable {

    /**
     * Gson matches keys case-sensitively, so each SerializedName must equal the server key
     * exactly, including mixed case and underscores; several Java names are shortened, so search
     * by the key string.
     */
    @SerializedName("Bill_VehicleFineInquiry_FreeInquiryCount")
    public Integer billVehicleFineCount;

    @SerializedName("Billboard_AutoSliderSpeed")
    public Integer billboardAutoSliderSpeed;

    @SerializedName("cb_link")
    public String cbLink;

    @SerializedName("current_version")
    public Integer currentVersion;

    @SerializedName("default_Tab")
    public String defaultTab;

    /**
     * Prices are Long, so values past the int range still parse; a key sent with a fractional
     * value would fail to parse here.
     */
    @SerializedName("gasCNG_Price")
    public Long gasCNGPrice;

    @SerializedName("gasoline_Price")
    public Long gasolinePrice;

    @SerializedName("gp_link")
    public String gpLink;

    @SerializedName("importantAds_CatID")
    public String importantAdsCatID;

    @SerializedName("importantMsg_CatID")
    public String importantMsgCatID;

    /**
     * Null when the key is absent, not an empty list.
     */
    @SerializedName("mainbuttons")
    public List<MainButtonsModel> mainbuttons;

    @SerializedName("message")
    public String message;

    /**
     * minVersion, currentVersion and preferedVersion are integers, while msgMinVersion and
     * msgPreferedVersion below are strings, so they cannot be compared without converting.
     */
    @SerializedName("min_version")
    public Integer minVersion;

    @SerializedName("msg_CatID")
    public String msgCatID;

    @SerializedName("msg_min_version")
    public String msgMinVersion;

    @SerializedName("msg_prefered_version")
    public String msgPreferedVersion;

    @SerializedName("msg_Title")
    public String msgTitle;

    /**
     * msgVersion is an Integer, unlike the other msg_ version fields, which are strings.
     */
    @SerializedName("msg_Version")
    public Integer msgVersion;

    @SerializedName("notifPage_CatID")
    public String notifPageCatID;

    @SerializedName("notifPage_NewPostID")
    public String notifPageNewPostID;

    @SerializedName("petrol_Price")
    public Long petrolPrice;

    @SerializedName("prefered_version")
    public Integer preferedVersion;

    /**
     * The enable flags are read as integers, not booleans, so the server must send numbers for
     * these keys.
     */
    @SerializedName("pricing_Enable")
    public Integer pricingEnable;

    @SerializedName("store_Enable")
    public Integer storeEnable;

    @SerializedName("store_terms_link")
    public String storeTermsLink;

    @SerializedName("store_terms_view")
    public String storeTermsView;

    /**
     * Kept as a string; any parsing into a list or number is left to the caller.
     */
    @SerializedName("vehicle_Company_ForceUpdate")
    public String vehicleCompanyForceUpdate;

    /**
     * Both violationDouble_ keys drop that prefix in their Java names.
     */
    @SerializedName("violationDouble_PreRemindDay")
    public Integer violationPreRemindDay;

    @SerializedName("violationDouble_RemindDay")
    public Integer violationRemindDay;

    @SerializedName("welcomePage_CatID")
    public String welcomePageCatID;

    /**
     * Getters return each field unchanged, null included.
     */
    public Integer getBillVehicleFineCount() {
        return billVehicleFineCount;
    }

    public Integer getBillboardAutoSliderSpeed() {
        return billboardAutoSliderSpeed;
    }

    public String getCbLink() {
        return cbLink;
    }

    public Integer getCurrentVersion() {
        return currentVersion;
    }

    public String getDefaultTab() {
        return defaultTab;
    }

    public Long getGasCNGPrice() {
        return gasCNGPrice;
    }

    public Long getGasolinePrice() {
        return gasolinePrice;
    }

    public String getGpLink() {
        return gpLink;
    }

    public String getImportantAdsCatID() {
        return importantAdsCatID;
    }

    public String getImportantMsgCatID() {
        return importantMsgCatID;
    }

    /**
     * The same list object is returned without copying, so changes made through it change this
     * response.
     */
    public List<MainButtonsModel> getMainbuttons() {
        return mainbuttons;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public String getMsgCatID() {
        return msgCatID;
    }

    public String getMsgMinVersion() {
        return msgMinVersion;
    }

    public String getMsgPreferedVersion() {
        return msgPreferedVersion;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Integer getMsgVersion() {
        return msgVersion;
    }

    public String getNotifPageCatID() {
        return notifPageCatID;
    }

    public String getNotifPageNewPostID() {
        return notifPageNewPostID;
    }

    public Long getPetrolPrice() {
        return petrolPrice;
    }

    public Integer getPreferedVersion() {
        return preferedVersion;
    }

    public Integer getPricingEnable() {
        return pricingEnable;
    }

    public Integer getStoreEnable() {
        return storeEnable;
    }

    public String getStoreTermsLink() {
        return storeTermsLink;
    }

    public String getStoreTermsView() {
        return storeTermsView;
    }

    public String getVehicleCompanyForceUpdate() {
        return vehicleCompanyForceUpdate;
    }

    public Integer getViolationPreRemindDay() {
        return violationPreRemindDay;
    }

    public Integer getViolationRemindDay() {
        return violationRemindDay;
    }

    public String getWelcomePageCatID() {
        return welcomePageCatID;
    }

    /**
     * Setters assign directly, with no range or null checks.
     */
    public void setBillVehicleFineCount(Integer billVehicleFineCount) {
        this.billVehicleFineCount = billVehicleFineCount;
    }

    public void setBillboardAutoSliderSpeed(Integer billboardAutoSliderSpeed) {
        this.billboardAutoSliderSpeed = billboardAutoSliderSpeed;
    }

    public void setCbLink(String cbLink) {
        this.cbLink = cbLink;
    }

    public void setCurrentVersion(Integer currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
    }

    public void setGasCNGPrice(Long gasCNGPrice) {
        this.gasCNGPrice = gasCNGPrice;
    }

    public void setGasolinePrice(Long gasolinePrice) {
        this.gasolinePrice = gasolinePrice;
    }

    public void setGpLink(String gpLink) {
        this.gpLink = gpLink;
    }

    public void setImportantAdsCatID(String importantAdsCatID) {
        this.importantAdsCatID = importantAdsCatID;
    }

    public void setImportantMsgCatID(String importantMsgCatID) {
        this.importantMsgCatID = importantMsgCatID;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up here.
     */
    public void setMainbuttons(List<MainButtonsModel> mainbuttons) {
        this.mainbuttons = mainbuttons;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public void setMsgCatID(String msgCatID) {
        this.msgCatID = msgCatID;
    }

    public void setMsgMinVersion(String msgMinVersion) {
        this.msgMinVersion = msgMinVersion;
    }

    public void setMsgPreferedVersion(String msgPreferedVersion) {
        this.msgPreferedVersion = msgPreferedVersion;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgVersion(Integer msgVersion) {
        this.msgVersion = msgVersion;
    }

    public void setNotifPageCatID(String notifPageCatID) {
        this.notifPageCatID = notifPageCatID;
    }

    public void setNotifPageNewPostID(String notifPageNewPostID) {
        this.notifPageNewPostID = notifPageNewPostID;
    }

    public void setPetrolPrice(Long petrolPrice) {
        this.petrolPrice = petrolPrice;
    }

    public void setPreferedVersion(Integer preferedVersion) {
        this.preferedVersion = preferedVersion;
    }

    public void setPricingEnable(Integer pricingEnable) {
        this.pricingEnable = pricingEnable;
    }

    public void setStoreEnable(Integer storeEnable) {
        this.storeEnable = storeEnable;
    }

    public void setStoreTermsLink(String storeTermsLink) {
        this.storeTermsLink = storeTermsLink;
    }

    public void setStoreTermsView(String storeTermsView) {
        this.storeTermsView = storeTermsView;
    }

    public void setVehicleCompanyForceUpdate(String vehicleCompanyForceUpdate) {
        this.vehicleCompanyForceUpdate = vehicleCompanyForceUpdate;
    }

    public void setViolationPreRemindDay(Integer violationPreRemindDay) {
        this.violationPreRemindDay = violationPreRemindDay;
    }

    public void setViolationRemindDay(Integer violationRemindDay) {
        this.violationRemindDay = violationRemindDay;
    }

    /**
     * Like the other category-id fields, this is a plain string with no format check.
     */
    public void setWelcomePageCatID(String welcomePageCatID) {
        this.welcomePageCatID = welcomePageCatID;
    }
}
