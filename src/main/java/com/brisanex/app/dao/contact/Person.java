/*
 * Plain holder for one contact: name, number, sort key and mflag, each set by callers with no
 * checks. mflag can be set but has no getter here.
 */
package com.brisanex.app.dao.contact;

/**
 * 通讯录联系人，sort为拼音首字母（非字母为"#"）
 */
public class Person {
    private String name;
    private String mflag;
    private String sort;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMflag(String mflag) {
        this.mflag = mflag;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
