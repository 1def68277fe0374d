/*
 * Walks the four-step request wizard: vehicle, address with a map point, price with the rules,
 * then the order's result. The ViewPager's item counts down as the wizard advances, from 3 for the
 * vehicle to 0 for the result, and step() reads it. Helpers from ScreenTest open home, fill the
 * steps up to the price and register a guest.
 */
package org.melmevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;

import backend.ServiceApi;

import org.junit.Test;
import org.melmevex.app.activity.register.RegisterActivity;
import org.melmevex.app.activity.request.RequestActivity;
import org.melmevex.run.ScreenTest;
import org.melmevex.run.Screens;
import org.robolectric.RuntimeEnvironment;

/** A3-A7: the four-step request wizard, from the vehicle to the order's reference code. */
public class RequestWizardTest extends ScreenTest {

    @Test
    public void helpPopupShowsTheServiceHelp() {
        openHome();
        // Position 0 is the oil change, whose help text the popup must show.
        screens.item("rvHomeServices", 0);
        screens.click("imgBtnRequestHelp");
        assertShown("تعویض روغن موتور و فیلتر در محل شما.");
    }

    @Test
    public void vehicleStepListsTheMakersSaipaAndIranKhodroFirstAndTheirModels() {
        openHome();
        screens.item("rvHomeServices", 0);
        // The makers load asynchronously, so the spinner is awaited before it is read. For a guest
        // the own-vehicle section is hidden.
        awaitMakers();
        assertEquals(View.GONE, screens.view("llSelfVehicleLayout").getVisibility());
        Spinner makers = screens.view("allVehicleCompanySpinner");
        assertEquals("لطفا انتخاب کنید", makers.getItemAtPosition(0));
        assertEquals("سایپا", makers.getItemAtPosition(1));
        assertEquals("ایران خودرو", makers.getItemAtPosition(2));
        screens.select("allVehicleCompanySpinner", 2);
        Spinner models = screens.view("allVehicleNameSpinner");
        // The maker spinner has a prompt at position 0, but the model spinner has none, so its
        // first model sits at 0.
        assertEquals(2, models.getCount());
        assertEquals("پژو ۲۰۶", models.getItemAtPosition(0));
        // A chosen maker is enough to move on: the model at position 0 counts, and next goes to
        // step 2.
        screens.click("btnNextLevel");
        assertEquals(2, step());
    }

    @Test
    public void stepsGoDownOnlyWithEachStepsInputAndBackUp() {
        openHome();
        screens.item("rvHomeServices", 0);
        // With no maker chosen, next is refused with a toast and the step stays at 3.
        screens.click("btnNextLevel");
        assertEquals("لطفا خودرو مورد نظر را انتخاب کنید", Screens.lastToast());
        assertEquals(3, step());

        screens.select("allVehicleCompanySpinner", 1);
        screens.click("btnNextLevel");
        assertEquals(2, step());
        assertShown("مرحله قبل");

        // The address step checks the text first, then the map point.
        screens.click("btnNextLevel");
        assertEquals("لطفا آدرس صحیح خود را بصورت کامل وارد کنید", Screens.lastToast());
        screens.type("edtFullAddress", "خیابان آزادی");
        screens.click("btnNextLevel");
        assertEquals("لطفا مکان دقیق را روی نقشه مشخص کنید", Screens.lastToast());
        // The map pick is driven through the place.point property; with it cleared, the pick
        // yields no point and shows a toast.
        System.clearProperty("place.point");
        screens.click("pickLocation");
        assertEquals("لطفا مکان مورد نظر خود را از روی نقشه انتخاب کنید", Screens.lastToast());
        assertEquals(2, step());

        // Cancel goes back one step. On the first step its label changes and a second cancel
        // closes the wizard, after which current may be null.
        screens.click("btnCancel");
        assertEquals(3, step());
        assertShown("انصراف");
        screens.click("btnCancel");
        assertTrue(screens.current() == null || !(screens.current() instanceof RequestActivity));
    }

