package org.melmevex.app.model;

/**
 * A vehicle of the catalogue: its id, model name and maker.
 */
public class LocationInfo {
    private int id;
    private String name;
    private Company company;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Company getCompany() {
        return company;
    }

    /** The maker of a vehicle. */
    public static class Company {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
