/*
 * Bundles five small holder objects, each created when the ChatSession is built, with four public
 * scalar fields and two mode strings. The holders are non-static inner classes, so each is tied to
 * its enclosing ChatSession and a new one can only be made from an existing session. Every field
 * is public and non-final, so callers can read, replace or set any holder to null directly, then
 * work through that holder's getters and setters.
 */
package com.meiqia.core.model;

public class ChatSession {
    /**
     * Created eagerly so callers can toggle the flag without a null check; its enabled value
     * starts false.
     */
    public Flags config = new Flags();
    public Ticket event = new Ticket();
    /**
     * Field names do not match their types: contact holds a Conversation while conversation holds
     * a Visitor, so wire data by declared type.
     */
    public Conversation contact = new Conversation();
    public Visitor conversation = new Visitor();
    public Customer message = new Customer();
    /**
     * Mode values kept as plain strings; compare them with equals, since strings built at run time
     * are separate objects.
     */
    public static final String modeOpen = "open";
    public static final String modeSingle = "single";

    public String name;
    /**
     * Defaults to false, while the three public strings default to null.
     */
    public boolean enabled;
    public String label;
    public String value;

    /**
     * Creating one outside ChatSession needs an enclosing instance, written as session.new
     * Visitor().
     */
    public class Visitor {
        private String text;
        private boolean enabled;

        public void setText(String text) {

            this.text = text;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getText() {

            return text;
        }
    }

    public class Flags {
        private boolean enabled;

        public void setEnabled(boolean enabled) {

            this.enabled = enabled;
        }

        public boolean isEnabled() {

            return enabled;
        }
    }

    public class Customer {
        private String key;

        public String getKey() {

            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public class Ticket {
        private String value;

        public String getValue() {

            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Carries the same string fields as AgentInfo except region, and has no count, so copying
     * between the two must skip those.
     */
    public class Conversation {
        private String firstName;
        private String notes;
        private String country;
        private String company;
        private String zipCode;
        private String city;
        private String address;
        private String website;
        private String lastName;

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }
        public String getLastName() {
            return lastName;
        }

        public void setAddress(String address) {
            this.address = address;}

        public String getAddress() {
            return address;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry() {
            return country;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getZipCode() {
            return zipCode;
        }

        public String getCity() {
            return city;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }


        public String getNotes() {
            return notes;
        }

        public String getWebsite() {
            return website;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }



        public String getFirstName() {
            return firstName;
        }
    }
}