    @Test
    public void priceStepShowsTheQuoteInRialsWithTheRulesAndNeedsThemAccepted() {
        requestUpToPrice();
        assertEquals(1, step());
        // The quote groups the price with commas, while the rules text shows 1500000 without
        // grouping.
        assertShown("1,500,000 ريال");
        assertShown("قوانین و مقررات را مطالعه کرده‌ام و می‌پذیرم");
        screens.click("txtRules");
        assertTrue(String.join("|", screens.texts()).contains("قیمت پایه این خدمت 1500000 ریال"));

        // Clicking the online box still leaves the pay-at-door box checked.
        screens.click("checkBoxPayOnline");
        assertTrue(((CompoundButton) screens.view("checkBoxPayAtDoor")).isChecked());

        // Without chkRules ticked, next is refused and the step stays at 1.
        screens.click("btnNextLevel");
        assertEquals("لطفاً شرایط و ضوابط را مطالعه و در صورت پذیرش، تیک موافقت را بزنید!", Screens.lastToast());
        assertEquals(1, step());
    }

    @Test
    public void guestRegistersThenConfirmsAndGetsAReferenceCodeAfterARetry() {
        // A guest who reaches confirmation is sent to register. After verifying, the guest returns
        // to the price step at 1.
        requestUpToPrice();
        screens.type("edtExplain", "Please ring twice");
        screens.click("chkRules");
        screens.click("btnNextLevel");
        assertEquals(RegisterActivity.class, screens.current().getClass());
        assertShown("برای ثبت درخواست، ابتدا ثبت نام کنید");
        registerAndVerify(newMobile(), "secret");
        assertEquals(RequestActivity.class, screens.current().getClass());
        assertEquals(1, step());

        // a session the backend no longer knows: the order is refused and can be tried again
        String token = session("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("token", "stale").commit();
        screens.click("btnNextLevel");
        // dialog(true) accepts the confirmation. The order is refused, so the result step shows
        // retry and hides next.
        screens.dialog(true);
        assertEquals(0, step());
        assertEquals(View.VISIBLE, screens.view("retryLayout").getVisibility());
        assertFalse(screens.view("btnNextLevel").isShown());

        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        // With the token restored, retry places the order. The reference code is MX plus six
        // digits, and the text typed in edtExplain is stored with it.
        screens.click("retryButton");
        assertEquals(View.VISIBLE, screens.view("successLayout").getVisibility());
        String refCode = ((android.widget.TextView) screens.view("txtRefCode")).getText().toString();
        assertTrue(refCode, refCode.matches("MX\\d{6}"));
        assertEquals("Please ring twice", ServiceApi.note(refCode));

        screens.click("successButton");
        assertFalse(screens.current() instanceof RequestActivity);

        // next time the vehicle and the place of that order are the user's own
        screens.item("rvHomeServices", 1);
        // Own vehicles load asynchronously. Position 1 shows the vehicle as maker-model, and the
        // place shows its saved point as "lat, lng".
        screens.await("own vehicles", () -> screens.texts().contains("خودروهای من"));
        screens.click("radioUserVehicle");
        Spinner own = screens.view("selfVehicleSpinner");
        assertEquals("سایپا-تیبا", own.getItemAtPosition(1));
        screens.select("selfVehicleSpinner", 1);
        screens.click("btnNextLevel");
        screens.click("radioMyAddress");
        Spinner places = screens.view("spinnerMyAddresses");
        assertEquals("35.7401, 51.4012", places.getItemAtPosition(1));
        screens.select("spinnerMyAddresses", 1);
        screens.click("btnNextLevel");
        // The second service's quote is 800,000.
        assertShown("800,000 ريال");
        screens.click("chkRules");
        screens.click("btnNextLevel");
        screens.dialog(true);
        assertEquals(View.VISIBLE, screens.view("successLayout").getVisibility());
    }
}
