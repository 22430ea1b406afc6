/*
 * One entry of the city lookup's JSON list: the IP address asked about (query) and its city,
 * country and country code.
 */
package com.garlelio.translate.data.beans;

public class IpAddressBean {

    private String query;

    private String city;

    private String country;

    private String countryCode;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
