/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * One address-book entry written to the watch.
 */
package com.yc.utesdk.bean;

public class ContactsInfo {
    private final String name;
    private final String number;

    public ContactsInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
