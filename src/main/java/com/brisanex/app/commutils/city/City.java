/*
 * Plain holder for a city entry: id, name, initial, order, isOpen and provinceId, all strings with
 * getters and setters and no checks. isOpen is kept as text, so callers compare strings rather
 * than a boolean. A new instance has every field null.
 */
package com.brisanex.app.commutils.city;

public class City {
    private String id;
    private String name;
    private String initial;
    private String order;
    private String isOpen;
    private String provinceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
