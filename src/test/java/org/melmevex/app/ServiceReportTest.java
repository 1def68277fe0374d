/*
 * Places one order through the wizard as a newly registered user, then opens the report and checks
 * its date, row and total. Without a login the report shows only the server error toast.
 */
package org.melmevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.melmevex.app.activity.servicereport.ServiceReportActivity;
import org.melmevex.run.ScreenTest;
import org.melmevex.run.Screens;

/** A12: the report of the user's orders with their total. */
public class ServiceReportTest extends ScreenTest {

    @Test
    public void reportListsTheOrdersOfTheEstateWithTheirTotal() {
        requestUpToPrice();
        screens.click("chkRules");
        screens.click("btnNextLevel");
        registerAndVerify(newMobile(), "secret");
        screens.click("btnNextLevel");
        screens.dialog(true);
        screens.click("successButton");

        screens.start(ServiceReportActivity.class);
        // The report loads asynchronously, so the test waits until the total appears.
        screens.await("the report", () -> screens.texts().contains("1,500,000 ريال"));
        // The date is year/month/day, with a year beginning 14 and month and day of one or two
        // digits.
        assertTrue(((TextView) screens.view("reportDate")).getText().toString().matches("14\\d\\d/\\d{1,2}/\\d{1,2}"));
        assertShown("(1");
        assertShown("تعویض روغن");
        assertShown("1500000");
        assertShown("در محل");
        screens.click("confirmButton");
        assertFalse(screens.current() instanceof ServiceReportActivity);
    }

    @Test
    public void withoutALoginTheReportShowsTheServerError() {
        openHome();
        screens.start(ServiceReportActivity.class);
        // With no session the report request fails and only the server error toast shows.
        assertEquals("خطا در ارتباط با سرور", Screens.lastToast());
    }
}
