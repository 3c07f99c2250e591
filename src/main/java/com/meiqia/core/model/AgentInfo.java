/*
 * Mutable bean of ten string fields and one integer count, reached through plain getters and
 * setters with no validation or defaults. Every field starts as null or zero until its setter
 * runs.
 */
package com.meiqia.core.model;

/**
 * Each setter overwrites one field and the matching getter returns it unchanged, so a null passed
 * in comes back as null.
 */
public class AgentInfo {
    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String region;
    private String zipCode;
    private String country;
    private String website;
    private String notes;
    private String company;
    /**
     * Starts at zero; nothing here increments it, so it changes only through setCount.
     */
    private int count;

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    /**
     * No range check: negative values are stored exactly as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getRegion() {
        return region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCountry() {
        return country;
    }
}
