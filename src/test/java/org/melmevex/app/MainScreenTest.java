/*
 * Opens home against the replacement backend, or against a port where nothing listens. Checks the
 * service list, the tap into a request, the connection toast and the drawer toast.
 */
package org.melmevex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.melmevex.app.activity.request.RequestActivity;
import org.melmevex.run.ScreenTest;
import org.melmevex.run.Screens;

/** A1, A2: the service list from the backend, a tap opening a request, the drawer button. */
public class MainScreenTest extends ScreenTest {

    @Test
    public void servicesFromTheBackendOpenARequestForTheTappedOne() {
        openHome();
        // Position 1 of the list is the car wash, whose request title is checked next.
        screens.item("rvHomeServices", 1);
        assertEquals(RequestActivity.class, screens.current().getClass());
        assertShown("درخواست کارواش");
    }

    @Test
    public void withoutTheBackendTheHomeSaysTheConnectionIsDown() throws Exception {
        // Binding port 0 and then closing the socket frees a local port with no listener, so the
        // home's request fails.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("backend.url", "http://127.0.0.1:" + closed.getLocalPort() + "/api/v1/");
        screens.start(org.melmevex.app.activity.main.MainActivity.class);
        assertEquals("اتصال به اینترنت برقرار نیست", Screens.lastToast());
    }

    @Test
    public void drawerButtonTellsItIsNotThereYet() {
        openHome();
        screens.click("img_main_drawer");
        assertEquals("to be impled", Screens.lastToast());
    }
}
