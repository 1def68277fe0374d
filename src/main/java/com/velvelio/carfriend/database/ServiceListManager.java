package com.velvelio.carfriend.database;

import android.content.Context;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.model.ServiceItem;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The service catalogue: the services of the asset tables/services.xml, one &lt;service&gt;
 * element each, with the attributes id, title (the name of its string resource), important, km
 * and months (its interval). The same services serve every profile.
 */
public class ServiceListManager {

    /** A service of the catalogue. */
    public static class Service {
        public final int id;
        /** The string resource of the title. */
        public final int title;
        public final boolean important;
        public final int km;
        public final int months;

        Service(int id, int title, boolean important, int km, int months) {
            this.id = id;
            this.title = title;
            this.important = important;
            this.km = km;
            this.months = months;
        }
    }

    private static ServiceListManager instance;

    private List<Service> services;

    public static synchronized ServiceListManager getInstance() {
        if (instance == null) {
            instance = new ServiceListManager();
        }
        return instance;
    }

    /** The services in catalogue order. */
    public synchronized List<Service> getCatalogue() {
        if (services == null) {
            services = read(BaseApplication.context);
        }
        return services;
    }

    /** The catalogue's service of that id, or null when the id is not one of its. */
    public Service find(int id) {
        for (Service service : getCatalogue()) {
            if (service.id == id) {
                return service;
            }
        }
        return null;
    }

    /** The ids of the important services. */
    public ArrayList<Integer> getImportantServiceIds(int profileId) {
        return ids(true);
    }

    /** The ids of the other services. */
    public ArrayList<Integer> getOtherServiceIds(int profileId) {
        return ids(false);
    }

    /** The titles (string resources) of the profile's catalogue services that are due. */
    public List<Integer> getRequiredServices(int profileId) {
        List<Integer> titles = new ArrayList<>();
        for (ServiceItem item : ReminderRepository.getInstance().getDueServices(profileId)) {
            Service service = find(item.getTitleId());
            if (service != null) {
                titles.add(service.title);
            }
        }
        return titles;
    }

    /** The profile's service reminders, each as the services screen shows it (ReminderRepository.getService). */
    public ArrayList<ServiceItem> getServices(int profileId) {
        ArrayList<ServiceItem> services = new ArrayList<>();
        for (ServiceItem item : ReminderRepository.getInstance().getReminders(profileId)) {
            services.add(ReminderRepository.getInstance().getService(item.getId(), profileId, 0));
        }
        return services;
    }

    private ArrayList<Integer> ids(boolean important) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Service service : getCatalogue()) {
            if (service.important == important) {
                ids.add(service.id);
            }
        }
        return ids;
    }

    private static List<Service> read(Context context) {
        List<Service> services = new ArrayList<>();
        try (InputStream in = context.getAssets().open("tables/services.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("service");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element service = (Element) nodes.item(i);
                services.add(new Service(Integer.parseInt(service.getAttribute("id")),
                        context.getResources().getIdentifier(service.getAttribute("title"), "string", context.getPackageName()),
                        Boolean.parseBoolean(service.getAttribute("important")),
                        Integer.parseInt(service.getAttribute("km")), Integer.parseInt(service.getAttribute("months"))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("tables/services.xml", e);
        }
        return services;
    }
}
