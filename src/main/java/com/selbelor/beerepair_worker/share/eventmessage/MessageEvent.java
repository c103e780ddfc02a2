/*
 * Holds one named event and an optional payload in mutable public slots: six strings, an int, a
 * list, an int type and an Object. Each constructor fills a different subset and leaves the rest
 * at their defaults: empty string, 0, an empty list or null. Readers must know which constructor
 * built an event to know which slots carry data.
 */
package com.selbelor.beerepair_worker.share.eventmessage;

import java.util.ArrayList;
import java.util.List;

public class MessageEvent {

    /**
     * The only final field, and every constructor sets it.
     */
    public final String name;
    public String password01 = "";
    public String password02 = "";
    public String password03 = "";
    public String password04 = "";
    public String password05 = "";
    public String password06 = "";
    public int password07 = 0;
    /**
     * Constructors taking a list assign the caller's list reference directly, so later changes to
     * that list show through here.
     */
    public List<?> mlist = new ArrayList<>();
    public int type = 0;
    public Object data = null;

    public MessageEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public MessageEvent(String name, int type, int password07) {
        this.name = name;
        this.type = type;
        this.password07 = password07;
    }


    /**
     * The type stays 0 here. A plain int third argument picks the (name, type, password07)
     * constructor instead, so only a non-int argument such as an Integer or String reaches this
     * one as data.
     */
    public MessageEvent(String name, int password07, Object data) {
        this.name = name;
        this.data = data;
        this.password07 = password07;
    }

    public MessageEvent(String name, int type, String password02) {
        this.name = name;
        this.type = type;
        this.password02 = password02;
    }

    public MessageEvent(String name, int type, String password01, String password02) {
        this.name = name;
        this.type = type;
        this.password01 = password01;
        this.password02 = password02;
    }

    public MessageEvent(String name, int type, List list) {
        this.name = name;
        this.type = type;
        this.mlist = list;
    }

    /**
     * A String second argument resolves to the (name, password01) constructor instead, leaving
     * data null.
     */
    public MessageEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public MessageEvent(String name, String password01) {
        this.name = name;
        this.password01 = password01;
    }

    public MessageEvent(String name, String password01, String password02) {
        this.name = name;
        this.password01 = password01;
        this.password02 = password02;
    }

    public MessageEvent(String name, String password01, String password02, String password03) {
        this.name = name;
        this.password01 = password01;
        this.password02 = password02;
        this.password03 = password03;
    }

    public MessageEvent(String name, String password01, String password02, String password03, String password04, String password05, String password06) {
        this.name = name;
        this.password01 = password01;
        this.password02 = password02;
        this.password03 = password03;
        this.password04 = password04;
        this.password05 = password05;
        this.password06 = password06;
    }

    public MessageEvent(String name, String password01, List list) {
        this.name = name;
        this.password01 = password01;
        this.mlist = list;
    }

}
